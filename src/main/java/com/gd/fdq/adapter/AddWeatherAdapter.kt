/*
 * Binds saved-city weather entries to one card layout, showing city, province, today's temperature
 * range and icon. An edit-mode flag switches every card between a gray card with the delete button
 * hidden and an orange card with it shown. Tapping delete removes the city from CityHistory and
 * from the adapter list at once, then hides the progress dialog and shows a toast 800 ms later.
 * Tapping the card body forwards to the adapter's item click listener with the row's current
 * position.
 */
package com.gd.fdq.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.adsdk.core.AdProgressHelper
import com.adsdk.core.CityHistory
import com.adsdk.core.ToastUtil2
import com.adsdk.core.WeatherIconMapper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gd.fdq.R
import com.gd.fdq.bean.LocalWeatherInfo

class AddWeatherAdapter(val activity: Activity, list: ArrayList<LocalWeatherInfo>) :
    BaseMultiItemQuickAdapter<LocalWeatherInfo, BaseViewHolder>(list) {

    init {
        // Only item type 1 is registered, so every LocalWeatherInfo must report type 1 to be given
        // this layout.
        addItemType(1, R.layout.weather_add_item)
    }

    /* 1 隐藏删除按钮  其他值 显示删除按钮 */
    private var editMode: Int = 1

    /**
     * The mode is read only in convert, so notifyDataSetChanged is needed to rebind rows already
     * on screen with the new look.
     */
    fun setEditModeInt(editMode: Int) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: LocalWeatherInfo?) {
        if (item == null) {
            return
        }

        val ivDelete = helper.getView<ImageView>(R.id.ivDelete)
        val rootView = helper.getView<View>(R.id.ll_root_view)

        // Any value other than 1, such as 0 or 2, is treated as edit mode.
        if (editMode == 1) {
            ivDelete.visibility = View.GONE
            rootView.setBackgroundResource(R.drawable.ic_radius_gray_shape)
        } else {
            ivDelete.visibility = View.VISIBLE
            rootView.setBackgroundResource(R.drawable.ic_radius_orange_shape)
        }

        val address = item.address
        val dataBean = item.dataBean

        helper.setText(R.id.tv_city_name, address.city)
        helper.setText(R.id.tv_city_tip, address.province)
        // Only the first day entry is used, so data must be non-empty or indexing throws. The
        // range is shown as tem2 then tem1, for example tem2 "18" and tem1 "26" give "18°~26°".
        helper.setText(
            R.id.tv_day_temperature,
            dataBean.data[0].tem2 + "°~" + dataBean.data[0].tem1 + "°"
        )

        helper.setImageResource(
            R.id.iv_old_showimag,
            WeatherIconMapper.getWeatherIconByKey(dataBean.data[0].wea_img)
        )

        bindDeleteListener(helper, ivDelete, item)

        rootView.setOnClickListener {
            // The position is read at click time rather than bind time, so it stays correct after
            // earlier rows are removed.
            onItemClickListener?.onItemClick(this, it, helper.adapterPosition)
        }
    }

    /**
     * The city is keyed by its name in CityHistory, and the row is removed by its current adapter
     * position.
     */
    private fun bindDeleteListener(helper: BaseViewHolder, ivDelete: ImageView, item: LocalWeatherInfo) {
        ivDelete.setOnClickListener {
            // 显示加载圈
            AdProgressHelper.getInstance().show(activity, "正在删除...")

            // 立刻删除 CityHistory
            CityHistory.removeCity(item.address.city)

            // 立刻从列表删除
            remove(helper.adapterPosition)

            // 延迟800ms后关闭加载圈并提示
            ivDelete.postDelayed({
                // The toast is shown after a fixed delay and does not depend on whether the
                // removal succeeded.
                AdProgressHelper.getInstance().hide()
                ToastUtil2.show("删除成功")
            }, 800)
        }
    }
}
