/*
 * Stores download records in a SQLite table named download, with rows matched on its vid column.
 * The constructor gets the database from DatabaseManager. When the schema version is 0 or below,
 * it runs an upgrader before creating the row converter. Each DAO method first checks that a
 * database was obtained and catches exceptions by printing their stack trace. Failures therefore
 * yield false, null, an empty list or no change. Query cursors are closed in finally blocks
 * through closeCursor.
 */
package com.brasaren.leying.utils.download.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.DatabaseManager;
import com.brasaren.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadDaoImpl implements DownloadDao {
	/**
	 * Null when DatabaseManager returned none, which turns each DAO operation into a no-op.
	 */
	SQLiteDatabase database;

	/**
	 * Set only when the database is non-null. The two job-listing methods use it to turn rows into
	 * DownloadJob objects.
	 */
	private DownloadEntityDBBuilder entityBuilder;

	public DownloadDaoImpl(Context context) {
		database = DatabaseManager.getDatabase(context);
		if (database != null) {
			// A version of 0 or below leads to the upgrader being run. DownloadDaoHolder wraps
			// this instance, and the upgrader receives the dao it holds.
			if (database.getVersion() <= 0) {
				DownloadDaoHolder daoHolder = new DownloadDaoHolder(this, (byte) 0);
				DownloadTableUpgrader upgrader = new DownloadTableUpgrader(
						daoHolder.dao);
				upgrader.upgrade();
			}
			entityBuilder = DownloadEntityDBBuilder.getInstance(context);
		}
	}

	@Override
	public final void updateStatus(DownloadEntity entity, int status) {
		try {
			if (database != null) {
				ContentValues values = new ContentValues();
				// Writes the file and downloaded lengths together with the status, so the stored
				// sizes match the entity at the time of the status change.
				values.put("status", status);
				values.put("file_length", entity.getFileSize());
				values.put("downloaded_length", entity.getDownloadedLength());
				// Matches the vid column against the entity's videoId, not its vid field.
				// Appending "" turns a null videoId into the text "null" rather than a null bind
				// argument.
				String[] whereArgs = { entity.getVideoId() + "" };
				database.update("download", values, "vid=?", whereArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void updateWatchTime(String vid, int time) {
		try {
			if (database != null) {
				ContentValues values = new ContentValues();
				values.put("watch_time", time);
				// Only watch_time changes, and an unknown vid updates zero rows without any error.
				String[] whereArgs = { vid };
				database.update("download", values, "vid=?", whereArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean saveEntity(DownloadEntity entity) {
		boolean result = false;
		try {
			if (database != null) {
				ContentValues value = new ContentValues();
				value.putAll(DownloadEntityDBBuilder.toContentValues(entity));
				String[] whereArgs = { entity.getVideoId() + "" };
				// update returns the number of rows changed, so 0 means no row with this key
				// exists yet.
				long row = database.update("download", value, "vid=?",
						whereArgs);
				// 没有可更新的记录时插入新记录
				if (row == 0) {
					database.insert("download", null, value);
				}
				// update returns a row count, never -1, so result is true whenever the update call
				// completes. Any exception leaves it false.
				result = (row != -1);
			}
		} catch (SQLiteDiskIOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Accepts null and already-closed cursors, and prints any failure during close instead of
	 * throwing it.
	 */
	static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final boolean existsByVid(String vid) {
		Cursor cursor = null;
		boolean result = false;
		if (database != null) {
			try {
				String[] whereArgs = { vid };
				cursor = database.query("download", null, "vid=?", whereArgs,
						null, null, null);
				// Any matching row counts, and a query failure also reports false.
				result = cursor.getCount() > 0;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
			}
		}
		return result;
	}

	@Override
	public final VideoBean findVideo(String vid) {
		VideoBean video = null;
		// A vid that is null, empty or whitespace returns null without querying.
		if (database != null && !StringUtils.isBlank(vid)) {
			Cursor cursor = null;
			try {
				String[] whereArgs = { vid };
				cursor = database.query("download", null, "vid=?", whereArgs,
						null, null, null);
				if (cursor.moveToFirst()) {
					// Only the first matching row is read. It becomes a VideoBean only when its
					// status is 1, the same value getActiveJobs selects; any other status yields
					// null.
					int status = cursor.getInt(cursor.getColumnIndex("status"));
					if (status == 1) {
						video = DownloadEntityDBBuilder.toVideoBean(cursor);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
			}
		}
		return video;
	}

	@Override
	public final List<DownloadJob> getActiveJobs() {
		List<DownloadJob> jobs = new ArrayList<DownloadJob>();
		if (database != null) {
			Cursor cursor = null;
			try {
				String[] whereArgs = { "1" };
				cursor = database.query("download", null, "status=?",
						whereArgs, null, null, null);
				if (cursor.moveToFirst()) {
					// moveToFirst returns false on an empty result, which leaves the list empty.
					while (!cursor.isAfterLast()) {
						// If a row fails to convert, the loop stops, and the jobs already added
						// are still returned.
						DownloadJob job = entityBuilder.toDownloadJob(cursor);
						jobs.add(job);
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
			}
		}
		return jobs;
	}

	@Override
	public final List<DownloadJob> getAllJobs() {
		List<DownloadJob> jobs = new ArrayList<DownloadJob>();
		if (database != null) {
			Cursor cursor = null;
			try {
				// There is no selection, so every stored row becomes a job, in the order the query
				// returns them.
				cursor = database.query("download", null, null, null, null,
						null, null);
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						DownloadJob job = entityBuilder.toDownloadJob(cursor);
						jobs.add(job);
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
			}
		}
		return jobs;
	}

	@Override
	public final void deleteJob(DownloadJob job) {
		if (database != null) {
			try {
				// Deletes under the entity's videoId, the same key saveEntity and updateStatus
				// use. A null job or entity throws inside the try and is only printed.
				String[] whereArgs = { job.getEntity().getVideoId() + "" };
				database.delete("download", "vid=?", whereArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void finalize() {
		// Runs when the garbage collector finalizes this DAO, so the database stays open as long
		// as the object is reachable.
		database.close();
	}

}
