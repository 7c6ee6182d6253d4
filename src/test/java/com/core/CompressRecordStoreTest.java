/*
 * Stores two compression records in the app database and reads them back, checking their order,
 * their fields and the lookup by source path.
 */
package com.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompressRecordStoreTest {

    @Test
    public void recordsAreStoredAndFoundBySourcePath() {
        SQLiteDatabase db = DbHelper.getDatabase();
        DbHelper.insert(db, new CompressRecord("/sdcard/a.mp4", "/sdcard/a_11_compress.mp4", 2));
        // The apostrophe checks that a path holding a quote is stored and matched intact.
        DbHelper.insert(db, new CompressRecord("/sdcard/it's.mp4", "/sdcard/it's_1_compress.mp4", 3));

        List<CompressRecord> records = DbHelper.queryAll(db);
        assertEquals(2, records.size());
        // queryAll returns the later insert first.
        assertEquals("/sdcard/it's_1_compress.mp4", records.get(0).getDestPath());
        assertEquals(3, records.get(0).getType());
        assertTrue(DbHelper.isCompressed(db, "/sdcard/it's.mp4"));
        assertFalse(DbHelper.isCompressed(db, "/sdcard/b.mp4"));
    }
}
