/*
 * Requests one page of messages and hands the ListMessage to the view, or an error text if the
 * request fails. getListMess subscribes on the io scheduler, observes on the main thread, and
 * registers the resulting Disposable with the base presenter.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.ListMessage;
import com.dralenia.itmanager.presenter.contract.MessContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MessPresenter extends RxPresenter<MessContract.View> implements MessContract.Presenter {

    /**
     * Each presenter creates its own helper, and it is used only by getListMess.
     */
    RetrofitHelper retrofitHelper = new RetrofitHelper();


    @Override
    public void getListMess(String currentPage, String rows) {
        // currentPage and rows are sent as strings without any checks, so an empty or non-numeric
        // value reaches the helper as it is.
        Disposable disposable = retrofitHelper.getListMess(currentPage, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListMessage>() {
                    @Override
                    public void accept(ListMessage listMessage) throws Exception {
                        // The whole ListMessage is passed to the view unfiltered. An empty page
                        // still calls showData.
                        mView.showData(listMessage);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Missing network gives a fixed message. Other errors show getMessage(),
                        // which may be null.
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错了");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        // The Disposable is otherwise dropped here, so this is the only place it is recorded.
        addDisposable(disposable);
    }
}
