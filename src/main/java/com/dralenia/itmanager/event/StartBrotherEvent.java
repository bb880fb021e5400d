/*
 * Carries a SupportFragment reference in a public mutable field; the constructor stores it without
 * a null check.
 */
package com.dralenia.itmanager.event;

import me.yokeyword.fragmentation.SupportFragment;

public class StartBrotherEvent {
    public SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
