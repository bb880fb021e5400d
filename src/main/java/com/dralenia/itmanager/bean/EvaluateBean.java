/*
 * One row of an evaluation list: a numeric id plus string fields for the customer, the fault,
 * position, repairTime, sn, star, startDesc and state. Nothing is parsed or validated, and the
 * setters store values as given, null included.
 */
package com.dralenia.itmanager.bean;

public class EvaluateBean {

    /**
     * A primitive long, so it is 0 until set, while the String fields stay null until set.
     */
    private long id;
    private String customerName;
    private String faultEquipment;
    private String faultType;
    private String position;
    /**
     * Kept as text, so ordering or date arithmetic needs the caller to parse it first.
     */
    private String repairTime;
    private String sn;
    /**
     * A string, not a number: a value such as "4" must be parsed before it can be compared, and
     * startDesc is a separate value that is not derived from it.
     */
    private String star;
    private String startDesc;
    /**
     * Free text; this class enforces no set of allowed states.
     */
    private String state;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFaultEquipment() {
        return faultEquipment;
    }

    public void setFaultEquipment(String faultEquipment) {
        this.faultEquipment = faultEquipment;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStartDesc() {
        return startDesc;
    }

    public void setStartDesc(String startDesc) {
        this.startDesc = startDesc;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


}
