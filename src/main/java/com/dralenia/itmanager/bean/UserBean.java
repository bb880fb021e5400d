/*
 * The answer to a login check: message is "success" when the account was accepted, and the
 * engineer's name, phone, star and avatar URLs come with it.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class UserBean {

    private String message;
    private String name;
    private String telphone;
    private String engineerStar;
    private List<String> engineerImage;

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getEngineerStar() {
        return engineerStar;
    }

    public List<String> getEngineerImage() {
        return engineerImage;
    }
}
