/*
 * Loads one page of list entries for a given id through RetrofitHelper and passes either the
 * result or an error text to the attached view. getData builds a single Rx chain. The chain
 * fetches off the main thread, delivers on the main thread and records its subscription with the
 * base presenter.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.KbListBean;
import com.dralenia.itmanager.presenter.contract.KbContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class KbPresenter extends RxPresenter<KbContract.View> implements KbContract.Presenter {

    /**
     * Each presenter instance creates its own helper when it is constructed, and every request in
     * this class goes through it.
     */
    RetrofitHelper retrofitHelper = new RetrofitHelper();


    @Override
    public void getData(String currentPage, String rows,String id) {
        // The paging arguments and id are passed on unchanged as strings. The fetch runs on the io
        // scheduler and both callbacks run on the Android main thread, so the view can touch
        // widgets directly.
        Disposable disposable = retrofitHelper.getClassifyList(currentPage, rows,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KbListBean>() {
                    @Override
                    public void accept(KbListBean kbListBean) throws Exception {
                        mView.showData(kbListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A NoNetworkException becomes a fixed network-error message. Any other
                        // failure shows its own message, which is null when the throwable carries
                        // none.
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错了");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        // Without this call the Disposable would be dropped here, and nothing could cancel the
        // request later.
        addDisposable(disposable);
    }
}
