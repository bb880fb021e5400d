/*
 * Single-order detail contract: getDetail loads an OrderDetail by id, the same four confirm calls
 * as the order list act on that order, and getListCancel fetches a ListReason delivered to the
 * view's getCancel.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ListReason;
import com.dralenia.itmanager.bean.OrderDetail;
import com.dralenia.itmanager.bean.ResponeBean;

public interface OrderDetailContract {
    interface View extends BaseView{
        void showDetail(OrderDetail orderDetail);
        void showConfirm(ResponeBean responeBean);
        void showConfirmDepart(ResponeBean responeBean);
        void showConfirmArrive(ResponeBean responeBean);
        void showConfirmSub(ResponeBean responeBean);
        /**
         * Despite its name this is a view callback that receives the cancel reasons, not a getter.
         */
        void getCancel(ListReason listReason);
    }
    interface Presenter extends BasePresenter<View>{
        void getDetail(String id);

        void confirmOrder(String id, String remark, String state);

        void confirmDepart(String id);

        void confirmArrive(String id);

        void confirmSub(String id, String reasonType, String remark,String state);

        void getListCancel();
    }
}
