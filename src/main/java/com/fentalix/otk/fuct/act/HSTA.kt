/*
 * Shows today's historical events: onCreate inflates the layout, records a statistics event, loads
 * a native ad sized to the screen width unless ads are hidden, labels the current date and
 * requests the list from the API with a HistoryTodayCallback that holds this activity. The static
 * showHistory takes the activity and a parsed HistoryTodayListBean and fills recyclerView. Because
 * it reads a lateinit field, it must run only after onCreate has bound the views.
 */
package com.fentalix.otk.fuct.act

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Display
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.mobi.R
import com.adsdk.core.ApiClient
import com.adsdk.core.ApiUrls
import com.adsdk.core.AppGlobals
import com.adsdk.core.DateTextUtils
import com.adsdk.core.DisplayUnits
import com.adsdk.core.HistoryAdListener
import com.adsdk.core.HistoryTodayAdapter
import com.adsdk.core.HistoryTodayCallback
import com.adsdk.core.StatisticsUtils
import com.adsdk.core.StringDecoder
import com.fentalix.otk.lker.bean.HistoryTodayListBean
import com.fentalix.otk.uibase.BaseActivity
import com.zyt.mediation.AdParam

import mobi.android.NativeAd

//历史上的今天
class HSTA : BaseActivity() {

    /**
     * Bound in onCreate; reading any of these fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adLayout: RelativeLayout
    lateinit var recyclerView: RecyclerView
    lateinit var dateView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ot_activity_history_today)

        StatisticsUtils.statistics(StringDecoder.decode(""))
        BaseActivity.applyWindowStyle(this,true)

        adLayout = findViewById(R.id.adView)!!

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setBackgroundResource(TOOLBAR_BACKGROUND)
        toolbar.setNavigationOnClickListener { finish() }
        recyclerView = findViewById(R.id.recyclerview)!!
        recyclerView.layoutManager = LinearLayoutManager(this)

        dateView = findViewById(R.id.date_year)!!

        if (!AppGlobals.isShouldHideAd()) {
            val windowManager = AppGlobals.getContext()
                    .getSystemService(StringDecoder.decode("")) as WindowManager?
            val widthPixels = windowManager?.defaultDisplay?.width ?: AppGlobals.getContext().resources.displayMetrics.widthPixels
            // The ad is 64 dp narrower than the screen: a 360 dp result from pxToDp gives a 296 dp
            // ad width.
            val width = DisplayUnits.pxToDp(AppGlobals.getContext(),
                    widthPixels) - 64
            val param = AdParam.create().setSize(width.toFloat(), 0f).build()
            NativeAd.loadAd(StringDecoder.decode(""), param,HistoryAdListener(this))
        }

        // The header shows the current time, formatted by DateTextUtils.
        dateView.text = DateTextUtils.format(System.currentTimeMillis(), StringDecoder.decode(""))

        val url = ApiUrls.HISTORY_TODAY

        // No query parameters are sent, and the bean class tells the client which type to produce
        // for the callback.
        ApiClient.Holder.instance.request(url, null, HistoryTodayCallback(this), HistoryTodayListBean::class.java)

    }

    /**
     * Ads stay on unless the launching intent carries this int extra set to 1. A missing extra
     * defaults to 0, which keeps ads enabled.
     */
    override fun isAdEnabled(): Boolean {
        return intent == null || intent.getIntExtra(StringDecoder.decode(""), 0) != 1
    }

    companion object {

        private val TOOLBAR_BACKGROUND = R.drawable.ot_gradient_bg

        /**
         * Static, so Java code can call HSTA.showHistory directly.
         */
        @JvmStatic
        fun showHistory(context: HSTA, result: HistoryTodayListBean) {
            val historyTodayList = result.data
            // An empty list leaves the recycler view's current adapter as it was, so the screen is
            // not cleared.
            if (historyTodayList.isNotEmpty()) {
                context.recyclerView.adapter =HistoryTodayAdapter(historyTodayList)
            }
        }
    }
}
