/*
 * Wrapper whose data list holds the about entries; the first one is shown.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class About {

    private List<AboutBean> data;

    public List<AboutBean> getData() {
        return data;
    }
}
