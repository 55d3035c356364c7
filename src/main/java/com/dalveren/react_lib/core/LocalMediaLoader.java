/*
 * Queries the device MediaStore for images and videos through a CursorLoader and groups the rows
 * into folders on a background task. startLoader registers a MediaLoaderCallback with the
 * activity's LoaderManager. Its onCreateLoader builds the query from mediaType, the GIF flag and
 * the duration bounds, and onLoadFinished hands the cursor to parseCursors. parseCursors checks
 * each row, reads missing video metadata from the file, and files each item under an all-media
 * folder and under a folder for its parent directory; fillFolders then adds photo and video
 * folders for the all type. Results reach a FolderListListener, which loadMedia re-posts through
 * TaskExecutor.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class LocalMediaLoader {
    public static final String TAG = "LocalMediaLoader";
    public static final int BATCH_SIZE = 500;
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    /**
     * Newest rows come first, by descending _ID.
     */
    public static final String SORT_ORDER = MediaStore.Files.FileColumns._ID + " DESC";
    /**
     * Set when GIFs are allowed (the subclasses pass their isGif flag here); when clear, GIFs are
     * filtered out.
     */
    public boolean excludeGif;

    /**
     * 根据资源类型和资源大小过滤资源
     */
    public static final String MEDIA_SELECTION =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                    " AND " + MediaStore.MediaColumns.SIZE + ">0";

    /**
     * Appended directly after the MIME_TYPE column name to form a not-equal test, e.g.
     * mime_type!='image/gif'.
     */
    public static final String GIF_EXCLUSION = "!='image/gif'";

    /**
     * 排除掉gif图片
     */
    public static final String MEDIA_SELECTION_NO_GIF =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + MediaStore.MediaColumns.SIZE + ">0"
                    + " AND " + MediaStore.Files.FileColumns.MIME_TYPE + GIF_EXCLUSION;

    /**
     * parseCursors reads columns by their index in this array (0 id, 1 path, 2 MIME type, 3 width,
     * 4 height, 5 duration), so reordering it changes what those reads return.
     */
    public static final String[] PROJECTION =
            {
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT,
                    MediaStore.MediaColumns.DURATION
            };

    /**
     * Bound by position to the two placeholders of buildSelection: the first is the image type,
     * the second the video type.
     */
    public static final String[] SELECTION_ARGS =
            {
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
            };

    public static final String DURATION_COLUMN = MediaStore.MediaColumns.DURATION;

    public int mediaType;
    /**
     * Set by cancel(). parseCursors checks it on each row and returns at once, sending no further
     * callbacks.
     */
    public boolean cancelled = false;

    /**
     * Duration bounds read by buildDurationSelection; a maxDuration of 0 means there is no upper
     * bound.
     */
    public long minDuration;
    public long maxDuration;
    public FragmentActivity activity;
    public MediaLoaderCallback loaderCallback;
    /**
     * Static, so every instance shares the ids. Each startLoader call draws a new one, so
     * initLoader creates a fresh loader instead of handing back an existing loader's data.
     */
    public static int loaderId = 1;
    public String filter = "";

    public LocalMediaLoader(FragmentActivity activity, int mediaType, boolean excludeGif, long maxDuration, long minDuration) {
        this.activity = activity;
        this.mediaType = mediaType;
        this.excludeGif = excludeGif;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }

    /**
     * Builds '(media_type=? [GIF clause] OR media_type=? AND typeSelection) AND size>0'. AND binds
     * tighter than OR, so the GIF clause limits only the first (image) branch and typeSelection
     * only the second (video) branch, while the size test covers both. The GIF clause is added
     * when excludeGif is false.
     */
    public static String buildSelection(String typeSelection, boolean excludeGif) {
        StringBuilder builder = new StringBuilder();
        builder
                .append("(")
                .append(MediaStore.Files.FileColumns.MEDIA_TYPE)
                .append("=?")
                .append(excludeGif ? "" : " AND " + MediaStore.Files.FileColumns.MIME_TYPE + GIF_EXCLUSION)
                .append(" OR ")
                .append(MediaStore.Files.FileColumns.MEDIA_TYPE)
                .append("=? AND ")
                .append(typeSelection)
                .append(")")
                .append(" AND ").append(MediaStore.MediaColumns.SIZE).append(">0");
        return builder.toString();
    }

    /**
     * MEDIA_SELECTION has one placeholder, which buildSelectionArgs fills with a single media
     * type.
     */
    public static String buildMediaSelection(String condition) {
        return MEDIA_SELECTION + " AND " + condition;
    }

    public static String[] buildSelectionArgs(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    public String buildDurationSelection(long forceMax, long forceMin) {
        long max = maxDuration;
        // A maxDuration of 0 is read as no upper bound.
        if (max == 0) {
            //使用long类型的最大值
            max = Long.MAX_VALUE;
        }
        //限制选择视频的范围
        if (forceMax != 0) {
            // A nonzero forceMax can only tighten the upper bound, never widen it.
            max = Math.min(max, forceMax);
        }
        long min = Math.max(forceMin, minDuration);

        // Rows with a null duration pass this test. The operator is '<' when the lower bound is 0
        // and '<=' otherwise, so zero-length rows are dropped by default. Example: minDuration
        // 3000, maxDuration 0 and both forces 0 give '(duration is null OR 3000 <= duration and
        // duration <= 9223372036854775807)'; with minDuration 0 the lower test reads '0 <
        // duration'.
        return String.format(Locale.CHINA,
                "(" + MediaStore.MediaColumns.DURATION + " is null OR %d <%s " + MediaStore.MediaColumns.DURATION + " and "
                        + MediaStore.MediaColumns.DURATION + " <= %d)",
                Math.max(forceMin, minDuration),
                Math.max(min, minDuration) == 0 ? "" : "=",
                max);
    }


    public static int nextLoaderId() {
        // The post-increment returns the current value and then advances, giving 1, 2, 3 and so
        // on.
        return loaderId++;
    }

    public void startLoader(int loaderId, FolderListListener callback, boolean batchEnabled) {
        // 每次都使用新的loader id
        int id = nextLoaderId();
        //初始化cursorloader
        final LoaderManager loaderManager = activity.getSupportLoaderManager();
        // The callback is built on the first call only. Later calls reuse it with the listener and
        // batch flag given at that first call.
        if (loaderCallback == null) {
            loaderCallback = new MediaLoaderCallback(callback, batchEnabled);
        }
        // Clears done so the new loader's first result is parsed. Without it, a reused callback
        // would ignore every result after the first load.
        loaderCallback.resetLoading();
        //cursor loader加上
        loaderManager.initLoader(id, null, loaderCallback);
    }

    //创建了一个cursor loader对象
    public CursorLoader createCursorLoader() {
        // Zero force bounds leave only this instance's minDuration and maxDuration in the
        // condition.
        String durationCondition = buildDurationSelection(0L, 0);
        if (mediaType == MediaFileFilter.photoType()) {
            // For photos the GIF choice is a fixed string: MEDIA_SELECTION keeps GIFs when
            // excludeGif is true, and MEDIA_SELECTION_NO_GIF drops them. No duration test applies
            // to photos.
            return new CursorLoader(activity, FILES_URI, PROJECTION,
                    excludeGif ? MEDIA_SELECTION : MEDIA_SELECTION_NO_GIF,
                    buildSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), SORT_ORDER);
        } else if (mediaType == MediaFileFilter.videoType()) {
            return new CursorLoader(activity, FILES_URI, PROJECTION,
                    buildMediaSelection(durationCondition),
                    buildSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), SORT_ORDER);
        }
        // Any other mediaType, such as the all type, gets the combined image-or-video query bound
        // to SELECTION_ARGS.
        String selection = buildSelection(durationCondition, excludeGif);
        return new CursorLoader(activity,
                FILES_URI, PROJECTION, selection, SELECTION_ARGS, SORT_ORDER);
    }

    /**
     * Matches folders by the parent directory's name only, so two directories with the same name
     * in different places share one folder. A new folder takes the directory's path and uses this
     * item as its cover.
     */
    public final SSZLocalMediaFolder findOrCreateFolder(String path, List<SSZLocalMediaFolder> mediaFolders) {
        File folderFile = new File(path);
        File parentFile = folderFile.getParentFile();
        for (SSZLocalMediaFolder folder : mediaFolders) {
            //相同的话直接返回
            if (folder.getName().equals(parentFile.getName())) {
                return folder;
            }
        }
        //没有的话，创建一个新的MediaFolder
        SSZLocalMediaFolder newFolder = new SSZLocalMediaFolder();
        newFolder.setName(parentFile.getName());
        newFolder.setPath(parentFile.getAbsolutePath());
        newFolder.setFirstImagePath(path);
        mediaFolders.add(newFolder);
        return newFolder;
    }

    /**
     * With Integer.MAX_VALUE the idx % limit test in parseCursors is in practice never met, so no
     * partial batch is sent; a smaller value turns partial batches on.
     */
    public int getBatchSizeLimit() {
        return Integer.MAX_VALUE;
    }


    /**
     * Gives the all-media folder a copy of allMedia, with its first item as cover or an empty
     * cover path when there is none. For the all type it also fills photo and video folders,
     * inserting any it creates right after the all folder: photos at index 1 and videos at index
     * 2, or videos at index 1 when there are no photos. Each setImages receives a new ArrayList,
     * so items added to the source lists later do not show up in folders already filled.
     */
    public void fillFolders(SSZLocalMediaFolder allMediaFolder,
                            List<SSZLocalMedia> allMedia,
                            List<SSZLocalMedia> photoMedia,
                            List<SSZLocalMedia> videoMedia,
                            List<SSZLocalMediaFolder> originFolders,
                            SSZLocalMediaFolder photoFolder,
                            SSZLocalMediaFolder videoFolder) {
        //设置mediafolder的图片封面，全部的图片；包括了图片和视频
        allMediaFolder.setFirstImagePath(allMedia.size() > 0 ? allMedia.get(0).getPath() : "");
        allMediaFolder.setImages(new ArrayList<>(allMedia));
        // only add photos/videos folder when "all" type is requested
        if (mediaType == MediaFileFilter.allType()) {
            if (photoMedia.size() > 0) {
                if (photoFolder == null) {
                    //创建一个图片
                    photoFolder = new SSZLocalMediaFolder();
                    originFolders.add(1, photoFolder);
                }
                photoFolder.setFirstImagePath(photoMedia.get(0).getPath());
                photoFolder.setName(ResourceUtils.getString(R.string.media_sdk_title_photos));
                photoFolder.setImages(new ArrayList<>(photoMedia));
            }
            if (videoMedia.size() > 0) {
                //视频
                if (videoFolder == null) {
                    videoFolder = new SSZLocalMediaFolder();
                    //如果图像文件夹已经创建，那么就直接在第三个位置显示视频
                    if (photoFolder != null) {
                        originFolders.add(2, videoFolder);
                    } else {
                        //图像文件夹没有创建，那么就直接在第二个位置显示视频
                        originFolders.add(1, videoFolder);
                    }
                }
                videoFolder.setFirstImagePath(videoMedia.get(0).getPath());
                videoFolder.setName(ResourceUtils.getString(R.string.media_sdk_title_videos));
                videoFolder.setImages(new ArrayList<>(videoMedia));
            }
        }
    }

    /**
     * Builds the folder list from the cursors, with the all-media folder fixed at index 0 and
     * titled after mediaType.
     */
    public void parseCursors(List<Cursor> cursors, FolderListListener callback, boolean batchEnabled, boolean done) {
        List<SSZLocalMedia> photoMedia = new ArrayList<>();
        List<SSZLocalMedia> videoMedia = new ArrayList<>();
        List<SSZLocalMediaFolder> mediaFolders = new ArrayList<>();
        List<SSZLocalMedia> allMedia = new ArrayList<>();
        //第0号,处理：全部，图片，视频3张tab
        SSZLocalMediaFolder allFolder = new SSZLocalMediaFolder();
        mediaFolders.add(0, allFolder);

        int galleryTitleRes = R.string.media_sdk_title_gallery;
        if (mediaType == MediaFileFilter.photoType()) {
            galleryTitleRes = R.string.media_sdk_title_photos;
        } else if (mediaType == MediaFileFilter.videoType()) {
            galleryTitleRes = R.string.media_sdk_title_videos;
        }
        allFolder.setName(ResourceUtils.getString(galleryTitleRes));

        //全部数据默认长度为int最大值
        int batchSizeLimit = getBatchSizeLimit();

        for (Cursor data : cursors) {
            // Null or empty cursors are skipped; the final fill and onFoldersFinished still run.
            if (data == null || data.getCount() < 1) {
                continue;
            }

            data.moveToFirst();
            // idx counts every row visited, including rows skipped below, and it drives the batch
            // test.
            int idx = -1;
            do {
                idx++;
                if (cancelled) {
                    return;
                }
                String path = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));

                File file = new File(path);
                // Rows whose file no longer exists on disk are skipped.
                if (!file.exists()) {
                    continue;
                }

                // A row is kept only when its MIME type is non-null and one of two cases holds:
                // the type starts with 'video' and isVideoFileValid accepts the path, or it does
                // not start with 'video' and isPhotoMimeType accepts it. For example, 'video/mp4'
                // needs a valid file and 'image/png' needs a photo MIME type.
                String mimeType = data.getString(data.getColumnIndexOrThrow(PROJECTION[2]));
                int width = data.getInt(data.getColumnIndexOrThrow(PROJECTION[3]));
                int height = data.getInt(data.getColumnIndexOrThrow(PROJECTION[4]));
                long duration = data.getInt(data.getColumnIndexOrThrow(PROJECTION[5]));
                /**
                 * 1. 边界
                 * 2. 视频有效性验证
                 * 3. 类型判断
                 * */
                if (mimeType != null && (!mimeType.startsWith("video") || MediaFileFilter.isVideoFileValid(path))
                        && (mimeType.startsWith("video") || MediaFileFilter.isPhotoMimeType(mimeType))) {
                    // 视频缺少宽高或时长时从文件元数据中读取
                    if (mimeType.startsWith("video") && (width == 0 || height == 0 || duration == 0)) {
                        // DURATION可能为空
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        // 读取失败或没有视频轨道时跳过该文件
                        boolean metadataRead = false;
                        // Reached when a video row lacks width, height or duration. The row is
                        // kept only if the file reports a video track and all three numbers parse;
                        // any exception leaves metadataRead false, so the row is skipped.
                        try {
                            mmr.setDataSource(path);
                            // 判断是否有视频
                            String hasVideo = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                            if (!TextUtils.isEmpty(hasVideo) && hasVideo.equals("yes")) {
                                //获取旋转角度
                                int degree = 0;
                                try {
                                    // A missing or non-numeric rotation leaves degree at 0, which
                                    // is treated as unrotated.
                                    degree = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                                } catch (Exception e) {
                                    //万一设置值非数值，会有异常发生；默认为竖屏
                                }
                                //获取宽高
                                String _widthStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                String _heightStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                //获取时长--上面肯定没有获取或者不正确
                                String _duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                // A null or non-numeric value here throws to the outer catch,
                                // which drops the row.
                                duration = Integer.valueOf(_duration);
                                // 如果旋转90度/270度，视频宽高需要倒转
                                if (degree == 90 || degree == 270) {
                                    // A 1920x1080 stream rotated 90 degrees is stored as width
                                    // 1080 and height 1920, its displayed shape.
                                    width = Integer.valueOf(_heightStr);
                                    height = Integer.valueOf(_widthStr);
                                } else {
                                    width = Integer.valueOf(_widthStr);
                                    height = Integer.valueOf(_heightStr);
                                }
                                metadataRead = true;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Released in finally, so the retriever is freed whether the read
                            // succeeded or threw.
                            IoUtils.release(mmr);
                        }
                        if (!metadataRead) {
                            continue;
                        }
                    }
                    // mediaType is the loader's requested type and is the same for every item; the
                    // MIME type tells whether an item is a video.
                    SSZLocalMedia media = new SSZLocalMedia(path, duration, mediaType, mimeType, width, height);
                    media.setId(data.getInt(data.getColumnIndexOrThrow(PROJECTION[0])));
                    if (mimeType.startsWith("video")) {
                        videoMedia.add(media);
                    } else {
                        photoMedia.add(media);
                    }
                    // Each item goes into its directory folder and into the all folder. Counts are
                    // kept with setImageNum alongside the item lists.
                    SSZLocalMediaFolder folder = findOrCreateFolder(path, mediaFolders);
                    folder.getImages().add(media);
                    folder.setImageNum(folder.getImageNum() + 1);
                    allMedia.add(media);
                    allFolder.setImageNum(allFolder.getImageNum() + 1);

                    // deliver a first partial result once the batch size limit is reached
                    if (idx != 0 && batchEnabled && (idx % batchSizeLimit == 0)) {
                        //图片 视频混合叫all
                        fillFolders(allFolder, allMedia, photoMedia, videoMedia, mediaFolders, null, null);
                        // A partial snapshot is sent when idx is a nonzero multiple of the limit
                        // and batching is on, e.g. at idx 500 for a limit of 500. If that row was
                        // skipped, the test waits for the next accepted row at a multiple. Raising
                        // the limit afterwards allows only one snapshot per parse.
                        callback.onFoldersLoaded(mediaFolders);

                        batchSizeLimit = Integer.MAX_VALUE;
                    }
                }
            } while (data.moveToNext());
        }

        // A final fill over everything collected, which onFoldersFinished then reports along with
        // done.
        fillFolders(allFolder, allMedia, photoMedia, videoMedia, mediaFolders, null, null);
        // Sorting is needed only when several cursors were merged; a single cursor already arrives
        // in SORT_ORDER.
        if (cursors.size() > 1) {
            for (SSZLocalMediaFolder folder : mediaFolders) {
                folder.sortImages();
            }
        }

        callback.onFoldersFinished(mediaFolders, done);
    }

    /**
     * Starts a batched load and wraps the listener, so both callbacks are re-posted through
     * TaskExecutor instead of being called directly on the parsing task.
     */
    public void loadMedia(FolderListListener listener) {
        //设置全部 图片 视频的文件夹；并且开启cursor loader,
        // 返回的结果会进入到函数内再次设置相应的文件夹信息；再通过回调给出去
        boolean _batchEnabled = true;
        int loadId = loaderId;
        startLoader(loadId,
                new FolderListListener() {
                    @Override
                    public void onFoldersLoaded(List<SSZLocalMediaFolder> folders) {
                        TaskExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFoldersLoaded(folders);
                            }
                        });
                    }

                    @Override
                    public void onFoldersFinished(List<SSZLocalMediaFolder> folders, boolean isLoadCompleted) {
                        TaskExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFoldersFinished(folders, isLoadCompleted);
                            }
                        });
                    }
                }, _batchEnabled);
    }

    public void cancel() {
        cancelled = true;
    }

    public void setFilter(String f) {
        filter = f;
    }

    public class MediaLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {
        public FolderListListener callback;
        public boolean batchEnabled;
        public boolean done = false;

        public MediaLoaderCallback(FolderListListener listener, boolean batchEnabled) {
            callback = listener;
            this.batchEnabled = batchEnabled;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return createCursorLoader();
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
            // done lets only the first cursor of each load be parsed; later deliveries are ignored
            // until resetLoading.
            if (done) {
                return;
            }

            done = true;
            //在异步线程中解析cursor数据
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    List<Cursor> cursors = new ArrayList<>();
                    cursors.add(data);
                    parseCursors(cursors, callback, batchEnabled, true);
                    return null;
                }
            });
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            Log.d("LocalMediaLoader"," onLoaderReset:------>");
        }

        public void resetLoading() {
            done = false;
        }
    }

    /**
     * onFoldersLoaded carries a partial batch; onFoldersFinished carries the full result and
     * whether the load completed.
     */
    public interface FolderListListener {
        void onFoldersLoaded(List<SSZLocalMediaFolder> folders);

        void onFoldersFinished(List<SSZLocalMediaFolder> folders, boolean isLoadCompleted);
    }

    public interface MediaListListener {
        void onMediaLoaded(List<SSZLocalMedia> media);

        void onMediaUpdated(List<SSZLocalMedia> data);
    }
}
