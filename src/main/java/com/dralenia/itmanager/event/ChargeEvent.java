/*
 * Carries five strings, door, soft, hard, other and num, stored as given in public mutable fields
 * without checks.
 */
package com.dralenia.itmanager.event;

public class ChargeEvent {
    public String door;
    public String soft;
    public String hard;
    public String other;
    public String num;
    public ChargeEvent(String door, String soft, String hard, String other,String num) {
        this.door = door;
        this.soft = soft;
        this.hard = hard;
        this.other = other;
        this.num = num;
    }
}
