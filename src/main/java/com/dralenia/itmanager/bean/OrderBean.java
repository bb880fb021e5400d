/*
 * One row of an order list. The id is a number (the detail screen reads it with getLongExtra);
 * state is the state code as text, "0" to "14".
 */
package com.dralenia.itmanager.bean;

public class OrderBean {

    private long id;
    private String state;
    private String customerName;
    private String repairTime;
    private String sn;
    private String position;
    private String time;
    private String faultEquipment;
    private String faultType;

    public long getId() {
        return id;
    }

    public String getState() {
        return state;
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
