/*
 * Three-level menu loading: getTab and getLevelOne take no arguments, while getLevelTwo takes a
 * parentId, and each level has its own view callback receiving a KbListMenu.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.KbListMenu;

public interface MenuContract {
    interface View extends BaseView{
        void showTab(KbListMenu kbListMenu);
        void showLevelOne(KbListMenu kbListMenu);
        void showLevelTwo(KbListMenu kbListMenu);
    }
    interface Presenter extends BasePresenter<View>{
        void getTab();
        void getLevelOne();
        void getLevelTwo(String parentId);
    }
}
