/*
 * Loads a page of history for one id, passing the id, page number and page size as strings to the
 * helper. The call runs on the IO scheduler, and the ListHistory reaches showList on the main
 * thread. Errors show a fixed text for NoNetworkException and the throwable's message otherwise.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.ListHistory;
import com.dralenia.itmanager.presenter.contract.HistoryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HistoryPresenter extends RxPresenter<HistoryContract.View> implements HistoryContract.Presenter {

    RetrofitHelper retrofitHelper = new RetrofitHelper();

    /**
     * Each call starts a separate request and adds its own disposable; earlier requests keep
     * running.
     */
    @Override
    public void getList(String id, String currentPage, String rows) {

        Disposable disposable = retrofitHelper.getHistory(id,currentPage,rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListHistory>() {
                    @Override
                    public void accept(ListHistory history) throws Exception {
                        // The list is passed on as is, even when it is empty.
                        mView.showList(history);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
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
