/*
 * One page of orders; for finished orders the BaseBean counts hold today's and this month's.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class ListOrder extends CountBean {

    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }
}
