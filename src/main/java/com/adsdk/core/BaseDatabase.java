package com.adsdk.core;

import android.arch.persistence.room.RoomDatabase;

/** Base of the app's Room databases. */
public abstract class BaseDatabase extends RoomDatabase {
}
