/*
 * Stores per-media upload records in one SQLite table and offers insert, update, delete and lookup
 * by id. getOrCreate hands out one shared helper. The table is created on first open, and any
 * version change drops and rebuilds it, so rows do not survive an upgrade. Inserts write the local
 * paths and the initial state. Later update calls change the status, remote URLs and size fields
 * and refresh lastUpdateTime, which deleteExpiredData then uses to remove old rows. Every write
 * and the lookup catch their own failures and log or swallow them, so callers get no error signal.
 */
package com.dalveren.react_lib.core

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import android.util.Log
import com.dalveren.livechat.mediabridgebank.sql.MediaInfoEntity

class MediaSqlHelper(appContext: Context) : SQLiteOpenHelper(appContext, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        const val TABLE_NAME = "Media_UPLOAD_INFO"
        const val DATABASE_NAME = "media_select"
        const val DATABASE_VERSION = 4
        private const val TAG = "[LiveChat]MediaBridge"

        /**
         * Volatile so that a thread skipping the lock in getOrCreate still sees a fully
         * constructed helper.
         */
        @Volatile
        var instance: MediaSqlHelper? = null

        /**
         * Double-checked locking: the unlocked check skips the lock once the helper exists, and
         * the locked check stops two threads that both saw null from each building one. Only the
         * first caller's context is kept, and later contexts are ignored.
         */
        fun getOrCreate(appContext: Context): MediaSqlHelper {
            if (instance == null) {
                synchronized(MediaSqlHelper::class.java) {
                    if (instance == null) {
                        instance = MediaSqlHelper(appContext)
                    }
                }
            }
            return instance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    /**
     * Whatever the old and new numbers are, an upgrade discards every stored row and leaves an
     * empty table.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.d(TAG, "SqlHelper onUpgrade ${db.path}")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        createTable(db)
    }

    private fun createTable(db: SQLiteDatabase) {
        Log.d(TAG, "SqlHelper createTable ${db.path}${db.isOpen}")
        // id is the primary key, so at most one row exists per media id, and the update and lookup
        // calls below rely on that.
        val createTable = "CREATE TABLE IF NOT EXISTS $TABLE_NAME(" +
                "id TEXT PRIMARY KEY," +
                "type INTEGER," +
                "width INTEGER," +
                "height INTEGER," +
                "imageFilePath TEXT," +
                "videoCoverFilePath TEXT," +
                "videoFilePath TEXT," +
                "imageUrl TEXT," +
                "videoCoverUrl TEXT," +
                "videoUrl TEXT," +
                "videoDuration INTEGER," +
                "status INTEGER," +
                "lastUpdateTime INTEGER," +
                "uploadCostTime INTEGER" +
                ")"
        db.execSQL(createTable)
    }

    fun insert(entity: MediaInfoEntity) {
        try {
            Log.d(TAG, "SqlHelper insert $entity")
            val contentValues = ContentValues()
            contentValues.put("id", entity.id)
            contentValues.put("type", entity.type)
            contentValues.put("width", entity.width)
            contentValues.put("height", entity.height)
            contentValues.put("imageFilePath", entity.imageFilePath)
            contentValues.put("videoCoverFilePath", entity.videoCoverFilePath)
            contentValues.put("videoFilePath", entity.videoFilePath)
            contentValues.put("imageUrl", entity.imageUrl)
            contentValues.put("videoCoverUrl", entity.videoCoverUrl)
            contentValues.put("videoUrl", entity.videoUrl)
            contentValues.put("videoDuration", entity.videoDuration)
            contentValues.put("status", entity.status)
            contentValues.put("lastUpdateTime", entity.lastUpdateTime)
            // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be added,
            // for example when the id is already present, so a duplicate keeps the old row and
            // only the logged id shows it. uploadCostTime is not written here and stays null until
            // updateEntity sets it.
            val id = writableDatabase?.insert(TABLE_NAME, null, contentValues)
            Log.d(TAG, "insert row ID $id")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun deleteExpiredData(timePeriod: String) {
        Log.d(TAG, "SqlHelper deleteExpiredData $timePeriod")
        runCatching {
            // A bound parameter has no affinity, so SQLite applies the column's INTEGER affinity
            // and compares a numeric string as a number. Each update call resets lastUpdateTime to
            // the current time, so recently updated rows survive. runCatching swallows failures
            // without logging them.
            val deleteResult = writableDatabase?.delete(TABLE_NAME, "lastUpdateTime < ?", arrayOf(timePeriod))
            Log.d(TAG, "deleteExpiredData $deleteResult")
        }
    }

    fun deleteByIds(ids: Array<String>) {
        Log.d(TAG, "SqlHelper deleteById ${ids.contentToString()}")
        runCatching {
            // one bound placeholder per id
            val placeholders = TextUtils.join(",", ids.map { "?" })
            // For ids ["a", "b"] the clause becomes "id IN (?,?)" with both values bound, so the
            // ids never enter the SQL text itself.
            val deleteResult = writableDatabase?.delete(TABLE_NAME, "id IN ($placeholders)", ids)
            Log.d(TAG, "deleteById $deleteResult")
        }
    }

    /**
     * If no row has this id, nothing is updated and the logged result is 0.
     */
    fun updateUploadStatus(mediaId: String, status: Int) {
        try {
            Log.d(TAG, "SqlHelper onUploadStatusUpdate $mediaId $status")
            val values = ContentValues()
            values.put("status", status)
            values.put("lastUpdateTime", System.currentTimeMillis())

            val result = writableDatabase?.update(TABLE_NAME, values, "id = ?", arrayOf(mediaId))
            Log.d(TAG, "onUploadStatusUpdate result $result")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun updateVideoUrl(mediaId: String, url: String, videoCoverUrl: String?) {
        try {
            Log.d(TAG, "SqlHelper onUploadStatusUpdate $mediaId $url")
            val values = ContentValues()
            values.put("videoUrl", url)
            values.put("lastUpdateTime", System.currentTimeMillis())
            // A null cover URL leaves the stored cover URL unchanged instead of clearing it.
            if (videoCoverUrl != null) {
                values.put("videoCoverUrl", videoCoverUrl)
            }

            val result = writableDatabase?.update(TABLE_NAME, values, "id = ?", arrayOf(mediaId))
            Log.d(TAG, "onUploadStatusUpdate result $result")
        } catch (t: Throwable) {
            Log.d(TAG, "onUploadUrlUpdate Throwable $t")
        }
    }

    /**
     * Overwrites the size, remote URL, duration, status and cost fields of the row matching
     * entity.id. The id, type and local file paths keep their stored values.
     */
    fun updateEntity(entity: MediaInfoEntity) {
        try {
            val id = entity.id
            Log.d(TAG, "SqlHelper onSuccessUpdate $id $entity")
            val values = ContentValues()
            values.put("width", entity.width)
            values.put("height", entity.height)
            values.put("videoCoverUrl", entity.videoCoverUrl)
            values.put("videoUrl", entity.videoUrl)
            values.put("videoDuration", entity.videoDuration)
            values.put("status", entity.status)
            values.put("lastUpdateTime", System.currentTimeMillis())
            values.put("uploadCostTime", entity.uploadCostTime)

            val result = writableDatabase?.update(TABLE_NAME, values, "id = ?", arrayOf(id))
            Log.d(TAG, "onCompressSuccessUpdate $result")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Returns the row for id as an entity, or null when no row matches or the query throws.
     * imageFilePath, imageUrl and uploadCostTime are not read back.
     */
    fun queryStatusById(id: String): MediaInfoEntity? {
        var cursor: Cursor? = null
        var resultEntity: MediaInfoEntity? = null

        Log.d(TAG, "SqlHelper queryStatusById $id")
        try {
            cursor = readableDatabase.query(
                    TABLE_NAME,
                    null,
                    "id = ?",
                    arrayOf(id),
                    null,
                    null,
                    null
            )

            // Because id is the primary key, the loop sees at most one row, and the equality check
            // keeps only an exact match.
            while (cursor.moveToNext()) {
                val rowId = cursor.getString(cursor.getColumnIndex("id"))
                Log.d(TAG, "query $rowId")
                if (id == rowId) {
                    // type is always set to 2, and lastUpdateTime to the current time, instead of
                    // the stored column values.
                    val type = 2
                    val videoDuration = cursor.getInt(cursor.getColumnIndex("videoDuration"))
                    val width = cursor.getInt(cursor.getColumnIndex("width"))
                    val height = cursor.getInt(cursor.getColumnIndex("height"))
                    // The local cover and video file paths fill the entity's file path fields,
                    // while the remote URLs come from the videoCoverUrl and videoUrl columns.
                    val videoCoverUrl = cursor.getString(cursor.getColumnIndex("videoCoverFilePath"))
                    val videoUrl = cursor.getString(cursor.getColumnIndex("videoFilePath"))
                    val remoteVideoCoverUrl = cursor.getString(cursor.getColumnIndex("videoCoverUrl"))
                    val remoteVideoUrl = cursor.getString(cursor.getColumnIndex("videoUrl"))
                    val status = cursor.getInt(cursor.getColumnIndex("status"))
                    resultEntity = MediaInfoEntity(
                            id = rowId,
                            type = type,
                            width = width,
                            height = height,
                            videoCoverFilePath = videoCoverUrl,
                            videoFilePath = videoUrl,
                            videoCoverUrl = remoteVideoCoverUrl,
                            videoUrl = remoteVideoUrl,
                            videoDuration = videoDuration,
                            status = status,
                            lastUpdateTime = System.currentTimeMillis()
                    )
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }

        Log.d(TAG, "query queryStatusById $resultEntity")
        return resultEntity
    }
}
