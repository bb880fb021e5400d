/*
 * Submits feedback content, name and type through the helper off the main thread and reports back
 * on the main thread. A response whose message equals success goes to showResult. Any other
 * message goes to showInfoError, and request failures go to showError.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.presenter.contract.FeedbackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends RxPresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    RetrofitHelper retrofitHelper = new RetrofitHelper();

    @Override
    public void postContent(String content, String name, String type) {
        Disposable disposable = retrofitHelper.postContent(content,name,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        // This is an exact, case-sensitive match on success; a null message throws
                        // here, so its NullPointerException text ends up in showError.
                        if(responeBean.getMessage().equals("success")){
                            mView.showResult(responeBean);
                        }else{
                            mView.showInfoError(responeBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike AboutPresenter, there is no NoNetworkException branch here, so
                        // every failure shows its raw message.
                        mView.showError(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }
}
