/*
 * A BaseBean whose data list holds KbSearchBean entries; getData returns the stored list itself.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class KbListSearch extends BaseBean{

    List<KbSearchBean> data;

    public List<KbSearchBean> getData() {
        return data;
    }

    public void setData(List<KbSearchBean> data) {
        this.data = data;
    }
}
