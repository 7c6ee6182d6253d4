/*
 * A screen that searches one city's weather, keeps a stored list of up to ten cities, and hands a
 * chosen city's weather back before closing. On creation it reads the saved cities from
 * CityHistory, sends one weather request per city, and builds the list once every request has
 * answered. Typing in the search box waits two seconds through the handler, then searchCity asks
 * for that city and shows a single result view. Adding puts the result at the top of the adapter
 * and saves it to CityHistory. searchListBean and cityName carry the last good search result from
 * searchCity to addCity.
 */
package com.gd.fdq.modules.wex

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gd.fdq.R
import com.gd.fdq.adapter.AddWeatherAdapter
import com.gd.fdq.bean.HistoryWeInfoBean
import com.gd.fdq.bean.LocalWeatherInfo
import com.gd.fdq.bean.WeatherListBean
import com.gd.fdq.modules.main.base.AbstractBaseActivity
import com.adsdk.core.AdProgressHelper
import com.core.ApiError
import com.core.ApiParams
import com.adsdk.core.CityHistory
import com.core.EventDispatcher
import com.adsdk.core.EventMessage
import com.core.HttpHelper
import com.adsdk.core.ListenerTarget
import com.core.LogUtil
import com.adsdk.core.ToastUtil2
import com.adsdk.core.WeatherIconMapper
import kotlinx.android.synthetic.main.activity_add_weather_addr.*

//增加天气
class AddWeAddressAct:AbstractBaseActivity(), View.OnClickListener{

    // Set only together with searchListBean after a successful search, and cleared at the start of
    // each search; addCity reads it with !!, so it relies on both being set together.
    var cityName:String? = null
    var adapter: AddWeatherAdapter? = null
    // Holds the last successful search result; null means there is nothing to add, and addCity
    // clears it once the city is stored.
    var searchListBean: WeatherListBean.DataBean? = null
    //1：按钮显示“编辑”，2：按钮显示“完成”
    var editMode = 1

