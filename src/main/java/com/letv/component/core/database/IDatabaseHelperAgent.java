/*
 * LetvDataBaseHelper calls getTables on first creation and hands every version upgrade to
 * onUpgrade.
 */
package com.letv.component.core.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库的使用方: 给出建库时要建的表, 并处理版本升级
 */
public interface IDatabaseHelperAgent {

	LetvBaseTable[] getTables();

	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
