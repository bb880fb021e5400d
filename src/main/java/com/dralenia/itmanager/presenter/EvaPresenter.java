/*
 * Requests one page of the evaluation list and forwards the ListEvaluate to the view on the main
 * thread. The page number and page size go to the helper as strings. Errors go to showError, with
 * a fixed text for NoNetworkException, and the subscription is added to the base presenter's
 * disposables.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.ListEvaluate;
import com.dralenia.itmanager.presenter.contract.EvaContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EvaPresenter extends RxPresenter<EvaContract.EvaView> implements EvaContract.Presenter {

    RetrofitHelper retrofitHelper = new RetrofitHelper();

    /**
     * Both arguments are forwarded without parsing or range checks.
     */
    @Override
    public void getEvaList(String currentPage, String rows) {
        Disposable disposable = retrofitHelper.getEvaList(currentPage, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListEvaluate>() {
                    @Override
                    public void accept(ListEvaluate evaluate) throws Exception {
                        // An empty page is still delivered to showData, since no total or size
                        // check is made.
                        mView.showData(evaluate);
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
