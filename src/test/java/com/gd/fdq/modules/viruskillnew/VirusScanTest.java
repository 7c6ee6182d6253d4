/*
 * Two Robolectric tests of the virus-kill module. The first installs two fake packages in the
 * shadow package manager and drives the scan presenter from progress 0 to 100. Its view records
 * some callbacks in the order they arrive, and the test checks them. The second hosts the clean
 * fragment with three items and advances the main looper's clock. It checks that the action text
 * steps through the items and that the listener hears the end only after the last one.
 */
package com.gd.fdq.modules.viruskillnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.adsdk.core.ScanTaskHolder;
import com.adsdk.core.SortableEntry;
import com.adsdk.core.VirusScanCache;
import com.common.ScanItem;
import com.common.VirusScanView;
import com.gd.fdq.modules.viruskillnew.fragment.VirusCleanFragment;
import com.gd.fdq.modules.viruskillnew.presenter.VirusScanPresenter;
import com.scancore.VirusKillListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VirusScanTest {

    /**
     * Marks every requested permission as granted and gives a plain label, so no resource lookup
     * is needed. For example, Spy with two permissions gets the flags {GRANTED, GRANTED}. Calm
     * gets two empty arrays.
     */
    private static void install(String pkg, String label, String[] granted) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = granted;
        // The flags array must match the permissions array index for index, or a permission would
        // have no flag to read.
        info.requestedPermissionsFlags = new int[granted.length];
        java.util.Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void presenterScansInstalledAppsToResults() {
        // Empties both singletons so that nothing held from an earlier test in the same run shows
        // up in this scan.
        ScanTaskHolder.getInstance().clear();
        VirusScanCache.getInstance().clear();
        install("com.example.calm", "Calm", new String[0]);
        install("com.example.spy", "Spy", new String[]{"android.permission.READ_CONTACTS", "android.permission.SEND_SMS"});
        // Only three callbacks add to seen, and the asserts read it by position. A callback that
        // added earlier would shift every index.
        final ArrayList<Object> seen = new ArrayList<>();
        VirusScanPresenter presenter = new VirusScanPresenter(new VirusScanView() {
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public void showStatus(String status) { }
            public void showPrivateItem(ScanItem item) { }
            public void showDangerousCount(int count) { seen.add(count); }
            public void showStageThree() { }
            public void showVirusApps(ArrayList<SortableEntry> apps) { seen.add(apps.get(0).getTitle()); }
            public void showPrivacyDone() { }
            public void showNetworkStage() { }
            public void showNetworkItem(ScanItem item) { }
            public void showScanResult(ArrayList<ScanItem> privacy, ArrayList<ScanItem> network) { seen.add(privacy); }
        });
        presenter.onCreate();
        // Makes 101 calls, 0 through 100 inclusive, standing in for the ticks that would otherwise
        // drive the scan.
        for (int progress = 0; progress <= 100; progress++) {
            presenter.onProgress(progress);
        }
        // The test expects only Spy to count as dangerous, since Calm requests no permission, and
        // expects Spy to head the virus list.
        assertEquals(1, seen.get(0));
        assertEquals("Spy", seen.get(1));
        // showScanResult records last, so the final entry is the privacy list. The test expects
        // one item for the contacts reader, so SEND_SMS adds no second item there.
        ArrayList<?> privacyRisks = (ArrayList<?>) seen.get(seen.size() - 1);
        assertEquals(1, privacyRisks.size());
        assertEquals("1个应用可读取通讯录", ((ScanItem) privacyRisks.get(0)).title);
    }

    @Test
    public void cleanFragmentCleansItemsOneByOneThenReportsDone() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<ScanItem> privacy = new ArrayList<>();
        // com.scancore.ScanItem objects go into lists typed com.common.ScanItem, so the former
        // must be assignable to the latter.
        privacy.add(new com.scancore.ScanItem("通讯录", "", true));
        privacy.add(new com.scancore.ScanItem("短信", "", true));
        ArrayList<ScanItem> network = new ArrayList<>();
        network.add(new com.scancore.ScanItem("USB调试", "", true));
        VirusCleanFragment fragment = new VirusCleanFragment();
        Bundle args = new Bundle();
        // The fragment is given its lists under these two keys; putParcelableArrayList needs the
        // items to be Parcelable.
        args.putParcelableArrayList("P_LIST", privacy);
        args.putParcelableArrayList("N_LIST", network);
        fragment.setArguments(args);
        final boolean[] done = {false};
        fragment.setListener(new VirusKillListener() {
            public void onScanFinished(ArrayList<com.scancore.ScanItem> p, ArrayList<com.scancore.ScanItem> n) { }
            public void onCleanFinished() { done[0] = true; }
        });
        // commitNow attaches the fragment at once, so its views and timers exist before the clock
        // is advanced.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // At 2000 ms the text already names the second privacy item, but onCleanFinished has not
        // yet run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("优化短信", fragment.actionText.getText().toString());
        assertTrue(!done[0]);
        // A further 3500 ms, 5500 ms in all, reaches the network item, the third and last, and by
        // then the listener has set done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("优化USB调试", fragment.actionText.getText().toString());
        assertTrue(done[0]);
    }
}
