/*
 * Paged evaluation list: the presenter takes a page number and row count as strings, and the
 * EvaView receives a ListEvaluate.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ListEvaluate;

public interface EvaContract {
    interface EvaView extends BaseView{
        void showData(ListEvaluate evaList);
    }
    interface Presenter extends BasePresenter<EvaView>{
        void getEvaList(String currentPage, String rows);
    }
}
