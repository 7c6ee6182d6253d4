/*
 * Holds a city name, its province and its city id, read from JSON by Gson, and reports itself as
 * list item type 1.
 */
package com.gd.fdq.bean

import com.google.gson.annotations.SerializedName

data class HistoryWeInfoBean(
    @SerializedName("city")
    val city: String,
    @SerializedName("province")
    val province: String,
    @SerializedName("city_id")
    val cityId: String) : BaseItemBean {
    /**
     * This is the same fixed type 1 that LocalWeatherInfo returns.
     */
    override fun getItemType(): Int {
        return 1
    }

    override fun toString(): String {
        return "HistoryWeInfoBean(city='$city', province='$province', cityId='$cityId')"
    }
}
