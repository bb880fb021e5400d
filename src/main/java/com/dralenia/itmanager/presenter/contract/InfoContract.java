/*
 * Looks up a person by phone number: the presenter's getInfo takes the phone and the view shows
 * the resulting PersonBean.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.PersonBean;

public interface InfoContract {
    interface View extends BaseView{
        void showData(PersonBean person);
    }
    interface Presenter extends BasePresenter<View>{
        void getInfo(String phone);
    }
}
