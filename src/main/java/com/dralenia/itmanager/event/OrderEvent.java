/*
 * Carries a single state string, stored unchecked in a public field.
 */
package com.dralenia.itmanager.event;

/**
 * 工单列表修改状态
 */
public class OrderEvent {
    public String state;

    public OrderEvent(String state) {
        this.state = state;
    }
}
