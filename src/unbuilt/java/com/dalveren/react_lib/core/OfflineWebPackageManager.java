/*
 * Serves web resources from locally stored offline packages and keeps those packages current. init
 * builds the descriptor array (protocols) from the bundled asset config and the stored copy,
 * unpacks newer asset bundles, indexes the files on disk, downloads packages with no files, then
 * runs queued listeners. updatePackages merges newer descriptors, stores them and downloads the
 * changed ones, queueing itself until init is done. interceptRequest maps a URL to a stored file.
 * The initialized flag and initListeners order work around init, and downloading allows one batch
 * at a time.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.web.offline.protocol.OfflinePackageProtocol;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class OfflineWebPackageManager {

    public static final String TAG = "OfflineWebPackageManager";
    public static final String CONFIG_PATH = "offline/config.json";
    public static final String BUNDLE_FILE_NAME = "bundle.zip";
    public static final String PREF_KEY_PROTOCOLS = "pkg-offline-web-key";
    /**
     * Replaced as a whole under the instance monitor. Being volatile, unlocked readers such as
     * getProtocols and the delayed cleanup see the latest array.
     */
    public volatile OfflinePackageProtocol[] protocols;
    public SignatureProvider signatureProvider;
    public DownloadCallback2 downloadCallback;
    public boolean enabled = true;
    public int retryTimes = 0;

    /**
     * Turns true only in init, after the file index is built. Until then interceptRequest returns
     * null and updatePackages queues itself.
     */
    public volatile AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Besides being a synchronized list, it is locked explicitly in init and updatePackages, so
     * checking initialized and adding a listener cannot interleave with the drain.
     */
    public final List<InitListener> initListeners = Collections.synchronizedList(new ArrayList<>());
    /**
     * Admits one download batch at a time. It is cleared on an empty batch or in onCompleted; a
     * call made while it is set is logged and dropped, not queued.
     */
    public final AtomicBoolean downloading = new AtomicBoolean(false);

    /**
     * Holds the on-disk file index (fileTree) that downloadMissingPackages and loadPackage read.
     * Its init is called again after cleanup and after each completed batch.
     */
    public final OfflinePackageFileHelper offlineStorage = new OfflinePackageFileHelper();

    /**
     * The steps run in a fixed order. Descriptors come first because downloadMissingPackages reads
     * them, then the index, the flag, the missing downloads and finally the queued listeners.
     */
    @WorkerThread
    public void init(@NonNull SignatureProvider signatureProvider) {
        // When disabled, nothing is stored and initialized stays false, so interceptRequest keeps
        // returning null.
        if (!enabled) {
            AdapterCore.getLogHandler().i(TAG, "offline is not enabled,don't init");
            return;
        }
        this.signatureProvider = signatureProvider;
        initConfig();
        //init资源库文件树
        ThreadUtils2.postWorkerDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        OfflinePackageFileHelper.cleanOfflineFiles(getProtocols());
                        offlineStorage.init(OfflinePackageFileHelper.OFFLINE_ROOT_DIR);
                    }
                },
                60 * 1000);
        // The index is also built right away, because downloadMissingPackages below checks it.
        offlineStorage.init(OfflinePackageFileHelper.OFFLINE_ROOT_DIR);
        AdapterCore.getLogHandler().i(TAG, "offline package manager init");
        // Set before the drain. An updatePackages call that checks after this point runs directly.
        // One that checked earlier already added its listener under the same lock, so the drain
        // picks it up.
        initialized.set(true);
        downloadMissingPackages();
        List<InitListener> readyListeners;
        // Copying and clearing under the lock makes each queued listener run at most once, and
        // outside the lock.
        synchronized (initListeners) {
            readyListeners = new ArrayList<>(initListeners);
            initListeners.clear();
        }
        for (InitListener initListener : readyListeners) {
            if (initListener != null) {
                initListener.onReady();
            }
        }
    }

    /**
     * Reconciles the descriptors bundled in assets with those stored under PREF_KEY_PROTOCOLS.
     * PackageDiffer.diff decides whether anything changed and which bundles to unpack.
     */
    public final void initConfig() {
        try {
            synchronized (this) {
                OfflinePackageProtocol[] currentProtocols = offlineStorage.getProtocolsFromAsset(CONFIG_PATH);

                String protocolJson = AdapterCore.getStorageAdapterHandler().getString(PREF_KEY_PROTOCOLS);
                OfflinePackageProtocol[] cachedProtocols = GsonUtils.ʻ(protocolJson, OfflinePackageProtocol[].class);
                PackageDiffer.DiffResult diffResult = PackageDiffer.diff(cachedProtocols, currentProtocols);
                // On a change, the merged array replaces protocols and is written back to storage
                // before unpacking, so the next start compares against it.
                if (diffResult.needsUpdate) {
                    AdapterCore.getLogHandler().i(TAG, "need to move asset offline package into data");
                    protocols = diffResult.protocols;
                    AdapterCore.getStorageAdapterHandler().putString(PREF_KEY_PROTOCOLS, GsonUtils.ـ(protocols));
                    //将asset文件资源解压到预期路径
                    for (OfflinePackageProtocol protocol : diffResult.toDownload) {
                        String zipPath = OfflinePackageFileHelper.getBundleZipPath(protocol);
                        // A bundle is unpacked only if its check passes; an empty signature is
                        // passed when no provider is set.
                        if (offlineStorage.checkAssetPackage(zipPath, protocol, signatureProvider == null ? "" : getSignatureProvider().getSignature())) {
                            offlineStorage.unzipAssetFile(zipPath, OfflinePackageFileHelper.getAbsolutePath2(protocol));
                        } else {
                            // A failed check is only logged. A package left without files is
                            // queued for download by downloadMissingPackages later in init.
                            AdapterCore.getLogHandler().e(TAG, String.format("check md5 and signature failed when read asset: %s", protocol == null ? "null" : protocol.bizId));
                        }
                    }
                } else {
                    AdapterCore.getLogHandler().i(TAG, "don't need to update asset into data,cache is newest");
                    // With no change, the stored array is used as is and no asset is unpacked.
                    protocols = cachedProtocols;
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed. If one occurs before protocols is assigned,
            // protocols keeps its prior value (null on a first run), and downloadMissingPackages
            // then returns early.
            AdapterCore.getLogHandler().w(TAG, "there is an exception during initConfig", e);
        }
    }

    @WorkerThread
    public void updatePackages(OfflinePackageProtocol[] newProtocols) {
        if (!enabled) {
            AdapterCore.getLogHandler().i(TAG, "offline is not enabled,don't set");
            return;
        }
        // Checked under the lock that init drains with, so a call racing init is either queued and
        // drained, or sees initialized as true.
        synchronized (initListeners) {
            if (!initialized.get()) {
                AdapterCore.getLogHandler().i(TAG, "sdk has not init, add listener into after init");
                // The listener re-invokes this method with the same array after init.
                addInitListener(new InitListener() {
                    @Override
                    public void onReady() {
                        updatePackages(newProtocols);
                    }
                });
                return;
            }
        }
        // Uses the same monitor as initConfig, so the two never interleave writes to protocols.
        synchronized (this) {
            PackageDiffer.DiffResult diffResult = PackageDiffer.diff(protocols, newProtocols);
            if (diffResult.needsUpdate) {
                protocols = diffResult.protocols;
                AdapterCore.getStorageAdapterHandler().putString(PREF_KEY_PROTOCOLS, GsonUtils.ـ(protocols));
                AdapterCore.getLogHandler().i(TAG, "start download");
                // If a batch is already running, this one is dropped while the new descriptors
                // stay stored. In this class, only a later init, through downloadMissingPackages,
                // would fetch files that are still missing.
                startDownload(diffResult.toDownload);
            }
        }
    }

    public final void downloadMissingPackages() {
        List<OfflinePackageProtocol> errList = new ArrayList<>();
        OfflinePackageProtocol[] protocols = getProtocols();
        if (protocols == null || protocols.length == 0) {
            AdapterCore.getLogHandler().i(TAG, "current cached offlinePackageProtocols is empty.");
            return;
        }
        //检查离线包资源完整性
        for (OfflinePackageProtocol offlinePackageProtocol : protocols) {
            // A package counts as present only when its relative path resolves to an index node
            // with at least one child, so an empty directory counts as missing.
            FileNode fileNode = OfflinePackageFileHelper.findFileNode(OfflinePackageFileHelper.getRelativePath(offlinePackageProtocol), offlineStorage.fileTree);
            if (fileNode == null || fileNode.children.length == 0) {
                //下载缺失离线包
                errList.add(offlinePackageProtocol);
            }
        }
        // An empty list reaches startDownload, which resets downloading and returns.
        startDownload(errList.toArray(new OfflinePackageProtocol[0]));
    }

    public void startDownload(OfflinePackageProtocol[] protocols) {
        if (downloading.compareAndSet(false, true)) {
            if (protocols == null || protocols.length == 0) {
                downloading.getAndSet(false);
                AdapterCore.getLogHandler().i(TAG, "protocols is empty");
                return;
            }
            AdapterCore.getLogHandler().d(TAG, "start download the offline package");
            DownloadTask[] tasks = new DownloadTask[protocols.length];
            // tasks keeps the input length and indexes, so a null descriptor leaves a null slot:
            // [p0, null, p2] gives [t0, null, t2].
            for (int i = 0; i <= protocols.length - 1; i++) {
                OfflinePackageProtocol protocol = protocols[i];
                if (protocol != null) {
                    String absolutePath = OfflinePackageFileHelper.getAbsolutePath2(protocol);
                    tasks[i] = new DownloadTask(protocol.version, absolutePath, BUNDLE_FILE_NAME, protocol.bundleUrl, protocol.bundleMd5, protocol.bundleSignature);
                }
            }
            // The signature and retryTimes are read when the batch starts, so later setter calls
            // affect only later batches.
            OfflinePackageDownloader.getInstance().download(tasks, new OfflinePackageDownloader.DownloadListener2() {
                @Override
                public void onCompleted() {
                    // Clearing the flag admits the next batch, and re-initializing the index lets
                    // later lookups see the new files.
                    downloading.getAndSet(false);
                    offlineStorage.init(OfflinePackageFileHelper.OFFLINE_ROOT_DIR);
                }

                @Override
                public void onError(DownloadTask task, Throwable error) {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(task, error);
                    }
                }

                @Override
                public void onVerifyFailed(DownloadTask task) {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadSuccess(task);
                    }
                }

                @Override
                public void onProgress(DownloadTask task, int current, int total) {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadProgress(task, current, total);
                    }
                }
            }, signatureProvider == null ? "" : getSignatureProvider().getSignature(), retryTimes);
        } else {
            AdapterCore.getLogHandler().d(TAG, "is downloading the offline package");
        }
    }

    /**
     * Returns null when the feature is off, init has not finished, input is missing, the scheme is
     * not allowed, nothing matches or an exception occurs.
     */
    @Nullable
    public WebResourceResponse interceptRequest(String url, OfflinePackageProvider provider) {
        if (!enabled) {
            AdapterCore.getLogHandler().i(TAG, "offline is not enabled,don't intercept");
            return null;
        }
        if (!initialized.get()) {
            return null;
        }
        if (provider == null || TextUtils.isEmpty(url)) {
            return null;
        }

        if (AdapterCore.getAppEnvHandler().isSecureScheme()) {
            if (!url.startsWith("https")) {
                AdapterCore.getLogHandler().w(TAG, String.format("unknow scheme url : %s", url));
                return null;
            }
        } else {
            if (!url.startsWith("http") && !url.startsWith("https")) {
                AdapterCore.getLogHandler().w(TAG, String.format("unknow scheme url : %s", url));
                return null;
            }
        }
        try {
            URL targetUrl = new URL(url);
            String targetPath = targetUrl.getProtocol() + "://" + targetUrl.getHost() + targetUrl.getPath();
            // The search is limited to the descriptors that the provider returns.
            StreamResource streamResource = offlineStorage.loadPackage(targetPath, provider.getOfflinePackageProtocols());
            if (streamResource == null || TextUtils.isEmpty(streamResource.fileName) || streamResource.stream == null) {
                AdapterCore.getLogHandler().w(TAG, "unknow resource: " + url);
                return null;
            }
            // These CORS headers let any origin read the resource.
            Map<String, String> headers = new HashMap<>(2);
            headers.put("Access-Control-Allow-Origin", "*");
            headers.put("Access-Control-Allow-Headers", "Content-Type");
            AdapterCore.getLogHandler().w(TAG, "apply offline resource success: " + url);
            // Always status 200 with reason ok and encoding UTF-8, using the content type that the
            // stored resource reports.
            return new WebResourceResponse(
                    streamResource.contentType, "UTF-8",
                    200,
                    "ok",
                    headers,
                    streamResource.stream
            );
        } catch (Exception e) {
            // A malformed URL or a load failure is logged, and the method falls through to null.
            AdapterCore.getLogHandler().w(TAG, "catch error when intercept: ", e);
        }

        return null;
    }

    public OfflineWebPackageManager() {
    }

    /**
     * Returns the instance held by SingletonHolder, which is created on first access to that
     * holder.
     */
    public static OfflineWebPackageManager getInstance() {
        return OfflineWebPackageManager.SingletonHolder.INSTANCE;
    }

    public OfflinePackageProtocol[] getProtocols() {
        return protocols;
    }


    public OfflineWebPackageManager setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public OfflineWebPackageManager setDownloadCallback(DownloadCallback2 downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    /**
     * Affects only calls made after it, since init, updatePackages and interceptRequest each check
     * enabled on entry.
     */
    public OfflineWebPackageManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void addInitListener(InitListener listener) {
        initListeners.add(listener);
    }

    public SignatureProvider getSignatureProvider() {
        return signatureProvider;
    }

    public static class SingletonHolder {
        public static final OfflineWebPackageManager INSTANCE = new OfflineWebPackageManager();
    }

    public interface InitListener {
        void onReady();
    }

    public interface DownloadCallback2 {
        void onDownloadError(DownloadTask task, Throwable e);

        void onDownloadSuccess(DownloadTask task);

        void onDownloadProgress(DownloadTask task, int downloadSize, int totalSize);

    }

    public interface SignatureProvider {
        String getSignature();
    }

}
