/*
 * Keeps one row per finished compression in a SQLite table and reads them back. getDatabase opens
 * the store for writing. insert adds a record stamped with the current time. queryAll returns
 * every record newest first, and isCompressed tells whether a source path already has a row. Each
 * static method works on the handle it is given.
 */
package com.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.adsdk.core.AppContext;

import java.util.ArrayList;
import java.util.List;

/** The SQLite store of the video-compress records (table compress_record). */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "video_compress.db";
    private static final String TABLE = "compress_record";

    public DbHelper(Context context) {
        // Schema version 1; onCreate builds the table the first time the file is opened.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " src_path TEXT, dest_path TEXT, type INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The app's record database, opened for writing. */
    public static SQLiteDatabase getDatabase() {
        return new DbHelper(AppContext.getContext()).getWritableDatabase();
    }

    public static long insert(SQLiteDatabase db, CompressRecord record) {
        ContentValues values = new ContentValues();
        values.put("src_path", record.getSrcPath());
        values.put("dest_path", record.getDestPath());
        values.put("type", record.getType());
        // The time column comes from the clock, not from CompressRecord, and queryAll does not
        // read it back.
        values.put("time", System.currentTimeMillis());
        // Returns the new row id, or -1 when the insert fails.
        return db.insert(TABLE, null, values);
    }

    /** Every record, newest first. */
    public static List<CompressRecord> queryAll(SQLiteDatabase db) {
        List<CompressRecord> records = new ArrayList<>();
        // Descending autoincrement id gives reverse insertion order, which is newest first.
        Cursor cursor = db.query(TABLE, new String[]{"src_path", "dest_path", "type"}, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                records.add(new CompressRecord(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /** Whether the video at srcPath has been compressed already. */
    public static boolean isCompressed(SQLiteDatabase db, String srcPath) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE + " WHERE src_path = ? LIMIT 1", new String[]{srcPath});
        try {
            // True when at least one row matches, so several records for one path still give true.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
