package com.fentalix.otk.fuct.bean;

import com.gd.fdq.bean.BaseItemBean;

import java.util.ArrayList;

/** The 40-day forecast of one city, today first (WTRA2; same shape as com.gd.fdq.bean.FortyDayInfoBean). */
public class OtFortyDayInfoBean {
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
