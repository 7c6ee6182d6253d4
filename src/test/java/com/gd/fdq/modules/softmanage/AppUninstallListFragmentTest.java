/*
 * Checks that the uninstall list, after select-all and OK, starts one ACTION_DELETE request per
 * app. Two entries named after their packages are placed in BoostResultCache. The fragment is then
 * attached to a bare FragmentActivity, and its adapter must list both.
 */
package com.gd.fdq.modules.softmanage;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.adsdk.core.BoostResultCache;
import com.adsdk.core.SortableEntry;
import com.gd.fdq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUninstallListFragmentTest {

    @Test
    public void selectAllThenOkAsksTheSystemToUninstallEachApp() {
        List<SortableEntry> apps = new ArrayList<>();
        for (String pkg : new String[]{"com.x.one", "com.x.two"}) {
            SortableEntry e = SortableEntry.createDefault();
            e.setName(pkg);
            e.setTitle(pkg);
            apps.add(e);
        }
        new BoostResultCache().setInstalledApps(apps);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUninstallListFragment fragment = (AppUninstallListFragment) AppUninstallListFragment.newInstance(0);
        // commitNow attaches the fragment synchronously, so its views and adapter exist before the
        // looper is idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.bottomAdapter.getItemCount());

        fragment.img_select.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click listeners ignore a second click in the same frame
        fragment.tv_ok.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables clicks for the tests that follow
        // Each call pops one started intent.
        Intent first = shadowOf(activity).getNextStartedActivity();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, first.getAction());
        assertEquals(Intent.ACTION_DELETE, second.getAction());
        // The test does not fix the order of the two requests, so their data URIs are sorted
        // before comparing.
        assertEquals("[package:com.x.one, package:com.x.two]",
                new java.util.TreeSet<>(java.util.Arrays.asList(first.getDataString(), second.getDataString())).toString());
    }
}
