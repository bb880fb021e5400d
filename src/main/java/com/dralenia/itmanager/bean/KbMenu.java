/*
 * A knowledge-base category (or a hot search word, which uses only name); the id is text.
 */
package com.dralenia.itmanager.bean;

public class KbMenu {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
