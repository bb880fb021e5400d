/*
 * A BaseBean whose data list holds KbMenu entries, the same element type as in KbListMenu.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class TopListBean extends BaseBean{


    List<KbMenu> data;

    public List<KbMenu> getData() {
        return data;
    }

    public void setData(List<KbMenu> data) {
        this.data = data;
    }

}
