/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.dralenia.itmanager;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.dralenia.itmanager.permission.JPUSH_MESSAGE";
    }
}
