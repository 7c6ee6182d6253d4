/*
 * Shows weather on the home screen. A presenter loads a WeatherListBean.DataBean, which reaches
 * onWeatherLoaded either as the view callback or through an event-bus message. It is stored in the
 * companion's shared field and then rendered as the hourly list, the daily list, the current
 * readings, the alarm banner and a background chosen by time of day. The 40-day entry is gated per
 * user by a stored flag: while ads are enabled and the flag is unset, a tap plays a reward video
 * whose finish sets the flag and opens the forecast. Native ads fill two slots, at most once per
 * two-minute window.
 */
package com.gd.fdq.modules.main.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.gd.fdq.R
import com.gd.fdq.adapter.WeatherDayAdapter
import com.gd.fdq.adapter.WeatherHourAdapter
import com.gd.fdq.bean.WeatherListBean
import com.gd.fdq.modules.wex.AddWeAddressAct
import com.gd.fdq.modules.wex.FortyDayWeAct
import com.gd.fdq.mvpbase.BaseFragment
import com.adsdk.core.AdConfig
import com.adsdk.core.AdProgressHelper
import com.adsdk.core.AppContext
import com.adsdk.core.DensityUtils
import com.common.EventBusHelper
import com.adsdk.core.EventMessage
import com.common.Logger
import com.common.PermissionHelper
import com.adsdk.core.PreferenceHelper
import com.adsdk.core.ToastUtil2
import com.common.UserManager
import com.common.WeatherPresenter
import com.common.WeatherView
import com.zyt.mediation.AdParam
import com.zyt.mediation.MediationAdShowListener
import com.zyt.mediation.RewardAdLoadListener
import com.zyt.mediation.RewardAdResponse
import com.zyt.mediation.RewardAdShowListener
import com.zyt.mediation.nativer.MediationNativerAdResponse
import com.zyt.mediation.nativer.NativeLoadListener
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlinx.android.synthetic.main.main_weather_layout.*
import mobi.android.RewardAd
import mobi.android.mediation.ZytNativeAd
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeatherFragment : BaseFragment<WeatherPresenter>(), WeatherView,
    View.OnClickListener {

    /**
     * Epoch millis of the last native-ad request. Starting at 0 lets the first loadNativeAds call
     * through the throttle.
     */
    private var lastAdRefreshTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.main_weather_layout
    }

    override fun createPresenter(): WeatherPresenter {
        return WeatherPresenter()
    }

    override fun initData() {
        // Paired with the unregister in onDestroyView, so receiveMessage is only delivered while
        // this fragment's view exists.
        EventBusHelper.getDefault().register(this)

        presenter.loadWeather(activity!!)

        bindClickListeners()

        // Pull-to-refresh repeats the initial load. The spinner is cleared by hideLoading or by
        // onWeatherLoaded.
        home_frag_srl.setOnRefreshListener {
            presenter.loadWeather(activity!!)
        }

        update40DayEntry()
    }

    private fun requestPermissions() {
        PermissionHelper.requestPermissions(activity, object : PermissionHelper.PermissionCallback {})
    }

    @SuppressLint("SetTextI18n")
    private fun update40DayEntry() {
        // The key is the user id plus "_40day_unlock". onClick reads the same key and onADFinish
        // writes it, so all three must match or the unlock is lost.
        val userId = UserManager.getUserId()
        val alreadyUnlock =
            PreferenceHelper.getBoolean("${userId}_40day_unlock", false)

        // If ads are off or the flag is set, the plain prompt shows with the icon hidden;
        // otherwise the video prompt shows with the icon. This mirrors the branch in onClick, so
        // the label and the action agree.
        if (!AdConfig.isAdEnabled() || alreadyUnlock) {
            home_we_day_forty_tv.text = "点击查看40天预报"
            home_we_day_forty_iv.visibility = View.GONE
        } else {
            home_we_day_forty_tv.text = "看精彩小视频解锁40天预报"
            home_we_day_forty_iv.visibility = View.VISIBLE
        }
    }

    fun refreshMainBg() {
        // Assumes currentListBean is set and its data list is non-empty. onWeatherLoaded assigns
        // the field before calling this.
        val wea = currentListBean!!.data[0].wea_img
        val simpleDate = SimpleDateFormat("HH")
        val currentTime = simpleDate.format(Date(System.currentTimeMillis()))
        val timeValue = Integer.parseInt(currentTime)
        Logger.log("refreshMainBg currentTime = $timeValue wea = $wea")
        // Day covers hours 6 through 18 inclusive. For example, 18:59 formats as "18" and counts
        // as day, 19:00 is night, and 05:59 gives "05", which is night.
        val day = timeValue <= 18 && timeValue >= 6

        // These defaults stay in effect for any wea value not matched by the branches below.
        var bgRes = R.mipmap.main_bg_default
        var bottomColor = "#214552"

//        bingbao、xue、wu、yin、yun、yu、lei、qing、shachen
        when (wea) {
            "bingbao", "xue" -> {
                if (day) {
                    bgRes = R.mipmap.main_bg_xue_day
                    bottomColor = "#33241c"
                } else {
                    bgRes = R.mipmap.main_bg_xue_night
                    bottomColor = "#8c8aaa"
                }
            }

            "wu", "yin", "yun", "qing", "shachen" -> {
                if (day) {
                    bgRes = R.mipmap.main_bg_default
                    bottomColor = "#214552"
                } else {
                    bgRes = R.mipmap.main_bg_night
                    bottomColor = "#2b2440"
                }
            }

            "yu", "lei" -> {
                if (day) {
                    bgRes = R.mipmap.main_bg_yu_day
                    bottomColor = "#33241c"
                } else {
                    bgRes = R.mipmap.main_bg_yu_night
                    bottomColor = "#14111d"
                }
            }
        }
        home_main_root.setBackgroundResource(bgRes)
        home_main_bg.setBackgroundColor(Color.parseColor(bottomColor))
    }

    private fun bindClickListeners() {
        home_frag_search_location.setOnClickListener(this)
        home_we_day_forty_ll.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.home_we_day_forty_ll -> {
                //查看40天预报
                if (currentListBean == null) {
                    ToastUtil2.show("还未加载好数据哦~")
                    return
                }

                val userId = UserManager.getUserId()
                val unlock40Day =
                    PreferenceHelper.getBoolean("${userId}_40day_unlock", false)
                if (unlock40Day || !AdConfig.isAdEnabled()) {
                    FortyDayWeAct.start(AppContext.get(), currentListBean!!.cityid)
                } else {
                    showRewardAd()
                }
            }
            R.id.home_frag_search_location -> {
                //搜索城市
                AddWeAddressAct.launch(AppContext.get())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Re-reads the flag on every resume, so the label reflects an unlock made while another
        // screen was showing.
        update40DayEntry()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(messageEvent: EventMessage<WeatherListBean.DataBean>) {
        Logger.log("receiveMessage messageEvent = $messageEvent")
        // Code 80035 carries either a bean, which is rendered directly, or anything else, which
        // triggers a fresh load through the presenter.
        when (messageEvent.code) {
            80035 -> {
                val data = messageEvent.data
                if (data is WeatherListBean.DataBean) {
                    onWeatherLoaded(data)
                } else {
                    presenter.loadWeather(activity!!)
                }
            }
        }
    }

    fun loadNativeAds() {

        // Skips the request if it falls within 120000 ms of the last one in either direction. For
        // example, a last request at 1,000,000 and now at 1,100,000 gives a difference of 100,000,
        // so the call returns.
        if (abs(lastAdRefreshTime - System.currentTimeMillis()) <= 2 * 60 * 1000) {
            return
        }
        // The timestamp is only set after this check, so a call made before the layout exists does
        // not use up the two-minute window.
        if (viewGroup4 == null) return

        lastAdRefreshTime = System.currentTimeMillis()

        // Both slots request the same placement. Each load runs independently, so one failing does
        // not stop the other.
        loadNativeAd(viewGroup4, adView4, AdConfig.AdPlacement.nativeAdId3, 2)
        loadNativeAd(viewGroup_bottom, adView_bottom, AdConfig.AdPlacement.nativeAdId3, 2)

        requestPermissions()
    }

    @SuppressLint("SetTextI18n")
    private fun showCurrentWeather(data: WeatherListBean.DataBean) {
        // The first entry of data is shown as the current day. showAlarm and refreshMainBg read
        // this same entry.
        val currentWeather = data.data[0]

        home_weather_hour_avg_tem_tv.text = "${currentWeather.tem}°"
        home_weather_hour_avg_win_tv.text = currentWeather.win_speed
        home_weather_hour_avg_humidity_tv.text = currentWeather.humidity
        home_weather_hour_avg_kpa_tv.text = "${currentWeather.pressure}hpa"

        home_weather_main_we_type_tv.text = currentWeather.wea
        home_weather_main_tem_tv.text = currentWeather.tem
        home_weather_main_low_tem_tv.text = "最低${currentWeather.tem2}°"
        home_weather_main_high_tem_tv.text = "最高${currentWeather.tem1}°"
        home_weather_main_location_tv.text = data.city
    }

    private fun showRewardAd() {
        // The progress dialog is dismissed in both onLoaded and onError, so it closes whether or
        // not an ad arrives.
        AdProgressHelper.getInstance().show(activity, "正在请求广告...")
        RewardAd.loadAd(AdConfig.AdPlacement.rewardAdId, object : RewardAdLoadListener {
            override fun onLoaded(adUnitId: String, rewardAdResponse: RewardAdResponse) {
                AdProgressHelper.getInstance().dismiss()
                rewardAdResponse.showAd(object : RewardAdShowListener {
                    override fun onADShow(adUnitId: String?) {
                        ToastUtil2.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
                        ToastUtil2.setDuration(18)
                        ToastUtil2.show("完整观看完视频即可解锁40天天气哦~")
                    }

                    override fun onADClick(adUnitId: String?) {
                    }

                    override fun onADFinish(adUnitId: String?, isFinished: Boolean) {
                        val userId = UserManager.getUserId()
                        // The flag is persisted before the forecast opens. The update40DayEntry
                        // call that follows then switches the label to the unlocked state.
                        PreferenceHelper.putBoolean("${userId}_40day_unlock", true)

                        // Reads the city through the companion getter, the same shared bean that
                        // onClick checked before starting the ad.
                        FortyDayWeAct.start(AppContext.get(), getListBean()!!.cityid)
                        update40DayEntry()
                    }
                })
            }

            override fun onError(adUnitId: String, errorMsg: String) {
                AdProgressHelper.getInstance().dismiss()
                Logger.log("请求激励视频:onError$errorMsg")
                ToastUtil2.show("加载视频失败了哦，请检查网络")
            }
        })
    }

    fun showHourly(weatherListBean: WeatherListBean.DataBean) {
        val currentWeatherHourly = weatherListBean.data[0].hours

        val weatherHourAdapter = WeatherHourAdapter(currentWeatherHourly)
        home_we_hour_list_rl.layoutManager =
                LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
        home_we_hour_list_rl.adapter = weatherHourAdapter
    }

    fun showDaily(weatherListBean: WeatherListBean.DataBean) {
        val weatherDaily = weatherListBean.data

        val weatherDayAdapter = WeatherDayAdapter(weatherDaily)
        home_we_day_list_rl.layoutManager =
                LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
        home_we_day_list_rl.adapter = weatherDayAdapter
    }

    override fun hideLoading() {
        home_frag_srl.isRefreshing = false
    }

    private fun loadNativeAd(
            viewGroup: RelativeLayout,
            adView: RelativeLayout?,
            posId: String,
            type: Int
    ) {
        if (!AdConfig.isAdEnabled()) {
            return
        }
        if (adView == null) return
        Logger.log("请求首页信息流 start")
        // The ad width is the screen width in dp minus 24. For example, 1080 px at density 3 gives
        // 360 dp, so the width is 336.
        val adSize = AdParam.create()
                .setSize(
                        DensityUtils.px2dp(DensityUtils.getScreenWidth()) - 24,
                        -2
                )
                .build()

        ZytNativeAd.loadAd(posId,
                adSize,
                object : NativeLoadListener {
                    override fun onAdLoaded(
                            adUnitId: String,
                            mediationNativerAdResponse: MediationNativerAdResponse
                    ) {
                        Logger.log("请求首页信息流 onAdLoaded ")
                        // The slot container may start out hidden; it is only revealed once an ad
                        // has actually loaded.
                        if (viewGroup.visibility == View.GONE) {
                            viewGroup.visibility = View.VISIBLE
                        }
                        // Clears any earlier ad, so a throttled refresh replaces the old content
                        // instead of stacking a new ad beside it.
                        if (adView.childCount > 0) {
                            adView.removeAllViews()
                        }
                        mediationNativerAdResponse.show(adView,
                                object : MediationAdShowListener {
                                    override fun onAdShow(mediationAdUnitId: String) {
                                        Logger.log("请求首页信息流 onAdShow ")
                                    }

                                    override fun onAdClicked(mediationAdUnitId: String) {
                                    }

                                    override fun onClose(mediationAdUnitId: String) {
                                    }
                                })
                    }

                    override fun onError(adUnitId: String, error: String) {
                        Logger.logError("appLog", "Main$error")
                    }

                })
    }

    override fun onWeatherLoaded(data: WeatherListBean.DataBean) {
        // Stored before rendering because refreshMainBg and the 40-day click handler both read
        // this companion field.
        currentListBean = data

        showHourly(data)
        showDaily(data)
        showCurrentWeather(data)
        showAlarm(data)

        // Re-broadcasts the new bean under code 80036 to other event-bus subscribers.
        EventBusHelper.getDefault().post(EventMessage(80036, currentListBean))

        home_frag_srl.isRefreshing = false

        refreshMainBg()
    }

    fun showAlarm(data: WeatherListBean.DataBean) {
        home_frag_alarm_tv.isSelected = true
        val alarmContent = data.data[0].alarm.alarm_content
        Logger.log("showAlarm alarmContent = $alarmContent")
        // A null or empty alarm text hides both the banner text and its icon.
        if (!TextUtils.isEmpty(alarmContent)) {
            home_frag_alarm_tv.visibility = View.VISIBLE
            home_frag_alarm_iv.visibility = View.VISIBLE
            home_frag_alarm_tv.text = data.data[0].alarm.alarm_content
            home_frag_alarm_detail_close_tv.text = data.data[0].alarm.alarm_content
            // These listeners are reassigned on each load. Tapping the banner opens the detail
            // panel, and its close icon makes the panel invisible.
            home_frag_alarm_tv.setOnClickListener {
                home_frag_alarm_detail_close_root.visibility = View.VISIBLE
            }
            home_frag_alarm_detail_close_iv.setOnClickListener {
                home_frag_alarm_detail_close_root.visibility = View.INVISIBLE
            }
        } else {
            home_frag_alarm_tv.visibility = View.GONE
            home_frag_alarm_iv.visibility = View.GONE
        }
    }

    /**
     * Holds the latest bean shared by every instance of the fragment. getListBean exposes it to
     * code outside the fragment.
     */
    companion object BeanHolder {
        private var currentListBean: WeatherListBean.DataBean? = null

        fun getListBean(): WeatherListBean.DataBean? {
            return currentListBean
        }
    }
}
