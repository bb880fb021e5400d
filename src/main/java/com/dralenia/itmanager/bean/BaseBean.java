/*
 * Paging and count fields shared by the list answers: total and totalPage are text as the
 * server sends them, todayCount and monthCount are numbers (CountBean overrides their accessors).
 */
package com.dralenia.itmanager.bean;

public class BaseBean {

    private String total;
    private String totalPage;
    private long todayCount;
    private long monthCount;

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
