/*
 * Fetches the data for a category menu in three separate requests: the tabs, a first level, and a
 * second level under a given parent. Each method subscribes on its own and sends its KbListMenu
 * result to a different view callback. All three share the same threading and the same error path,
 * in which a missing network becomes a fixed message and any other failure passes its own message
 * through. Nothing in this class orders the calls; getLevelTwo depends only on the parentId its
 * caller passes in.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.NoNetworkException;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.KbListMenu;
import com.dralenia.itmanager.presenter.contract.MenuContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MenuPresenter extends RxPresenter<MenuContract.View> implements MenuContract.Presenter {

    /**
     * One helper per presenter serves all three menu requests.
     */
    RetrofitHelper retrofitHelper = new RetrofitHelper();


    @Override
    public void getTab() {
        // The tab data comes from getRecommmend, named as it stands in the helper. Its result goes
        // to showTab, not to any recommend callback.
        Disposable disposable = retrofitHelper.getRecommmend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KbListMenu>() {
                    @Override
                    public void accept(KbListMenu kbListMenu) throws Exception {
                        mView.showTab(kbListMenu);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This error branch is repeated in all three methods. Changing the network
                        // message means editing each copy.
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错了");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        // Each of the three requests records its own Disposable, so overlapping calls are all
        // tracked rather than replacing one another.
        addDisposable(disposable);
    }

    @Override
    public void getLevelOne() {
        // This uses the same threading as getTab: the network work runs on io and showLevelOne is
        // called on the main thread.
        Disposable disposable = retrofitHelper.getLevelOne()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KbListMenu>() {
                    @Override
                    public void accept(KbListMenu kbListMenu) throws Exception {
                        mView.showLevelOne(kbListMenu);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错了");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getLevelTwo(String parentId) {
        // parentId is forwarded as is. If several calls overlap, each result reaches showLevelTwo
        // in the order its response completes, not in the order the calls were made.
        Disposable disposable = retrofitHelper.getLevelTwo(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KbListMenu>() {
                    @Override
                    public void accept(KbListMenu kbListMenu) throws Exception {
                        mView.showLevelTwo(kbListMenu);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport failures for level two go to the same showError as the other
                        // menu requests, so the view cannot tell which request failed.
                        if (throwable instanceof NoNetworkException) {
                            mView.showError("网络出错了");
                        } else {
                            mView.showError(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }
}
