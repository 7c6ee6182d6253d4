/*
 * Checks the saved-city list and the weather icon tables. The city history keeps cities in the
 * order added and refuses a second entry for a saved city, even with a different province and
 * code. It drops a city on removal and stores a default address that starts empty. The weather
 * checks map condition texts and keys to icon resources and cover a null air-quality text. They
 * also expect the lock-screen view's resolver to agree with the mapper.
 */
package com.adsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentalix.otk.lker.ui.view.LockWeatherView;
import com.gd.fdq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityHistoryTest {

    @Test
    public void savedCitiesKeepOrderRefuseDuplicatesAndRememberTheDefault() {
        CityHistory.HistoryManager h = CityHistory.HistoryManager;
        assertTrue(h.getHistory().isEmpty());
        assertEquals("", h.getDefaultAddress());
        assertTrue(h.addCity("上海", "中国", "101020100"));
        assertTrue(h.addCity("北京", "中国", "101010100"));
        // Refused because the city name is already saved; the list keeps its two entries in their
        // first order.
        assertFalse(h.addCity("上海", "上海市", "1"));
        assertEquals("上海", h.getHistory().get(0).getCity());
        assertEquals("北京", h.getHistory().get(1).getCity());
        h.removeCity("上海");
        assertEquals(1, h.getHistory().size());
        assertFalse(h.containsCity("上海"));
        h.setDefaultAddress("北京");
        assertEquals("北京", h.getDefaultAddress());
    }

    @Test
    public void weatherTextsMapToTheirIcons() {
        WeatherIconMapper.Companion m = WeatherIconMapper.Companion;
        assertEquals(R.mipmap.weather_type_yu, m.getWeatherIcon("小雨"));
        assertEquals(R.drawable.ot_lock_weather_type_leidian, m.getWeatherIcon("雷阵雨"));
        assertEquals(R.mipmap.weather_type_yun, m.getWeatherIcon("多云"));
        assertEquals(R.mipmap.weather_type_qing, m.getWeatherIcon("晴"));
        assertEquals(R.mipmap.weather_type_yin, m.getWeatherIconByKey("yin"));
        assertEquals(R.drawable.ot_lock_weather_type_xue, m.getWeatherIconByKey("xue"));
        assertEquals(R.mipmap.weather_aqi_liang, m.getAqiIcon("良"));
        // A null air-quality text yields the weather_aqi_you icon rather than failing.
        assertEquals(R.mipmap.weather_aqi_you, m.getAqiIcon(null));
        assertEquals(m.getWeatherIcon("大雾"), LockWeatherView.WeatherIconResolver.resolve("大雾"));
    }
}
