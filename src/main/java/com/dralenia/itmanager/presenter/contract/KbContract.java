package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.KbListBean;

/**
 * Paged knowledge-base list for one category.
 */
public interface KbContract {
    interface View extends BaseView{
        void showData(KbListBean kbListBean);
    }
    interface Presenter extends BasePresenter<View>{
        /**
         * The argument order here is page, category, rows, which differs from the page, rows order
         * used by the other contracts.
         */
        void getData(String currentPage,String categoryId,String rows);
    }
}