    // Any message, whatever its what value, runs searchCity, so this handler serves only as the
    // search delay timer.
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            searchCity()
        }
    }

    private fun setupSearchWatcher() {
        activity_add_we_search_et.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the box brings back the saved list, but a search is still scheduled
                // below; searchCity then returns early because the text is empty.
                if (activity_add_we_search_et.text.toString().isEmpty()){
                    activity_add_we_rlv.visibility = View.VISIBLE
                    activity_add_we_single_view.visibility = View.GONE
                    activity_add_city_btn.visibility  = View.GONE
                }
                // Dropping pending messages restarts the 2000 ms wait on each edit. For example,
                // three keystrokes 500 ms apart give one search, 2000 ms after the last keystroke.
                handler.removeCallbacksAndMessages(null)
                handler.sendEmptyMessageDelayed(1, 2000)
            }

        })
    }

    @Suppress("DEPRECATION")
    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a caller start this screen from a Context that is not an
         * Activity.
         */
        fun launch(ctx: Context) {
            val intent = Intent(ctx, AddWeAddressAct::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            ctx.startActivity(intent)
        }
    }
    private fun initViews() {
        setClickListeners()
        setupSearchWatcher()
        // Loading saved cities comes last because it starts network requests whose callbacks
        // replace the list adapter.
        loadSavedCities()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_weather_addr)
        initViews()
    }

    override fun onDestroy() {
        // Cancels any pending delayed search, so searchCity cannot touch this activity's views
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    private fun searchCity() {
        val searchCityText = activity_add_we_search_et.text.toString().trim()
        if(TextUtils.isEmpty(searchCityText)){
            return
        }
        // A duplicate is refused before any request, by checking the trimmed text against the
        // stored history.
        if(CityHistory.containsCity(searchCityText)){
            ToastUtil2.show("当前城市已存在了哦")
           return
        }
        // Both are cleared before the request, so a failed or empty answer leaves nothing to add,
        // and the add button then shows the "enter a city" prompt.
        searchListBean = null
        cityName = null
        AdProgressHelper.getInstance().show(this@AddWeAddressAct, "正在请求天气数据...")
        val params = ApiParams().apply {
            put("appid", "YOUR_APP_ID")
            put("appsecret", "YOUR_APP_SECRET")
            put("version", "v9")
            put("city", searchCityText)
        }
        HttpHelper.getInstance().get("https://v0.yiketianqi.com/api", params,object :ListenerTarget<WeatherListBean.DataBean?>{
            override fun onSuccess(data: WeatherListBean.DataBean?) {
                AdProgressHelper.getInstance().dismiss()
                LogUtil.d("requestData onSuccess listBean = $data")
                // A response whose inner data list is null or empty counts as "not found", the same as a
                // null response.
                if(data == null || data.data.isNullOrEmpty()){
                    ToastUtil2.show("没有查询到当前城市哦")
                    return
                }
                // The name saved is the text the user typed, not a name taken from the response.
                cityName = searchCityText
                searchListBean = data
                showSearchResult(searchListBean,searchCityText)
            }

            override fun onError(error: ApiError?) {
                AdProgressHelper.getInstance().dismiss()
                ToastUtil2.show("没有查询到当前城市哦")
            }

        },WeatherListBean.DataBean::class.java)
    }

    private fun setClickListeners() {
        activity_add_we_back.setOnClickListener(this)
        activity_add_city_btn.setOnClickListener(this)
    activity_add_we_address_et_tv.setOnClickListener(this)


    }




    override fun onClick(v: View?) {
        when(v?.id){
            //添加城市
            R.id.activity_add_city_btn->{
                // The add button stays on this screen after adding; tapping the result view
                // instead adds and then returns (see showSearchResult).
                addCity()
            }
            //编辑和完成
            R.id.activity_add_we_address_et_tv->{
                toggleEditMode()
            }
            R.id.activity_add_we_back->{
                finish()
            }

        }
    }
    /**
     * 加载已保存的城市
     */
    private fun loadSavedCities() {
        val historyInfo = CityHistory.getHistory()
        LogUtil.d("当前存储的城市地址 ：$historyInfo")
        // Every city is fetched again, so the list reflects fresh weather rather than stored data.
        fetchWeatherForCities(historyInfo)
    }

    private fun addCity() :Boolean{
        // The cap counts stored history. With 10 cities saved, any add is refused, even when a
        // search result is waiting.
        if (CityHistory.getHistory().size>=10){
            ToastUtil2.show("当前最多添加10个城市哦~")
            return false
        }
        if(searchListBean == null){
            ToastUtil2.show("请先输入添加城市/区市县")
            return false
        }
        // Hides the single result view and the add button, and shows the list again.
        showSearchResult(null,"")
        if(searchListBean!=null ){
            // The adapter is still null only before the saved-city load has built one; in that
            // case a new list holding just this city becomes the adapter.
            if(adapter == null){
                val list = ArrayList<LocalWeatherInfo>()
                list.add(0, LocalWeatherInfo(HistoryWeInfoBean(searchListBean!!.city,searchListBean!!.country,searchListBean!!.cityid), searchListBean!!))
                showHistoryList(list)
            }else{
                // Inserting at index 0 puts the newest city at the top of the list.
                adapter?.data?.add(0, LocalWeatherInfo(HistoryWeInfoBean(cityName!!,searchListBean!!.country,searchListBean!!.cityid), searchListBean!!))
                adapter?.notifyDataSetChanged()
            }
            CityHistory.addCity(cityName!!,searchListBean!!.country,searchListBean!!.cityid)
            // Clearing the result means a second press of add shows the prompt instead of adding
            // the same city twice.
            searchListBean = null
            activity_add_city_btn.visibility = View.GONE
            activity_add_we_single_view.visibility = View.GONE
            activity_add_we_rlv.visibility = View.VISIBLE
            ToastUtil2.show("添加成功")
        }
        return true
    }

    /**
     * 切换编辑/完成模式
     */
    private fun toggleEditMode() {
        // Only 2 switches back to 1; any other value becomes 2.
        if (editMode == 2) {
            editMode = 1
            activity_add_we_address_et_tv.text = "编辑"
        } else {
            editMode = 2
            activity_add_we_address_et_tv.text = "完成"
        }
        // When no adapter exists yet, showHistoryList applies editMode as it creates one.
        adapter?.setEditModeInt(editMode)
    }
    // Sends one request per saved city without waiting between them. Both success and error
    // increment the shared count, so it reaches the list size exactly once. Entries are added in
    // the order answers arrive, and cities with no data are left out.
    private fun fetchWeatherForCities(historyInfoList: ArrayList<HistoryWeInfoBean>) {
        AdProgressHelper.getInstance().show(this@AddWeAddressAct, "正在请求天气数据...")
        // With no history, the progress shown above is dismissed at once by showHistoryList with
        // an empty list.
        if (historyInfoList.isEmpty()) {
            showHistoryList(ArrayList())
            return
        }
        var count = 0
        val localWeatherInfoList = ArrayList<LocalWeatherInfo>()
        for (historyInfo in historyInfoList) {
            val params = ApiParams().apply {
                put("appid", "YOUR_APP_ID")
                put("appsecret", "YOUR_APP_SECRET")
                put("version", "v9")
                put("city", historyInfo.city)
            }
            LogUtil.d("requestData 请求单个城市数据 city = ${historyInfo.city}")
            HttpHelper.getInstance().get("https://v0.yiketianqi.com/api", params,object :ListenerTarget<WeatherListBean.DataBean?>{
                override fun onSuccess(data: WeatherListBean.DataBean?) {
                    count++
                    LogUtil.d("requestData init onSuccess listBean = ${data},count = $count,size = ${historyInfoList.size}")
                    if(data!=null && !data.data.isNullOrEmpty()){
                        localWeatherInfoList.add(LocalWeatherInfo(historyInfo, data))
                    }
                    checkAllFetched(count, historyInfoList.size, localWeatherInfoList)
                }
                override fun onError(error: ApiError?) {
                    count++
                    checkAllFetched(count, historyInfoList.size, localWeatherInfoList)
                }
            },WeatherListBean.DataBean::class.java)
        }
    }
    // Creates a fresh adapter on every call, dismisses the progress dialog, and carries over the
    // current editMode.
    private fun showHistoryList(list: ArrayList<LocalWeatherInfo>) {
        AdProgressHelper.getInstance().dismiss()
        activity_add_we_rlv.visibility = View.VISIBLE
        adapter = AddWeatherAdapter(this@AddWeAddressAct, list)
        adapter!!.setEditModeInt(editMode)
        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Item clicks index the list passed to this call, not a later one.
                saveAndReturn(list[position].address.city,list[position].dataBean)
            }

        })
        activity_add_we_rlv.layoutManager = LinearLayoutManager(this@AddWeAddressAct,RecyclerView.VERTICAL,false)
        activity_add_we_rlv.adapter = adapter
    }


    // Stores the city as the default, posts the event with its weather data through
    // EventDispatcher, then closes the screen.
    private fun saveAndReturn(city:String,dataBean:WeatherListBean.DataBean?) {
        CityHistory.setDefaultAddress(city)
        EventDispatcher.getDefault().post(EventMessage(80035, dataBean))
        finish()
    }

    private fun checkAllFetched(count: Int, size: Int, list: ArrayList<LocalWeatherInfo>) {
        // The list is shown only when every request has answered. For example, with 3 cities the
        // third callback, success or error, triggers it.
        if (count == size) {
            showHistoryList(list)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSearchResult(dataBean: WeatherListBean.DataBean?,searchCity:String) {
            if(dataBean == null){
                activity_add_we_single_view.visibility = View.GONE
                activity_add_city_btn.visibility = View.GONE
                activity_add_we_rlv.visibility = View.VISIBLE
            }else{
            //显示对应的天气数据
            activity_add_city_btn.visibility = View.VISIBLE
            activity_add_we_single_view.visibility = View.VISIBLE
            activity_add_we_rlv.visibility = View.GONE
            activity_add_we_single_view.findViewById<TextView>(R.id.item_local_address_tv)!!.text = searchCity
            activity_add_we_single_view.findViewById<TextView>(R.id.item_local_city_tv)!!.text = dataBean.country
            // data[0] exists because searchCity rejects empty lists. For example, tem2 = 18 and
            // tem1 = 26 show as "18°~26°".
            activity_add_we_single_view.findViewById<TextView>(R.id.item_add_weather_tem_tv)!!.text = "${dataBean.data[0].tem2}°~${dataBean.data[0].tem1}°"
            activity_add_we_single_view.findViewById<ImageView>(2131231324)!!.setImageResource(WeatherIconMapper.getWeatherIconByKey(dataBean.data[0].wea_img))

            // Tapping the result adds the city and returns to the caller only when addCity
            // succeeds. If the cap is reached, the user stays on this screen.
            activity_add_we_single_view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if(addCity()){
                        saveAndReturn(searchCity,dataBean)
                    }
                }
            })
        }
    }

}
