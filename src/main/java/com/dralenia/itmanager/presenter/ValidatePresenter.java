/*
 * Handles a password change by phone: checkPhone asks RetrofitHelper to send an SMS to the number,
 * and changePwd sends the code, new password and phone to the helper's changePwd. The view gets
 * checkResult or changeResult only when the reply's code is the string "200"; any other code
 * passes the reply's message to showInfoError. Both calls run on the io scheduler, answer on the
 * main thread and hand their Disposable to addDisposable, while transport errors go to showError.
 * The two methods share no state here, so the order between them is left to the caller.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.presenter.contract.ValidateContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ValidatePresenter extends RxPresenter<ValidateContract.View> implements ValidateContract.Presenter {
    RetrofitHelper retrofitHelper = new RetrofitHelper();

    @Override
    public void checkPhone(String phone) {
        Disposable disposable=retrofitHelper.sendSMS(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        // The code is compared as a string, so a reply code of " 200" or "200.0"
                        // is treated as an error.
                        if (!responeBean.getCode().equals("200")){
                            mView.showInfoError(responeBean.getMessage());
                        } else {
                            mView.checkResult(responeBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A NoNetworkException gets fixed text; any other throwable shows its own
                        // message.
                        if (throwable instanceof NoNetworkException){
                            mView.showError("网络出错了");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void changePwd(String code, String pwd, String phone) {
        // Arguments are forwarded as code, pwd, phone, matching the parameter order; swapping them
        // here would send the wrong fields.
        Disposable disposable=retrofitHelper.changePwd(code,pwd,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        if (!responeBean.getCode().equals("200")){
                            mView.showInfoError(responeBean.getMessage());
                        } else {
                            mView.changeResult(responeBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof NoNetworkException){
                            mView.showError("网络出错了");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }
}
