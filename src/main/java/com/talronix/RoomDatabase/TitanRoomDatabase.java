/*
 * Declares the Room database holding both cache tables at schema version 1, with ListConverter
 * registered for list columns, and hands out one shared instance per process.
 */
package com.talronix.RoomDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * The Room database for this app
 */
@Database(entities = {MarketDetailsListTable.class,ProfileDetailListTable.class}, version = 1,exportSchema = false)
@TypeConverters({ListConverter.class})
public abstract class TitanRoomDatabase extends RoomDatabase {

    // Room supplies the implementation, returning a DAO bound to this database.
    public abstract NoteDao noteDao();

    private static volatile TitanRoomDatabase titanRoomInstance;

    static TitanRoomDatabase getTitanRoomDatabase(final Context context) {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check inside the lock stops two threads from both
        // building one.
        if (titanRoomInstance == null) {
            synchronized (TitanRoomDatabase.class) {
                if (titanRoomInstance == null) {
                    // The application context is used so the singleton never keeps an Activity
                    // alive; the file name is fixed, so every caller opens the same database.
                    titanRoomInstance = Room.databaseBuilder(context.getApplicationContext(),
                            TitanRoomDatabase.class, "Titanmatka").build();
                }
            }
        }
        return titanRoomInstance;
    }
}
