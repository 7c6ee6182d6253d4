/*
 * Shows a forty-day weather forecast for one city. start() launches the screen with a city id
 * extra, and onCreate builds the views. initViews wires the toolbar back button and calls
 * requestData, which shows a progress dialog and sends the city request through HttpManager. On
 * success the dialog is hidden, and a non-empty result list is passed to showList for the
 * RecyclerView and to showRainSummary for the rain count and first rainy day. Every failure path
 * hides the dialog and shows the same network-error toast.
 */
package com.gd.fdq.modules.wex

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.widget.TextView

import com.gd.fdq.R
import com.gd.fdq.adapter.WeatherFortyItemAdapter
import com.gd.fdq.bean.FortyDayInfoBean
import com.gd.fdq.modules.main.base.AbstractBaseActivity
import com.adsdk.core.AdProgressHelper
import com.adsdk.core.LogUtil
import com.adsdk.core.ToastUtil2
import com.adsdk.core.ListenerTarget
import com.adsdk.core.HttpManager
import com.adsdk.core.RequestParams
import com.adsdk.core.RequestError
import com.adsdk.core.PreferenceHelper

class FortyDayWeAct : AbstractBaseActivity() {

    companion object {

        /**
         * The new-task flag lets this be called with a non-activity context such as an application
         * or service context.
         */
        fun start(ctx: Context, cityId: String) {
            val intent = Intent(ctx, FortyDayWeAct::class.java)
            intent.putExtra("cityId", cityId)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_forty_day_we)
        initViews()
    }

    fun initViews() {
        // Each time the screen is built, this stores true under the is_search_forty_day key.
        PreferenceHelper.putBoolean("is_search_forty_day", true)
        findViewById<Toolbar>(R.id.toolbar_report)!!.setNavigationOnClickListener { finish() }
        requestData()
    }

    private fun requestData() {
        AdProgressHelper.getInstance().show(this, "正在请求40日天气数据")
        // Falls back to a default city when no city id was passed in
        val city = intent?.getStringExtra("cityId").let {
            if (TextUtils.isEmpty(it)) {
                "101020600"
            } else it
        }

        val params = RequestParams()
        // The city id is wrapped into the request key, so city 101020600 becomes
        // "CN101020600_cache_40_weather".
        params.put("city", "CN${city}_cache_40_weather")

        HttpManager.getInstance().request("http://www.weather-api.example/weather/weather", params, object : ListenerTarget<FortyDayInfoBean> {
            override fun onSuccess(bean: FortyDayInfoBean?) {
                AdProgressHelper.getInstance().dismiss()
                LogUtil.d("requestFortyData $bean")
                // A null bean makes the whole expression null, so both a null bean and a null or
                // empty result list return here, and the bean!! below cannot throw.
                if (bean?.result.isNullOrEmpty()) {
                    ToastUtil2.show("网络错误，请检查网络哦")
                    return
                }
                showList(bean!!)
                showRainSummary(bean)
            }

            override fun onError(error: RequestError?) {
                AdProgressHelper.getInstance().dismiss()
                ToastUtil2.show("网络错误，请检查网络哦")
            }

        }, FortyDayInfoBean::class.java)
    }

    private fun showList(bean: FortyDayInfoBean) {
        val layoutMgr = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.act_forty_day_rlv)!!.layoutManager = layoutMgr
        // The adapter gets the bean's result list as it is, with no copy or filtering here.
        findViewById<RecyclerView>(R.id.act_forty_day_rlv)!!.adapter = WeatherFortyItemAdapter(bean.result)
    }

    @SuppressLint("SetTextI18n")
    private fun showRainSummary(bean: FortyDayInfoBean) {
        // sum counts rainy entries, day holds the first rainy entry's date, and pos is that
        // entry's 1-based position, staying -1 until a match is found.
        var sum = 0
        var day = ""
        var pos = -1
        for (item in bean.result) {
            // An entry counts once even when both its day and its night text contain the rain
            // character.
            if (item.dayText.contains("雨") ||
                    item.nightText.contains("雨")) {
                sum++
                if (pos == -1) {
                    // Only the first match sets pos and day. For example, if entries 0 and 1 are
                    // dry and entry 2 is rainy, pos becomes 3.
                    pos = bean.result.indexOf(item) + 1
                    day = item.date
                }
            }
        }
        // With no rainy entry, the count shows zero days and the second view shows a no-rain
        // message instead of a date.
        if (sum == 0) {
            findViewById<TextView>(R.id.act_forty_day_yu_count_tv)!!.text = "0天"
            findViewById<TextView>(R.id.act_forty_day_yu_day_tv)!!.text = "近期无雨天"
        } else {
            findViewById<TextView>(R.id.act_forty_day_yu_count_tv)!!.text = "${sum}天"
            // Positions 1, 2 and 3 get the relative labels today, tomorrow and the day after; any
            // later position shows the matched entry's date string.
            when (pos) {
                1 -> findViewById<TextView>(R.id.act_forty_day_yu_day_tv)!!.text = "今天"
                2 -> findViewById<TextView>(R.id.act_forty_day_yu_day_tv)!!.text = "明天"
                3 -> findViewById<TextView>(R.id.act_forty_day_yu_day_tv)!!.text = "后天"
                else -> findViewById<TextView>(R.id.act_forty_day_yu_day_tv)!!.text = day
            }
        }
    }
}
