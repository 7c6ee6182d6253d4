/*
 * Renders the calendar screen, the CalenderFragment on a bare host, and the two history-today
 * screens under Robolectric. Most checks gather every visible text with texts() and look for
 * expected strings, rather than naming individual views. Both history screens are checked by the
 * same assertFailedRequestAndAd helper, because they are expected to behave the same way.
 */
package com.gd.fdq.modules.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalix.main.historytoday.HistoryTodayActivity;
import com.fentalix.otk.fuct.act.HSTA;
import com.fentalix.otk.fuct.frag.CalenderFragment;
import com.fentalix.otk.fuct.view.PrintTextView;
import com.gd.fdq.R;
import com.necer.calendar.Miui10Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The calendar screen, its otk twin fragment and the history-today screens, as a user opens them. */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth-first and appends each TextView's text in tree order, including
     * TextView subclasses such as buttons. Other leaf views add nothing. It returns the same list
     * it was given, so a caller can pass a new list inline.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void calendarScreenShowsTheMonthGridAndTheAlmanac() {
        Activity screen = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        idle();
        List<String> days = texts(screen.findViewById(R.id.miui10Calendar), new ArrayList<>());
        // The number of days in the current month by the device clock, for example 30 in a 30-day
        // month. contains() ignores any extra numbers, such as days from neighbouring months shown
        // in the grid.
        int last = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= last; d++) {
            assertTrue("day " + d, days.contains(String.valueOf(d)));
        }
        assertTrue(screen.findViewById(R.id.oldtext_tv) instanceof PrintTextView);
        List<String> page = texts(screen.getWindow().getDecorView(), new ArrayList<>());
        // The almanac labels may appear anywhere in the window, so the whole decor view is
        // searched.
        assertTrue(page.contains("宜") && page.contains("忌") && page.contains("五行") && page.contains("冲煞"));
        assertNotNull(screen.findViewById(R.id.xsinfo_tv));
        assertNotNull(screen.findViewById(R.id.adView));
    }

    @Test
    public void otkTwinFragmentInflatesItsLayout() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment and its view exist on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CalenderFragment()).commitNow();
        View view = host.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(view.findViewById(R.id.miui10Calendar) instanceof Miui10Calendar);
        assertNotNull(view.findViewById(R.id.jsinfo_tv));
    }

    private static void assertFailedRequestAndAd(Activity screen) {
        // The hidden (empty) URL takes the failure path: logged, the list stays empty.
        boolean failed = false;
        // OR-accumulates over every log line with this tag, so a single line containing "bad url"
        // is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SprintLog")) {
            failed |= item.msg.contains("bad url");
        }
        assertTrue(failed);
        // A null adapter means the list was never given data.
        assertNull(((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter());
        ViewGroup ad = screen.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The ad container must be visible, and its first child must be a TextView reading "Ad".
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
    }

    @Test
    public void historyTodayRequestsAndShowsItsFailureAndItsAd() {
        Activity screen = Robolectric.buildActivity(HistoryTodayActivity.class).setup().get();
        // Idling lets the posted failure callback and the ad setup run before the helper checks
        // them.
        idle();
        assertFailedRequestAndAd(screen);
    }

    @Test
    public void hstaRequestsAndShowsItsFailureAndItsAd() {
        Activity screen = Robolectric.buildActivity(HSTA.class).setup().get();
        idle();
        assertFailedRequestAndAd(screen);
    }
}
