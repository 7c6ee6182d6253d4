package com.fentalix.locker.bean;

import java.util.ArrayList;
import java.util.List;

/** The history-today answer: code 200 when it holds the day's events. */
public class HistoryTodayListBean {

    private int code;
    private List<HistoryTodayBean> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<HistoryTodayBean> getData() {
        return data;
    }

    /** One event that happened on this day in an earlier year. */
    public static class HistoryTodayBean {
        private String year;
        private String title;

        public String getYear() {
            return year;
        }

        public String getTitle() {
            return title;
        }
    }
}
