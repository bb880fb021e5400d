/*
 * View contract that presenters use to report errors; noData holds the same text as
 * Constants.NO_DATA.
 */
package com.dralenia.itmanager.base;

public interface BaseView {
    String noData = "没有更多数据了";

    void showError(String msg);

    void showInfoError(String msg);
}
