package com.fentalix.otk.lker.ui.view;

import com.adsdk.core.WeatherIconMapper;

/** The locker's weather; its WeatherIconResolver is WeatherIconMapper's text lookup. */
public class LockWeatherView {

    public static final class WeatherIconResolver {
        private WeatherIconResolver() {
        }

        /** Icon of a weather text, e.g. "小雨" (WeatherIconMapper.getWeatherIcon). */
        public static int resolve(String type) {
            return WeatherIconMapper.Companion.getWeatherIcon(type);
        }
    }
}
