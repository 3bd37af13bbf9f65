/*
 * Stores watch records in the SQLite table videorecord, creating the table on construction if it
 * is absent. Rows are keyed by video_id and converted through VideoRecordBeanDBBuilder. saveRecord
 * updates or inserts one record, then trims the current user's rows down to maxRecordCount by
 * deleting those with the smallest last_time. The query methods return unsynchronized rows, newest
 * first, either for an empty uid alone or for the current user plus empty uids. A missing database
 * or a failed query gives an empty, false or null result, and exceptions are logged.
 */
package com.brasaren.leying.utils.video.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.DatabaseManager;
import com.brasaren.leying.model.storage.SharedPreManager;

import java.util.ArrayList;

public class VideoRecordDao {

    /**
     * Null when DatabaseManager returns no database; the guarded operations then return their
     * empty results.
     */
    private SQLiteDatabase database;
    /**
     * Upper bound on rows kept per uid, enforced after each save by trimOldRecords.
     */
    private int maxRecordCount = 30;

    public VideoRecordDao(Context context) {
        this.database = DatabaseManager.getDatabase(context);
        if(database != null) {
        	StringBuilder sb = new StringBuilder();
        	sb.append("CREATE TABLE IF NOT EXISTS videorecord(");
        	// The UNIQUE video_id lets saveRecord treat each video as one row: it updates by
        	// video_id first and inserts only if nothing matched.
        	sb.append("video_id VARCHER UNIQUE,");
            sb.append("record_id INTEGER NOT NULL,");
            sb.append("is_sychronized INTEGER,");
            sb.append("uid VARCHER,");
            sb.append("last_time BIGINT,");
            sb.append("title VARCHER,");
            sb.append("imagelink VARCHER,");
            sb.append("video_type INTEGER,");
            sb.append("duration INTEGER,");
            sb.append("watched_duration INTEGER,");
            sb.append("device INTEGER,");
            sb.append("video_source VARCHER,");
            sb.append("code_rate VARCHER,");
            sb.append("video_no_letv VARCHER,");
            sb.append("vr_retain_first VARCHER,");
            sb.append("vr_retain__second VARCHER);");
        	database.execSQL(sb.toString());
        }
    }

