/*
 * The presenter's getList takes the id first, then page and row count, all as strings, and the
 * view receives the page as a ListHistory through showList.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ListHistory;

/**
 * Paged repair history for one order id.
 */
public interface HistoryContract {
    interface View extends BaseView{
        void showList(ListHistory listHistory);
    }
    interface Presenter extends BasePresenter<View>{
        void getList(String id, String currentPage, String rows);
    }
}
