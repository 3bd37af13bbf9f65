/*
 * Makes sure an SQLite table named download exists, working inside a transaction, and then sets
 * the database version to 1. upgrade first looks for an exact name match in sqlite_master. If none
 * is found, it runs a second lookup, drops any table that lookup reports, and creates the table
 * with its fixed columns. Both lookups count matching rows and treat a count above zero as found.
 * Any query error is printed and counts as not found.
 */
package com.brasaren.leying.utils.download.video;

import android.database.Cursor;
import android.text.TextUtils;

final class DownloadTableUpgrader extends DownloadUpgrader {

	public DownloadTableUpgrader(DownloadDaoImpl dao) {
		super(dao);
	}

	// 数据库表是否存在
	private boolean tableExists(String tableName) {
		Cursor cursor = null;
		boolean exists = false;
		if (!TextUtils.isEmpty(tableName)) {
			
			try {
				String sql = "select count(*) as c from sqlite_master where type ='table' and name ='" + tableName.trim() + "'";
				cursor = dao.database.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						exists = true;
					}
					// count(*) always returns a single row, so only the first row is read.
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DownloadDaoImpl.closeCursor(cursor);
			}
		}
		return exists;
	}
	
	private void createDownloadTable() {
		 String sql = "CREATE TABLE IF NOT EXISTS download (vid VARCHAR UNIQUE, media_type VARCHAR, "
		 + "display_name VARCHAR, status INTEGER, file_length INTEGER, "
		 + "downloaded_length INTEGER, download_url VARCHAR, "
		 + "media_clarity VARCHAR, download_path VARCHAR, "
		 + "download_type VARCHAR, site VARCHAR, if_watch VARCHAR, "
		 + "add_time INTEGER, folder_name VARCHAR, "
		 + "video_type VARCHAR, global_vid VARCHAR, thumbnail VARCHAR, "
		 + "watch_time INTEGER, duration INTEGER, position INTEGER, "
		 + "request_downloadInfo_url VARCHAR, language VARCHAR, ext VARCHAR);";
		 dao.database.execSQL(sql);
	}

	private boolean tableExistsIgnoreCase(String tableName) {
		Cursor cursor = null;
		boolean exists = false;
		try {
			if (dao.database != null) {
				String sql = "select count(*) as c from Sqlite_master where type ='table' and name ='" + tableName.trim() + "' ";
				cursor = dao.database.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						exists = true;
					}

					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DownloadDaoImpl.closeCursor(cursor);
		}
		return exists;
	}

	@Override
	public final void upgrade() {
		dao.database.beginTransaction();
		final String TABLE_NAME = "download";

		if (tableExists(TABLE_NAME)) {
			// 当表存在时，获取当前版本号
			dao.database.getVersion();
		} else {
			try {
				if (tableExistsIgnoreCase(TABLE_NAME)) {
					dao.database.execSQL("DROP TABLE download;");
				}
			} catch (Exception e) {
			} finally {
				// This runs in finally, so the table is still created when the drop throws; the
				// empty catch discards that error.
				createDownloadTable();
			}
		}

		dao.database.setTransactionSuccessful();
		dao.database.endTransaction();
		// The version is set only after endTransaction, so it is not part of the transaction.
		dao.database.setVersion(1);
	}

}
