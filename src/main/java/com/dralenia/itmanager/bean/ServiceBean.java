/*
 * Wraps one ChargeBean in its data field; getData is null until it is set.
 */
package com.dralenia.itmanager.bean;

public class ServiceBean {

    private ChargeBean data;

    public ChargeBean getData() {
        return data;
    }

    public void setData(ChargeBean data) {
        this.data = data;
    }
}
