/*
 * Tests the virus screens with a ScanInfo built in memory. The detail screen gets the finding as
 * the "scanInfo" extra, fires a package-delete intent on uninstall, and on ignore writes the
 * package to WhiteListDao after a confirmation dialog. The settings screen links to the white-list
 * screen. The white-list screen lists what WhiteListDao holds and removes entries one at a time or
 * all at once.
 */
package com.gd.fdq.modules.main.viruskiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.adsdk.core.ScanInfo;
import com.adsdk.core.WhiteListDao;
import com.gd.fdq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VirusScreensTest {

    /**
     * Builds a finding for pkg with the label "App " + pkg, the current time and one fixed virus.
     * The label is what a white-list row shows later, for example "App com.b".
     */
    private static ScanInfo finding(String pkg) {
        return new ScanInfo(pkg, "App " + pkg, System.currentTimeMillis(), new ScanInfo.Virus("短信扣费", "会在后台发送短信"));
    }

    /**
     * Rows exist as child views only after measure and layout, so this must run before
     * getChildCount or getChildAt is used.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void detailShowsRiskUninstallsAndIgnores() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirusDetailAct.class)
                .putExtra("scanInfo", finding("com.example.sms"));
        VirusDetailAct act = Robolectric.buildActivity(VirusDetailAct.class, intent).setup().get();
        assertEquals("短信扣费", act.virusNameText.getText().toString());

        act.uninstallAction.performClick();
        // No uninstall happens in the test; it only checks that the started intent is
        // ACTION_DELETE with a package: URI for the finding.
        Intent delete = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.sms", delete.getDataString());

        act.ignoreButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the ignore must store the package as the first white-list entry and close the
        // detail screen.
        dialog.findViewById(R.id.virus_confirm_ok).performClick();
        assertEquals("com.example.sms", WhiteListDao.queryAll(WhiteListDao.getDatabase()).get(0).packageName);
        assertTrue(act.isFinishing());
    }

    @Test
    public void settingsOpensIgnoreList() {
        VirusSettingAct act = Robolectric.buildActivity(VirusSettingAct.class).setup().get();
        act.whiteListEntry.performClick();
        assertEquals(VirusWhiteAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ignoreListRemovesOneThenAll() {
        // All three entries are inserted before the activity is created, so it finds them when it
        // first loads the list.
        WhiteListDao.insert(WhiteListDao.getDatabase(), finding("com.a"));
        WhiteListDao.insert(WhiteListDao.getDatabase(), finding("com.b"));
        WhiteListDao.insert(WhiteListDao.getDatabase(), finding("com.c"));
        VirusWhiteAct act = Robolectric.buildActivity(VirusWhiteAct.class).setup().get();
        layout(act.recyclerView);
        assertEquals(3, act.recyclerView.getChildCount());

        // Removes the first row, com.a. Idling runs the posted update, and laying out again makes
        // getChildAt(0) show the new first row, com.b.
        act.recyclerView.getChildAt(0).findViewById(R.id.virus_white_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(act.recyclerView);
        assertEquals(2, act.recyclerView.getAdapter().getItemCount());
        assertEquals("App com.b", ((TextView) act.recyclerView.getChildAt(0).findViewById(R.id.virus_white_name)).getText().toString());

        // The test expects the refresh button to leave the white-list table empty and to show the
        // empty text.
        act.refreshButton.performClick();
        assertEquals(0, WhiteListDao.queryAll(act.database).size());
        assertEquals(View.VISIBLE, act.emptyText.getVisibility());
    }
}