    /**
     * Closes a cursor while tolerating null and already-closed cursors, so finally blocks can call
     * it unconditionally even after an earlier close.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null && ! cursor.isClosed()) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // When the current user has more than maxRecordCount records, deletes the oldest ones.
    private void trimOldRecords() {
        if(this.database != null) {
            Cursor existCursor = null;
            // The same uid argument is used for counting and for selecting, so only the current
            // user's rows are considered.
            String uid = SharedPreManager.getInstance().getUid();
            String[] args = {uid};
            try {
                existCursor = this.database.rawQuery("select count(*) from videorecord where uid=?", args);
                if(existCursor.moveToFirst()) {
                    long recordCount = existCursor.getLong(0);
                    if(recordCount > maxRecordCount) {
                        // With 33 rows and the limit of 30, needSize is 3, so the three oldest
                        // rows are deleted.
                        long needSize = recordCount - maxRecordCount;
                        // Takes the current user's rows with the smallest last_time, the same
                        // rows that were counted.
                        String sqlStr = "select * from videorecord where uid=? order by last_time ASC limit 0," + needSize;
                        // The count cursor is closed before the variable is reused, because the
                        // finally block only sees the second cursor.
                        closeCursor(existCursor);
                        existCursor = this.database.rawQuery(sqlStr, args);
                        if(existCursor.moveToFirst()) {
                            while(!existCursor.isAfterLast()) {
                                // Each selected row is deleted through deleteRecord by its
                                // video_id while this cursor is still open.
                                deleteRecord(VideoRecordBeanDBBuilder.fromCursor(existCursor));
                                existCursor.moveToNext();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(existCursor);
            }
        }
    }

    /**
     * Get the unsynchronized records that have no user id.
     */
    public final ArrayList<VideoBean> getUnsyncedRecords() {
        ArrayList<VideoBean> unsyncedList = new ArrayList<VideoBean>();
        if(this.database != null) {
            Cursor existCursor = null;
            try {
                // Matches rows with is_sychronized equal to 0 and a uid equal to the empty string.
                String[] args = {"0", ""};
                existCursor = this.database.query("videorecord", null, "is_sychronized=? and uid=?", args, null, null, "last_time desc");
                if(existCursor.moveToFirst()) {
                    while(!existCursor.isAfterLast()) {
                        unsyncedList.add(VideoRecordBeanDBBuilder.fromCursor(existCursor));
                        existCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(existCursor);
            }
        }
        return unsyncedList;
    }

    /**
     * Get the unsynchronized records of the current user or with no user id.
     */
    public final ArrayList<VideoBean> getUnsyncedRecordsForUser() {
        ArrayList<VideoBean> unsyncedList = new ArrayList<VideoBean>();
        if(this.database != null) {
            String uid = SharedPreManager.getInstance().getUid();
            Cursor existCursor = null;
            try {
                // The empty-string third argument also brings in rows with an empty uid alongside
                // the current user's own rows.
                String[] args = {"0", uid, ""};
                existCursor = this.database.query("videorecord", null, "is_sychronized=? and (uid=? or uid=?)", args, null, null, "last_time desc");
                if(existCursor.moveToFirst()) {
                    while(!existCursor.isAfterLast()) {
                        unsyncedList.add(VideoRecordBeanDBBuilder.fromCursor(existCursor));
                        existCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(existCursor);
            }
        }
        return unsyncedList;
    }

    /**
     * save one video record 
     * @param videoBean data of the record to be saved
     * @return whether successfully saved
     */
    public final boolean saveRecord(VideoBean videoBean) {
        boolean success = false;
        try {
            if(this.database != null) {
                ContentValues cv = new ContentValues();
                // Copies the builder's values; toContentValues may also fill the bean's imagelink
                // from its image.
                cv.putAll(VideoRecordBeanDBBuilder.toContentValues(videoBean));
                String[] arg = {""+videoBean.getVid()};
                // update returns the number of rows changed; 0 means no row has this video_id yet,
                // so the row is inserted instead.
                long rows = this.database.update("videorecord", cv, "video_id=?", arg);
                if(rows == 0) {
                    this.database.insert("videorecord", null, cv);
                }
                // Success is judged from the update count alone: anything but -1, including 0
                // followed by an insert, counts as saved.
                if(rows == -1)
                    success = false;
                else
                    success = true;
            }
            return success;
        }catch(Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every save attempt, successful or not, so the user's record count is
            // trimmed back to maxRecordCount.
            this.trimOldRecords();
        }

        this.getUnsyncedRecords();

        return success;
    }

    /**
     * delete one video record
     * @param playedVideo param to delete
     * @return whether delete success
     */
    public final boolean deleteRecord(VideoBean playedVideo) {
        boolean success = false;
        if(this.database != null) {
            try {
                String[] arg = {""+playedVideo.getVid()};
                // True only when at least one row with this video_id was removed; a missing row or
                // an exception gives false.
                success = this.database.delete("videorecord", "video_id=?", arg) > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return success;
    }

    /**
     * Locate the stored record with the same video id
     * @param videoBean param to check , need the video id
     */
    public final VideoBean findRecord(VideoBean videoBean) {
        VideoBean findOne = null;
        Cursor existCursor = null;
        try {
            String[] arg = {""+videoBean.getVid()};
            // Looks up by video_id alone, regardless of uid; the UNIQUE column allows at most one
            // match, and null is returned when there is none.
            existCursor = this.database.query("videorecord", null, "video_id=?", arg, null, null, null);
            if(existCursor.moveToFirst()) {
                findOne = VideoRecordBeanDBBuilder.fromCursor(existCursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(existCursor);
        }
        return findOne;
    }

}
