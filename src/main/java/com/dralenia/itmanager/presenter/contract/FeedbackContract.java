/*
 * Submits feedback made of content, a name and a type, all strings, and hands a ResponeBean to the
 * view's showResult.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ResponeBean;

public interface FeedbackContract {
    interface View extends BaseView{
        void showResult(ResponeBean responeBean);
    }
    interface Presenter extends BasePresenter<View>{
        void postContent(String content, String name, String type);
    }
}
