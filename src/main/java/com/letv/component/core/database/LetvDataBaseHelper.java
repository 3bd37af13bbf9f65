/*
 * SQLiteOpenHelper that leaves the schema to an agent. When the database is first created, each
 * table's create statement runs in the agent's array order. Version upgrades are passed on
 * unchanged.
 */
package com.letv.component.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LetvDataBaseHelper extends SQLiteOpenHelper {
	private final IDatabaseHelperAgent agent;

	/**
	 * The agent gives the tables that onCreate makes and handles upgrades.
	 */
	public LetvDataBaseHelper(Context context, String name, int version, IDatabaseHelperAgent agent) {
		// A null factory gives the default cursor factory.
		super(context, name, null, version);
		this.agent = agent;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (LetvBaseTable table : agent.getTables()) {
			db.execSQL(table.getCreateSql());
		}
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		agent.onUpgrade(db, oldVersion, newVersion);
	}

}
