/*
 * Starts two pages shown outside the app and checks what they display and when they close. The
 * uninstall popup reads its app name from AppInstallHelper's static list. The ad page takes the
 * interstitial held in AdLockerAction and listens on the default EventBus.
 */
package com.fentalix.otk.isal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.adsdk.core.AppInstallHelper;
import com.adsdk.core.InstalledApp;
import com.android.mobi.R;
import com.fentalix.adlocker.inernal.AdLockerAction;
import com.fentalix.adlocker.ui.MessageEvent;
import com.fentalix.adlocker.ui.OutAdActivity;
import com.zyt.mediation.InterstitialAdResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OutOfAppPagesTest {

    @Test
    public void uninstallPopupShowsTheAppAndCloses() {
        // The popup looks up the label in this static list by package name.
        AppInstallHelper.installedApps = new ArrayList<>(Arrays.asList(new InstalledApp("gone.app", "Gone App")));
        UISTA page = Robolectric.buildActivity(UISTA.class, new Intent().putExtra("", "gone.app")).setup().get();
        RelativeLayout content = page.findViewById(R.id.view_rlt);
        UnInstallView popup = (UnInstallView) content.getChildAt(0);
        // The popup's text is the app's label followed by a fixed suffix.
        assertEquals("Gone App 已卸载", popup.nameText.getText().toString());
        popup.findViewById(R.id.iv_uninstall_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void outAdPageShowsItsInterstitialAndFinishesOn80026() {
        final List<String> shown = new ArrayList<>();
        AdLockerAction.Companion.setMInterstitialAdResponse(new InterstitialAdResponse() {
            @Override
            public void show() {
                shown.add("shown");
            }
        });
        OutAdActivity page = Robolectric.buildActivity(OutAdActivity.class).setup().get();
        // Setup shows the held interstitial once and clears the holder, so it cannot be shown
        // again.
        assertEquals(1, shown.size());
        assertNull(AdLockerAction.Companion.getMInterstitialAdResponse());
        EventBus.getDefault().post(new MessageEvent(80026));
        assertTrue(page.isFinishing());
        // The default bus is process-wide; unregistering keeps it from holding this activity into
        // later tests.
        EventBus.getDefault().unregister(page);
    }
}
