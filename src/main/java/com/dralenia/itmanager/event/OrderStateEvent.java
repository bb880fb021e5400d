/*
 * Carries a state string, kept as given in a public field.
 */
package com.dralenia.itmanager.event;

public class OrderStateEvent {
    public String state;

    public OrderStateEvent(String state) {
        this.state = state;
    }
}
