/*
 * Creates a SQLite database with a single friendAdd table, built once when the database file is
 * first created at version 1.
 */
package com.norvatro.smartcampus_t.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 好友添加申请数据库（表friendAdd，由DatabaseUtil读写）
 */
public class FriendAddOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "friend_add.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Request fields are text columns and addFlag is an integer; _id autoincrements, and nothing
     * here reads the three standby columns.
     */
    private static final String CREATE_FRIEND_ADD = "create table friendAdd ("
            + "_id integer primary key autoincrement, "
            + "userId text, "
            + "fromUsername text, "
            + "fromUserAppKey text, "
            + "nickname text, "
            + "avatarUrl text, "
            + "createTime text, "
            + "addFlag integer, "
            + "standby1 text, "
            + "standby2 text, "
            + "standby3 text)";

    public FriendAddOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_FRIEND_ADD);
    }

    /**
     * Does nothing on a version change, so raising DATABASE_VERSION leaves the old table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
