/*
 * The answer to an action: message is "success" when it was done; the SMS calls also check
 * code, "200" on success.
 */
package com.dralenia.itmanager.bean;

public class ResponeBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
