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
        void getHomeOrderList(String currentPage, String rows, String id);

        /**
         * The type and code arguments are passed as strings; their allowed values are not fixed
         * here.
         */
        void confirmOrder(String orderId, String type, String code);

        void confirmDepart(String orderId);

        void confirmArrive(String orderId);

        /**
         * A sub-order confirmation carries the parent orderId as well as its own subOrderId.
         */
        void confirmSub(String subOrderId, String otherCode, String remark, String orderId);
    }
}
