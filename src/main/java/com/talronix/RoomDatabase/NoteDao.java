/*
 * Declares the Room operations for the two cache tables: replace-on-conflict inserts, delete-all
 * queries that return the removed row count, and observable select-all queries.
 */
package com.talronix.RoomDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Data access object for the market and profile detail tables.
 */
@Dao
public interface NoteDao {
    /**
     * REPLACE overwrites a row whose id already exists instead of failing; an id of 0 is always
     * inserted as a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void InsertMarketDetails(MarketDetailsListTable note);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void InsertProfileDetailList(ProfileDetailListTable note);

    @Query("Delete from MarketDetailsListTable")
    int DeleteMarketDetailsListTable();

    @Query("Delete  from ProfileDetailListTable ")
    int DeleteProfiledetailList();

    /**
     * The returned LiveData re-runs the query whenever this table changes and delivers results on
     * the main thread.
     */
    @Query("Select * from MarketDetailsListTable")
    LiveData<List<MarketDetailsListTable>> getMarketDetailsList();

    @Query("Select * from ProfileDetailListTable")
    LiveData<List<ProfileDetailListTable>> getprofiledetailslist();

}
