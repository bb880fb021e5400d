/*
 * One row of an order's repair history; the id is text, HisAdapter parses it to a number.
 */
package com.dralenia.itmanager.bean;

public class HistoryBean {

    private String id;
    private String customerName;
    private String repairTime;
    private String sn;
    private String position;
    private String time;
    private String faultEquipment;
    private String faultType;

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public String getSn() {
        return sn;
    }

    public String getPosition() {
        return position;
    }

    public String getTime() {
        return time;
    }

    public String getFaultEquipment() {
        return faultEquipment;
    }

    public String getFaultType() {
        return faultType;
    }
}
