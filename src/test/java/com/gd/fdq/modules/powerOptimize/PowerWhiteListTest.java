/*
 * Tests the power-saving whitelist store and its two screens against packages installed in
 * Robolectric's shadow package manager. WhiteListManager keeps saved package names in the order
 * they were added. The add page lists installed apps not yet saved, and the save page lists saved,
 * installed apps under a header row. Each screen's RecyclerView is measured and laid out by hand
 * so its item views exist and can be clicked.
 */
package com.gd.fdq.modules.powerOptimize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.adsdk.core.PreferenceHelper;
import com.common.WhiteListManager;
import com.gd.fdq.R;
import com.gd.fdq.modules.powerOptimize.activities.WhiteListAddActivity;
import com.gd.fdq.modules.powerOptimize.activities.WhiteListSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PowerWhiteListTest {

    /**
     * Registers a minimal package, name only, so the package manager reports it as installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static RecyclerView list(Activity act) {
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Without a layout pass the list has no size and binds no item views; 480x800 gives room
        // for the rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void storeAddsOnceRemovesAndSkipsUninstalled() {
        Context context = RuntimeEnvironment.getApplication();
        install("com.example.a");
        WhiteListManager.add(context, "com.example.a");
        // Adding the same name twice stores it once, and the name of an app that is not installed
        // is still stored.
        WhiteListManager.add(context, "com.example.a");
        WhiteListManager.add(context, "com.example.gone");
        assertEquals(Arrays.asList("com.example.a", "com.example.gone"), WhiteListManager.getSavedPackages(context));
        // Loading keeps only installed packages, so the missing one is left out of the loaded
        // apps.
        assertEquals(1, WhiteListManager.loadWhiteList(WhiteListManager.getSavedPackages(context), context).getApps().size());
        WhiteListManager.remove(context, "com.example.a");
        assertEquals(Arrays.asList("com.example.gone"), WhiteListManager.getSavedPackages(context));
    }

    @Test
    public void addPageListsAnAppWhoseNameIsPartOfAWhitelistedOne() {
        install("com.example.a");
        install("com.example.ab");
        WhiteListManager.add(RuntimeEnvironment.getApplication(), "com.example.ab");
        WhiteListAddActivity add = Robolectric.buildActivity(WhiteListAddActivity.class).setup().get();
        assertEquals(1, list(add).getAdapter().getItemCount()); // com.example.a
    }

    @Test
    public void addPageAddsPickedAppsWhichTheWhitelistThenShows() {
        install("com.example.a");
        install("com.example.b");
        // With this flag true, the save page lists only the header and com.example.a.
        PreferenceHelper.putBoolean("pref_key_has_init_whitelist", true);
        WhiteListManager.add(RuntimeEnvironment.getApplication(), "com.example.a");
        WhiteListSaveActivity save = Robolectric.buildActivity(WhiteListSaveActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(save).getAdapter().getItemCount()); // header + com.example.a

        save.addButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(save).getNextStartedActivityForResult();
        // The add button starts the add page for a result, with request code 110.
        assertEquals(110, request.requestCode);
        WhiteListAddActivity add = Robolectric.buildActivity(WhiteListAddActivity.class, request.intent).setup().get();
        RecyclerView addList = list(add);
        assertEquals(1, addList.getAdapter().getItemCount()); // only com.example.b is not listed yet
        // Tapping the action button on the only row whitelists com.example.b.
        addList.getChildAt(0).findViewById(R.id.power_white_action).performClick();
        add.finish();

        // The save page reloads on the returned result even with RESULT_CANCELED, now listing the
        // header, com.example.a and com.example.b.
        shadowOf(save).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, list(save).getAdapter().getItemCount());
    }
}
