package com.letv.component.core.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shares one open database among its users: open() counts a user in, close() counts one out,
 * and the last close() closes the database.
 */
public class LetvDatebase {
	private static LetvDataBaseHelper helper = null;
	private AtomicInteger counter = new AtomicInteger();

	public LetvDatebase(LetvDataBaseHelper helper) {
		LetvDatebase.helper = helper;
	}

	public synchronized SQLiteDatabase open() {
		counter.incrementAndGet();
		return helper.getWritableDatabase();
	}

	public synchronized void close() {
		if (counter.decrementAndGet() == 0) {
			helper.close();
		}
	}
}
