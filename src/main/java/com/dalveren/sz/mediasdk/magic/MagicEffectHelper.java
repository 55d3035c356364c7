/*
 * Loads magic effect tabs and per-tab effect lists, from the network when it is available or from
 * the media cache when it is not, and drives effect zip downloads. Network results are stamped
 * with magic type, camera type and a download state. They are then stored in the shared
 * MagicEffectMemoryCache, written to the media cache under a magic_tab_list key, and handed to
 * listeners through postSafely. Tab results go to the single TabListCallback, while list and
 * download events go to the MagicCallback registered for the entity's tab. MaskResourceTask and
 * MaskCheckCallback reach this class's state through its static accessors.
 */
package com.dalveren.sz.mediasdk.magic;

import bolts.Task;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.react_lib.core.MagicEffectDownloader;
import com.dalveren.react_lib.core.MediaSdkUrls;
import com.dalveren.sz.mediasdk.util.videoupload.MusicLoadCallback;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.mediautils.cache.callback.ISSZMediaReadCallback;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCall;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCallback;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadClient;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadRequest;
import com.dalveren.react_lib.core.SafeRunnable2;
import com.dalveren.sz.mediasdk.util.NetworkUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * One helper serves one magicType and cameraType pair, and both values are passed to every
 * downloader and memory-cache call it makes.
 */
public class MagicEffectHelper {
    public static final String LOG_TAG = "MagicEffectHelper";
    /**
     * Listeners keyed by tab id. The map is null after release, which makes registration and every
     * delivery guarded by a null check do nothing.
     */
    public Map<String, MagicCallback> callbacks;
    public Context context;
    public TabListCallback tabListCallback;
    /**
     * Guards list copying, state stamping and memory-cache writes in the load callbacks. Other
     * classes reach it through getLock.
     */
    public Object lock = new Object();
    /**
     * The constructor always overwrites this initial value, and the two-argument constructor sets
     * -1.
     */
    public int cameraType = 1;
    public int magicType;
    /**
     * Obtained from getInstance in init, so all helpers share this object and its DownloadClient.
     */
    public MagicEffectMemoryCache downloadManager;

    public static final int MAX_DOWNLOAD_THREADS = 5;

    /**
     * Delegates with cameraType -1, which is then passed unchanged to the downloader and cache
     * calls.
     */
    public MagicEffectHelper(Context context, int magicType) {
        this(context, magicType, -1);
    }

    public MagicEffectHelper(Context context, int magicType, int cameraType) {
        // Keeps the application context rather than the caller's context.
        this.context = context.getApplicationContext();
        this.cameraType = cameraType;
        this.magicType = magicType;
        init();
    }

    public int getCameraType() {
        return cameraType;
    }

    /**
     * Each call creates a fresh, empty callback map. The shared DownloadClient is created only
     * when none is set yet, so the first helper fixes its 5 threads and default wait index 4 for
     * all later helpers.
     */
    public final void init() {
        downloadManager = MagicEffectMemoryCache.getInstance();
        callbacks = new HashMap<>();
        if (downloadManager.getDownloadClient() == null) {
            DownloadClient downloadClient = new DownloadClient(RuntimeRegistry.getConfig().getHttpClientFactory().getOkHttpClient(), MAX_DOWNLOAD_THREADS);
            downloadClient.setDefaultWaitRequestIndex(4);
            downloadManager.setDownloadClient(downloadClient);
        }
    }

    public void setTabListCallback(TabListCallback tabListCallback) {
        this.tabListCallback = tabListCallback;
    }

