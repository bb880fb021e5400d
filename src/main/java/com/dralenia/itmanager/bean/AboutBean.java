/*
 * The about text and the URL of the logo.
 */
package com.dralenia.itmanager.bean;

public class AboutBean {

    private String content;
    private String logo;

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }
}
