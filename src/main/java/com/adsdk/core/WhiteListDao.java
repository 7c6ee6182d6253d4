/*
 * Keeps the virus ignore list in a single-table SQLite database. getDatabase opens one writable
 * connection lazily and reuses it while it stays open. Callers pass that connection to insert,
 * queryAll, contains and delete, and each of these runs a single statement. package_name is the
 * primary key, so adding an app again replaces its row.
 */
package com.adsdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The virus ignore list: apps the user told the scan to ignore, kept in a small SQLite table keyed
 * by package name.
 */
public final class WhiteListDao {
    public static final String TABLE = "virus_white_list";

    private static SQLiteDatabase database;

    private WhiteListDao() {
    }

    /**
     * Synchronized so that concurrent first calls share one connection; a connection found closed
     * is opened again.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = new Helper(AppContext.getContext()).getWritableDatabase();
        }
        return database;
    }

    /** Adds the app of the finding; an app already on the list is replaced, not doubled. */
    public static long insert(SQLiteDatabase db, ScanInfo info) {
        ContentValues values = new ContentValues();
        values.put("package_name", info.packageName);
        values.put("app_name", info.appName);
        // A finding without a virus stores NULL as the risk name.
        values.put("virus_name", info.virus != null ? info.virus.name : null);
        // The time is the sort key of queryAll; a replaced entry gets a new time and so moves to
        // the end.
        values.put("time", System.currentTimeMillis());
        // Returns the new row id, or -1 when the insert fails.
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Every entry, oldest first. */
    public static List<WhiteListItem> queryAll(SQLiteDatabase db) {
        List<WhiteListItem> items = new ArrayList<>();
        Cursor cursor = db.query(TABLE, new String[]{"package_name", "app_name", "virus_name", "time"},
                null, null, null, null, "time ASC");
        try {
            while (cursor.moveToNext()) {
                WhiteListItem item = new WhiteListItem();
                // The column indexes follow the order of the projection above.
                item.packageName = cursor.getString(0);
                item.appName = cursor.getString(1);
                item.virusName = cursor.getString(2);
                item.time = cursor.getLong(3);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** Whether the scan should skip this app. */
    public static boolean contains(SQLiteDatabase db, String packageName) {
        Cursor cursor = db.query(TABLE, new String[]{"package_name"}, "package_name = ?",
                new String[]{packageName}, null, null, null);
        try {
            // True when any row matched; because package_name is unique, at most one row can
            // match.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Removes the app's entry; returns the number of rows removed. */
    public static int delete(SQLiteDatabase db, String packageName) {
        return db.delete(TABLE, "package_name = ?", new String[]{packageName});
    }

    static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Raising this version calls onUpgrade, which does nothing, so existing databases
            // would keep the old table.
            super(context, "virus_white_list.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (package_name TEXT PRIMARY KEY, app_name TEXT,"
                    + " virus_name TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
