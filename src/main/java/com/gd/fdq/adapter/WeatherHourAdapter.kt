/*
 * Binds hourly forecast entries to a single row layout registered as item type 1, showing the hour
 * label, the temperature with a degree sign, the wind direction and speed, and a weather icon
 * looked up by its image key through WeatherIconMapper.
 */
package com.gd.fdq.adapter

import com.adsdk.core.WeatherIconMapper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gd.fdq.R
import com.gd.fdq.bean.WeatherListBean
import java.util.ArrayList

class WeatherHourAdapter(list: ArrayList<WeatherListBean.DataBean.SingleDayWeatherInfoBean.HoursBean>) : BaseMultiItemQuickAdapter<WeatherListBean.DataBean.SingleDayWeatherInfoBean.HoursBean, BaseViewHolder>(list) {
    init {
        addItemType(1, R.layout.weather_list_item_hour)
    }

    override fun convert(helper: BaseViewHolder, bean: WeatherListBean.DataBean.SingleDayWeatherInfoBean.HoursBean?) {
        if (bean == null) {
            return
        }
        helper.setText(R.id.tv_hour_times, bean.hours)
        // The temperature string is shown as given with "°" appended, so "21" becomes "21°".
        helper.setText(R.id.tv_hour_temp, bean.tem + "°")
        helper.setText(R.id.tv_wind_direction_value, bean.win)
        helper.setText(R.id.tv_wind_value, bean.win_speed)
        helper.setImageResource(R.id.iv_hour_weather_icon, WeatherIconMapper.getWeatherIconByKey(bean.wea_img))
    }


}
