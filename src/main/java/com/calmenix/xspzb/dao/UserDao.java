/*
 * Keeps user profiles in a local SQLite table, one row per user id, each holding the user as JSON
 * plus a flag that marks the logged-in user. One helper is shared per application context, and its
 * methods are synchronized so reads and writes on it don't interleave. saveOrUpdateUser clears the
 * flag on every other row before it writes, so getUser finds at most one marked row.
 */
package com.calmenix.xspzb.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.util.JsonUtil;

/**
 * 本地用户表：用户id、是否本人、资料JSON
 */
public class UserDao extends SQLiteOpenHelper {
    private static UserDao instance;
    private final Context context;

    private UserDao(Context context) {
        super(context, "xspzb.db", null, 1);
        this.context = context;
    }

    public static synchronized UserDao getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Using the application context means an Activity is never stored; a different application
        // context replaces the helper.
        if (instance == null || instance.context != app) {
            instance = new UserDao(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With userId as the primary key, saving the same id again replaces its row.
        db.execSQL("CREATE TABLE user (userId INTEGER PRIMARY KEY, isMe INTEGER NOT NULL, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 本人的资料，没有时为null
     */
    public synchronized UserModel getUser() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM user WHERE isMe = ?", new String[]{"1"});
        try {
            // Returns the first marked row, or null when no row is marked.
            return cursor.moveToFirst() ? JsonUtil.Json2T(cursor.getString(0), UserModel.class) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the user by id; a user marked isMe becomes the only one marked. Returns the stored row.
     */
    public synchronized UserModel saveOrUpdateUser(UserModel user) {
        SQLiteDatabase db = getWritableDatabase();
        if (user.isMe()) {
            // Runs before the insert; the row being saved is left out by its id.
            db.execSQL("UPDATE user SET isMe = 0 WHERE userId <> ?", new Object[]{user.getUserId()});
        }
        ContentValues values = new ContentValues();
        values.put("userId", user.getUserId());
        values.put("isMe", user.isMe() ? 1 : 0);
        values.put("json", JsonUtil.toJson(user));
        // CONFLICT_REPLACE removes any row with the same userId and inserts the new one.
        db.insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Reads the row back, so the caller gets the user as it round-trips through JSON.
        Cursor cursor = db.rawQuery("SELECT json FROM user WHERE userId = ?", new String[]{String.valueOf(user.getUserId())});
        try {
            cursor.moveToFirst();
            return JsonUtil.Json2T(cursor.getString(0), UserModel.class);
        } finally {
            cursor.close();
        }
    }
}
