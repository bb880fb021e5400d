/*
 * Fetches a top list and paged search results through RetrofitHelper and passes each to the
 * SearchContract view. Both methods build the same pipeline: the request runs on the RxJava io
 * scheduler, results and errors are delivered on the Android main thread, and the Disposable goes
 * to addDisposable from the RxPresenter base. Errors reach showError, with a fixed network-error
 * text when the throwable is a NoNetworkException and the throwable's own message otherwise.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.KbListSearch;
import com.dralenia.itmanager.bean.TopListBean;
import com.dralenia.itmanager.presenter.contract.SearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {
    /**
     * Each presenter instance builds its own helper, and both requests below go through it.
     */
    RetrofitHelper retrofitHelper = new RetrofitHelper();

    @Override
    public void getTopList() {
        // Takes no arguments, and a success reaches the view through showData.
        Disposable disposable = retrofitHelper.getToplist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopListBean>() {
                    @Override
                    public void accept(TopListBean topListBean) throws Exception {
                        mView.showData(topListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // NoNetworkException is tested first so the user sees fixed text rather
                        // than the exception's message.
                        if (throwable instanceof NoNetworkException){
                            mView.showError("网络出错啦");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getSearch(String currentPage, String rows, String title) {
        // The three strings are forwarded in the same order to getSearch; a success goes to
        // showSearch, not showData.
        Disposable disposable=retrofitHelper.getSearch(currentPage,rows,title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KbListSearch>() {
                    @Override
                    public void accept(KbListSearch kbListSearch) throws Exception {
                        mView.showSearch(kbListSearch);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof NoNetworkException){
                            mView.showError("网络出错啦");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }
}
