/*
 * Holds one charge record. Every amount, the pay method and the total are plain strings stored as
 * given, and getSum returns the stored total rather than adding up the parts; ServiceBean wraps
 * one of these.
 */
package com.dralenia.itmanager.bean;

public class ChargeBean {

    /**
     * A primitive, so it reads 0 until setId is called.
     */
    private long id;
    private String companyName;//公司名称
    private String doorCharge;//上门费用
    private String hardwareCharge;//硬件费用
    private String otherCharge;//其他费用
    private String payMethod;//支付方式
    private String softwareCharge;//软件费用
    /**
     * Not checked against the other charges: with doorCharge "50" and hardwareCharge "30", sum
     * holds whatever was set, which need not be "80".
     */
    private String sum;//费用总计

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getHardwareCharge() {
        return hardwareCharge;
    }

    public void setHardwareCharge(String hardwareCharge) {
        this.hardwareCharge = hardwareCharge;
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

    public String getSoftwareCharge() {
        return softwareCharge;
    }

    public void setSoftwareCharge(String softwareCharge) {
        this.softwareCharge = softwareCharge;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
