/*
 * Fetches a person's record by phone number on the IO scheduler and hands the PersonBean to
 * showData on the main thread. Any failure goes to showError with its raw message, with no
 * separate network-error case.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.bean.PersonBean;
import com.dralenia.itmanager.presenter.contract.InfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InfoPresenter extends RxPresenter<InfoContract.View> implements InfoContract.Presenter {

    RetrofitHelper retrofitHelper = new RetrofitHelper();

    @Override
    public void getInfo(String phone) {
        Disposable disposable = retrofitHelper.getPersonInfo(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<PersonBean>() {
                @Override
                public void accept(PersonBean personBean) throws Exception {
                    // The bean is shown without any check on its contents.
                    mView.showData(personBean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mView.showError(throwable.getMessage());
                }
            });

        addDisposable(disposable);
    }
}
