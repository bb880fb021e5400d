/*
 * Phone-based password flow: checkPhone requests an SMS for a number and changePwd submits code,
 * new password and phone, each answered through its own view callback with a ResponeBean.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ResponeBean;

public interface ValidateContract {
    interface View extends BaseView{
        //发送短信后验证码
        void checkResult(ResponeBean responeBean);
        //修改密码结果
        void changeResult(ResponeBean responeBean);
    }
    interface Presenter extends BasePresenter<View>{
        //发送短信
        void checkPhone(String phone);
        //修改密码
        void changePwd(String code, String pwd, String phone);
    }
}
