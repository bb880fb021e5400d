/*
 * Pairs a view that shows an AboutBean with a presenter whose getContent takes no arguments and
 * loads that content.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.AboutBean;

public interface AboutContract {
    interface View extends BaseView{
        void showData(AboutBean aboutBean);
    }
    interface Presenter extends BasePresenter<View>{
        void getContent();
    }
}
