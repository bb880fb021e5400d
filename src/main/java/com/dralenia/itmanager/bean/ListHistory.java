/*
 * One page of an order's repair history.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class ListHistory extends BaseBean {

    private List<HistoryBean> data;

    public List<HistoryBean> getData() {
        return data;
    }
}
