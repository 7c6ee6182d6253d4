package com.common;

import com.gd.fdq.bean.WeatherListBean;

/** The weather tab as WeatherPresenter answers it. */
public interface WeatherView {
    void onWeatherLoaded(WeatherListBean.DataBean data);

    void hideLoading();
}
