package com.fentalix.otk.fuct.adapter

import android.widget.ImageView
import com.adsdk.core.IntentExtras
import com.adsdk.LogHelper
import com.adsdk.WeekDays
import com.android.mobi.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fentalix.otk.fuct.bean.OtFortyDayInfoBean
import com.fentalix.otk.lker.ui.view.LockWeatherView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class OtWeatherFortyItemAdapter(data: ArrayList<OtFortyDayInfoBean.ResultBean>) : BaseMultiItemQuickAdapter<OtFortyDayInfoBean.ResultBean, BaseViewHolder>(data) {
    init {
        addItemType(1, R.layout.ot_item_home_weather_forty)
    }

    override fun convert(helper: BaseViewHolder, item: OtFortyDayInfoBean.ResultBean?) {
        item?.let {
            when (helper.getAdapterPosition()) {
                0 -> helper.setText(R.id.item_we_forty_day_desc, IntentExtras.text(""))
                1 -> helper.setText(R.id.item_we_forty_day_desc, IntentExtras.text(""))
                else -> {
                    try {
                        val sdf = SimpleDateFormat(IntentExtras.text(""))
                        val date = sdf.parse(item.date)
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        val week_index = calendar.get(Calendar.DAY_OF_WEEK)
                        helper.setText(R.id.item_we_forty_day_desc, if (week_index in 1..7) WeekDays.names[week_index - 1] else null)
                    } catch (e: Exception) {
                        LogHelper.log(IntentExtras.text("") + e.message)
                        e.printStackTrace()
                    }
                }
            }
            try {
                helper.setText(R.id.item_we_forty_date, item.date.substring(item.date.length - 5, item.date.length))
            } catch (e: Exception) {
            }
            helper.setText(R.id.item_we_forty_day_type_tv, IntentExtras.text("") + item.dayText)
            helper.setText(R.id.item_we_forty_night_type_tv, IntentExtras.text("") + item.nightText)
            (helper.getView(R.id.item_we_forty_day_type_iv) as ImageView).setImageResource(LockWeatherView.WeatherIconResolver.resolve(item.dayText))
            (helper.getView(R.id.item_we_forty_night_type_iv) as ImageView).setImageResource(LockWeatherView.WeatherIconResolver.resolve(item.nightText))

            helper.setText(R.id.item_we_forty_tem_tv, item.lowTemp + IntentExtras.text("") + item.highTemp + "")
        }
    }
}
