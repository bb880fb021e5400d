/*
 * Paging and count fields shared by the list answers: total and totalPage are text as the
 * server sends them; todayCount and monthCount are numbers, read from JSON by CountBean, which
 * overrides their accessors (transient here, so the two classes do not clash in Gson).
 */
package com.dralenia.itmanager.bean;

public class BaseBean {

    private String total;
    private String totalPage;
    private transient long todayCount;
    private transient long monthCount;

    public String getTotal() {
        return total;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public long getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(long todayCount) {
        this.todayCount = todayCount;
    }

    public long getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(long monthCount) {
        this.monthCount = monthCount;
    }
}
