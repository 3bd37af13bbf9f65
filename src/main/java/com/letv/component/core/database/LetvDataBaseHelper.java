package com.letv.component.core.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LetvDataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Passes a null context, a null name and version 0 to the SQLiteOpenHelper constructor.
	 */
	protected LetvDataBaseHelper() {
		super(null, null, 0, (SQLiteDatabase.OpenParams) null);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
