/*
 * Stores media upload records in one SQLite table through a lazily created single open helper. A
 * record is written once by insert, then changed in place by the update methods. These match rows
 * by the id column and stamp lastUpdateTime with the current clock. queryStatusById reads a record
 * back, and deleteById and deleteExpiredData remove rows. The schema lives only in createTable,
 * which onCreate and onUpgrade share, and each data method catches any Throwable, so callers see a
 * no-op, or null from the query, on failure.
 */
package com.dalveren.sz.library.mediabridge.sql

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import com.dalveren.react_lib.core.AbstractMediaBridge
import com.dalveren.react_lib.core.LogManager

/**
 * The constructor reads AbstractMediaBridge.mApplicationContext when it runs, so that context must
 * be set before instance is first touched. The database file is opened only on the first
 * readableDatabase or writableDatabase access, and that is when onCreate or onUpgrade runs.
 */
class SqlHelper constructor() :
    SQLiteOpenHelper(AbstractMediaBridge.mApplicationContext, databaseName, null, databaseVersion) {
    companion object {
        /** 数据库名 */
        const val databaseName = "media_select"

        /** 上传信息表 */
        const val uploadInfoTable = "Media_UPLOAD_INFO"

        /** 数据库版本号 */
        const val databaseVersion = 4

        /**
         * A SYNCHRONIZED lazy builds exactly one helper even when several threads reach it at
         * once, so all callers share one helper and its connection.
         */
        val instance: SqlHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SqlHelper() }
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    /**
     * No rows survive a version change. Going from 3 to 4, for example, drops the table with
     * everything in it and rebuilds it empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        LogManager.getLogHandler().d("MediaBridge", "SqlHelper onUpgrade ${db.path}")
        //数据库升级时，直接删除表
        db.execSQL("DROP TABLE IF EXISTS $uploadInfoTable")
        createTable(db)
    }


    /**
     * Adds a new row from the entity's fields, except uploadCostTime, which stays NULL until
     * updateOnSuccess sets it. Because id is the primary key, inserting an id that already exists
     * makes SQLiteDatabase.insert return -1 and leaves the old row as it was instead of replacing
     * it.
     */
    fun insert(entity: MediaInfoEntity) {
        try {
            LogManager.getLogHandler().d("MediaBridge", "SqlHelper insert ${entity}")
            val values = ContentValues().apply {
                put(MediaInfoEntity.COLUMN_ID, entity.id)//key
                put("type", entity.type)//类型
                put("width", entity.width)//宽
                put("height", entity.height)//高
                put("imageFilePath", entity.imageFilePath)//图片路径
                put(MediaInfoEntity.COLUMN_VIDEO_COVER_PATH, entity.videoCoverFilePath)//封面图片路径
                put(MediaInfoEntity.COLUMN_VIDEO_PATH, entity.videoFilePath)//视频路径
                put("imageUrl", entity.imageUrl)//图片地址
                put(MediaInfoEntity.COLUMN_VIDEO_COVER_URL, entity.videoCoverUrl)//封面图片地址
                put(MediaInfoEntity.COLUMN_VIDEO_URL, entity.videoUrl)//视频地址
                put("videoDuration", entity.videoDuration)//视频时长
                put("status", entity.status)//状态信息
                put("lastUpdateTime", entity.lastUpdateTime)//最后更新时间，可用作过期删除
            }
            val rowId:Long? = writableDatabase?.insert(uploadInfoTable, null, values)
            LogManager.getLogHandler().d("MediaBridge", "insert row ID $rowId")
        } catch (e: Throwable) {
            LogManager.getLogHandler().e("MediaBridge", "throwable: $e")
        }

    }

    /**
     * Changes only status and lastUpdateTime of the row whose id matches. The logged result is the
     * affected row count, which is 0 when no such row exists.
     */
    fun updateUploadStatus(mediaId: String, status: Int) {
        try {
            LogManager.getLogHandler().d("MediaBridge", "SqlHelper onUploadStatusUpdate ${mediaId} ${status}")
            val values = ContentValues().apply {
                put("status", status)///状态信息
                put("lastUpdateTime", System.currentTimeMillis())//最后更新时间，可用作过期删除
            }

            val whereClause = MediaInfoEntity.COLUMN_ID + " = ?"
            val whereArgs = arrayOf(mediaId)
            val result:Int? = writableDatabase?.update(uploadInfoTable, values, whereClause, whereArgs)
            LogManager.getLogHandler().d("MediaBridge", "onUploadStatusUpdate result $result")
        } catch (e: Throwable) {
            LogManager.getLogHandler().d("MediaBridge", "onUploadStatusUpdate Throwable $e")
        }
    }

    ///成功后更新表中对应记录
    fun updateOnSuccess(entity: MediaInfoEntity) {
        try {
            val id:String = entity.id
            LogManager.getLogHandler().d("MediaBridge", "SqlHelper onSuccessUpdate ${id} ${entity}")
            val values = ContentValues().apply {
                put("width", entity.width)
                put("height", entity.height)
                put(MediaInfoEntity.COLUMN_VIDEO_COVER_URL, entity.videoCoverUrl)
                put(MediaInfoEntity.COLUMN_VIDEO_URL, entity.videoUrl)
                put("videoDuration", entity.videoDuration)///视频时长
                put("status", entity.status)///状态信息
                put("lastUpdateTime", System.currentTimeMillis())//最后更新时间，可用作过期删除
                put("uploadCostTime", entity.uploadCostTime)//记录上传消耗时间
            }
            val whereClause = MediaInfoEntity.COLUMN_ID + " = ?"
            val whereArgs = arrayOf(id)
            val result:Int? = writableDatabase?.update(uploadInfoTable, values, whereClause, whereArgs)
            LogManager.getLogHandler().d("MediaBridge", "onCompressSuccessUpdate $result")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * A null videoCoverUrl leaves the stored cover url as it is instead of clearing it, while url
     * always replaces the video url.
     */
    fun updateVideoUrl(mediaId: String, url: String, videoCoverUrl: String?) {
        try {
            LogManager.getLogHandler().d("MediaBridge", "SqlHelper onUploadStatusUpdate ${mediaId} ${url}")
            val values = ContentValues().apply {
                put(MediaInfoEntity.COLUMN_VIDEO_URL, url)///视频地址
                put("lastUpdateTime", System.currentTimeMillis())//最后更新时间，可用作过期删除
                if (null != videoCoverUrl) { //有封面地址时才更新
                    put(MediaInfoEntity.COLUMN_VIDEO_COVER_URL, videoCoverUrl)

                }
            }

            val whereClause = MediaInfoEntity.COLUMN_ID + " = ?"
            val whereArgs = arrayOf(mediaId)
            val result:Int? = writableDatabase?.update(uploadInfoTable, values, whereClause, whereArgs)
            LogManager.getLogHandler().d("MediaBridge", "onUploadStatusUpdate result $result")
        } catch (e: Throwable) {
            LogManager.getLogHandler().d("MediaBridge", "onUploadUrlUpdate Throwable $e")
        }
    }

    /**
     * IF NOT EXISTS makes repeat calls harmless. A new column added here needs a databaseVersion
     * bump so that existing databases rebuild the table through onUpgrade.
     */
    fun createTable(db: SQLiteDatabase) {
        LogManager.getLogHandler().d("MediaBridge", "SqlHelper createTable ${db.path}${db.isOpen}")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $uploadInfoTable(${MediaInfoEntity.COLUMN_ID} TEXT PRIMARY KEY," +
                "type INTEGER," +
                "width INTEGER," +
                "height INTEGER," +
                "imageFilePath TEXT," +
                "${MediaInfoEntity.COLUMN_VIDEO_COVER_PATH} TEXT," +
                "${MediaInfoEntity.COLUMN_VIDEO_PATH} TEXT," +
                "imageUrl TEXT," +
                "${MediaInfoEntity.COLUMN_VIDEO_COVER_URL} TEXT," +
                "${MediaInfoEntity.COLUMN_VIDEO_URL} TEXT," +
                "videoDuration INTEGER," +
                "status INTEGER," +
                "lastUpdateTime INTEGER," +
                "uploadCostTime INTEGER)" //上传消耗时间
        )
    }


    fun deleteById(ids: Array<String>) {
        LogManager.getLogHandler().d("MediaBridge", "SqlHelper deleteById ${ids.contentToString()}")
        try {
            // 每个 id 一个占位符，值通过参数绑定
            val whereClause:String = MediaInfoEntity.COLUMN_ID + " IN (" + TextUtils.join(",", ids.map { "?" }) + ")"
            val result:Int? = writableDatabase?.delete(uploadInfoTable, whereClause, ids)
            LogManager.getLogHandler().d("MediaBridge", "deleteById $result")
        } catch (e: Throwable) {
            LogManager.getLogHandler().e("MediaBridge", "throwable: $e")
        }
    }


    /**
     * Returns the row for id rebuilt as an entity, or null when no row matches or the read throws.
     */
    fun queryStatusById(id: String): MediaInfoEntity? {

        LogManager.getLogHandler().d("MediaBridge", "SqlHelper queryStatusById ${id}")

        var result: MediaInfoEntity? = null
        var cursor: Cursor? = null
        try {

            val whereClause = "${MediaInfoEntity.COLUMN_ID} = ?"
            val whereArgs = arrayOf(id) //查询条件
            cursor = readableDatabase.query(uploadInfoTable, null, whereClause, whereArgs, null, null, null)
            // The rebuilt entity always carries type 2 and the current time as lastUpdateTime, not
            // the stored values. It omits the image fields and uploadCostTime.
            fun getMediaStatusEntity(cursor: Cursor): MediaInfoEntity {

                return MediaInfoEntity(
                    cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_ID)),
                    2,
                    cursor.getInt(cursor.getColumnIndex("width")),
                    cursor.getInt(cursor.getColumnIndex("height")),
                    videoCoverFilePath = cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_VIDEO_COVER_PATH)),
                    videoFilePath = cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_VIDEO_PATH)),
                    videoCoverUrl = cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_VIDEO_COVER_URL)), videoUrl = cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_VIDEO_URL)),

                    videoDuration = cursor.getInt(cursor.getColumnIndex("videoDuration")), status = cursor.getInt(cursor.getColumnIndex("status")), lastUpdateTime = System.currentTimeMillis())
            }


            // id is the primary key, so at most one row can match, and the loop keeps the last
            // match it sees.
            while (cursor.moveToNext()) {
                var queriedId = cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_ID))
                LogManager.getLogHandler().d("MediaBridge", "query $queriedId")
                if (id == queriedId) {
                    result = getMediaStatusEntity(cursor)
                }
            }
        } catch (e: Throwable) {
            LogManager.getLogHandler().e("MediaBridge", "throwable: $e")
        } finally {
            // Closing in finally releases the cursor both on the normal path and after a caught
            // error.
            cursor?.apply {
                if (!isClosed) {
                    close()
                }
            }
        }
        LogManager.getLogHandler().d("MediaBridge", "query queryStatusById ${result}")
        return result
    }

    /**
     * timePeriod is a cutoff compared against lastUpdateTime and passed as a string. With a cutoff
     * of 1000, a row last updated at 999 is deleted and one updated at 1000 is kept.
     */
    fun deleteExpiredData(timePeriod: String) {
        LogManager.getLogHandler().d("MediaBridge", "SqlHelper deleteExpiredData ${timePeriod}")
        try {
            val whereClause = "lastUpdateTime < ?"
            val whereArgs = arrayOf(timePeriod)
            val result:Int? = writableDatabase?.delete(uploadInfoTable, whereClause, whereArgs)
            LogManager.getLogHandler().d("MediaBridge", "deleteExpiredData $result")
        } catch (e: Throwable) {
        }
    }
}
