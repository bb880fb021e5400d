/*
 * One page of system messages.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class ListMessage extends BaseBean {

    private List<MessageBean> data;

    public List<MessageBean> getData() {
        return data;
    }
}