    /**
     * Online, this asks MagicEffectDownloader for tabs; offline, it reads the last list saved
     * under the magic_tab_list key. Results arrive only through tabListCallback, so set it before
     * calling. An empty or non-list result produces no callback at all.
     */
    public void loadMagicTabList() {
        if (NetworkUtils.isNetworkAvailable()) {
            MagicEffectDownloader.downloadMagicTabs(magicType, cameraType, new MusicLoadCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (tabListCallback != null) {
                        postSafely(new Runnable() {
                            @Override
                            public void run() {
                                tabListCallback.onTabsError(errorCode, errorMessage);
                            }
                        });
                    }
                }

                @Override
                public void onSuccess(Object data, String source) {
                    // Only a non-empty ArrayList is accepted, and the copy is what gets stored,
                    // cached and delivered.
                    if (data instanceof ArrayList && ((ArrayList<?>) data).size() > 0) {
                        synchronized (lock) {
                            final ArrayList<SSZMediaMagicEffectTabEntity> results = new ArrayList<>((ArrayList<SSZMediaMagicEffectTabEntity>) data);
                            if (tabListCallback != null) {
                                postSafely(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The memory-cache write happens inside the posted
                                        // runnable, and only when a tab listener is set.
                                        downloadManager.putTabs(magicType, cameraType, results);
                                        tabListCallback.onTabsLoaded(results, source);
                                    }
                                });
                            }
                            // Runs whether or not a listener exists, so the offline branch can
                            // later read this list back.
                            addResourceToCache("magic_tab_list", results);
                        }
                    }
                }
            });
        } else {
            // Reads the key the online branch writes through addResourceToCache, and delivers the
            // result with source from_cache.
            SSZMediaCacheManager.getInstance(context.getApplicationContext()).getController().getResource(1002, "", "magic_tab_list", new ISSZMediaReadCallback() {
                @Override
                public void onReadResult(final Object data) {
                    if (tabListCallback != null) {
                        postSafely(new Runnable() {
                            @Override
                            public void run() {
                                deliverTabs(data);
                            }
                        });
                    }
                }

                @Override
                public void onReadError(final String reason) {
                    if (tabListCallback != null) {
                        postSafely(new Runnable() {
                            @Override
                            public void run() {
                                deliverError(reason);
                            }
                        });
                    }
                }

                private void deliverTabs(Object data) {
                    if (data instanceof ArrayList && ((ArrayList<?>) data).size() > 0) {
                        if (tabListCallback != null) {
                            // The listener is checked again here because this runs later on the
                            // executor, after the read has finished.
                            synchronized (lock) {
                                List<SSZMediaMagicEffectTabEntity> tabs = (List<SSZMediaMagicEffectTabEntity>) data;
                                downloadManager.putTabs(magicType, cameraType, tabs);
                                tabListCallback.onTabsLoaded(tabs, "from_cache");
                            }
                        }
                    }
                }

                private void deliverError(String reason) {
                    // Cache read failures carry error code -1.
                    tabListCallback.onTabsError(-1, reason);
                }
            });
        }
    }

    /**
     * Wraps the runnable in SafeRunnable2 and hands it to the shared TaskExecutor. Every listener
     * notification in this class goes through here.
     */
    public final void postSafely(Runnable runnable) {
        TaskExecutor.getInstance().execute(new SafeRunnable2(runnable));
    }

    /**
     * Results go to the MagicCallback registered for tab, so register it first. Online results are
     * cached under magic_tab_list plus the tab name (tab hot gives key magic_tab_listhot), and the
     * offline branch reads that same key.
     */
    public void loadMagicList(final String tab) {
        Log.i(LOG_TAG, "loadMagicList: " + tab);
        if (NetworkUtils.isNetworkAvailable()) {
            MagicEffectDownloader.downloadMagicEffects(tab, magicType, cameraType, new MusicLoadCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Errors are dropped when nobody is registered for this tab.
                    if (callbacks == null || !callbacks.containsKey(tab)) {
                        return;
                    }
                    postSafely(() -> deliverError(tab, errorCode, errorMessage));
                }

                @Override
                public void onSuccess(Object data, String source) {
                    if (data instanceof ArrayList && ((ArrayList<?>) data).size() > 0) {
                        synchronized (lock) {
                            final ArrayList<SSZMediaMagicEffectEntity> results = new ArrayList<>((ArrayList<SSZMediaMagicEffectEntity>) data);
                            // States are stamped before the list is stored and delivered, so the
                            // stored list and the listener both see the current cached or
                            // downloading state.
                            updateEntityStates(results, tab);
                            downloadManager.putEffects(magicType, cameraType, tab, results);
                            postSafely(() -> deliverList(results, source, tab));
                            addResourceToCache("magic_tab_list" + tab, results);
                        }
                    }
                }

                private void deliverError(String tab, int errorCode, String errorMessage) {
                    callbacks.get(tab).onListError(errorCode, errorMessage);
                }

                private void deliverList(List<SSZMediaMagicEffectEntity> results, String source, String tab) {
                    dispatchMagicList(results, source, tab);
                }
            });
        } else {
            SSZMediaCacheManager.getInstance(context.getApplicationContext()).getController().getResource(1002,
                    "",
                    "magic_tab_list" + tab,
                    new ISSZMediaReadCallback() {
                        @Override
                        public void onReadResult(Object data) {
                            if (data instanceof ArrayList && ((ArrayList<?>) data).size() > 0) {
                                synchronized (lock) {
                                    List<SSZMediaMagicEffectEntity> results = (List<SSZMediaMagicEffectEntity>) data;
                                    updateEntityStates(results, tab);
                                    downloadManager.putEffects(magicType, cameraType, tab, results);
                                    // Cached lists go through the same stamping and storing as
                                    // network ones; only the source label differs.
                                    postSafely(() -> deliverList(results, tab));
                                }
                            }
                        }

                        @Override
                        public void onReadError(String reason) {
                            if (callbacks == null || !callbacks.containsKey(tab)) {
                                return;
                            }
                            postSafely(() -> deliverError(tab, reason));
                        }

                        private void deliverError(String tab, String reason) {
                            callbacks.get(tab).onListError(-1, reason);
                        }

                        private void deliverList(List<SSZMediaMagicEffectEntity> results, String tab) {
                            dispatchMagicList(results, "from_cache", tab);
                        }
                    });
        }
    }

    /**
     * Stamps each entity with this helper's magic type, camera type and a state from
     * getDownloadState. That means one cache lookup and up to two DownloadClient lookups per
     * entity.
     */
    public void updateEntityStates(List<SSZMediaMagicEffectEntity> results, String tab) {
        for (SSZMediaMagicEffectEntity entity : results) {
            int state = getDownloadState(entity, tab);
            entity.setMagicType(magicType);
            entity.setCameraType(cameraType);
            entity.setState(state);
        }
    }

    /**
     * The first listener for a tab wins, and a second registration is ignored until
     * unregisterCallback removes the first. Does nothing after release.
     */
    public void registerCallback(String tab, MagicCallback callback) {
        if (callbacks == null || callbacks.containsKey(tab)) {
            return;
        }
        callbacks.put(tab, callback);
    }

    public void unregisterCallback(String tab) {
        if (callbacks == null || !callbacks.containsKey(tab)) {
            return;
        }
        callbacks.remove(tab);
    }

    /**
     * Sets each entity's location to its list index, so a three-item list gets 0, 1 and 2. Skipped
     * entirely when no listener is registered for tab.
     */
    public final void dispatchMagicList(List<SSZMediaMagicEffectEntity> results, String source, String tab) {
        if (callbacks == null || !callbacks.containsKey(tab)) {
            return;
        }

        for (int i = 0; i < results.size(); i++) {
            results.get(i).setLocation(i);
        }
        callbacks.get(tab).onListReady(results, source, tab);
    }

    public void onLoadStateChanged(int state) {
    }

    /**
     * Checks the entity's resource on a background thread via MaskResourceTask. The outcome
     * arrives later as onStateChanged and onEffectReady, or as a fresh download if the check
     * fails.
     */
    public void prepareResource(SSZMediaMagicEffectEntity entity, int index) {
        runOnExecutor(new MaskResourceTask(this, entity, index));
    }

    public final void runOnExecutor(Runnable runnable) {
        // Bolts runs the callable on its background executor, and the returned Task is not kept.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnable2(runnable).run();
                return null;
            }
        });
    }

    /**
     * Checks for resource type 102 with the given uuid and md5, the same type the download
     * requests use.
     */
    public boolean isResourceCached(String uuid, String md5, String tab) {
        return SSZMediaCacheManager.getInstance(context).getController().isExistResource(102, uuid, md5);
    }

    public final void addResourceToCache(String cacheKey, final Serializable object) {
        // Passes no completion callback, so this method learns nothing about the write's outcome.
        SSZMediaCacheManager.getInstance(context.getApplicationContext()).getController().addResource(object, "", cacheKey, null);
    }

    public final String getMagicResourceDir() {
        // Yields cacheDir/magic_resources/ with a trailing separator.
        return context.getCacheDir() + File.separator + "magic_resources" + File.separator;
    }

    /**
     * Drops all tab listeners and nulls the map, so later registrations and guarded deliveries do
     * nothing. Downloads already enqueued are not cancelled here.
     */
    public void release() {
        if (callbacks != null) {
            callbacks.clear();
            callbacks = null;
        }
        if (tabListCallback != null) {
            tabListCallback = null;
        }
    }

    public final String getDirtyResourcePath(SSZMediaMagicEffectEntity entity) {
        return SSZMediaCacheManager.getInstance(context).getController().resourceDirtyPath(102, entity.getUuid());
    }

    /**
     * Returns 4 when the zip with the expected md5 is already cached, 2 when a call with the same
     * key is running or waiting in the DownloadClient, and 0 otherwise.
     */
    public final int getDownloadState(SSZMediaMagicEffectEntity effectEntity, String tab) {
        int downloadState = 0;
        boolean isCached = isResourceCached(effectEntity.getUuid(), effectEntity.getZipMd5(), tab);
        if (isCached) {
            downloadState = 4;
        } else {
            // The key is plain concatenation: zipUrl a.zip, path /d/, uuid u1 and fileName f give
            // a.zip/d/u1f.
            String key = effectEntity.getZipUrl() + getDirtyResourcePath(effectEntity) + effectEntity.getUuid() + effectEntity.getFileName();
            boolean inRunningCalls = downloadManager.getDownloadClient().existInRunningCalls(key);
            if (inRunningCalls) {
                downloadState = 2;
            }
            boolean inWaitingCalls = downloadManager.getDownloadClient().existInWaitingCalls(key);
            if (inWaitingCalls) {
                downloadState = 2;
            }
        }
        return downloadState;
    }

    /**
     * Builds a download request for the entity's zip into its dirty resource path and enqueues it
     * on the shared DownloadClient. Each lifecycle event becomes a state code for the tab's
     * listener at the given index: start and pause give 2, completion 4, cancel 5 and error 6.
     */
    public final void startDownloadTask(final SSZMediaMagicEffectEntity effectEntity, final int index) {
        // skip entities that are already downloading
        if (effectEntity.getState() == 2) {
            return;
        }

        String fileName = effectEntity.getFileName();
        String dirPath = getDirtyResourcePath(effectEntity);

        // Without a file name no request is built and nothing is reported.
        if (TextUtils.isEmpty(fileName)) return;

        String urlPrefix = MediaSdkUrls.getMagicUrl();
        String variation = "resources" + File.separator;

        // The base magic URL is prefixed and resources/ inserted, so prefix P and zip a.zip give
        // Presources/a.zip.
        String url = urlPrefix + variation + effectEntity.getZipUrl();

        DownloadRequest request = new DownloadRequest.Builder().url(url)
                .fileName(fileName)
                .startPosition(0L)
                .resourceType(102)
                .uuid(effectEntity.getUuid())
                .md5(effectEntity.getZipMd5())
                .downloadDir(dirPath)
                .build();

        DownloadCall call = downloadManager.getDownloadClient().newDownloadCall(request);
        downloadManager.getDownloadClient().enqueueCall(call, new DownloadCallback() {
            @Override
            public void onStart(String url) {
                if (callbacks == null || !callbacks.containsKey(effectEntity.getTabId())) {
                    return;
                }
                postSafely(() -> onStartEffect(effectEntity, index));
            }

            @Override
            public void onProgress(String url, long completedSize, long totalSize) {
                // do nothing
            }

            @Override
            public void onCompleted(String url, long size) {
                Log.d(LOG_TAG, " onCompleted url = " + url);
                // Runs before the listener check, so the memory cache marks the effect 4 even when
                // nobody is listening.
                downloadManager.updateEffectState(magicType, cameraType, effectEntity.getTabId(), effectEntity.getUuid(), 4);
                if (callbacks == null || !callbacks.containsKey(effectEntity.getTabId())) {
                    return;
                }
                postSafely(() -> onCompletedEffect(effectEntity, index));
            }

            private void onCompletedEffect(SSZMediaMagicEffectEntity effectEntity, int index) {
                callbacks.get(effectEntity.getTabId()).onStateChanged(4, index);
                // Reports the path useResourcePath returns for the uuid, plus maskvideo.mp4.
                callbacks.get(effectEntity.getTabId()).onEffectReady(SSZMediaCacheManager.getInstance(context).getController().useResourcePath(102, effectEntity.getUuid()) + File.separator + "maskvideo.mp4",
                        index,
                        effectEntity);
            }

            @Override
            public void onPause(String url, long completedSize, long totalSize) {
                if (callbacks == null || !callbacks.containsKey(effectEntity.getTabId())) {
                    return;
                }
                postSafely(() -> onPauseEffect(effectEntity, index));
            }

            @Override
            public void onError(String url, long completedSize, long totalSize, Exception error) {
                if (callbacks == null || !callbacks.containsKey(effectEntity.getTabId())) {
                    return;
                }
                postSafely(() -> onErrorEffect(effectEntity, index));
            }

            @Override
            public void onCancel(String url, long completedSize, long totalSize) {
                if (callbacks == null || !callbacks.containsKey(effectEntity.getTabId())) {
                    return;
                }
                postSafely(() -> onCancelEffect(effectEntity, index));
            }

            private void onStartEffect(SSZMediaMagicEffectEntity effectEntity, int index) {
                callbacks.get(effectEntity.getTabId()).onStateChanged(2, index);
            }

            private void onErrorEffect(SSZMediaMagicEffectEntity effectEntity, int index) {
                callbacks.get(effectEntity.getTabId()).onStateChanged(6, index);
            }

            private void onPauseEffect(SSZMediaMagicEffectEntity effectEntity, int index) {
                // A pause is reported as 2, the same code as start.
                callbacks.get(effectEntity.getTabId()).onStateChanged(2, index);

            }

            private void onCancelEffect(SSZMediaMagicEffectEntity effectEntity, int index) {
                callbacks.get(effectEntity.getTabId()).onStateChanged(5, index);
            }
        });
    }

    /**
     * The static accessors below expose this helper's members to other classes. MaskResourceTask
     * and MaskCheckCallback use getContext, getCallbacks, postRunnable and startDownload.
     */
    public static MagicEffectMemoryCache getDownloadManager(MagicEffectHelper helper) {
        return helper.downloadManager;
    }

    public static void postRunnable(MagicEffectHelper helper, Runnable runnable) {
        helper.postSafely(runnable);
    }

    public static void saveToCache(MagicEffectHelper helper, String cacheKey, Serializable object) {
        helper.addResourceToCache(cacheKey, object);
    }

    public static Context getContext(MagicEffectHelper helper) {
        return helper.context;
    }

    public static Object getLock(MagicEffectHelper helper) {
        return helper.lock;
    }

    public static TabListCallback getTabListCallback(MagicEffectHelper helper) {
        return helper.tabListCallback;
    }

    public static void startDownload(MagicEffectHelper helper, SSZMediaMagicEffectEntity entity, int index) {
        helper.startDownloadTask(entity, index);
    }

    public static int getMagicType(MagicEffectHelper helper) {
        return helper.magicType;
    }

    /**
     * Returns the raw map, so callers cast its values to MagicCallback.
     */
    public static Map getCallbacks(MagicEffectHelper helper) {
        return helper.callbacks;
    }

    public static void deliverMagicList(MagicEffectHelper helper, List list, String source, String tab) {
        helper.dispatchMagicList(list, source, tab);
    }

    public static int cameraTypeOf(MagicEffectHelper helper) {
        return helper.cameraType;
    }

    // region Callbacks

    public interface TabListCallback {

        /**
         * The source is from_cache for offline reads; otherwise it is the string the downloader
         * reports.
         */
        void onTabsLoaded(List<SSZMediaMagicEffectTabEntity> list, String source);

        /**
         * Offline cache failures arrive with errorCode -1.
         */
        void onTabsError(int errorCode, String errorMessage);
    }

    public interface MagicCallback {

        /**
         * Each entity's location already equals its index in the list.
         */
        void onListReady(List<SSZMediaMagicEffectEntity> list, String source, String tab);

        void onListError(int errorCode, String errorMessage);

        /**
         * imagePath ends in maskvideo.mp4 inside the effect's resource path.
         */
        void onEffectReady(String imagePath, int location, SSZMediaMagicEffectEntity entity);

        /**
         * State codes sent here: 2 for start or pause, 4 for ready, 5 for cancel and 6 for error.
         */
        void onStateChanged(int state, int location);
    }

    // endregion
}
