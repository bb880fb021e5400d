package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.EvaDetail;

/**
 * Loads the detail of one evaluation by its id.
 */
public interface EvaDetailContract {
    interface View extends BaseView{
        void showData(EvaDetail evaDetail);
    }
    interface Presenter extends BasePresenter<View>{
        void getDetail(String id);
    }
}
