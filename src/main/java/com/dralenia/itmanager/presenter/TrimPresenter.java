/*
 * Sends updated charges for one record to updateCharge on RetrofitHelper and reports the outcome
 * to the TrimContract view. The call runs on the io scheduler and answers on the main thread, and
 * its Disposable goes to addDisposable. A reply whose message is exactly "success" goes to
 * showTrim, any other reply message goes to showInfoError, and a failed call goes to showError.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.presenter.contract.TrimContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TrimPresenter extends RxPresenter<TrimContract.View> implements TrimContract.Presenter {
    RetrofitHelper retrofitHelper = new RetrofitHelper();

    @Override
    public void trimCost(String doorCharge, String hardwareCharge, String id, String otherCharge, String softwareCharge) {
        // The five charge strings are passed through unchanged, in the same order as the method's
        // parameters.
        Disposable disposable=retrofitHelper.updateCharge(doorCharge,hardwareCharge,id,otherCharge,softwareCharge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        // The test is a case-sensitive exact match, so "Success" or "success "
                        // counts as a failure.
                        if (responeBean.getMessage().equals("success")){
                            mView.showTrim(responeBean);
                        } else {
                            mView.showInfoError(responeBean.getMessage());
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
