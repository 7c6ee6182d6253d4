/*
 * Gives the app one lazily created holder of the uninstall-history database, built on the context
 * from AppContext. Store writes each record keyed by package name, replacing any existing row for
 * that package, and reads all rows back newest first. add, getAll and deleteByPackage are
 * synchronized on the Store, so calls from different threads run one at a time; delete goes
 * through deleteByPackage.
 */
package com.shared;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.adsdk.core.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the uninstall-history store: one record per package (a later uninstall of the same
 * package replaces the earlier record), listed newest first.
 */
public final class HistoryManager {

    private static HistoryManager instance;

    private final Store store;

    private HistoryManager(Context context) {
        store = new Store(context);
    }

    /**
     * Synchronized so that two first calls cannot each build a manager; every later call returns
     * the same instance.
     */
    public static synchronized HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager(AppContext.getContext());
        }
        return instance;
    }

    public Store getStore() {
        return store;
    }

    public static final class Store extends SQLiteOpenHelper {
        public static final String TABLE = "uninstall_history";

        public Store(Context context) {
            // Version 1 of uninstall_history.db; onUpgrade does nothing, so raising this number
            // would leave the existing table untouched.
            super(context, "uninstall_history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // package_name is the primary key, which is what lets add replace a record rather than
            // add a second one.
            db.execSQL("CREATE TABLE " + TABLE + " (package_name TEXT PRIMARY KEY, app_name TEXT, uninstall_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public synchronized void add(UninstallRecord record) {
            ContentValues values = new ContentValues();
            values.put("package_name", record.getPackageName());
            values.put("app_name", record.getAppName());
            values.put("uninstall_time", record.getUninstallTime());
            // CONFLICT_REPLACE removes the existing row for the same package before inserting, so
            // an app uninstalled twice keeps only the later time.
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        public synchronized List<UninstallRecord> getAll() {
            List<UninstallRecord> list = new ArrayList<>();
            Cursor c = getReadableDatabase().query(TABLE, new String[]{"package_name", "app_name", "uninstall_time"},
                    null, null, null, null, "uninstall_time DESC");
            try {
                while (c.moveToNext()) {
                    list.add(new UninstallRecord(c.getString(0), c.getString(1), c.getLong(2)));
                }
            } finally {
                // Closed in finally so that the cursor is released even when reading a row throws.
                c.close();
            }
            return list;
        }

        public synchronized void deleteByPackage(String packageName) {
            getWritableDatabase().delete(TABLE, "package_name = ?", new String[]{packageName});
        }

        public void delete(UninstallRecord record) {
            deleteByPackage(record.getPackageName());
        }
    }
}
