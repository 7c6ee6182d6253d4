/*
 * Builds two storage trees, one under MicroMsg and one under MobileQQ, with files of known byte
 * sizes. It runs the com.common and com.core clean presenters and checks the total each reports
 * per category type, then has the com.common presenter delete one listed file. Both presenters
 * report to one listener: scan totals go into sizes keyed by type, and cleaned items go into
 * cleaned. await polls until enough callbacks have arrived or about two seconds have passed.
 */
package com.adsdk.core;

import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeChatQQScanTest {

    /**
     * A later result for the same type overwrites the earlier one.
     */
    private final Map<Integer, Long> sizes = new HashMap<>();
    private final List<CleanItem> cleaned = new ArrayList<>();
    private final CleanActionListener listener = new CleanActionListener() {
        @Override
        public void onScanResult(int type, long totalSize, List<CleanFile> files) {
            sizes.put(type, totalSize);
        }

        @Override
        public void onCleanDone(List<CleanItem> items) {
            cleaned.addAll(items);
        }
    };

    private static File file(String path, int size) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    private void await(int callbacks) throws InterruptedException {
        // Distinct types seen plus cleaned items make the count, so a type reported twice counts
        // once; 200 rounds of 10 ms bound the wait.
        for (int i = 0; i < 200 && sizes.size() + cleaned.size() < callbacks; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scansSizeEachCategoryAndCleaningDeletes() throws Exception {
        file("tencent/MicroMsg/acc1/image2/ab/1.jpg", 100);
        file("Android/data/com.tencent.mm/MicroMsg/acc1/image2/2.jpg", 50);
        file("tencent/MicroMsg/acc1/video/v.mp4", 300);
        File cache = file("Android/data/com.tencent.mm/cache/c.tmp", 7);
        file("tencent/MicroMsg/acc1/voice2/a.amr", 9);
        file("tencent/MicroMsg/Download/doc.pdf", 11);
        file("tencent/MicroMsg/acc1/emoji/e.gif", 13);
        // At 1000 bytes this file would stand out in any total it joined; none of the expected
        // totals include it.
        file("tencent/MicroMsg/acc1/other.dat", 1000);
        file("tencent/MobileQQ/chatpic/p.jpg", 20);
        file("tencent/MobileQQ/shortvideo/s.mp4", 40);
        file("tencent/QQfile_recv/f.zip", 60);
        file("tencent/MobileQQ/diskcache/d", 5);
        file("tencent/MobileQQ/acc/ptt/p.slk", 3);

        new com.common.CleanPresenter(listener).scan(null);
        await(6);
        assertEquals(6, sizes.size());
        // Type 1 sums the image files from both storage roots: 100 + 50 = 150.
        assertEquals(150L, (long) sizes.get(1));
        assertEquals(300L, (long) sizes.get(4));
        // Type 32 holds only the 7-byte file in the cache folder under Android/data.
        assertEquals(7L, (long) sizes.get(32));
        assertEquals(9L, (long) sizes.get(2));
        assertEquals(11L, (long) sizes.get(8));
        assertEquals(13L, (long) sizes.get(16));

        sizes.clear();
        // sizes was just cleared and cleaned is still empty, so await(6) waits for all six results
        // of this scan.
        new com.core.CleanPresenter(listener).startScan(null);
        await(6);
        assertEquals(20L, (long) sizes.get(1));
        assertEquals(40L, (long) sizes.get(4));
        assertEquals(60L, (long) sizes.get(8));
        assertEquals(5L, (long) sizes.get(32));
        assertEquals(3L, (long) sizes.get(2));
        // No file was made for type 16 in the MobileQQ tree, yet a total of 0 is still expected,
        // so empty categories are reported too.
        assertEquals(0L, (long) sizes.get(16));

        // Only the path is set on the item; the clean is expected to delete that file and report
        // the one item.
        CleanItem item = new CleanItem(10, 1, 0);
        item.setPath(cache.getPath());
        List<CleanItem> items = new ArrayList<>();
        items.add(item);
        sizes.clear();
        new com.common.CleanPresenter(listener).clean(items);
        // sizes was cleared, so this waits for the single cleaned item.
        await(1);
        assertEquals(1, cleaned.size());
        assertFalse(cache.exists());
    }
}
