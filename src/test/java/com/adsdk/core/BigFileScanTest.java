/*
 * Robolectric test of the big-file scan. It creates files of chosen lengths on the shadow external
 * storage and marks one large file as ignored. It then runs the scanner with a 20 MiB threshold
 * and checks that only the other large file is reported and then deleted. Results arrive through
 * listener callbacks, so the test polls for about five seconds and drains the main looper between
 * sleeps.
 */
package com.adsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BigFileScanTest {

    private static File fill(String path, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        // setLength gives the file its length without the test writing any bytes.
        raf.setLength(size);
        raf.close();
        return file;
    }

    @Test
    public void scanFindsFilesOverTheThresholdExceptIgnoredOnesAndDeleteRemovesThem() throws Exception {
        File big = fill("Movies/big.mp4", 21L * 1024 * 1024);
        fill("Download/small.txt", 1024);
        File ignored = fill("Download/ignored.zip", 25L * 1024 * 1024);
        // The ignored file, at 25 MiB, passes the size test but must still be left out of the
        // results.
        BigFileManager.getInstance().getIgnoreStore().addAll(
                Collections.singletonList(new BigFileItem(ignored.getAbsolutePath(), ignored.length())));

        final List<BigFileItem> found = new ArrayList<>();
        final boolean[] finished = {false};
        ScanController controller = ScanController.getInstance();
        controller.setActive(true);
        controller.setScanListener(new ScanController.ScanListener() {
            public void setStatusText(String text) { }
            public void onFileScanned(BigFileItem item) { found.add(item); }
            public void onScanFinished() { finished[0] = true; }
        });
        // Set before start so that the scan uses it: the 21 MiB file passes, while the 1 KiB file
        // does not.
        ScanConfig.minFileSize = 20 * 1024 * 1024;
        controller.getScanner().start();
        // 250 rounds of 20 ms give the scan about five seconds; the loop ends early once
        // onScanFinished has run.
        for (int i = 0; i < 250 && !finished[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(finished[0]);
        assertEquals(1, found.size());
        assertEquals(big.getAbsolutePath(), found.get(0).getPath());
        FileDeleter.deleteFiles(found);
        assertFalse(big.exists());
        // deleteFiles is given only the found list, so the ignored file must survive.
        assertTrue(ignored.exists());
    }
}
