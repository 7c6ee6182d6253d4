package com.core;

import android.content.Context;

import com.gd.fdq.MyApp;

import java.io.File;

/** The app's own data folder, MyApp.dataPath. */
public final class DataDirHelper {

    private DataDirHelper() {
    }

    /** The folder for the app's data files, made when missing. */
    public static String resolveDataPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Makes sure the data folder exists once its path is known. */
    public static void init() {
        if (MyApp.dataPath != null) {
            new File(MyApp.dataPath).mkdirs();
        }
    }
}
