/*
 * One page of evaluations.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

/**
 * total and totalPage come from BaseBean; data stays null if absent.
 */
public class ListEvaluate extends BaseBean {

    private List<EvaluateBean> data;

    public List<EvaluateBean> getData() {
        return data;
    }
}
