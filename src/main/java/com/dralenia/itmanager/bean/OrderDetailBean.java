/*
 * Full detail of one order. Serializable, because OrderDetailActivity keeps it in its saved
 * state. Charges are text under the same names as in ChargeBean; faultImage lists picture URLs and
 * faultVoice is the URL of a voice note (empty when there is none).
 */
package com.dralenia.itmanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills these fields by reflection, since there are no setters. A key missing from the JSON
 * leaves its field null. Only Strings and a List<String> are held, and Gson builds that list as an
 * ArrayList, so the whole object can be put in a Bundle.
 */
public class OrderDetailBean implements Serializable {

    private String state;
    private String reserveDate;
    private String responseDate;
    private String repairTime;
    private String repairName;
    private String repairTelphone;
    private String position;
    private String faultEquipment;
    private String sn;
    private String serialNumber;
    private String faultDescribe;
    private String judge;
    private String faultType;
    /**
     * charge and the four charges after it are text, so any arithmetic on them needs parsing first
     * and fails on null or non-numeric text.
     */
    private String charge;
    private String doorCharge;
    private String softwareCharge;
    private String hardwareCharge;
    private String otherCharge;
    /**
     * The server sends the total as its own field; nothing here adds up the separate charges.
     */
    private String sum;
    private String payMethod;
    private String companyName;
    private String taxNumber;
    private String openBank;
    private String accountNumber;
    private String customerName;
    private String type;
    private String repairAttribute;
    private String contacts;
    private String phone;
    private String telphone;
    private String address;
    /**
     * Null when the key is absent, so check it before indexing.
     */
    private List<String> faultImage;
    /**
     * Keep the empty-string case apart from null when deciding whether a voice note exists.
     */
    private String faultVoice;

    public String getState() {
        return state;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public String getRepairName() {
        return repairName;
    }

    public String getRepairTelphone() {
        return repairTelphone;
    }

    public String getPosition() {
        return position;
    }

    public String getFaultEquipment() {
        return faultEquipment;
    }

    public String getSn() {
        return sn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFaultDescribe() {
        return faultDescribe;
    }

    public String getJudge() {
        return judge;
    }

    public String getFaultType() {
        return faultType;
    }

    public String getCharge() {
        return charge;
    }

    public String getDoorCharge() {
        return doorCharge;
    }

    public String getSoftwareCharge() {
        return softwareCharge;
    }

    public String getHardwareCharge() {
        return hardwareCharge;
    }

    public String getOtherCharge() {
        return otherCharge;
    }

    public String getSum() {
        return sum;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getType() {
        return type;
    }

    public String getRepairAttribute() {
        return repairAttribute;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getFaultImage() {
        return faultImage;
    }

    public String getFaultVoice() {
        return faultVoice;
    }
}
