package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ListOrder;
import com.dralenia.itmanager.bean.ResponeBean;

/**
 * Home order list together with the order confirmation steps.
 */
public interface IndexContract {
    interface View extends BaseView{
        void showData(ListOrder listOrder);
        void showConfirm(ResponeBean responeBean);
        void showConfirmDepart(ResponeBean responeBean);
        void showConfirmArrive(ResponeBean responeBean);
        void showConfirmSub(ResponeBean responeBean);
    }
    interface Presenter extends BasePresenter<View>{
        void getHomeOrderList(String currentPage, String rows, String state);

        /**
         * The remark and state arguments are passed as strings; their allowed values are not fixed
         * here.
         */
        void confirmOrder(String id, String remark, String state);

        void confirmDepart(String id);

        void confirmArrive(String id);

        /**
         * Answers the order's appointment with a state, and with a reason type and remark where
         * the state needs them.
         */
        void confirmSub(String id, String reasonType, String remark, String state);
    }
}
