package com.gd.fdq.bean;

import java.util.ArrayList;

/** The 40-day forecast of one city, today first (FortyDayWeAct). */
public class FortyDayInfoBean {
    public ArrayList<ResultBean> result;

    /** One day: date (yyyy-MM-dd), day and night weather text, low and high temperature. */
    public static class ResultBean implements BaseItemBean {
        public String date;
        public String dayText;
        public String nightText;
        public String lowTemp;
        public String highTemp;

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
