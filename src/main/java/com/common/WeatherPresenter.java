package com.common;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.adsdk.core.CityHistory;
import com.adsdk.core.ListenerTarget;
import com.core.ApiError;
import com.core.ApiParams;
import com.core.HttpHelper;
import com.gd.fdq.bean.WeatherListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the weather of the default city (CityHistory; with none set the weather API answers for
 * where the request comes from) with the same request as AddWeAddressAct, and gives it to the
 * WeatherView fragments of the activity; a failed request, or an answer without days, only ends
 * their loading.
 */
public class WeatherPresenter {

    public void loadWeather(final Activity activity) {
        ApiParams params = new ApiParams();
        params.put("appid", "YOUR_APP_ID");
        params.put("appsecret", "YOUR_APP_SECRET");
        params.put("version", "v9");
        String city = CityHistory.HistoryManager.getDefaultAddress();
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        HttpHelper.getInstance().get("https://v0.yiketianqi.com/api", params,
                new ListenerTarget<WeatherListBean.DataBean>() {
                    @Override
                    public void onSuccess(WeatherListBean.DataBean data) {
                        boolean hasDays = data != null && data.data != null && !data.data.isEmpty();
                        for (WeatherView view : views(activity)) {
                            if (hasDays) {
                                view.onWeatherLoaded(data);
                            } else {
                                view.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        Logger.log("loadWeather onError " + error);
                        for (WeatherView view : views(activity)) {
                            view.hideLoading();
                        }
                    }
                }, WeatherListBean.DataBean.class);
    }

    /** The activity's weather fragments whose views are still there. */
    private static List<WeatherView> views(Activity activity) {
        List<WeatherView> views = new ArrayList<>();
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof WeatherView && f.getView() != null) {
                    views.add((WeatherView) f);
                }
            }
        }
        return views;
    }
}
