package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.api.token.TokenModel;
import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.UserBean;

/**
 * Login and fetching the token.
 */
public interface LoginContract {
    interface View extends BaseView{
        void showUser(UserBean user);
        void refreshAuth(TokenModel token);
    }
    interface Presenter extends BasePresenter<View>{
        /**
         * The push registration id is sent along with the credentials at login.
         */
        void login(String password,String registrationId,String telphone);
        /**
         * Gets a token model for the phone and password; the view receives it in refreshAuth.
         */
        void getAuth(String phone,String pwd);
    }
}
