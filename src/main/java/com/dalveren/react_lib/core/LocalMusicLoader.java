/*
 * Loads local audio tracks from the media store for a picker. createCursorLoader queries the
 * external audio table using a duration window from buildDurationSelection and a nonzero-size
 * test, sorted by descending id. parseCursors walks the returned cursors and keeps rows whose file
 * exists and passes MediaFileFilter. It hands all kept rows to the listener as one folder.
 */
package com.dalveren.react_lib.core;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.CursorLoader;

import com.dalveren.sz.mediasdk.config.SSZMediaMusicConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalMusicLoader extends LocalMediaLoader {

    /**
     * parseCursors reads columns by position in this array: 0 id, 1 path, 2 artist, 3 album id, 4
     * duration, 5 MIME type, 6 display name. Reordering the array changes which column each field
     * gets.
     */
    public static final String[] MUSIC_COLUMNS = new String[]{
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.DISPLAY_NAME};


    public LocalMusicLoader(FragmentActivity activity,
                     int MEDIA_TYPE,
                     boolean isGif,
                     long videoMaxS,
                     long videoMinS) {
        super(activity, MEDIA_TYPE, isGif, videoMaxS, videoMinS);
    }

    /**
     * 本地音频时长筛选条件
     *
     * @param duration 最大时长
     * @param minLimit 最小时长
     * @return 筛选条件
     */
    @Override
    public String buildDurationSelection(long duration, long minLimit) {
        // A maxDuration of 0 means no upper bound, and a nonzero duration argument can only lower
        // the limit. For example, maxDuration 0 and duration 60000 give maxS 60000.
        long maxS = maxDuration == 0 ? Long.MAX_VALUE : maxDuration;
        if (duration != 0) {
            maxS = Math.min(maxS, duration);
        }
        long minS = Math.max(minLimit, minDuration);
        // AND binds tighter than OR, so a null duration passes the clause. For example, min 5000
        // and max 60000 give "(duration is null OR duration >= 5000 and duration <= 60000)".
        return String.format(Locale.CHINA, "(%s is null OR %s >= %d and %s <= %d)",
                MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.DURATION,
                minS,
                MediaStore.MediaColumns.DURATION,
                maxS);

    }

    public static String withNonEmptySize(String orig) {
        // orig is appended without added brackets, so it should already be a parenthesized clause
        // such as the one from buildDurationSelection.
        return MediaStore.Audio.Media.SIZE + ">0 AND " + orig;
    }

    @Override
    public CursorLoader createCursorLoader() {
        SSZMediaMusicConfig ssvConfig = AuthorizationRegistry.getMusicConfig(filter);
        // Config durations are scaled by 1000 to match the millisecond DURATION column; for
        // example, a max of 300 becomes 300000.
        StringBuilder durationSelection = new StringBuilder(buildDurationSelection(ssvConfig.getLocalMusicMaxDuration() *1000, ssvConfig.getLocalMusicMinDuration() *1000));
        return new CursorLoader(
                activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MUSIC_COLUMNS, withNonEmptySize(durationSelection.toString()),
                null, MediaStore.Audio.Media._ID + " DESC");
    }

    @Override
    public void parseCursors(List<Cursor> cursors,
                                final FolderListListener listener,
                                boolean isGif,
                                boolean needMoreImage) {
        List<SSZLocalMediaFolder> folders = new ArrayList<>();
        SSZLocalMediaFolder folder = new SSZLocalMediaFolder();
        List<SSZLocalMedia> musics = new ArrayList<>();
        folder.setImages(musics);
        for (Cursor cursor : cursors){
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Checked on every row, so a cancelled load stops mid-cursor and never calls
                    // the listener.
                    if (cancelled) {
                        return;
                    }
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MUSIC_COLUMNS[1]));
                    // Rows whose file is gone or whose path MediaFileFilter rejects are dropped
                    // without notice.
                    if (new File(path).exists()) {
                        if (MediaFileFilter.isSupported(path)) {
                            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MUSIC_COLUMNS[5]));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(MUSIC_COLUMNS[6]));
                            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MUSIC_COLUMNS[0]));
                            String singer = cursor.getString(cursor.getColumnIndexOrThrow(MUSIC_COLUMNS[2]));
                            long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MUSIC_COLUMNS[3]));
                            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MUSIC_COLUMNS[4]));
                            final SSZLocalMedia music = new SSZLocalMedia(path, duration, mediaType, "", 0, 0);
                            // The id is narrowed to int, so any value above Integer.MAX_VALUE
                            // wraps.
                            music.setId((int) id);
                            music.setSinger(singer);
                            music.setAlbumId(albumId);
                            musics.add(music);
                        }
                    }
                } while (cursor.moveToNext());
            }
        }
        // With no cursors or no kept rows, the listener still gets one folder holding an empty
        // list.
        folders.add(folder);
        listener.onFoldersFinished(folders, false);
    }
}
