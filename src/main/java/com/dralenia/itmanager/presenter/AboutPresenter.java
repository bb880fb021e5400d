/*
 * Fetches the about content once per getContent call. The request runs on the IO scheduler, the
 * result arrives on the Android main thread, and the subscription goes to the base presenter
 * through addDisposable. Only the first entry of the returned data list is shown.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.About;
import com.dralenia.itmanager.presenter.contract.AboutContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AboutPresenter extends RxPresenter<AboutContract.View> implements AboutContract.Presenter {

    /**
     * Each presenter instance builds its own helper when it is constructed.
     */
    RetrofitHelper retrofitHelper = new RetrofitHelper();

    @Override
    public void getContent() {
        Disposable disposable = retrofitHelper.getAbout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<About>() {
                    @Override
                    public void accept(About bean) throws Exception {
                        // A null or empty data list counts as a failed request and shows a fixed
                        // error text; with two entries, only index 0 is displayed.
                        if(bean.getData() != null && bean.getData().size() > 0){
                            mView.showData(bean.getData().get(0));
                        }else {
                            mView.showError("请求出错了");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A NoNetworkException maps to a fixed network message; any other error
                        // shows its own message, which may be null.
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
