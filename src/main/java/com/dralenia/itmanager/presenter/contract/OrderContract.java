package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ListOrder;
import com.dralenia.itmanager.bean.ResponeBean;

/**
 * Order list by type, with the same confirmation steps as IndexContract.
 */
public interface OrderContract {
    interface View extends BaseView{
        void showData(ListOrder listOrder);
        void showConfirm(ResponeBean responeBean);
        void showConfirmDepart(ResponeBean responeBean);
        void showConfirmArrive(ResponeBean responeBean);
        void showConfirmSub(ResponeBean responeBean);
    }
    interface Presenter extends BasePresenter<View>{
        /**
         * The list is filtered by type here, where IndexContract filters by id.
         */
        void getOrderList(String currentPage, String rows, String type);

        void confirmOrder(String orderId, String type, String code);

        void confirmDepart(String orderId);

        void confirmArrive(String orderId);

        void confirmSub(String subOrderId, String otherCode, String remark,String orderId);
    }
}
