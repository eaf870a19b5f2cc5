/*
 * Stores and reads friend requests in a local SQLite table named "friendAdd", with every query
 * scoped to one userId. insertFriendAdd first asks judgeFriendAddIsInserted whether an unhandled
 * row (addFlag 0) from the same sender already exists for that user, and inserts only when none
 * does. New rows always start with addFlag 0. The read methods return the user's rows newest first
 * or count the unhandled ones, and updateFriendAddFlag changes one row's flag by its _id. Each
 * method builds its own FriendAddOpenHelper, opens a writable database and closes it before
 * returning, so no database state is kept between calls.
 */
package com.norvatro.smartcampus_t.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvatro.smartcampus_t.bean.adapter.FriendAddBean;
import com.norvatro.smartcampus_t.database.FriendAddOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库帮助类
 */
public class DatabaseUtil {
    /**
     * 插入好友添加申请数据到数据库
     */
    public static void insertFriendAdd(
            Context context,
            String userId,
            String fromUsername,
            String fromUserAppKey,
            String nickname,
            String avatarUrl,
            String createTime) {
        LogUtil.i("insertFriendAdd()");

        // The duplicate check looks only at rows still flagged 0. Once a request's flag has been
        // changed, a new request from the same sender is stored as a separate row.
        boolean ifInserted = judgeFriendAddIsInserted(context, userId, fromUsername);

        if (ifInserted) {
            LogUtil.i("this friend apply have inserted");
        } else {
            FriendAddOpenHelper helper = new FriendAddOpenHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();

            LogUtil.i("fromUsername: " + fromUsername + ", fromUserAppKey: " + fromUserAppKey);

            try {
                ContentValues values = new ContentValues();
                values.put("userId", userId);
                values.put("fromUsername", fromUsername);
                values.put("fromUserAppKey", fromUserAppKey);
                values.put("nickname", nickname);
                values.put("avatarUrl", avatarUrl);
                values.put("createTime", createTime);
                // A flag of 0 marks the request as unhandled, which is the value both the
                // duplicate check and queryAllFriendAddAmount filter on.
                values.put("addFlag", 0);
                values.put("standby1", "");
                values.put("standby2", "");
                values.put("standby3", "");
                // The row id returned by insert is not used here.
                db.insert("friendAdd", null, values);

                LogUtil.i("插入一条好友添加数据");
            } catch (Exception e) {
                // Exceptions from building or inserting the row are printed and not rethrown, so
                // the caller cannot tell whether the row was stored.
                e.printStackTrace();
            } finally {
                // Closing in finally releases the database even when the insert throws.
                db.close();
            }
        }
    }

    /**
     * 判断好友添加申请是否已存入数据库
     * 采用fromUsername
     */
    private static boolean judgeFriendAddIsInserted(Context context, String userId, String fromUsername) {
        FriendAddOpenHelper helper = new FriendAddOpenHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Null columns select every column. The three selection arguments bind to the ?
        // placeholders in order, with 0 passed as the string "0".
        Cursor cursor = db.query(
                "friendAdd",
                null,
                "userId = ? and fromUsername = ? and addFlag = ?",
                new String[]{userId, fromUsername, String.valueOf(0)},
                null,
                null,
                null);
        int num = cursor.getCount();
        cursor.close();
        db.close();

        // Any number of matches above zero counts as already stored.
        return num > 0;
    }

    /**
     * 查询所有好友添加数据
     */
    public static List<FriendAddBean> queryAllFriendAdd(Context context, String userId) {
        LogUtil.i("queryAllFriendAdd()");
        FriendAddOpenHelper helper = new FriendAddOpenHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Returns all of the user's rows, handled or not, ordered by _id descending so the most
        // recently inserted request comes first.
        Cursor cursor = db.query("friendAdd", null, "userId = ?", new String[]{userId},
                null, null, "_id desc");
        List<FriendAddBean> friendAddList = new ArrayList<>();
        // The cursor starts before the first row, so an empty result gives an empty list, never
        // null.
        while (cursor.moveToNext()) {
            FriendAddBean friendAdd = new FriendAddBean();
            friendAdd.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            friendAdd.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            friendAdd.setFromUsername(cursor.getString(cursor.getColumnIndex("fromUsername")));
            friendAdd.setFromUserAppKey(cursor.getString(cursor.getColumnIndex("fromUserAppKey")));
            friendAdd.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
            friendAdd.setAvatarUrl(cursor.getString(cursor.getColumnIndex("avatarUrl")));
            friendAdd.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
            // addFlag is copied as stored, which lets the caller tell handled requests from
            // pending ones.
            friendAdd.setAddFlag(cursor.getInt(cursor.getColumnIndex("addFlag")));
            friendAddList.add(friendAdd);
        }
        cursor.close();
        db.close();
        return friendAddList;
    }

    /**
     * 查询所有好友添加未处理总数
     */
    public static int queryAllFriendAddAmount(Context context, String userId) {
        LogUtil.i("queryAllFriendAddAmount()");
        FriendAddOpenHelper helper = new FriendAddOpenHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only rows still flagged 0 are counted, and the ordering has no effect on the count.
        Cursor cursor = db.query("friendAdd", null, "userId = ? and addFlag = ?",
                new String[]{userId, String.valueOf(0)}, null, null, "_id desc");
        int count = 0;
        // Stepping through every row gives the same number as the cursor's row count.
        while (cursor.moveToNext()) {
            count++;
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * 更新好友添加申请处理标识
     */
    public static void updateFriendAddFlag(Context context, String userId, String fromUsername, int id, int addFlag) {
        LogUtil.i("updateFriendAddFlag()");
        FriendAddOpenHelper helper = new FriendAddOpenHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("addFlag", addFlag);
        // The _id picks the row, but userId and fromUsername must also match, so an id belonging
        // to another user or sender updates nothing.
        db.update("friendAdd", values, "userId = ? and fromUsername = ? and _id = ?",
                new String[]{userId, fromUsername, String.valueOf(id)});
        db.close();
    }

}
