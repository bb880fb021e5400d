/*
 * The extra of a push, {"id":..,"order_remind":..,"visiting_remind":..}: the order's id and the
 * two reminder texts. MyReceiver posts one on RxBus for the screen in front.
 */
package com.dralenia.itmanager.bean;

public class PushBean {

    private long id;
    private String order_remind;
    private String visiting_remind;

    public PushBean(long id, String order_remind, String visiting_remind) {
        this.id = id;
        this.order_remind = order_remind;
        this.visiting_remind = visiting_remind;
    }

    public long getId() {
        return id;
    }

    public String getOrder_remind() {
        return order_remind;
    }

    public String getVisiting_remind() {
        return visiting_remind;
    }
}
