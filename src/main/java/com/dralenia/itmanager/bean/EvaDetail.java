/*
 * Wrapper whose data field holds one EvaluateDetailBean; getData returns null until it is set.
 */
package com.dralenia.itmanager.bean;

public class EvaDetail {

    EvaluateDetailBean data;

    public EvaluateDetailBean getData() {
        return data;
    }

    public void setData(EvaluateDetailBean data) {
        this.data = data;
    }
}
