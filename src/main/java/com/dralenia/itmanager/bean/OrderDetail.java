/*
 * Wrapper whose data field holds one OrderDetailBean.
 */
package com.dralenia.itmanager.bean;

public class OrderDetail {

    private OrderDetailBean data;

    public OrderDetailBean getData() {
        return data;
    }
}
