/*
 * Both requests run on the io scheduler and deliver their results on the main thread. Each
 * subscription goes to addDisposable, so detachView disposes it. Errors from both calls are
 * handled the same way: a NoNetworkException becomes a fixed network message, and any other error
 * shows its own message. getAuth and login are independent here; neither one starts the other.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.api.token.TokenModel;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.UserBean;
import com.dralenia.itmanager.presenter.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs in in two steps: getAuth fetches the token, then login checks the account with the push
 * registration id.
 */
public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Each presenter creates its own RetrofitHelper and keeps no token itself.
     */
    RetrofitHelper retrofitHelper = new RetrofitHelper();

    @Override
    public void getAuth(String phone, String pwd) {
        Disposable disposable = retrofitHelper.getToken(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TokenModel>() {
                    @Override
                    public void accept(TokenModel tokenModel) throws Exception {
                        // The token goes to the view unchanged; this presenter does not store it.
                        mView.refreshAuth(tokenModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错了");
                        } else {
                            // getMessage() may be null, and that null is passed to the view as it
                            // is.
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        // Once detachView clears the subscription, these consumers no longer run, so mView is not
        // used after it is set to null.
        addDisposable(disposable);
    }

    @Override
    public void login(String password, String registrationId, String telphone) {
        // Arguments go on in the same order: password, then registration id, then phone.
        Disposable disposable = retrofitHelper.login(password, registrationId, telphone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        // Only a message that is exactly "success" logs the user in; any other
                        // message is shown as it is.
                        if ("success".equals(userBean.getMessage())) {
                            mView.showUser(userBean);
                        } else {
                            mView.showInfoError(userBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错了");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        // A login still in flight is disposed along with getAuth when the view detaches.
        addDisposable(disposable);
    }
}
