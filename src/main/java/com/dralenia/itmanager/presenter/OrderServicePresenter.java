/*
 * Supports submitting a service record for an order. It loads the information the form needs,
 * fetches the list of reasons, and posts the submission. serveSubmit reports an exact "success"
 * reply through showResult and any other reply text through showInfoError. The two loads pass
 * their parsed beans straight to the view. All three requests share one error path, and each
 * registers its Disposable with the base presenter.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.ListReason;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.bean.ServiceBean;
import com.dralenia.itmanager.presenter.contract.OrderServiceContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderServicePresenter extends RxPresenter<OrderServiceContract.View> implements OrderServiceContract.Presenter {

    /**
     * A single helper per presenter is used for the submission and both loads.
     */
    RetrofitHelper retrofitHelper = new RetrofitHelper();

    @Override
    public void serveSubmit(String id, String reasonType, String remark, String scheme) {
        // id, reasonType, remark and scheme are forwarded unchanged. This presenter checks none of
        // them for emptiness.
        Disposable disposable = retrofitHelper.serveSubmit(id, reasonType, remark, scheme)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        // The match is exact and case-sensitive. A null message makes equals throw
                        // here, and RxJava then hands that exception to the error consumer.
                        if (responeBean.getMessage().equals("success")) {
                            mView.showResult(responeBean);
                        } else {
                            mView.showInfoError(responeBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof NoNetworkException) {
                            // Missing network gives a fixed text. Other failures show the
                            // throwable's message, which may be null.
                            mView.showError("网络出错啦");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getInfo(String id) {
        // getInfo calls the helper's getCharge and passes the resulting ServiceBean to showInfo.
        // There is no success check on this reply.
        Disposable disposable = retrofitHelper.getCharge(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ServiceBean>() {
                    @Override
                    public void accept(ServiceBean serviceBean) throws Exception {
                        mView.showInfo(serviceBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错啦");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getListReason() {
        // The reason list needs no arguments. The parsed ListReason goes to the view method
        // getReason.
        Disposable disposable = retrofitHelper.getListReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListReason>() {
                    @Override
                    public void accept(ListReason listReason) throws Exception {
                        mView.getReason(listReason);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错啦");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        // The Disposable from the reason fetch is recorded like the others, so all three requests
        // are tracked together.
        addDisposable(disposable);
    }
}
