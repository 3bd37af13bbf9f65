/*
 * Checks the database wrapper. LetvDataBaseHelper creates the tables the agent lists from their
 * create SQL. LetvDatebase keeps the database open until every open call has had a matching close.
 * Opening the same file with a higher version calls the agent's onUpgrade, and the rows already
 * stored are kept.
 */
package com.letv.component.core.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a library: no app class
public class LetvDatebaseTest {

	private final LetvBaseTable records = new LetvBaseTable() {
		@Override
		public String getTableName() {
			return "record";
		}

		@Override
		public String getCreateSql() {
			return "CREATE TABLE record (vid INTEGER PRIMARY KEY, title TEXT)";
		}
	};

	private final List<int[]> upgrades = new ArrayList<>();

	/**
	 * Every helper uses the same file name, "letv.db". That is why a version-2 helper in the
	 * upgrade test reopens the rows written at version 1.
	 */
	private LetvDatebase database(int version) {
		return new LetvDatebase(new LetvDataBaseHelper(RuntimeEnvironment.getApplication(), "letv.db", version,
				new IDatabaseHelperAgent() {
					@Override
					public LetvBaseTable[] getTables() {
						return new LetvBaseTable[] {records};
					}

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
						// Records each upgrade as {old, new} so the test can check it happened
						// exactly once, from 1 to 2.
						upgrades.add(new int[] {oldVersion, newVersion});
					}
				}));
	}

	private static String title(SQLiteDatabase db, int vid) {
		// "" + vid turns the key into the string selection argument that query needs. The method
		// returns null when no row matches.
		try (Cursor c = db.query("record", new String[] {"title"}, "vid = ?", new String[] {"" + vid}, null, null, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	@Test
	public void tableIsCreatedAndSharedUntilTheLastClose() {
		LetvDatebase database = database(1);
		SQLiteDatabase first = database.open();
		ContentValues values = new ContentValues();
		values.put("vid", 7);
		values.put("title", "Clip");
		first.insert(records.getTableName(), null, values);

		SQLiteDatabase second = database.open();
		// After two opens, one close must leave the shared database usable. Only the second close
		// shuts it.
		database.close();
		assertTrue(second.isOpen());
		assertEquals("Clip", title(second, 7));
		database.close();
		assertFalse(second.isOpen());
	}

	@Test
	public void newVersionGoesToTheAgentAndKeepsTheRows() {
		LetvDatebase database = database(1);
		database.open().execSQL("INSERT INTO record (vid, title) VALUES (?, ?)", new Object[] {8, "Kept"});
		database.close();

		database = database(2);
		assertEquals("Kept", title(database.open(), 8));
		database.close();
		assertEquals(1, upgrades.size());
		assertArrayEquals(new int[] {1, 2}, upgrades.get(0));
	}
}
