/*
 * Service-record contract: getInfo loads a ServiceBean by id for showInfo, serveSubmit sends id,
 * reason type, remark and scheme and answers through showResult, and getListReason feeds the
 * view's getReason.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ListReason;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.bean.ServiceBean;

public interface OrderServiceContract {
    interface View extends BaseView{
        void showInfo(ServiceBean serviceBean);
        void showResult(ResponeBean responeBean);
        void getReason(ListReason listReason);
    }
    interface Presenter extends BasePresenter<View>{
        void getInfo(String id);

        /**
         * The reasonType argument is meant to take one of the reasons delivered through
         * getReason.
         */
        void serveSubmit(String id, String reasonType, String remark, String scheme);

        /**
         * Takes no arguments; its ListReason arrives at getReason on the view.
         */
        void getListReason();
    }
}
