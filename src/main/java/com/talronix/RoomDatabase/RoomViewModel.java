/*
 * Connects UI code to the cached market and profile lists. The constructor obtains the shared
 * database and its DAO. Insert methods replace a table's content on a background thread, get
 * methods hand out observable lists, and delete methods run directly on the caller's thread.
 */
package com.talronix.RoomDatabase;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class RoomViewModel extends AndroidViewModel {
    private TitanRoomDatabase notDB;
    private NoteDao noteDao;
    private String TAG = getClass().getSimpleName();
    private LiveData<List<MarketDetailsListTable>> mAllMarketList;
    public LiveData<List<ProfileDetailListTable>> mAllNotes;

    public RoomViewModel(Application app) {
        super(app);
        notDB = TitanRoomDatabase.getTitanRoomDatabase(app);
        noteDao = notDB.noteDao();
        mAllMarketList = noteDao.getMarketDetailsList();
    }


    public void InsertMarketDetailListTable(final MarketDetailsListTable note) {

        // Delete then insert run in order on AsyncTask's shared serial executor, so the table ends
        // up holding only this one row. They are two separate transactions, so an observer may see
        // an empty list between them.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                noteDao.DeleteMarketDetailsListTable();
                noteDao.InsertMarketDetails(note);
            }
        });

    }
    /**
     * Each call creates a new LiveData and overwrites the field, so callers should observe the
     * returned object rather than an earlier one.
     */
    public LiveData<List<MarketDetailsListTable>> getmAllMarketList() {
        mAllMarketList = noteDao.getMarketDetailsList();
        return mAllMarketList;
    }
    /**
     * Runs on the calling thread; the builder does not allow main-thread queries, so Room throws
     * if this is called from the main thread.
     */
    public void DeleteMarketDetailsListTable() {
        noteDao.DeleteMarketDetailsListTable();
    }



    public void InsertProfileDetailList(final ProfileDetailListTable note) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                noteDao.DeleteProfiledetailList();
                noteDao.InsertProfileDetailList(note);
            }
        });

    }

    public LiveData<List<ProfileDetailListTable>> getprofiledetailslist() {
        mAllNotes = noteDao.getprofiledetailslist();
        return mAllNotes;
    }

    public void DeleteProfiledetailList() {
        noteDao.DeleteProfiledetailList();
    }


}
