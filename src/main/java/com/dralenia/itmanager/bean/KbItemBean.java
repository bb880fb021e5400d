/*
 * One knowledge-base article in a list: visitTimes is text, bumped locally when the row is opened;
 * picture is the URL of its cover.
 */
package com.dralenia.itmanager.bean;

public class KbItemBean {

    private String id;
    private String title;
    private String typeName;
    private String visitTimes;
    private String picture;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getVisitTimes() {
        return visitTimes;
    }

    public void setVisitTimes(String visitTimes) {
        this.visitTimes = visitTimes;
    }

    public String getPicture() {
        return picture;
    }
}
