/*
 * Renders one row per forecast day with a short date and a today label or weekday fragment. Each
 * row also shows day and night weather text and icons, the first wind direction, wind speed, day
 * and night temperatures, and an AQI label. Today is found by comparing the item's date with the
 * current date formatted as yyyy-MM-dd, so dates must use that exact format to match.
 */
package com.gd.fdq.adapter

import android.view.View
import android.widget.TextView
import com.adsdk.core.WeatherIconMapper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gd.fdq.R
import com.gd.fdq.bean.WeatherListBean
import java.text.SimpleDateFormat
import java.util.Date

class WeatherDayAdapter(list: ArrayList<WeatherListBean.DataBean.SingleDayWeatherInfoBean>) :
    BaseMultiItemQuickAdapter<WeatherListBean.DataBean.SingleDayWeatherInfoBean, BaseViewHolder>(
        list
    ) {
    init {
        addItemType(1, R.layout.weather_list_item_day)
    }

    override fun convert(helper: BaseViewHolder, item: WeatherListBean.DataBean.SingleDayWeatherInfoBean?) {
        if (item == null) {
            return
        }
        // Drops the first five characters, so yyyy-MM-dd text becomes MM-dd. A date shorter than
        // five characters throws here, outside the try.
        helper.setText(R.id.tv_day_time, item.date.subSequence(5, item.date.length))
        val week = item.day.trim()
        try {
            var tv = helper.getView<View>(R.id.ll_day_root)
            // A new formatter is built on each bind and uses the device's default time zone to
            // decide which day is today.
            if (item.date == SimpleDateFormat("yyyy-MM-dd").format(Date())) {
                // Rows are recycled, so the else branch must clear this highlight and the label on
                // rows that are not today.
                tv.setBackgroundResource(R.drawable.ic_today_day_bg)
                helper.setText(R.id.tv_day_tip, "今天")
            } else {
                // Takes three characters ending one before the end of the trimmed day text. If
                // that text is too short it throws, and the catch leaves the tip empty and the
                // background cleared.
                tv.setBackground(null)
                // Clearing the text first makes sure a failed substring leaves the tip blank
                // rather than keeping text from a recycled row.
                helper.setText(R.id.tv_day_tip, "")
                helper.setText(R.id.tv_day_tip, week.subSequence(week.length - 4, week.length - 1))
            }
        } catch (e: Exception) {
        }
        helper.setText(R.id.tv_day_day_text, item.wea_day)
        helper.setImageResource(R.id.iv_day_day_image, WeatherIconMapper.getWeatherIconByKey(item.wea_day_img))
        helper.setText(R.id.tv_day_night_text, item.wea_night)
        helper.setImageResource(R.id.iv_day_night_image, WeatherIconMapper.getWeatherIconByKey(item.wea_night_img))

        // Only the first wind direction is shown, and an empty win list throws here because this
        // line is outside the try.
        helper.setText(R.id.tv_wind_direction_value, item.win[0])
        helper.setText(R.id.tv_wind_value, item.win_speed)

        helper.setText(R.id.tv_day_temp, item.tem1 + "°")
        helper.setText(R.id.tv_night_temp, item.tem2 + "°")

        val aqiIv = helper.getView<TextView>(R.id.iv_day_aqi)
        aqiIv.setText(item.air_level)
        // Both the label text and its background resource come from air_level.
        aqiIv.setBackgroundResource(WeatherIconMapper.getAqiIcon(item.air_level))
    }
}
