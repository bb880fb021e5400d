/*
 * A BaseBean whose data list holds KbItemBean entries; the list is null until it is set.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class KbListBean extends BaseBean{

    List<KbItemBean> data;

    public List<KbItemBean> getData() {
        return data;
    }

    public void setData(List<KbItemBean> data) {
        this.data = data;
    }
}
