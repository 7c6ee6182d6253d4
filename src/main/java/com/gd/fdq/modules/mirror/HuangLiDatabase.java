/*
 * Room database holding AlmanacRecord rows at schema version 1 without schema export; Room
 * implements the abstract getDao.
 */
package com.gd.fdq.modules.mirror;

import android.arch.persistence.room.Database;

import com.adsdk.core.AlmanacRecord;
import com.adsdk.core.BaseDatabase;
import com.adsdk.core.AlmanacDao;

@Database(entities = AlmanacRecord.class, version = 1, exportSchema = false)
public abstract class HuangLiDatabase extends BaseDatabase {
	public abstract AlmanacDao getDao();
}
