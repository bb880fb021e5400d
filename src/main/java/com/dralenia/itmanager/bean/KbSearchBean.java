/*
 * One search hit: the article's id and title.
 */
package com.dralenia.itmanager.bean;

public class KbSearchBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
