/*
 * Loads one evaluation's detail by id on the IO scheduler and passes the result unchanged to the
 * view on the main thread. The subscription is registered with the base presenter through
 * addDisposable.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.EvaDetail;
import com.dralenia.itmanager.presenter.contract.EvaDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EvaDetailPresenter extends RxPresenter<EvaDetailContract.View> implements EvaDetailContract.Presenter {

    RetrofitHelper retrofitHelper = new RetrofitHelper();

    @Override
    public void getDetail(String id) {
        Disposable disposable = retrofitHelper.getEvaDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EvaDetail>() {
                    @Override
                    public void accept(EvaDetail detail) throws Exception {
                        // No content check is made, so whatever EvaDetail the helper emits is
                        // shown as is.
                        mView.showData(detail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures get a fixed message; other errors show their own
                        // message text, which may be null.
                        if(throwable instanceof NoNetworkException) {
                            mView.showError("网络出错了");
                        }else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }
}
