/*
 * Carries one event string in a public field, stored unchecked.
 */
package com.dralenia.itmanager.event;

/**
 * 工单完成状态删除
 */
public class OverEvent {
    public String event;

    public OverEvent(String event) {
        this.event = event;
    }
}
