/*
 * A BaseBean carrying a private data list of ReasonBean entries, returned as stored and not
 * copied.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class ListReason extends BaseBean {

    private List<ReasonBean> data;

    public List<ReasonBean> getData() {
        return data;
    }

    public void setData(List<ReasonBean> data) {
        this.data = data;
    }


}
