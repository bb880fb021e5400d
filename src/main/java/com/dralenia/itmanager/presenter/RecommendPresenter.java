/*
 * Loads one page of articles and shows it through the view, or an error text if the request fails.
 * getRecommend calls the helper's getArticleList, runs it on the io scheduler, delivers on the
 * main thread, and registers the subscription with the base presenter.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.KbListBean;
import com.dralenia.itmanager.presenter.contract.RecommendContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RecommendPresenter extends RxPresenter<RecommendContract.View> implements RecommendContract.Presenter {

    /**
     * The helper is created per presenter and is used only for the article list.
     */
    RetrofitHelper retrofitHelper = new RetrofitHelper();

    @Override
    public void getRecommend(String currentPage, String rows) {
        // The page number and row count are passed as strings to getArticleList. The result is a
        // KbListBean, the same type KbPresenter uses for its list.
        Disposable disposable = retrofitHelper.getArticleList(currentPage, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KbListBean>() {
                    @Override
                    public void accept(KbListBean kbListBean) throws Exception {
                            // The whole page goes to showData without any checks, even when it
                            // holds no entries.
                            mView.showData(kbListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This presenter uses the variant of the fixed network text that the
                        // order-action presenters use.
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错啦");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        // Recording the Disposable here is the only way the request can be cancelled later.
        addDisposable(disposable);
    }
}
