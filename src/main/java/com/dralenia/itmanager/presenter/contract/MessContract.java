/*
 * Paged message list: getListMess takes page and row count as strings, and showData on the view
 * receives the ListMessage.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ListMessage;

public interface MessContract {
    interface View extends BaseView{
        void showData(ListMessage listMessage);
    }
    interface Presenter extends BasePresenter<View>{
        void getListMess(String currentPage, String rows);
    }
}
