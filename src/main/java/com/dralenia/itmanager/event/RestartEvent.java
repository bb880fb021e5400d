/*
 * Carries one restart string in a public field, stored unchecked.
 */
package com.dralenia.itmanager.event;

public class RestartEvent {
    public String restart;

    public RestartEvent(String restart) {
        this.restart = restart;
    }
}
