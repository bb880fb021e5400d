/*
 * One system message; orderId names the order it is about.
 */
package com.dralenia.itmanager.bean;

public class MessageBean {

    private long orderId;
    private String type;
    private String createTime;
    private String remindContent;

    public long getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemindContent() {
        return remindContent;
    }
}
