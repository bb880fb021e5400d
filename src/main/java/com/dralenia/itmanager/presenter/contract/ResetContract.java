/*
 * Declares a view and presenter pair for the reset screen, with no methods of their own.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;

public interface ResetContract {
    interface View extends BaseView{

    }
    interface Presenter extends BasePresenter<View>{

    }
}
