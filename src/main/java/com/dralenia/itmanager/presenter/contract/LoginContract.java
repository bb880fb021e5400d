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
         * The clientid argument is sent along with the credentials at login.
         */
        void login(String username,String password,String clientid);
        /**
         * Gets a token model from the client credentials; the view receives it in refreshAuth.
         */
        void getAuth(String clientId,String clientSecret);
    }
}
