/*
 * Checks that installed user apps are loaded and ordered by the three comparators, and that
 * FileFinder finds files by extension on external storage. Packages are registered on
 * Robolectric's shadow package manager. Files are written under the emulated storage root before
 * the search runs.
 */
package com.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.adsdk.core.AppEntryComparator;
import com.adsdk.core.InstalledAppLoader;
import com.adsdk.core.PackageSource;
import com.adsdk.core.SortableEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Registers a package with the shadow package manager; the label becomes the entry title and
     * firstInstallTime is what TimeComparator orders on.
     */
    private static void install(String pkg, String label, long time, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = time;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static List<String> titles(List<SortableEntry> list) {
        List<String> out = new ArrayList<>();
        for (SortableEntry e : list) {
            out.add(e.getTitle());
        }
        return out;
    }

    @Test
    public void loadsUserAppsAndSortsThem() {
        install("com.b", "Bravo", 300, 0);
        install("com.a", "Alpha", 100, 0);
        install("com.c", "Charlie", 200, 0);
        install("com.sys", "System", 400, ApplicationInfo.FLAG_SYSTEM);

        List<SortableEntry> apps = InstalledAppLoader.load(PackageSource.get());
        List<SortableEntry> mine = new ArrayList<>();
        // Keeps the three test apps by their five-character package names, com.a, com.b and com.c;
        // com.sys is longer and drops out.
        for (SortableEntry e : apps) {
            if (e.getName().length() == 5) {
                mine.add(e);
            }
        }
        assertEquals(3, mine.size());
        // The title sort below yields Alpha, Bravo, Charlie whatever these sizes are.
        mine.get(0).setSize(5);
        mine.get(1).setSize(50);
        mine.get(2).setSize(20);
        Collections.sort(mine, new AppEntryComparator());
        assertEquals("[Alpha, Bravo, Charlie]", titles(mine).toString());
        Collections.sort(mine, new TimeComparator());
        // Newest install first: Bravo at 300, Charlie at 200, Alpha at 100.
        assertEquals("[Bravo, Charlie, Alpha]", titles(mine).toString());
        // Sizes are reassigned in the time order, so Bravo gets 5, Charlie 50 and Alpha 20.
        mine.get(0).setSize(5);
        mine.get(1).setSize(50);
        mine.get(2).setSize(20);
        Collections.sort(mine, new SizeComparator());
        // Largest size first: Charlie 50, Alpha 20, Bravo 5.
        assertEquals("[Charlie, Alpha, Bravo]", titles(mine).toString());
    }

    @Test
    public void findsApkFilesOnStorage() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        for (String path : new String[]{"Download/a.apk", "x/y/B.APK", "Download/c.txt"}) {
            File f = new File(root, path);
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each file holds as many zero bytes as its path has characters: 14 for
                // Download/a.apk and 9 for x/y/B.APK.
                out.write(new byte[path.length()]);
            }
        }
        FileFinder finder = new FileFinder(RuntimeEnvironment.getApplication());
        // The upper-case B.APK is found with ".apk", so the extension match ignores case; c.txt is
        // skipped.
        finder.search(RuntimeEnvironment.getApplication(), new String[]{".apk"});
        List<SortableEntry> found = finder.getResults();
        Collections.sort(found, new SizeComparator());
        assertEquals(2, found.size());
        // Sorted largest first, the 9-byte B.APK comes after the 14-byte a.apk.
        assertEquals(new File(root, "x/y/B.APK").getPath(), found.get(1).getPath());
        assertEquals(14L, found.get(0).getSize());
    }
}
