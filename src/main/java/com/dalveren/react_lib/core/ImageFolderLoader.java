/*
 * Lists external-storage images from MediaStore, groups them by parent directory into ImageFolder
 * lists and hands them to FolderCallback. The constructor starts a LoaderManager loader for all
 * images or for a path filter. onLoadFinished at once sends a quick list of at most 50 recent
 * images. When multiThread is set, it also splits the cursor's row count into pages that worker
 * tasks fetch with limit and offset through queryPage. The last worker merges the pages into
 * folders with wrapResults and delivers them again. folders, pageResults and resultCount are
 * shared by the workers and guarded by this instance's monitor.
 */
package com.dalveren.react_lib.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.bean.ImageItem;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 获取手机目录及图片
 */
public class ImageFolderLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    //所有图片
    public static final int ALL_IMAGES_LOADER_ID = 0;
    //文件夹
    public static final int FOLDER_LOADER_ID = 1;
    public static final String TAG = "ImageDataSource";

    /**
     * Used when no list or a null list is passed: JPEG and PNG only. ALL_MIME_TYPES is the wider
     * set a caller can pass instead.
     */
    public static final String[] DEFAULT_MIME_TYPES = {"image/jpeg", "image/png"};
    public static final String[] ALL_MIME_TYPES = {"image/jpeg", "image/png", "image/heic", "image/bmp", "image/gif", "image/webp"};
    public static final String GIF_MIME = "image/gif";

    public FragmentActivity activity;
    public FolderCallback callback;

    /**
     * Code reads these columns by index: [0] is the file path used for LIKE filters and File
     * checks, [1] is size, [2] is MIME type and [3] is date added, which every DESC sort uses.
     */
    public final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED
    };

    /**
     * Never null after construction. It becomes the OR clause in queryPage and a second, in-memory
     * filter in buildFolders.
     */
    public String[] mimeTypes;
    /**
     * Merged result of the worker pages, filled by wrapResults and cleared before each
     * multi-threaded rebuild. The callback receives this same list object.
     */
    public LinkedList<ImageFolder> folders = new LinkedList<>();
    //保存原始数据，是否增加了数据
    public int loadedCount = 0;
    /**
     * Per-page folder lists keyed by page index 0..threadCount-1. It is a concurrent map because
     * worker tasks put into it at the same time.
     */
    public ConcurrentHashMap<Integer, LinkedList<ImageFolder>> pageResults = new ConcurrentHashMap<Integer, LinkedList<ImageFolder>>();
    //计数结果
    public volatile int resultCount = 0;
    // whether need to query on multiple threads simultaneously
    public boolean multiThread;
    // whether has returned the query result
    public boolean resultSent = false;
    // directory filter, null for every image
    private String dir;


    public ImageFolderLoader(FragmentActivity activity, String dir, FolderCallback callback) {
        this(activity, dir, callback, true, DEFAULT_MIME_TYPES);
    }

    public ImageFolderLoader(FragmentActivity activity, String dir, FolderCallback callback, boolean multiThread) {
        this(activity, dir, callback, multiThread, DEFAULT_MIME_TYPES);
    }

    public ImageFolderLoader(FragmentActivity activity, String dir, FolderCallback callback, String[] mimeTypes) {
        this(activity, dir, callback, true, mimeTypes);
    }

    /**
     * A null dir starts the all-images loader; otherwise the folder loader starts with dir under
     * the "path" key. Results arrive through onLoadFinished, not from this constructor.
     */
    public ImageFolderLoader(FragmentActivity activity, String dir, FolderCallback callback, boolean multiThread, String[] mimeTypes) {
        LoaderManager loaderManager;
        if (mimeTypes != null) {
            this.mimeTypes = mimeTypes;
        } else {
            this.mimeTypes = DEFAULT_MIME_TYPES;
        }
        this.multiThread = multiThread;
        this.dir = dir;
        this.activity = activity;
        this.callback = callback;
        this.loadedCount = 0;
        loaderManager = activity.getSupportLoaderManager();

        if (dir == null) {
            loaderManager.initLoader(ALL_IMAGES_LOADER_ID, null, this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path", dir);
            loaderManager.initLoader(FOLDER_LOADER_ID, bundle, this);
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;

        if (id == ALL_IMAGES_LOADER_ID) {
            String orderBy = PROJECTION[3] + " DESC";
            cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, orderBy);
        }

        if (id == FOLDER_LOADER_ID) {
            String orderBy = PROJECTION[3] + " DESC";
            String path = args.getString("path");
            String selection = PROJECTION[0] + " like ?";
            String[] selectionArgs = new String[]{"%" + path + "%"};
            cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, selectionArgs, orderBy);
        }

        return cursorLoader;

    }

    /**
     * Runs on a worker. pageCount is the rows per page and finalPageSize is the number of workers,
     * as onLoadFinished passes them. Each page is stored before the counter moves, so the merging
     * worker sees every page.
     */
    private void loadPageAndNotify(int startPage, int pageCount, int finalPageSize){
        AdapterCore.getLogHandler().d(TAG, "---thread: %s, params is indexpage: %s, pageSize: %s", Thread.currentThread().getName(), startPage, pageCount);
        long start = System.currentTimeMillis();
        LinkedList<ImageFolder> allPageFolders = queryPage(activity, startPage, pageCount);
        AdapterCore.getLogHandler().d(TAG, "---thread: %s, cost time: %s", Thread.currentThread().getName(), System.currentTimeMillis() - start);
        pageResults.put(startPage, allPageFolders);

        boolean lastWorker;
        // The increment and the read happen under one lock, so exactly one worker sees the count
        // reach finalPageSize. With 4 workers the counts go 1, 2, 3, 4, and only the fourth merges
        // and notifies.
        synchronized (this) {
            incrementResultCount();
            lastWorker = getResultCount() == finalPageSize;
        }

        if(lastWorker){

            AdapterCore.getLogHandler().d(TAG, "---thread: %s, finalResultCount: %s", Thread.currentThread().getName(), getResultCount());
            wrapResults();

            ThreadUtils2.runOnMain(() -> {
                if (callback != null) {
                    setResultSent(this, true);
                    callback.onFoldersLoaded(folders);
                }
            });

        }else{
            AdapterCore.getLogHandler().d(TAG, "---thread: %s, finalResultCount: %s", Thread.currentThread().getName(), getResultCount());
        }
    }

    /**
     * Returns up to pageSize matching rows starting at offset pageSize * indexPage, grouped by
     * buildFolders with limit -1. Returns an empty list when no MIME types are set, no rows match
     * or the query throws.
     */
    public final LinkedList<ImageFolder> queryPage(Context context, int indexPage, int pageSize) {

        if (mimeTypes == null || mimeTypes.length == 0) {
            return new LinkedList<>();
        }
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        try {

            long start = System.currentTimeMillis();

            // Builds one "=?" term per MIME type joined by "or", with mimeTypes as the arguments
            // in the same order. For two types: mime_type =? or mime_type =?.
            StringBuffer mimeSelection = new StringBuffer(MediaStore.Images.Media.MIME_TYPE + " =?");
            for (int i = 1; i < mimeTypes.length; i++) {
                mimeSelection.append(String.format(" or %s =?", MediaStore.Images.Media.MIME_TYPE));
            }
            String selection = mimeSelection.toString();
            String[] selectionArgs = mimeTypes;
            if (dir != null) {
                // The parentheses make the path condition apply to the whole OR group. The
                // argument array is copied one slot longer so the "%dir%" pattern fills the final
                // ?.
                selection = "(" + selection + ") and " + PROJECTION[0] + " like ?";
                selectionArgs = Arrays.copyOf(mimeTypes, mimeTypes.length + 1);
                selectionArgs[mimeTypes.length] = "%" + dir + "%";
            }

            Cursor cursor;

            // Before Android O, limit and offset ride on the sort string: pageSize 125 and page 2
            // give "date_added DESC limit 125 offset 250". From O on, they go in the Bundle from
            // createQueryArgs.
            String sortLimit = String.format("%s DESC limit %d offset %d", PROJECTION[3], pageSize, pageSize * indexPage);
            String sortOrder = String.format("%s DESC", PROJECTION[3]);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                cursor = context.getContentResolver().query(
                        contentUri,
                        PROJECTION,
                        selection,
                        selectionArgs,
                        sortLimit
                );

            } else {

                Bundle query = createQueryArgs(selection, selectionArgs, sortOrder, pageSize, pageSize * indexPage);

                cursor = context.getContentResolver().query(
                        contentUri,
                        PROJECTION,
                        query,
                        null
                );

            }

            AdapterCore.getLogHandler().d(
                    TAG, "---thread: %s, pageindex is: %s, count is %s, search time is %s",
                    Thread.currentThread().getName(),
                    indexPage,
                    cursor != null ? cursor.getCount() : -1,
                    System.currentTimeMillis() - start
            );

            // A non-empty cursor is closed inside buildFolders because limit is -1; an empty one
            // is closed here.
            if (cursor != null && cursor.getCount() > 0) {

                return buildFolders(cursor, -1);
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "---thread: %s, exception is: %s", Thread.currentThread().getName(), e.getMessage());
            e.printStackTrace();
        }

        return new LinkedList<>();
    }

    public final synchronized void incrementResultCount(){
        this.resultCount++;
    }

    public final synchronized void setResultCount(int resultCount){
        this.resultCount = resultCount;
    }

    /**
     * Skips rows whose file is missing or empty and rows whose MIME type is outside mimeTypes, and
     * every kept item joins the recent folder. With limit -1, items are also grouped by parent
     * directory and the cursor is closed. A positive limit stops after that many items, builds no
     * directory folders and leaves the cursor open.
     */
    public final LinkedList<ImageFolder> buildFolders(Cursor data, int limit){
        try {
            File imageParentFile;
            ImageItem imageItem;

            LinkedList<ImageItem> defaultFolderImages = new LinkedList<>();
            LinkedList<ImageFolder> result = new LinkedList<>();

            AdapterCore.getLogHandler().d(TAG, "---image data---");

            int count = 0;
            while (data.moveToNext()) {

                //create imageItem
                String imagePath = data.getString(data.getColumnIndexOrThrow(PROJECTION[0]));
                File imageFile = new File(imagePath);
                if (!imageFile.exists() || imageFile.length() <= 0) {
                    AdapterCore.getLogHandler().w(TAG, "imagePath file is not exist or length <= 0");
                    continue;
                }

                long size = data.getLong(data.getColumnIndexOrThrow(PROJECTION[1]));
                String mimeType = data.getString(data.getColumnIndexOrThrow(PROJECTION[2]));
                long addTime = data.getLong(data.getColumnIndexOrThrow(PROJECTION[3]));

                imageItem = new ImageItem();
                imageItem.path = imagePath;
                imageItem.size = size;
                imageItem.mimeType = mimeType;
                imageItem.addTime = addTime;

                //if 图片类型对mimeTypes不可见
                if(mimeTypes != null && !Arrays.asList(mimeTypes).contains(mimeType)){
                    continue;
                }

                defaultFolderImages.add(imageItem);

                if(limit > 0){
                    count ++;
                    if(count >= limit){
                        break;
                    }
                }

                // The item is already in the recent list, so an image whose parent directory is
                // missing still appears there, just in no directory folder.
                if(limit == -1){
                    //create imageFolder
                    imageParentFile = imageFile.getParentFile();
                    if (imageParentFile == null || !imageParentFile.exists()) {
                        AdapterCore.getLogHandler().w(TAG, "imageParentFile is null or not exist");
                        continue;
                    }

                    ImageFolder imageFolder = new ImageFolder();
                    imageFolder.name = imageParentFile.getName();
                    imageFolder.path = imageParentFile.getAbsolutePath();

                    // contains and indexOf rely on ImageFolder.equals. A directory's first kept
                    // item becomes its cover, which is the newest because rows arrive sorted by
                    // date added, descending.
                    if(!result.contains(imageFolder)){

                        LinkedList<ImageItem> tempImageList = new LinkedList<>();
                        tempImageList.add(imageItem);
                        imageFolder.cover = imageItem;
                        imageFolder.images = tempImageList;

                        result.add(imageFolder);

                    }else{
                        result.get(result.indexOf(imageFolder)).images.add(imageItem);
                    }

                }
            }

            //create default folder
            if (data.getCount() > 0 && defaultFolderImages.size() > 0) {
                ImageFolder defaultFolder = new ImageFolder();
                defaultFolder.name = activity.getResources().getString(R.string.bke_recent);
                defaultFolder.path = "/";
                defaultFolder.cover = defaultFolderImages.get(0);
                defaultFolder.images = defaultFolderImages;
                result.add(0, defaultFolder);//add to first
            }

            if(limit == -1){
                data.close();
            }

            return result;

        }catch (Exception e){
            AdapterCore.getLogHandler().d(TAG, "---onLoadFinished--- error: %s", e.getMessage());
            if(limit == -1){
                data.close();
            }
            return new LinkedList<>();
        }
    }

    /**
     * Merges pages in index order 0, 1, 2…, so newest-first order holds across pages. The first
     * non-empty page is copied whole. After that, a folder equal to one already present has its
     * images appended; any other folder is added at the end.
     */
    public final synchronized void wrapResults(){

        AdapterCore.getLogHandler().d(TAG, "---wrapTheResult----");
        for(int i = 0; i < pageResults.size(); i++){
            LinkedList<ImageFolder> pageFolders = pageResults.get(i);

            if(pageFolders == null || pageFolders.size() <= 0){
                continue;
            }

            if (folders != null && folders.isEmpty()) {
                folders.addAll(pageFolders);
            }else if(folders != null){
                for(ImageFolder folder: pageFolders){
                    if(!folders.contains(folder)){
                        folders.add(folder);
                    }else{
                        folders.get(folders.indexOf(folder)).images.addAll(folder.images);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data){

        AdapterCore.getLogHandler().d(TAG, "----onLoadFinished---, threas name: %s", Thread.currentThread().getName());


        if (data == null || data.getCount() == 0) {
            if (callback != null && !resultSent) {
                callback.onFoldersLoaded(null);
            }
            return;
        }

        //图片数量未变化，不重新加载
        if(loadedCount == data.getCount()){
            AdapterCore.getLogHandler().d(TAG, "----onLoadFinished---, count is zero: %s", Thread.currentThread().getName());
            if (callback != null && !resultSent) {
                callback.onFoldersLoaded(null);
            }
            return;
        }

        // The merged state is cleared under the workers' lock before any worker starts.
        loadedCount = data.getCount();

        synchronized (this) {
            folders.clear();
            pageResults.clear();
        }
        if(multiThread){

            int threadCount;

            // Worker count is 1 up to 200 rows and 4 for 201 to 1000 rows. Above that it is cores
            // - 1, or 1 on two cores or fewer.
            int cores = Runtime.getRuntime().availableProcessors();
            if(cores <= 2){
                threadCount = 1;
            }else{
                threadCount = cores - 1;
            }

            AdapterCore.getLogHandler().d(TAG, "---thread: %s, cpu count %s, data count %s", Thread.currentThread().getName(), threadCount, data.getCount());
            if(loadedCount <= 200){
                //数据少时只用一个线程
                threadCount = 1;
            }else if(loadedCount <= 1000){
                threadCount = 4;
            }


            // Rounds rows / threadCount up. For example, 1001 rows on 8 cores gives 7 workers:
            // 1001/7 + 1 = 144, cut to 143 because 7 divides 1001 exactly.
            int pageSize = data.getCount()/threadCount + 1;

            if(data.getCount() % threadCount == 0){
                //if 可以整除
                pageSize = pageSize - 1;
            }

            setResultCount(0);

            for(int i = 0; i < threadCount; i++){
                int indexPage = i;

                int finalPageSize = pageSize;
                int finalThreadCount = threadCount;

                ThreadUtils2.executeIo(()->{
                    loadPageAndNotify(indexPage, finalPageSize, finalThreadCount);
                });

            }
        }

        // Runs whether or not workers were started: at most the 50 newest kept items go out at
        // once as one recent folder. The cursor stays open because the loader owns it. Setting
        // resultSent stops later empty or unchanged loads from sending null.
        final int limit = 50;
        LinkedList<ImageFolder> defaultCallbackFolder = buildFolders(data, limit);
        if (callback != null) {
            resultSent = true;
            callback.onFoldersLoaded(defaultCallbackFolder);
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        System.out.println("--------");
    }

    public interface FolderCallback {
        void onFoldersLoaded(List<ImageFolder> imageFolders);
    }

    /**
     * Builds the Bundle form of a query for the O+ ContentResolver.query overload, returning null
     * only when selection, args and order are all null. The last parameter is used as the row
     * offset; queryPage passes pageSize * indexPage.
     */
    public static Bundle createQueryArgs(String selection,
                                         String[] selectionArgs, String order,  int pageSize, int pageIndex) {
        if (selection == null
                && selectionArgs == null && order == null) {
            return null;
        }
        Bundle queryArgs = new Bundle();
        if (selection != null) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        }
        if (selectionArgs != null) {
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        }
        if (order != null) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, order);
        }

        // Stores "<count> offset <offset>", e.g. "125 offset 250".
        queryArgs.putString("android:query-arg-sql-limit", pageSize + " offset " + pageIndex);

        return queryArgs;
    }

    /**
     * Static accessors let ResultDispatchRunnable reach the folders list, the callback and the
     * sent flag.
     */
    public static LinkedList getFolders(ImageFolderLoader loader) {
        return loader.folders;
    }

    public static FolderCallback getCallback(ImageFolderLoader loader) {
        return loader.callback;
    }

    public static boolean setResultSent(ImageFolderLoader loader, boolean resultSent) {
        loader.resultSent = resultSent;
        return resultSent;
    }

    public final synchronized int getResultCount(){
        return this.resultCount;
    }

}
