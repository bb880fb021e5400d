/*
 * Paged list for an id: getData takes page, row count and id as strings in that order, and
 * showData receives a KbListBean.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.KbListBean;

public interface KbContract {
    interface View extends BaseView{
        void showData(KbListBean kbListBean);
    }
    interface Presenter extends BasePresenter<View>{
        void getData(String currentPage,String rows,String id);
    }
}
