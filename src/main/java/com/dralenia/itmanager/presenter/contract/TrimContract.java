/*
 * trimCost takes four charge amounts and an id, all as strings, and showTrim receives the
 * ResponeBean.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.ResponeBean;

public interface TrimContract {
    interface View extends BaseView{
        void showTrim(ResponeBean responeBean);
    }
    /**
     * The id sits third among the parameters, between the hardware and other charges, so callers
     * must keep that order.
     */
    interface Presenter extends BasePresenter<View>{
        //修改花销
        void trimCost(String doorCharge, String hardwareCharge, String id, String otherCharge, String softwareCharge);
    }
}
