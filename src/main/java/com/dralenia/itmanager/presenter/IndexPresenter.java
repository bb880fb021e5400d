/*
 * Drives the home order screen through one query that loads a page of orders filtered by state and
 * four actions that post changes for an order id. Every call builds a RetrofitHelper observable,
 * subscribes on the IO scheduler, observes on the Android main thread and adds its disposable to
 * the base presenter. For the actions, a response message equal to success goes to an
 * action-specific view callback and any other message to showInfoError. Failures go to showError,
 * with a fixed text for NoNetworkException.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.ListOrder;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.presenter.contract.IndexContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexPresenter extends RxPresenter<IndexContract.View> implements IndexContract.Presenter {

    /**
     * Starts as null and is assigned in the constructor, so every method can rely on it once the
     * presenter exists.
     */
    private RetrofitHelper retrofitHelper = null;
    public IndexPresenter(){
        retrofitHelper = new RetrofitHelper();
    }

    @Override
    public void getHomeOrderList(String currentPage, String rows, String state) {
        // All three arguments go to the helper as strings, without parsing.
        Disposable disposable = retrofitHelper.getHomeOrderList(currentPage,rows,state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListOrder>() {
                    @Override
                    public void accept(ListOrder listOrder) throws Exception {
                        // The total is compared as text, so only the exact string 0 means empty. A
                        // zero total shows a fixed notice through showInfoError instead of an
                        // empty list, and a null total throws into the error consumer.
                        if(listOrder.getTotal().equals("0")){
                            mView.showInfoError("没有更多数据了");
                        }else{
                            mView.showData(listOrder);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This network text differs in its final character from the one the four
                        // actions below use.
                        if(throwable instanceof NoNetworkException) {
                            mView.showError("网络出错了");
                        }else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Posts the order id, a remark and the target state; on success the whole ResponeBean goes to
     * showConfirm.
     */
    @Override
    public void confirmOrder(String id, String remark, String state) {
        Disposable disposable = retrofitHelper.confirmOrder(id, remark, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        // The message is the receiver of equals, so a null message throws and lands
                        // in the error consumer.
                        if (responeBean.getMessage().equals("success")){
                            mView.showConfirm(responeBean);
                        }else {
                            // Any message other than success is passed to the view unchanged.
                            mView.showInfoError(responeBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof NoNetworkException) {
                            mView.showError("网络出错啦");
                        }else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        // Each action keeps its own disposable in the base presenter, so repeated calls each start
        // a separate request.
        addDisposable(disposable);
    }

    /**
     * Works like confirmOrder but also sends reasonType ahead of the remark. All four parameters
     * are strings, so a swapped argument order would still compile.
     */
    @Override
    public void confirmSub(String id, String reasonType, String remark, String state) {
        Disposable disposable = retrofitHelper.confirmSub(id, reasonType, remark, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        // Same success rule and null-message behaviour as confirmOrder; on success
                        // the response reaches showConfirmSub.
                        if (responeBean.getMessage().equals("success")) {
                            mView.showConfirmSub(responeBean);
                        } else {
                            mView.showInfoError(responeBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof NoNetworkException) {
                            mView.showError("网络出错啦");
                        }else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Sends only the order id; on success the response reaches showConfirmDepart.
     */
    @Override
    public void confirmDepart(String id) {
        Disposable disposable = retrofitHelper.confirmDepart(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        if (responeBean.getMessage().equals("success")) {
                            mView.showConfirmDepart(responeBean);
                        } else {
                            mView.showInfoError(responeBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof NoNetworkException) {
                            mView.showError("网络出错啦");
                        }else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Sends only the order id; on success the response reaches showConfirmArrive, with the same
     * success test and error mapping as the other actions.
     */
    @Override
    public void confirmArrive(String id) {
        Disposable disposable = retrofitHelper.confirmArrive(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        if (responeBean.getMessage().equals("success")) {
                            mView.showConfirmArrive(responeBean);
                        } else {
                            mView.showInfoError(responeBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable instanceof NoNetworkException) {
                            mView.showError("网络出错啦");
                        }else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }
}
