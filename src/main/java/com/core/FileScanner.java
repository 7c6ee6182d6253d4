package com.core;

import android.content.Context;

/** The app-wide file scanner; init gives it the application context it scans with. */
public final class FileScanner {

    private static final FileScanner INSTANCE = new FileScanner();

    private Context context;

    private FileScanner() {
    }

    public static FileScanner getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
