/*
 * Runs the scan presenter from progress 0 to 100 against this package's VirusScanView, with one
 * installed package that can read contacts. Item callbacks fill a ScanListAdapter, the category
 * callback fills a grid, and the final lists go into a Bundle. The Bundle is then sent through a
 * Parcel and read back, as the result page would receive it.
 */
package com.scancore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;

import com.adsdk.core.ScanTaskHolder;
import com.adsdk.core.SortableEntry;
import com.adsdk.core.VirusScanCache;
import com.gd.fdq.modules.viruskillnew.presenter.VirusScanPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The scan's results as the scan screen's lists and the result page's arguments carry them. */
@RunWith(RobolectricTestRunner.class)
public class VirusScanListsTest {

    @Test
    public void scanResultsFillTheScreenListsAndTheResultArguments() {
        ScanTaskHolder.getInstance().clear();
        VirusScanCache.getInstance().clear();
        // One package whose only permission, READ_CONTACTS, is flagged as granted at the same
        // index.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.spy";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Spy";
        info.requestedPermissions = new String[]{"android.permission.READ_CONTACTS"};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        final ScanListAdapter list = new ScanListAdapter();
        final CategoryGridAdapter grid = new CategoryGridAdapter();
        final Bundle args = new Bundle();
        VirusScanPresenter presenter = new VirusScanPresenter(new VirusScanView() {
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public void showStatus(String status) { }
            // Both item callbacks add to the same adapter, and showScanList resets it. Its count
            // therefore reflects only the items added since the last reset.
            public void onItemScanned(ScanItem item) { list.addItem(item); }
            public void showRiskCount(int count) { }
            public void showCautionState() { list.completeAll(); }
            public void showCategories(ArrayList<SortableEntry> apps) { grid.setItems(apps); }
            public void showRiskState() { }
            public void showScanList() { list.reset(); }
            public void onRiskFound(ScanItem item) { list.addItem(item); }
            public void onScanComplete(ArrayList<ScanItem> privacy, ArrayList<ScanItem> network) {
                args.putParcelableArrayList("P_LIST", privacy);
                args.putParcelableArrayList("N_LIST", network);
            }
        });
        presenter.onCreate();
        for (int progress = 0; progress <= 100; progress++) {
            presenter.onProgress(progress);
        }

        assertTrue(grid.getItemCount() > 0);
        assertTrue(list.getItemCount() > 0);
        // Writes the bundle, rewinds to position 0 and reads it back, so the ScanItem parcelable
        // code is exercised in both directions.
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle received = Bundle.CREATOR.createFromParcel(parcel);
        // Without this class loader the unparcelled bundle could not find the ScanItem class when
        // it reads the list.
        received.setClassLoader(ScanItem.class.getClassLoader());
        ArrayList<com.common.ScanItem> privacy = received.getParcelableArrayList("P_LIST");
        // A single privacy item is expected for one contacts reader.
        assertEquals(1, privacy.size());
        assertEquals("1个应用可读取通讯录", privacy.get(0).title);
    }
}
