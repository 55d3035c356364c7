package com.dalveren.sz.mediasdk.media.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads the device's music (media type 4: audio) from the media store into one folder. Without the read-audio
 * permission it asks the callback to prompt. The query runs off the main thread; results come back on it.
 */
public class MediaLoader {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final Context context;
    private final int mediaType;
    private LoadCallback callback;
    private boolean autoLoad = true;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface LoadCallback {
        void onLoadStart();

        void onPermissionResult(boolean shouldPrompt);

        void onFoldersScanned(List<SSZLocalMediaFolder> folders);

        void onMediasLoaded(String folderName, List<SSZLocalMedia> medias);

        void onLoadFailed();

        void onMediaChanged(String source, List<SSZLocalMedia> items, int action);

        void onFoldersLoaded(List<SSZLocalMediaFolder> folders);

        void onLoadingChanged(boolean isLoading);
    }

    public MediaLoader(Context context, LoadCallback callback, int mediaType, String jobId) {
        this.context = context;
        this.callback = callback;
        this.mediaType = mediaType;
    }

    public void setLoadCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /** false: the owner starts every load itself (this loader starts none on its own either way). */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /** showLoading: report the busy state to the callback around the query. */
    public void load(final boolean showLoading) {
        final LoadCallback cb = callback;
        if (cb == null || context == null) {
            return;
        }
        cb.onLoadStart();
        if (!PermissionUtils.hasReadAudioPermissions(context)) {
            cb.onPermissionResult(true);
            return;
        }
        if (showLoading) {
            cb.onLoadingChanged(true);
        }
        EXECUTOR.execute(() -> {
            final List<SSZLocalMediaFolder> folders = new ArrayList<>();
            boolean failed = false;
            try {
                List<SSZLocalMedia> medias = queryAudio();
                if (!medias.isEmpty()) {
                    SSZLocalMediaFolder folder = new SSZLocalMediaFolder();
                    folder.setImages(medias);
                    folder.setImageNum(medias.size());
                    folder.setPath(medias.get(0).getPath());
                    folders.add(folder);
                }
            } catch (RuntimeException e) {
                failed = true;
            }
            final boolean loadFailed = failed;
            mainHandler.post(() -> {
                if (loadFailed) {
                    cb.onLoadFailed();
                } else {
                    cb.onFoldersLoaded(folders);
                }
                if (showLoading) {
                    cb.onLoadingChanged(false);
                }
            });
        });
    }

    private List<SSZLocalMedia> queryAudio() {
        List<SSZLocalMedia> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.MIME_TYPE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + "!=? AND " + MediaStore.Audio.Media.DURATION + ">?",
                new String[]{"0", "0"}, MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                SSZLocalMedia media = new SSZLocalMedia(cursor.getString(1), cursor.getLong(2), mediaType,
                        cursor.getString(5), 0, 0);
                media.setId(cursor.getInt(0));
                media.setSinger(cursor.getString(3));
                media.setAlbumId(cursor.getLong(4));
                list.add(media);
            }
        }
        return list;
    }
}
