/*
 * Same shape as TopListBean: a BaseBean with a data list of KbMenu entries.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class KbListMenu extends BaseBean{

    List<KbMenu> data;

    public List<KbMenu> getData() {
        return data;
    }

    public void setData(List<KbMenu> data) {
        this.data = data;
    }
}
