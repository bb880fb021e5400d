/*
 * Paged recommendation list: getRecommend takes page and row count as strings, and the view
 * receives a KbListBean through showData.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.KbListBean;

public interface RecommendContract {
    interface View extends BaseView{
        void showData(KbListBean kbListBean);
    }
    interface Presenter extends BasePresenter<View>{
        void getRecommend(String currentPage,String rows);
    }
}
