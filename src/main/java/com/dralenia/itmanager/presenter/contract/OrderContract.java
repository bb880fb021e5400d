/*
 * Order list contract: getOrderList pages orders for a state string, and four confirm calls act on
 * a single order by its id.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ListOrder;
import com.dralenia.itmanager.bean.ResponeBean;

public interface OrderContract {
    interface View extends BaseView{
        void showData(ListOrder listOrder);
        void showConfirm(ResponeBean responeBean);
        void showConfirmDepart(ResponeBean responeBean);
        void showConfirmArrive(ResponeBean responeBean);
        void showConfirmSub(ResponeBean responeBean);
    }
    interface Presenter extends BasePresenter<View>{
        void getOrderList(String currentPage, String rows, String state);

        /**
         * Each confirm call has a matching view method taking a ResponeBean, so an implementation
         * has to route each result to the right one.
         */
        void confirmOrder(String id, String remark, String state);

        void confirmDepart(String id);

        void confirmArrive(String id);

        /**
         * The reason type, remark and state all travel as plain strings, with no check at this
         * level.
         */
        void confirmSub(String id, String reasonType, String remark,String state);
    }
}
