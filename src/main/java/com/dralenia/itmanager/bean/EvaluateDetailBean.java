/*
 * Full detail of one evaluation, carried as the data of EvaDetail. It repeats most of
 * EvaluateBean's fields, with companyName in place of customerName and position. It also adds the
 * charge fields that ChargeBean uses under the same names, plus dates, remarks and other free-text
 * fields. Every value except id is a String kept exactly as set, and nothing here converts,
 * validates or cross-checks them.
 */
package com.dralenia.itmanager.bean;

public class EvaluateDetailBean {

    /**
     * A primitive, so 0 until set; all the String fields start as null.
     */
    private long id;
    /**
     * Separate from sum and from the four itemized charges below; none of these fields is computed
     * from another.
     */
    private String charge;
    private String companyName;
    /**
     * doorCharge, hardwareCharge, otherCharge, softwareCharge, payMethod and sum carry the same
     * names as in ChargeBean, so the same values can fill either class.
     */
    private String doorCharge;
    private String evalute;
    private String faultDescribe;
    private String faultEquipment;
    private String faultType;
    private String hardwareCharge;
    private String judge;
    private String otherCharge;
    private String payMethod;
    private String remark;
    /**
     * repairTime, reserveDate, responseDate, userTime and time are all text, so comparing or
     * sorting them needs parsing; as strings, "2" sorts after "10".
     */
    private String repairTime;
    private String reserveDate;
    private String responseDate;
    private String scheme;
    /**
     * serialNumber and sn are independent fields; setting one leaves the other unchanged.
     */
    private String serialNumber;
    private String sn;
    private String softwareCharge;
    /**
     * A string, so "5" and "5.0" count as different values here; parse it before comparing.
     */
    private String star;
    private String startDesc;
    private String state;
    /**
     * Stored as given and not totalled from the charge fields: with doorCharge "50" and
     * softwareCharge "20", sum is whatever was set, not necessarily "70".
     */
    private String sum;
    private String tag;
    private String userTime;
    /**
     * Distinct from the other time fields, and no relation between them is enforced.
     */
    private String time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDoorCharge() {
        return doorCharge;
    }

    public void setDoorCharge(String doorCharge) {
        this.doorCharge = doorCharge;
    }

    public String getEvalute() {
        return evalute;
    }

    public void setEvalute(String evalute) {
        this.evalute = evalute;
    }

    public String getFaultDescribe() {
        return faultDescribe;
    }

    public void setFaultDescribe(String faultDescribe) {
        this.faultDescribe = faultDescribe;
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

    public String getHardwareCharge() {
        return hardwareCharge;
    }

    public void setHardwareCharge(String hardwareCharge) {
        this.hardwareCharge = hardwareCharge;
    }

    public String getJudge() {
        return judge;
    }

    public void setJudge(String judge) {
        this.judge = judge;
    }

    public String getOtherCharge() {
        return otherCharge;
    }

    public void setOtherCharge(String otherCharge) {
        this.otherCharge = otherCharge;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSoftwareCharge() {
        return softwareCharge;
    }

    public void setSoftwareCharge(String softwareCharge) {
        this.softwareCharge = softwareCharge;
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

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
