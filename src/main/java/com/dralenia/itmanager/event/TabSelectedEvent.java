/*
 * Carries an int tab position in a public field, with no range check.
 */
package com.dralenia.itmanager.event;

public class TabSelectedEvent {
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
