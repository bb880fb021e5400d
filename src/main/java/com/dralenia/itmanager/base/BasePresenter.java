/*
 * Presenter contract: attachView hands it a view of type T and detachView releases it;
 * BaseActivity calls them in onCreate and onDestroy.
 */
package com.dralenia.itmanager.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
