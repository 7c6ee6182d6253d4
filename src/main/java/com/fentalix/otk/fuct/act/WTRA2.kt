/*
 * Shows a forty-day weather forecast for one city. launch starts the screen with the city name as
 * an extra. onCreate requests a permission, builds a query from that name and sends it with a
 * FortyDayCallback that holds this activity. setupForecastList binds the returned days to a
 * vertical list. updateRainSummary counts days whose day or night text contains a marker string
 * and reports the first such day. Both helpers look up views by id, so they must run after
 * setContentView.
 */
package com.fentalix.otk.fuct.act

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.widget.TextView

import com.android.mobi.R
import com.adsdk.core.ApiClient
import com.adsdk.core.FortyDayCallback
import com.adsdk.core.PermissionRequest
import com.adsdk.core.QueryParams
import com.adsdk.core.StringDecoder
import com.fentalix.otk.fuct.adapter.OtWeatherFortyItemAdapter
import com.fentalix.otk.fuct.bean.OtFortyDayInfoBean
import com.fentalix.otk.uibase.BaseActivity

/**
 * 40天天气预报
 */
class WTRA2 : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ot_activity_forty_day)

        findViewById<Toolbar>(R.id.toolbar_report)!!.setNavigationOnClickListener { finish() }

        PermissionRequest.Holder.instance.request(this, StringDecoder.decode(""))

        // This default city is used when the intent has no extra or an empty one.
        var cityName = StringDecoder.decode("")
        intent?.let {
            val cityTemp = it.getStringExtra(StringDecoder.decode(""))
            if (!TextUtils.isEmpty(cityTemp)) {
                // TextUtils.isEmpty also returns true for null, so a missing extra never replaces
                // the default.
                cityName = cityTemp
            }
        }
        val map = QueryParams(null)
        // The city name is placed between two fixed strings to build the query value.
        map.put(StringDecoder.decode(""), StringDecoder.decode("") + cityName + StringDecoder.decode(""))
        ApiClient.Holder.instance.request(StringDecoder.decode(""), map, FortyDayCallback(this), OtFortyDayInfoBean::class.java)

    }

    /**
     * Ads are always off on this screen, whatever the intent carries.
     */
    override fun isAdEnabled(): Boolean {
        return false
    }

    @SuppressLint("")
    fun updateRainSummary(result: OtFortyDayInfoBean) {
        // -1 means no matching day has been found yet.
        var beginIndex = -1
        var date = ""
        var rainyCount = 0
        for (info in result.result) {
            if (info.dayText.contains(StringDecoder.decode("")) || info.nightText.contains(StringDecoder.decode(""))) {
                rainyCount++
                if (beginIndex == -1) {
                    beginIndex = result.result.indexOf(info)
                    date = info.date
                }
            }
        }

        // With no matching day, both views show fixed text instead of a number or a date.
        findViewById<TextView>(R.id.act_forty_day_yu_count_tv)!!.text = if (rainyCount == 0) StringDecoder.decode("") else rainyCount.toString()
        // The first two positions get fixed labels; any later first match shows that entry's date.
        findViewById<TextView>(R.id.act_forty_day_yu_day_tv)!!.text = if (rainyCount == 0) StringDecoder.decode("") else when (beginIndex) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            else -> date
        }
    }

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as a service or the
         * application, start this screen.
         */
        fun launch(context: Context, city: String) {
            val intent = Intent(context, WTRA2::class.java)
            intent.putExtra(StringDecoder.decode(""), city)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Static for Java callers; it looks up the recycler view twice by id and hands it every
         * entry in result.result.
         */
        @JvmStatic
        fun setupForecastList(context: WTRA2, result: OtFortyDayInfoBean) {
            //设置布局
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            context.findViewById<RecyclerView>(R.id.act_forty_day_rlv)!!.layoutManager = linearLayoutManager

            context.findViewById<RecyclerView>(R.id.act_forty_day_rlv)!!.adapter = OtWeatherFortyItemAdapter(result.result)
        }

    }

}
