/*
 * Drives an order detail screen. It loads one order and the list of cancel reasons, and sends four
 * state-change actions for that order: confirm, a sub-confirm with a reason type, depart and
 * arrive. The action methods use two error channels. A reply whose message is exactly "success"
 * goes to a dedicated view callback, and any other reply message goes to showInfoError. Transport
 * failures go to showError instead, with a fixed text when there is no network. The requests are
 * independent and each is tracked through addDisposable.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.ListReason;
import com.dralenia.itmanager.bean.OrderDetail;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.presenter.contract.OrderDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailPresenter extends RxPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    /**
     * The field starts as null and is always assigned in the constructor, so every method sees a
     * helper once the presenter exists.
     */
    private RetrofitHelper retrofitHelper = null;

    public OrderDetailPresenter() {
        retrofitHelper = new RetrofitHelper();
    }

    @Override
    public void getDetail(String id) {
        // The order id is forwarded unchanged, and the parsed OrderDetail goes straight to
        // showDetail with no status check.
        Disposable disposable = retrofitHelper.getOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetail>() {
                    @Override
                    public void accept(OrderDetail orderDetail) throws Exception {
                        mView.showDetail(orderDetail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The fixed network text here differs by one character from the one in the
                        // list presenters, so search for both when changing it.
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
    public void confirmOrder(String id, String remark, String state) {
        // id, remark and state are sent as the caller gives them. This presenter does not check
        // whether the state change is allowed.
        Disposable disposable = retrofitHelper.confirmOrder(id, remark, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        // The comparison is exact and case-sensitive, so a reply of "Success" goes
                        // to showInfoError. If getMessage() returns null, equals throws inside
                        // this consumer, and RxJava then passes that exception to the error
                        // consumer below.
                        if (responeBean.getMessage().equals("success")) {
                            mView.showConfirm(responeBean);
                        } else {
                            // showInfoError is for replies the server sent but did not accept, and
                            // it shows the server's own text. showError below is only for failed
                            // requests.
                            mView.showInfoError(responeBean.getMessage());
                        }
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
    public void confirmSub(String id, String reasonType, String remark, String state) {
        // reasonType is forwarded as a string alongside remark and state. Its values presumably
        // come from the reason list, but nothing here enforces that.
        Disposable disposable = retrofitHelper.confirmSub(id, reasonType, remark, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        // The success test is the same exact match as in confirmOrder, but the
                        // result is reported through showConfirmSub.
                        if (responeBean.getMessage().equals("success")) {
                            mView.showConfirmSub(responeBean);
                        } else {
                            mView.showInfoError(responeBean.getMessage());
                        }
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
    public void confirmDepart(String id) {
        // Only the order id is sent. A "success" reply calls showConfirmDepart.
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
    public void confirmArrive(String id) {
        // This has the same shape as confirmDepart. A "success" reply calls showConfirmArrive, and
        // any other message goes to showInfoError.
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
    public void getListCancel() {
        // This fetch takes no arguments and has no success check, so any parsed ListReason is
        // handed over.
        Disposable disposable = retrofitHelper.getListCancel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListReason>() {
                    @Override
                    public void accept(ListReason listReason) throws Exception {
                        // The result goes to the view method getCancel, which receives data
                        // despite its name.
                        mView.getCancel(listReason);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure to load cancel reasons uses the same showError path as the
                        // actions.
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错啦");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }
}
