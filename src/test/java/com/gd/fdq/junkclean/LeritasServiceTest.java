/*
 * Runs a junk scan and a clean over files written to Robolectric's external storage. The scan
 * helper starts LeritasService's scan with every group up to media shown. It collects each group's
 * list from its callback and waits on a latch for the end. The clean test relies on the results of
 * that scan, so scan must run before cleanJunk.
 */
package com.gd.fdq.junkclean;

import android.os.Environment;
import android.os.Looper;
import android.util.SparseBooleanArray;

import com.adsdk.core.JunkItem;
import com.adsdk.core.JunkScanCallback;
import com.adsdk.core.JunkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeritasServiceTest {

    /**
     * Creates the parent folders and writes the given number of zero bytes, so the file's length
     * equals bytes.
     */
    private static File fill(String path, int bytes) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    private static List<List<JunkItem>> scan() throws InterruptedException {
        final List<List<JunkItem>> groups = new ArrayList<>();
        // Each group starts as an empty list, so a group whose callback never comes reads as empty
        // instead of failing on get.
        for (int i = 0; i < 4; i++) groups.add(new ArrayList<JunkItem>());
        final CountDownLatch done = new CountDownLatch(1);
        SparseBooleanArray visible = new SparseBooleanArray();
        // Marks each JunkType ordinal from 0 through MEDIAJUNK as shown.
        for (int i = 0; i <= JunkType.MEDIAJUNK.ordinal(); i++) visible.put(i, true);
        LeritasService.startScan(visible, new JunkScanCallback() {
            public void onGroup0Scanned(int count, List<JunkItem> items) { groups.set(0, items); }
            public void onGroup1Scanned(int count, List<JunkItem> items) { groups.set(1, items); }
            public void onGroup2Scanned(int count, List<JunkItem> items) { groups.set(2, items); }
            public void onMediaGroupScanned(int count, List<JunkItem> items) { groups.set(3, items); }
            public void onAllScanFinished() { done.countDown(); }
        });
        // Runs what is already posted to the main looper; the latch then waits up to 10 seconds
        // for onAllScanFinished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return groups;
    }

    @Test
    public void scanSortsAndSizesTheStorage() throws Exception {
        fill("Android/data/com.example.app/cache/a.bin", 1000);
        fill("Android/data/com.example.app/cache/sub/b.bin", 500);
        fill("Download/old.apk", 2048);
        fill("logs/x.log", 300);
        fill("Music/song.mp3", 700);
        fill("Documents/keep.txt", 99);

        List<List<JunkItem>> groups = scan();

        assertEquals(1, groups.get(0).size());
        // The two cache files under one package folder, the second in a subfolder, make a single
        // entry of 1000 + 500 = 1500 bytes, named by the package.
        assertEquals(1500, groups.get(0).get(0).getSize());
        assertEquals("com.example.app", groups.get(0).get(0).getName());
        assertEquals(300, groups.get(1).get(0).getSize());
        assertEquals(2048, groups.get(2).get(0).getSize());
        // The song makes the single media entry, and that entry is not selected by default.
        assertEquals(1, groups.get(3).size());
        assertFalse(groups.get(3).get(0).isSelected());
    }

    @Test
    public void cleanDeletesTheSelectedEntriesOnly() throws Exception {
        File cache = fill("Android/data/com.example.app/cache/a.bin", 1000).getParentFile();
        File apk = fill("Download/old.apk", 2048);
        File song = fill("Music/song.mp3", 700);
        scan();

        final List<String> cleaned = new ArrayList<>();
        // Two callbacks are expected, one for each selected entry: the cache folder and the apk.
        final CountDownLatch done = new CountDownLatch(2);
        LeritasService.cleanJunk(pkg -> {
            cleaned.add(pkg);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertFalse(cache.exists());
        assertFalse(apk.exists());
        // The unselected media file is left in place.
        assertTrue(song.exists());
        assertEquals(2, cleaned.size());
    }
}
