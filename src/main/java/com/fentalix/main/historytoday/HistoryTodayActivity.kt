/*
 * Loads a list from the HISTORY_TODAY endpoint and shows it in a RecyclerView, plus a native ad in
 * adContainer. onCreate sets the layout, records a page show and goes full screen. It then binds
 * views in initView before starting the ad load and the HTTP request, because both callbacks write
 * to lateinit views that initView binds. A response flows from the listener in loadHistory through
 * handleBean to showHistory, which installs an adapter only when the code is 200 and the list is
 * not empty.
 */
package com.fentalix.main.historytoday

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.mobi.R
import com.fentalix.common.net.CommonUrlConstants
import com.fentalix.common.net.HttpRequestMgr
import com.fentalix.common.net.okhttp.exception.OkHttpException
import com.fentalix.common.net.okhttp.listener.DisposeDataListener
import com.fentalix.common.utils.DensityUtils
import com.fentalix.common.utils.TimeUtils
import com.fentalix.core.AppGlobal
import com.fentalix.otk.core.constant.Constants
import com.fentalix.core.log.SprintLog
import com.fentalix.core.utils.FunctionReporter
import com.fentalix.locker.bean.HistoryTodayListBean
import com.shared.HistoryTodayAdapter
import com.shared.StringLookup
import com.zyt.mediation.AdParam
import com.zyt.mediation.NativerAdListener
import com.zyt.mediation.NativerAdResponse
import mobi.android.NativeAd
import uibase.BaseActivity

class HistoryTodayActivity : BaseActivity() {

    lateinit var adContainer: RelativeLayout

    lateinit var recyclerView: RecyclerView

    lateinit var dateYear: TextView

    /**
     * The date line is set from the current time at once, before the request returns. A failed
     * request is only logged, so the list stays empty with no retry.
     */
    fun loadHistory() {
        dateYear.text = TimeUtils.getDateToString(System.currentTimeMillis(), StringLookup.decode(""))
        HttpRequestMgr.getInstance()
                .get(CommonUrlConstants.HISTORY_TODAY,
                        null,
                        object : DisposeDataListener<HistoryTodayListBean>() {
                            override fun onFailure(e: OkHttpException) {
                                SprintLog.d(StringLookup.decode("") + e)
                            }

                            override fun onSuccess(listBean: HistoryTodayListBean?) {
                                // A null bean is ignored, and a code other than 200 returns
                                // without touching the list. Any exception thrown while handling
                                // the bean is caught and printed, so a malformed payload does not
                                // crash the screen.
                                listBean?.let {
                                    try {
                                        if (it.code != 200) {
                                            return
                                        }
                                        handleBean(it)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        },
                        HistoryTodayListBean::class.java)
    }

    fun initView() {
        adContainer = findViewById(R.id.adView)!!
        val toolbar: Toolbar = findViewById(R.id.toolbar)!!
        toolbar.setBackgroundResource(gradientBgRes)
        // The toolbar's navigation button calls onBackPressed, so it acts like the back key.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        recyclerView = findViewById(R.id.recyclerview)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        dateYear = findViewById(R.id.date_year)!!
    }

    /**
     * Skips the interval check when the intent's extra flag equals 1.
     */
    override fun isCheckShouldShowDiffInterval(): Boolean {
        val intent = getIntent()
        if (intent != null) {
            if (intent.getIntExtra(StringLookup.decode(""), 0) == 1) {
                return false
            }
        }
        // A missing intent, or an absent extra that reads as the default 0, defers to the base
        // class decision.
        return super.isCheckShouldShowDiffInterval()
    }

    fun loadNativeAd() {

        // When AppGlobal reports the function closed, no ad is requested and adContainer is left
        // as the layout set it.
        if (!AppGlobal.isFunctionOpen()) {
            return
        }
        // If the cast gives null, the width falls back to the display metrics width in pixels.
        val wm = AppGlobal.sContext.getSystemService(StringLookup.decode("")) as WindowManager?
        val width = wm?.getDefaultDisplay()?.getWidth() ?: AppGlobal.sContext.resources.displayMetrics.widthPixels
        // The ad width is the screen width in dp less 64, and the height is 0. For example, if
        // px2dp returns 360, the requested width is 296.
        val param = AdParam.create().setSize(DensityUtils.px2dp(AppGlobal.sContext, width) - 64, 0f).build()
        NativeAd.loadAd(Constants.DETAIL_NATIVE_AD, param, object : NativerAdListener() {

            override fun onAdLoaded(adspace: String, response: NativerAdResponse) {
                adContainer.setVisibility(View.VISIBLE)
                // Clearing old children first keeps a second loaded ad from stacking on top of an
                // earlier one.
                adContainer.removeAllViews()
                // Display the loaded ad inside the container
                response.show(adContainer)
            }

            // Errors, clicks and closes are ignored, so on failure the container keeps whatever
            // visibility the layout gave it.
            override fun onError(s: String, s1: String) {
            }

            override fun onAdClicked(s: String) {
            }

            override fun onAdClosed(s: String) {
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_today)
        FunctionReporter.trackPageShow(StringLookup.decode(""))
        fullScreen(this, true)
        initView()
        loadNativeAd()
        loadHistory()
    }

    @SuppressLint("")
    fun handleBean(listBean: HistoryTodayListBean) {

        showHistory(listBean)
    }

    fun showHistory(listBean: HistoryTodayListBean) {
        val dataList = listBean.data
        // An empty list returns before any adapter is set, leaving the RecyclerView blank.
        if (dataList.size <= 0) {
            return
        }
        val adapter = HistoryTodayAdapter(dataList)
        recyclerView.setAdapter(adapter)
    }

    companion object {

        /**
         * JvmField exposes this as a plain static field to Java callers instead of through a
         * getter on the companion.
         */
        @JvmField
        val gradientBgRes = R.drawable.gradient_bg

    }

}
