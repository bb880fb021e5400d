/*
 * Presents a list of orders filtered by state, and lets the user act on orders straight from that
 * list. getOrderList fetches one page and hands it to showData. The four confirm methods send
 * order actions and split replies into "success" and anything else, the same way
 * OrderDetailPresenter does. Every request runs on the io scheduler, calls back on the main
 * thread, and is recorded with addDisposable.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.ListOrder;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.presenter.contract.OrderContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter extends RxPresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * The field stays null until the constructor assigns it, so any field initialiser or
     * base-class code that runs earlier would see null.
     */
    private RetrofitHelper retrofitHelper = null;

    public OrderPresenter() {
        retrofitHelper = new RetrofitHelper();
    }


    @Override
    public void getOrderList(String currentPage, String rows, String state) {
        // currentPage, rows and state all travel as strings. The state value decides which orders
        // the helper returns.
        Disposable disposable = retrofitHelper.getOrderList(currentPage, rows, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListOrder>() {
                    @Override
                    public void accept(ListOrder listOrder) throws Exception {
                        mView.showData(listOrder);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof NoNetworkException) {
                            // List loading uses one fixed network text, and the action methods
                            // below use a slightly different one.
                            mView.showError("网络出错了");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void confirmOrder(String id, String remark, String state) {
        // This has the same request and reply handling as confirmOrder in OrderDetailPresenter. A
        // change in one usually needs to be made in the other.
        Disposable disposable = retrofitHelper.confirmOrder(id, remark, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        // Only an exact "success" counts as accepted. A null message makes equals
                        // throw, and RxJava routes that exception to the error consumer.
                        if (responeBean.getMessage().equals("success")) {
                            mView.showConfirm(responeBean);
                        } else {
                            // The server's refusal text is shown as is through showInfoError,
                            // which is separate from transport errors.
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
        // Four strings are forwarded unchanged. On success the reply goes to showConfirmSub.
        Disposable disposable = retrofitHelper.confirmSub(id, reasonType, remark, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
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
        // Only the order id is sent. An accepted reply calls showConfirmDepart.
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
        // This works like confirmDepart, but an accepted reply calls showConfirmArrive.
        Disposable disposable = retrofitHelper.confirmArrive(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponeBean>() {
                    @Override
                    public void accept(ResponeBean responeBean) throws Exception {
                        if (responeBean.getMessage().equals("success")) {
                            mView.showConfirmArrive(responeBean);
                        } else {
                            // Rejected arrive replies share showInfoError with every other action,
                            // so the view cannot tell which action failed from the call alone.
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
        // Each action records its own Disposable, so repeated taps create separate tracked
        // requests.
        addDisposable(disposable);
    }
}
