/*
 * Opens the private database video.db once and returns that same SQLiteDatabase handle to every
 * later caller, under a class-wide lock.
 */
package com.brasaren.leying.model.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库管理类
 */
public class DatabaseManager {
    private static SQLiteDatabase mDatabase = null;

    /**
     * 获取数据库实例，首次调用时打开或创建数据库，之后复用同一个对象
     */
    synchronized public static SQLiteDatabase getDatabase(Context context) {
        try {
            if (mDatabase == null) {
                mDatabase = context.openOrCreateDatabase("video.db",
                        Context.MODE_PRIVATE, null);
            }
        }
        catch (Exception e) {
            // If opening fails, null is returned and the next call tries to open the database
            // again.
            e.printStackTrace();
        }
        return mDatabase;
    }

}
