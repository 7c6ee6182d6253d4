package com.adsdk.core;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

/** The almanac (黄历) table of HuangLiDatabase. */
@Dao
public interface AlmanacDao {

    @Insert
    long insert(AlmanacRecord record);

    /** The almanac row of one gregorian date, or null. */
    @Query("SELECT * FROM AlmanacRecord WHERE gregorianDate = :date LIMIT 1")
    AlmanacRecord findByDate(String date);
}
