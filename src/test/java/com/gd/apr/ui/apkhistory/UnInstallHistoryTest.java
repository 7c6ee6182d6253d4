/*
 * Checks the uninstall history store and the fragment that lists it. The store keeps one record
 * per package, newest first. The fragment loads its list asynchronously and shows a footer after
 * the records. A context-menu action then removes an entry from both the list and the store.
 */
package com.gd.apr.ui.apkhistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.adsdk.core.AppContext;
import com.gd.apr.view.StateView;
import com.shared.FooterItem;
import com.shared.HistoryManager;
import com.shared.UninstallRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnInstallHistoryTest {

    @Test
    public void storeKeepsOneRecordPerPackageNewestFirst() {
        HistoryManager.Store store = new HistoryManager.Store(AppContext.getContext());
        store.add(new UninstallRecord("a.app", "A", 100));
        store.add(new UninstallRecord("b.app", "B", 200));
        // A second record for a.app replaces the first, so the store holds two records, with a.app
        // at 300 ahead of b.app.
        store.add(new UninstallRecord("a.app", "A", 300));
        List<UninstallRecord> all = store.getAll();
        assertEquals(2, all.size());
        assertEquals("a.app", all.get(0).getPackageName());
        assertEquals(300, all.get(0).getUninstallTime());
        // Deleting b.app by record and a.app by package empties the store.
        store.delete(all.get(1));
        store.deleteByPackage("a.app");
        assertEquals(0, store.getAll().size());
    }

    @Test
    public void listsUninstalledAppsAndDeletesAnEntry() throws Exception {
        HistoryManager.Store store = HistoryManager.getInstance().getStore();
        store.add(new UninstallRecord("gone.one", "One", 100));
        store.add(new UninstallRecord("gone.two", "Two", 200));
        // Installed again: no longer an uninstalled app.
        store.add(new UninstallRecord(AppContext.getContext().getPackageName(), "Me", 300));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UnInstallHistoryFragment fragment = (UnInstallHistoryFragment) UnInstallHistoryFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The list loads asynchronously, so the main looper is idled every 20 ms, for up to about
        // 2 seconds, until the state view leaves LOADING.
        for (int i = 0; i < 100 && fragment.stateView.state == StateView.State.LOADING; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(StateView.State.CONTENT, fragment.stateView.state);
        // Two records plus the footer: the app's own package is left out because it is installed,
        // and Two, at 200, comes before One.
        assertEquals(3, fragment.items.size());
        assertEquals("Two", ((UninstallRecord) fragment.items.get(0)).getAppName());
        assertEquals(FooterItem.class, fragment.items.get(2).getClass());
        RecyclerView list = fragment.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());

        fragment.onContextItemSelected(new RoboMenuItem(0));
        // Afterwards the store keeps only gone.one, and the list drops to two items.
        assertEquals(1, store.getAll().size());
        assertEquals("gone.one", store.getAll().get(0).getPackageName());
        assertEquals(2, fragment.items.size());
    }
}
