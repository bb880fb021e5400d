/*
 * Wrapper whose data field holds the engineer's InfoBean.
 */
package com.dralenia.itmanager.bean;

public class PersonBean {

    private InfoBean data;

    public InfoBean getData() {
        return data;
    }
}
