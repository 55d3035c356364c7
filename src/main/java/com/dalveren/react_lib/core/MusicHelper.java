/*
 * Manages music listing and downloads for a UI caller. A DownloadClient built in init runs the
 * downloads, and a MediaSDK process-lifecycle listener pauses it when the app goes to the
 * background and resumes it in the foreground. Download state comes from whether the cached file
 * exists and whether a call with the same key is running or waiting. Progress and state changes
 * reach the single MusicCallback through TaskExecutor, and tab and list fetches through
 * MusicNetWorker report to the same callback. release drops the callback, quits the client and
 * unregisters the lifecycle listener.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import com.dalveren.sz.mediasdk.util.videoupload.MusicLoadCallback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.mediasdk.MediaSDKProcessLifecycleObserver;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMusicResponse;
import com.dalveren.sz.mediasdk.data.SSZMusicTabResponse;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCall;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCallback;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadClient;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class MusicHelper {

    public static final String TAG = "MusicHelper";
    public static final String MUSIC_DIR = "music";

    public Context context;
    public String musicDirPath;
    public DownloadClient downloadClient;
    /**
     * The single receiver for all events; each callback below checks it for null before
     * forwarding, and release clears it.
     */
    public MusicCallback listener;
    public LifecycleListener lifecycleObserver;

    public MusicHelper(Context context) {
        this.context = context;
        init();
    }

    public final void init() {
        // The client is built on the OkHttp client from the runtime config with 3 as its second
        // argument, and its default wait index is set to 0.
        this.downloadClient = new DownloadClient(RuntimeRegistry.getConfig().getHttpClientFactory().getOkHttpClient(), 3);
        downloadClient.setDefaultWaitRequestIndex(0);

        musicDirPath = context.getExternalFilesDir("shopeeMedia") + File.separator + MUSIC_DIR + File.separator;
        lifecycleObserver = new LifecycleListener();
        // Only release removes this registration, so a MusicHelper that is never released stays
        // registered.
        MediaSDKProcessLifecycleObserver.getInstance().addListener(lifecycleObserver);
    }

    /**
     * Unlike release, this keeps the client, callback and lifecycle listener, and passes true
     * rather than false to quit.
     */
    public void stopDownloads() {
        if (downloadClient != null) {
            downloadClient.quit(true);
        }
    }

    /**
     * getDownloadState and download use downloadClient without a null check, so they must not be
     * called after this.
     */
    public void release() {
        if (listener != null)
            listener = null;

        if (downloadClient != null) {
            downloadClient.quit(false);
            downloadClient = null;
        }

        if (lifecycleObserver != null) {
            MediaSDKProcessLifecycleObserver.getInstance().removeListener(lifecycleObserver);
            lifecycleObserver = null;
        }
    }

    /**
     * True only for state 4, which needs the file to exist and no running or waiting call for the
     * item.
     */
    public boolean isDownloadComplete(MusicInfo item) {
        return getDownloadState(item) == 4;
    }

    /**
     * Uses musicPath when set; otherwise a local item counts as not downloaded, and any other item
     * is looked up by musicId in the media cache under resource type 104.
     */
    public boolean isDownloaded(MusicInfo item) {
        String filePath = item.musicPath;
        if (TextUtils.isEmpty(filePath)) {
            if (item.isLocalMusic) {
                return false;
            } else {
                SSZMediaCacheManager cacheManager = SSZMediaCacheManager.getInstance(context.getApplicationContext());
                filePath = cacheManager.getController().resourcePath(104, item.musicId);
            }
        }
        return new File(filePath).exists();
    }

    // 0: not downloaded, 2: running or waiting, 4: downloaded
    public int getDownloadState(MusicInfo item) {
        // A null item or an empty musicId returns 0 before any cache or client access.
        if (item == null || TextUtils.isEmpty(item.musicId))
            return 0;

        int state = 0;
        if (isDownloaded(item)) {
            state = 4;
        }

        SSZMediaCacheManager cacheManager = SSZMediaCacheManager.getInstance(context);
        String downloadPath = cacheManager.getController().generateResourcePath(104, item.musicId);
        // The key joins url, download path and musicId with no separator; for example, url "u",
        // path "/p/" and id "7" give "u/p/7".
        String key = String.format(Locale.getDefault(), "%1$s%2$s%3$s", item.url, downloadPath, item.musicId);
        // A running or waiting call overrides an existing file, so such an item reports 2 rather
        // than 4.
        if (downloadClient.existInRunningCalls(key)) {
            state = 2;
        }

        if (downloadClient.existInWaitingCalls(key)) {
            state = 2;
        }

        return state;
    }

    /**
     * Writes each item's state in place; the list must be non-null, and each item costs a cache
     * lookup and two client queries.
     */
    public final void updateStates(List<MusicInfo> list) {
        for (MusicInfo item : list) {
            item.state = getDownloadState(item);
        }
    }

    /**
     * Each call enqueues a new request, and the callbacks report only position, so the caller must
     * map position back to its item.
     */
    public void download(MusicInfo item, int position) {
        SSZMediaCacheManager cacheManager = SSZMediaCacheManager.getInstance(context);
        // The file is saved in the cache's dirty path for type 104, named by musicId, starting at
        // offset 0 with an empty md5 string.
        String storageLocation = cacheManager.getController().resourceDirtyPath(104, item.musicId);
        final String url = item.url;
        DownloadRequest request = new DownloadRequest.Builder()
                .url(url)
                .downloadDir(storageLocation)
                .fileName(item.musicId)
                .startPosition(0L)
                .resourceType(104)
                .uuid(item.musicId)
                .md5("")
                .build();

        DownloadCall downloadCall = downloadClient.newDownloadCall(request);
        // Client events map to listener states: start 1, pause 3, completed 4, cancel 5, error 6,
        // while progress goes to onDownloadProgress; state 2 from getDownloadState is never sent
        // from here.
        downloadClient.enqueueCall(downloadCall, new DownloadCallback() {
            @Override
            public void onStart(String s) {
                // Each event is forwarded only while a callback is set, and the forwarding runs on
                // TaskExecutor wrapped in SafeRunnable2.
                if (listener != null) {
                    runSafely(() -> notifyStarted(position));
                }
            }

            @Override
            public void onPause(String s, long l, long l1) {
                if (listener != null) {
                    runSafely(() -> notifyPaused(position));
                }
            }

            @Override
            public void onCancel(String s, long l, long l1) {
                if (listener != null) {
                    runSafely(() -> notifyCancelled(position));
                }
            }

            @Override
            public void onProgress(String s, long l, long l1) {
                if (listener != null) {
                    runSafely(() -> notifyProgress(l, l1, position));
                }
            }

            @Override
            public void onError(String s, long l, long l1, Exception e) {
                if (listener != null) {
                    runSafely(() -> notifyError(position));
                }
            }

            @Override
            public void onCompleted(String s, long l) {
                if (listener != null) {
                    runSafely(() -> notifyCompleted(position));
                }
            }

            private void notifyStarted(int position) {
                listener.onDownloadState(1, position);
            }

            private void notifyProgress(long progress, long size, int position) {
                listener.onDownloadProgress(progress, size, position);
            }

            private void notifyPaused(int position) {
                listener.onDownloadState(3, position);
            }

            private void notifyCancelled(int position) {
                listener.onDownloadState(5, position);
            }

            private void notifyError(int position) {
                listener.onDownloadState(6, position);
            }

            private void notifyCompleted(int position) {
                listener.onDownloadState(4, position);
            }
        });
    }

    /**
     * Builds the path from the cache's use path for type 104 plus musicId as the file name; unlike
     * isDownloaded, it ignores musicPath.
     */
    public String getLocalPath(MusicInfo item) {
        SSZMediaCacheManager cacheManager = SSZMediaCacheManager.getInstance(context);
        return cacheManager.getController().useResourcePath(104, item.musicId) + File.separator + item.musicId;
    }

    /**
     * Runs the task on the bolts background pool wrapped in SafeRunnable2; the returned Task is
     * discarded, so callers get no completion signal.
     */
    public final void runInBackground(Runnable runnable) {
        Task.callInBackground((Callable<Object>) () -> {
            SafeRunnable2 runnableWrapper = new SafeRunnable2(runnable);
            runnableWrapper.run();
            return null;
        });
    }

    public final void runSafely(Runnable runnable) {
        TaskExecutor.getInstance()
                .execute(new SafeRunnable2(runnable));
    }

    public void setListener(MusicCallback listener) {
        this.listener = listener;
    }

    /**
     * A successful response without data or list, or one arriving while no callback is set, is
     * dropped without calling either callback method.
     */
    public void fetchMusicTabs() {
        MusicNetWorker.fetchMusicTabs(new MusicLoadCallback() {
            @Override
            public void onError(int i, String s) {
                if (listener != null) {
                    listener.onTabsError(i, s);
                }
            }

            @Override
            public void onSuccess(Object o, String s) {
                SSZMusicTabResponse response = (SSZMusicTabResponse) o;
                if (response.data != null && response.data.list != null && listener != null) {
                    listener.onTabsLoaded(response.data.list);
                }
            }
        });
    }

    public void fetchMusicList(String nextCursor, String tabId) {
        MusicNetWorker.fetchMusicList(nextCursor, tabId, new MusicLoadCallback() {
            @Override
            public void onSuccess(Object o, String s) {
                SSZMusicResponse response = (SSZMusicResponse) o;
                // Only data is required here; the item is passed to onMusicLoaded as it is.
                if (response.data != null && listener != null) {
                    listener.onMusicLoaded(response.data);
                }
            }

            @Override
            public void onError(int errCode, String s) {
                if (listener != null) {
                    listener.onMusicListError(errCode, s);
                }
            }
        });
    }

    /**
     * Pauses every download when the app goes to the background and resumes on return to the
     * foreground; both do nothing once release has cleared the client.
     */
    public class LifecycleListener implements MediaSDKProcessLifecycleObserver.ProcessStateListener {

        @Override
        public void onAppChangeToBackground() {
            if (downloadClient != null) {
                Log.d("MusicHelper", "onAppChangeToBackground: 暂停全部下载");
                downloadClient.pauseAll();
            }
        }

        @Override
        public void onAppChangeToForeground() {
            if (downloadClient != null) {
                Log.d("MusicHelper", "onAppChangeToForeground: 恢复下载");
                downloadClient.resume();
            }
        }
    }

    /**
     * Download state codes are the ones mapped in download, and pos is the position the caller
     * passed to download.
     */
    public interface MusicCallback {
        void onTabsError(int i, String s);

        void onTabsLoaded(ArrayList<SSZMusicTabResponse.TabInfo> tabs);

        void onMusicListError(int i, String s);

        void onMusicLoaded(SSZMusicResponse.MusicItem data);

        void onDownloadState(int state, int pos);

        void onDownloadProgress(long l, long l1, int position);
    }
}
