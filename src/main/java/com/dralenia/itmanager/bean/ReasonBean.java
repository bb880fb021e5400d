/*
 * A revoke or unfinished reason, or a service scheme: reasonType is the code sent back to the
 * server, reasonName the text shown.
 */
package com.dralenia.itmanager.bean;

public class ReasonBean {

    private String reasonType;
    private String reasonName;

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }
}
