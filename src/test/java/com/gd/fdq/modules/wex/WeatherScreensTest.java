/*
 * Robolectric tests of the weather tab and the city-search screen. The tab is hosted in a bare
 * FragmentActivity, and its data arrives as a parsed Shanghai response posted through the event
 * dispatcher with code 80035. The network requests fail in the test environment, so failure toasts
 * are awaited with firstToast, which polls while a background thread answers. The search tests
 * advance the main looper's clock to let typed text take effect. The last search test checks that
 * a city saved and picked there reaches a tab that is still alive in another host.
 */
package com.gd.fdq.modules.wex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.adsdk.core.AdConfig;
import com.adsdk.core.CityHistory;
import com.adsdk.core.EventMessage;
import com.core.EventDispatcher;
import com.gd.fdq.R;
import com.gd.fdq.bean.WeatherListBean;
import com.gd.fdq.bean.WeatherListBean.DataBean.SingleDayWeatherInfoBean;
import com.gd.fdq.modules.main.fragment.WeatherFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The weather tab, the city search and the 40-day entry, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreensTest {

    /**
     * Runs every main-looper task that is already due, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first toast, once the failed request's answer (from OkHttp's thread) has reached the main thread. */
    private static String firstToast() throws InterruptedException {
        // Polls up to 300 times at 10 ms, about three seconds. A real sleep lets the background
        // thread post its answer, and idle then runs it. It returns null if no toast came in time.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Shanghai as the weather API answers: two days with hours, an alarm on the first. */
    private static WeatherListBean.DataBean shanghai() {
        // A day template whose %s slots take the date, the day label and the alarm text. "80%%"
        // becomes a literal "80%" after String.format.
        String day = "{\"date\":\"%s\",\"day\":\"%s（星期三）\",\"wea\":\"小雨\",\"wea_img\":\"yu\","
                + "\"wea_day\":\"小雨\",\"wea_day_img\":\"yu\",\"wea_night\":\"阴\",\"wea_night_img\":\"yin\","
                + "\"tem\":\"12\",\"tem1\":\"15\",\"tem2\":\"9\",\"humidity\":\"80%%\",\"pressure\":\"1016\","
                + "\"win\":[\"东风\"],\"win_speed\":\"3级\",\"air_level\":\"良\",\"alarm\":{\"alarm_content\":\"%s\"},"
                + "\"hours\":[{\"hours\":\"08时\",\"wea_img\":\"yu\",\"tem\":\"11\",\"win\":\"东风\",\"win_speed\":\"2级\"},"
                + "{\"hours\":\"09时\",\"wea_img\":\"yin\",\"tem\":\"12\",\"win\":\"东风\",\"win_speed\":\"2级\"}]}";
        // The first day carries the alarm and the second an empty one. The cityid is the value the
        // forty-day test expects as the cityId extra.
        String json = "{\"cityid\":\"101020100\",\"city\":\"上海\",\"country\":\"中国\",\"data\":["
                + String.format(day, "2026-12-16", "16日", "上海发布暴雨蓝色预警") + ","
                + String.format(day, "2026-12-17", "17日", "") + "]}";
        return new Gson().fromJson(json, WeatherListBean.DataBean.class);
    }

    /**
     * Commits the tab synchronously, then idles so any main-thread work it posted on start has run
     * before the test looks.
     */
    private static FragmentActivity hostTab(WeatherFragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        return host;
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsTheWeatherItIsGivenAndEndsLoadingWhenTheRequestFails() {
        FragmentActivity host = hostTab(new WeatherFragment());
        // Its own request cannot reach the weather host: loading ends, nothing is shown.
        assertFalse(((SwipeRefreshLayout) host.findViewById(R.id.home_frag_srl)).isRefreshing());
        assertEquals("", text(host, R.id.home_weather_main_location_tv));

        // The test expects these views to be filled from the first day: "12°" from tem, "最高15°"
        // from tem1 and the alarm text. The hour list holds the first day's two hours and the day
        // list the two days.
        EventDispatcher.getDefault().post(new EventMessage<>(80035, shanghai()));
        idle();
        assertEquals("上海", text(host, R.id.home_weather_main_location_tv));
        assertEquals("12°", text(host, R.id.home_weather_hour_avg_tem_tv));
        assertEquals("最高15°", text(host, R.id.home_weather_main_high_tem_tv));
        assertEquals("上海发布暴雨蓝色预警", text(host, R.id.home_frag_alarm_tv));
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.home_we_hour_list_rl)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.home_we_day_list_rl)).getAdapter().getItemCount());
    }

    @Test
    public void fortyDayEntryOpensAfterTheRewardVideoAndItsRequestFailureIsShown() throws Exception {
        FragmentActivity host = hostTab(new WeatherFragment());
        EventDispatcher.getDefault().post(new EventMessage<>(80035, shanghai()));
        idle();
        assertEquals("看精彩小视频解锁40天预报", text(host, R.id.home_we_day_forty_tv));

        // With ads not turned off, the click is expected to end by starting FortyDayWeAct with the
        // city id. The entry's text is expected to switch to the unlocked wording.
        host.findViewById(R.id.home_we_day_forty_ll).performClick();
        idle();
        Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(FortyDayWeAct.class.getName(), started.getComponent().getClassName());
        assertEquals("101020100", started.getStringExtra("cityId"));
        assertEquals("点击查看40天预报", text(host, R.id.home_we_day_forty_tv));

        // Built from the started intent so it receives cityId. Its own request fails, and the
        // resulting toast is awaited below.
        Robolectric.buildActivity(FortyDayWeAct.class, started).setup();
        idle();
        assertEquals("网络错误，请检查网络哦", firstToast());
    }

    @Test
    public void fortyDayEntryOpensAtOnceWhereAdsAreOff() {
        // commit writes synchronously before the tab is built, so the tab sees ads turned off from
        // the start.
        AdConfig.prefs().edit().putBoolean("ad_enabled", false).commit();
        FragmentActivity host = hostTab(new WeatherFragment());
        EventDispatcher.getDefault().post(new EventMessage<>(80035, shanghai()));
        idle();
        host.findViewById(R.id.home_we_day_forty_ll).performClick();
        // No idle runs here, so the activity must be started within the click itself.
        Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(FortyDayWeAct.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void searchFailsOrIsEmptyAndAddingACitySavesItAndTheTabFollows() throws Exception {
        FragmentActivity tabHost = hostTab(new WeatherFragment());
        // The tab is hosted first so it is alive to follow the city change at the end of the test.
        AddWeAddressAct act = Robolectric.buildActivity(AddWeAddressAct.class).setup().get();
        idle();

        // A search the weather host cannot answer.
        ((EditText) act.findViewById(R.id.activity_add_we_search_et)).setText("上海");
        // Advancing two seconds runs whatever the text change scheduled in that time. firstToast
        // then waits for the failed answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertEquals("没有查询到当前城市哦", firstToast());

        // Nothing found yet: adding asks for a city first.
        act.findViewById(R.id.activity_add_city_btn).performClick();
        assertEquals("请先输入添加城市/区市县", ShadowToast.getTextOfLatestToast());

        // As when the search has answered: adding saves the city and lists it.
        act.setCityName("上海");
        act.setSearchListBean(shanghai());
        act.findViewById(R.id.activity_add_city_btn).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CityHistory.HistoryManager.containsCity("上海"));
        RecyclerView list = act.findViewById(R.id.activity_add_we_rlv);
        // A measure and a layout make the list create its row views, which getChildAt(0) needs
        // further down.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // The search result is used up: a second tap on add lists the city no second time.
        act.findViewById(R.id.activity_add_city_btn).performClick();
        assertEquals(1, list.getAdapter().getItemCount());

        // Picking it makes it the default city, closes the screen and the tab shows it.
        list.getChildAt(0).findViewById(R.id.ll_root_view).performClick();
        idle();
        assertEquals("上海", CityHistory.HistoryManager.getDefaultAddress());
        assertTrue(act.isFinishing());
        assertEquals("上海", text(tabHost, R.id.home_weather_main_location_tv));
    }

    @Test
    public void emptySearchRequestsNothing() {
        AddWeAddressAct act = Robolectric.buildActivity(AddWeAddressAct.class).setup().get();
        idle();
        EditText search = act.findViewById(R.id.activity_add_we_search_et);
        // Whitespace only.
        search.setText("  ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        // Neither a toast nor a stored result appears, which the test takes to mean no search was
        // sent.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(act.getSearchListBean());
    }
}
