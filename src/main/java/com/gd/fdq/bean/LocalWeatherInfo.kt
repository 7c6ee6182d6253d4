/*
 * Pairs a city address with its weather data under the JSON keys address and we_data, and reports
 * itself as list item type 1.
 */
package com.gd.fdq.bean

import com.google.gson.annotations.SerializedName

class LocalWeatherInfo(
    @SerializedName("address")
    val address: HistoryWeInfoBean,
    @SerializedName("we_data")
    val dataBean: WeatherListBean.DataBean) : BaseItemBean {
    override fun getItemType(): Int = 1
}
