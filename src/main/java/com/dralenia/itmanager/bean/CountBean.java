/*
 * Holds monthly and daily counts; the @Override marks mean BaseBean declares the same accessors,
 * and these versions keep the values in this class's own fields.
 */
package com.dralenia.itmanager.bean;

public class CountBean extends BaseBean {

    private long monthCount;
    private long todayCount;

    @Override
    public long getMonthCount() {
        return monthCount;
    }

    @Override
    public void setMonthCount(long monthCount) {
        this.monthCount = monthCount;
    }

    @Override
    public long getTodayCount() {
        return todayCount;
    }

    @Override
    public void setTodayCount(long todayCount) {
        this.todayCount = todayCount;
    }
}
