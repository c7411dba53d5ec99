/*
 * Implements NoteDao against a RoomDatabase using prepared SQL. The constructor builds two
 * insertion adapters, which bind each entity's id and JSON-converted list, and two reusable DELETE
 * statements. Each write runs inside its own transaction, which commits only if
 * setTransactionSuccessful was reached, so an exception rolls it back. The two reads return
 * LiveData backed by ComputableLiveData, which runs the query on the database's query executor and
 * re-runs it after any write to its table. Rows are turned back into entities by parsing the
 * stored JSON with ListConverter.
 */
package com.talronix.RoomDatabase;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talronix.Models.MarketListModel;
import com.talronix.Models.ProfileDetailsModal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class NoteDao_Impl implements NoteDao {
    /**
     * Shared by every adapter, statement and query here; all transactions and invalidation
     * notifications go through it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfMarketDetailsListTable;

    private final EntityInsertionAdapter __insertionAdapterOfProfileDetailListTable;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMarketDetailsListTable;

    private final SharedSQLiteStatement __preparedStmtOfDeleteProfiledetailList;

    public NoteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMarketDetailsListTable = new EntityInsertionAdapter<MarketDetailsListTable>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a fresh entity gets a new key from
                // SQLite. With a nonzero id such as 5 that already exists, OR REPLACE deletes the
                // old row 5 and writes this one in its place.
                return "INSERT OR REPLACE INTO `MarketDetailsListTable`(`id`,`LiveMarketList`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MarketDetailsListTable value) {
                // Bind indexes are 1-based and follow the column order in the INSERT text: 1 is
                // id, 2 is the JSON list.
                stmt.bindLong(1, value.id);
                String _tmp;
                _tmp = ListConverter.fromArrayListServiceMarketList(value.getMarketListModels());
                // A null converter result is stored as SQL NULL.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        // Same pattern as the market adapter, but the list goes through the profile converter into
        // the LiverService column.
        this.__insertionAdapterOfProfileDetailListTable = new EntityInsertionAdapter<ProfileDetailListTable>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ProfileDetailListTable`(`id`,`LiverService`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProfileDetailListTable value) {
                stmt.bindLong(1, value.id);
                String _tmp;
                _tmp = ListConverter.fromArrayListServiceMarketList1(value.getProfileDetailsModals());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        // A SharedSQLiteStatement compiles its SQL once and hands out the same statement again
        // when it is free, so repeated deletes skip recompiling.
        this.__preparedStmtOfDeleteMarketDetailsListTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from MarketDetailsListTable";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteProfiledetailList = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete  from ProfileDetailListTable ";
                return _query;
            }
        };
    }

    @Override
    public void InsertMarketDetails(MarketDetailsListTable note) {
        // Begin, mark successful, then end in finally: if insert throws, endTransaction runs
        // without the success mark and the write is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMarketDetailsListTable.insert(note);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void InsertProfileDetailList(ProfileDetailListTable note) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfProfileDetailListTable.insert(note);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int DeleteMarketDetailsListTable() {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarketDetailsListTable.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed: for example, 1 when the
            // table held a single cached list and 0 when it was already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMarketDetailsListTable.release(_stmt);
        }
    }

    @Override
    public int DeleteProfiledetailList() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfiledetailList.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteProfiledetailList.release(_stmt);
        }
    }

    @Override
    public LiveData<List<MarketDetailsListTable>> getMarketDetailsList() {
        final String _sql = "Select * from MarketDetailsListTable";
        // A pooled query object with zero bind arguments; it is held for the life of the LiveData
        // and released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<MarketDetailsListTable>>(__db.getQueryExecutor()) {
            // Kept in a field because the tracker holds observers weakly; without this strong
            // reference the observer could be collected and updates would stop.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<MarketDetailsListTable> compute() {
                // The observer is registered lazily on the first compute, which runs when the
                // LiveData first becomes active, and only once per LiveData.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("MarketDetailsListTable") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Marks the cached result stale, so ComputableLiveData runs compute
                            // again on the query executor and posts the new list.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfMarketListModels = _cursor.getColumnIndexOrThrow("LiveMarketList");
                    // Sized from the row count: two stored rows give a list of two entities, each
                    // built from its parsed JSON and then given its id.
                    final List<MarketDetailsListTable> _result = new ArrayList<MarketDetailsListTable>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MarketDetailsListTable _item;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfMarketListModels);
                        final List<MarketListModel> _tmpMarketListModels;
                        _tmpMarketListModels = ListConverter.fromArrayListServiceMarketList(_tmp);
                        _item = new MarketDetailsListTable(_tmpMarketListModels);
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so a converter or column-lookup failure does not leak the
                    // cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query object when this ComputableLiveData is garbage
                // collected.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<ProfileDetailListTable>> getprofiledetailslist() {
        final String _sql = "Select * from ProfileDetailListTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Mirrors the market query above for ProfileDetailListTable, reading the LiverService
        // column through fromStringService.
        return new ComputableLiveData<List<ProfileDetailListTable>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<ProfileDetailListTable> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("ProfileDetailListTable") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfProfileDetailsModals = _cursor.getColumnIndexOrThrow("LiverService");
                    final List<ProfileDetailListTable> _result = new ArrayList<ProfileDetailListTable>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ProfileDetailListTable _item;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfProfileDetailsModals);
                        final List<ProfileDetailsModal> _tmpProfileDetailsModals;
                        _tmpProfileDetailsModals = ListConverter.fromStringService(_tmp);
                        _item = new ProfileDetailListTable(_tmpProfileDetailsModals);
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
