/*
 * Stores favourite channel names in a single-table SQLite database at version 1. Rows can be read
 * back as Channel objects or deleted one at a time by name.
 */
package com.syrotia.airtellist.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrotia.airtellist.models.Channel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favorite.db";
    private static final String TABLE_FAVORITE = "favorite";
    private static final String KEY_CHANNEL_NAME = "channel_name";

    public FavoriteDatabaseHandler(Context context) {
        super( context, DATABASE_NAME, null, 1 );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making channel_name the primary key means each name can be stored only once.
        db.execSQL( "CREATE TABLE " + TABLE_FAVORITE + " (" + KEY_CHANNEL_NAME + " TEXT PRIMARY KEY)" );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reads every row with no ordering clause and fills only the name, so each returned Channel
     * keeps the default false favourite flag. An empty table gives an empty list.
     */
    public List<Channel> getAllData() {
        List<Channel> channels = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query( TABLE_FAVORITE, null, null, null, null, null, null );
        while (cursor.moveToNext()) {
            Channel channel = new Channel();
            channel.setChannel_name( cursor.getString( cursor.getColumnIndex( KEY_CHANNEL_NAME ) ) );
            channels.add( channel );
        }
        cursor.close();
        return channels;
    }

    public void RemoveFav(Channel channel) {
        // Deletes by exact name using a bound argument; a name not in the table deletes nothing.
        getWritableDatabase().delete( TABLE_FAVORITE, KEY_CHANNEL_NAME + " = ?", new String[]{channel.getChannel_name()} );
    }
}
