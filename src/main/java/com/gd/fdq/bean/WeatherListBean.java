package com.gd.fdq.bean;

import java.util.ArrayList;

/** The weather API's answer for one city (fields named as in its JSON). */
public class WeatherListBean {

    /** One city: its id and names, and its daily forecast, today first. */
    public static class DataBean {
        public String cityid;
        public String city;
        public String country;
        public ArrayList<SingleDayWeatherInfoBean> data;

        /** One day: now / day / night weather, temperatures (tem1 high, tem2 low), wind, air, hours, alarm. */
        public static class SingleDayWeatherInfoBean implements BaseItemBean {
            public String day;
            public String date;
            public String wea;
            public String wea_img;
            public String wea_day;
            public String wea_day_img;
            public String wea_night;
            public String wea_night_img;
            public String tem;
            public String tem1;
            public String tem2;
            public String humidity;
            public String pressure;
            public ArrayList<String> win;
            public String win_speed;
            public String air_level;
            public ArrayList<HoursBean> hours;
            public AlarmBean alarm;

            @Override
            public int getItemType() {
                return 1;
            }

            /** One hour of the day. */
            public static class HoursBean implements BaseItemBean {
                public String hours;
                public String wea;
                public String wea_img;
                public String tem;
                public String win;
                public String win_speed;

                @Override
                public int getItemType() {
                    return 1;
                }
            }

            /** The weather alarm of the day; alarm_content is empty when there is none. */
            public static class AlarmBean {
                public String alarm_content;
            }
        }
    }
}
