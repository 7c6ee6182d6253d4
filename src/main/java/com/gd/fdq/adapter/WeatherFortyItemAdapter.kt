/*
 * Lists the forty-day forecast. The first two rows are labeled today and tomorrow, and later rows
 * show their date reformatted by DateUtil. Each row also shows the last five characters of the
 * date, day and night text with icons mapped from that text, and a low-to-high temperature range.
 */
package com.gd.fdq.adapter

import android.widget.ImageView
import com.common.DateUtil
import com.common.LogUtil
import com.adsdk.core.WeatherIconMapper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gd.fdq.R
import com.gd.fdq.bean.FortyDayInfoBean
import java.text.SimpleDateFormat

/*40天气 列表*/
class WeatherFortyItemAdapter(list: ArrayList<FortyDayInfoBean.ResultBean>) : BaseMultiItemQuickAdapter<FortyDayInfoBean.ResultBean, BaseViewHolder>(list) {

    init {
        addItemType(1, R.layout.weather_forty_item)
    }

    override fun convert(helper: BaseViewHolder, item: FortyDayInfoBean.ResultBean?) {
        if (item == null) {
            return
        }
        // The labels depend on position rather than date, so they are correct only when the list
        // starts with today.
        when (helper!!.adapterPosition) {
            0 -> {
                helper!!.setText(R.id.tv_forty_time, "今天")
            }
            1 -> {
                helper!!.setText(R.id.tv_forty_time, "明天")
            }
            else -> {
                // If parsing fails, the failure is logged and the label keeps whatever text the
                // recycled view held.
                try {
                    val fortytime = SimpleDateFormat("yyyy-MM-dd").parse(item.date)
                    helper!!.setText(R.id.tv_forty_time, DateUtil.format(fortytime))
                } catch (e: Exception) {
                    LogUtil.log("fortytime = ${e.message}")
                    e.printStackTrace()
                }
            }
        }
        var fortyCurrent: String
        try {
            // For yyyy-MM-dd text this keeps MM-dd. A date shorter than five characters gives a
            // negative start and throws, and the catch leaves the old text in place.
            fortyCurrent = item.date.substring(item.date.length - 5, item.date.length)

            helper!!.setText(R.id.tv_forty_current, fortyCurrent)

        } catch (e: Exception) {

        }
        helper!!.setText(R.id.tv_forty_weather_day, "白天：" + item.dayText)
        helper!!.setText(R.id.tv_forty_weather_night, "晚上：" + item.nightText)
        val ivDay = helper.getView<ImageView>(R.id.iv_forty_weather_day)
        // Icons are looked up from the weather text here, while the other adapters look them up by
        // an image key.
        ivDay.setImageResource(WeatherIconMapper.getWeatherIcon(item.dayText))
        val ivNigth = helper.getView<ImageView>(R.id.iv_forty_weather_night)
        ivNigth.setImageResource(WeatherIconMapper.getWeatherIcon(item.nightText))
        // For example, lowTemp "3" and highTemp "12" give "3°～12°" with a full-width tilde.
        helper!!.setText(R.id.tv_forty_weather_temp, item.lowTemp + "°～" + item.highTemp + "°")
    }
}
