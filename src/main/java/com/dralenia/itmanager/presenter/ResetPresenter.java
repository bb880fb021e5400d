/*
 * Presenter for the reset screen; it creates its own RetrofitHelper, and its contract declares no
 * view or presenter methods.
 */
package com.dralenia.itmanager.presenter;

import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.base.RxPresenter;
import com.dralenia.itmanager.presenter.contract.ResetContract;

public class ResetPresenter extends RxPresenter<ResetContract.View> implements ResetContract.Presenter {
    RetrofitHelper retrofitHelper = new RetrofitHelper();

}
