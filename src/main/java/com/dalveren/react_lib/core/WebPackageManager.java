/*
 * Serves locally stored web resources to a WebView from an app-private offline directory. A
 * holder-based shared instance keeps a context and a WebResourceCache; getResource and
 * getWebResDir initialise it from AppProxy when init has not run. preloadResource downloads a URL
 * into that directory under its lowercased last path segment, and buildWebResourceResponse later
 * opens the file with the same name to answer a request.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.dalveren.bke.lib.net.download.DownloadInfo;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Web 资源管理器
 */
@Deprecated
public class WebPackageManager {
    public static final String TAG = "WebPackageManager";
    /**
     * Null until init; getResource and getWebResDir test it to decide whether to initialise.
     */
    public volatile Context context;

    public static final String OFFLINE_DIR_NAME = "offline";

    public static class WebPackageManagerHolder {
        @SuppressLint("StaticFieldLeak")
        public static WebPackageManager INSTANCE = new WebPackageManager();

        public static WebPackageManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 网页资源仓库
     */
    public ResourceStore resourceStore;

    /**
     * 保存网络资源目录
     */
    public String webResDir;

    public static WebPackageManager getInstance() {
        return WebPackageManagerHolder.getInstance();
    }

    /**
     * Construct a new instance of WebPackageManager.
     */
    public WebPackageManager() {
    }

    /**
     * 给网页资源管理器初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        AdapterCore.getLogHandler().d(TAG, "init");

        // Each call builds a new store and replaces the previous reference.
        resourceStore = new WebResourceCache(context);
        this.context = context;
    }

    /**
     * 清除本地缓存的H5包
     */
    public void clearCache() {
        // Goes through getWebResDir, so this can trigger lazy init or throw IllegalAccessError
        // when no context is available.
        File mWebResDir = new File(getWebResDir());
        if (mWebResDir.exists()) {
            FileUtils6.deleteAllFilesAndDirectory(mWebResDir);
        }
    }

    /**
     * 预下载h5资源
     *
     * @param resUrl 资源URL
     */
    public void preloadResource(final String resUrl) {
        if (TextUtils.isEmpty(resUrl)) {
            AdapterCore.getLogHandler().w(TAG, "downloadPreRes isEmpty url");
            return;
        }

        // Takes the last path segment in lower case, e.g. a/b/Main.JS becomes main.js; a segment
        // without a dot is rejected below.
        String fileName = resUrl.substring(resUrl.lastIndexOf("/") + 1).toLowerCase();
        if (fileName.lastIndexOf(".") < 0) {
            AdapterCore.getLogHandler().w(TAG, "downloadPreRes url：" + resUrl + " not res");
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "downloadPreRes[" + resUrl + "] fileName is " + fileName);

        // Saved into the offline directory under fileName, the same name buildWebResourceResponse
        // looks up.
        DownloadInfo downloadInfo = new DownloadInfo(resUrl, fileName, WebPackageManager.getInstance().getWebResDir(),
                true);

        // The listener only logs completed, failed and partial states; other states fall to
        // default and are ignored.
        DownloadManager2.getInstance().startDownload(downloadInfo, new DownloadListener2() {
            @Override
            public void onStateChanged(DownloadInfo info) {
                // 3: 暂停, 4: 完成, 5: 出错
                switch (info.downloadState) {
                    case DownloadManager2.STATE_COMPLETED:
                        String filePath = info.getFilePath(AppProxy.getInstance().getApplication());
                        AdapterCore.getLogHandler().d(TAG, downloadInfo.getDownloadUrl() + "download finish：" + filePath);
                        break;
                    case DownloadManager2.STATE_FAILED:
                        AdapterCore.getLogHandler().d(TAG, downloadInfo.getDownloadUrl() + "download error");
                        break;
                    case DownloadManager2.STATE_PARTIAL:
                        AdapterCore.getLogHandler().d(TAG, downloadInfo.getDownloadUrl() + "download paused");
                        break;
                    default:
                        // do nothing
                }
            }
        }, true);
    }

    /**
     * 获取webview资源
     *
     * @param url 资源URL
     * @return 本地资源数据
     */
    public WebResourceResponse getResource(String url) {
        // Returns null without logging when neither this nor AppProxy has a context.
        if (context == null) {
            if (AppProxy.getInstance().getContext() != null) {
                init(AppProxy.getInstance().getContext());
            } else {
                return null;
            }
        }
        AdapterCore.getLogHandler().d(TAG, "call getResource:" + url);
        // Lookups are serialised on the current store object.
        synchronized (resourceStore) {
            return resourceStore.getResource(url);
        }
    }

    /**
     * Return H5 package directory
     *
     * @return H5 package directory
     */
    public String getWebResDir() {
        if (context == null) {
            if (AppProxy.getInstance().getContext() != null) {
                init(AppProxy.getInstance().getContext());
            } else {
                // Unlike getResource, this fails hard: callers get an IllegalAccessError instead
                // of null.
                throw new IllegalAccessError("Please initialize(call init) first.");
            }
        }

        if (TextUtils.isEmpty(webResDir)) {
            // Built once as <filesDir>/offline and reused; it keeps the first context's path even
            // if init runs again later.
            webResDir = context.getFilesDir().getPath() + "/" + OFFLINE_DIR_NAME;
            AdapterCore.getLogHandler().d(TAG,  "mWebResDir is " + webResDir);
        }
        return webResDir;
    }

    /**
     * 将url与文件路径交给资源仓库
     *
     * @param url  url
     * @param path filePath
     * @return true or false
     */
    public boolean checkResource(String url, String path) {
        // Uses resourceStore directly without lazy init, so init must have run first.
        return resourceStore.putResource(url, path);
    }

    /**
     * 构建本地资源Response
     *
     * @param url 资源URL
     * @return 本地资源数据
     */
    public WebResourceResponse buildWebResourceResponse(String url) {
        InputStream inputStream;
        String filePath;
        WebResourceResponse newWebResourceResponse = null;
        try {
            // Same derivation as preloadResource, so a resource is found only if its URL's last
            // segment, lowercased, matches a downloaded file.
            String fileName = url.substring(url.lastIndexOf("/") + 1).toLowerCase();
            filePath = WebPackageManager.getInstance().getWebResDir() + File.separator + fileName;

            inputStream = FileUtils6.getInputStream(filePath);
            if (inputStream == null) {
                AdapterCore.getLogHandler().e(TAG, "getResource [" + url + "] inputStream is null");
                return null;
            }

            try {
                Map<String, String> map = new HashMap<>(2);
                // Cross-origin headers let pages from any origin read the local file.
                map.put("Access-Control-Allow-Origin", "*");
                map.put("Access-Control-Allow-Headers", "Content-Type");
                // Status 200 with the MIME type taken from the file path and UTF-8 as the
                // encoding, whatever the file holds.
                newWebResourceResponse = new WebResourceResponse(
                        MimeUtils.getMimeType(filePath),
                        "UTF-8", 200, "ok",
                        map, inputStream);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "getResource [" + url + "] new WebResourceResponse Exception", e);
            }
        } catch (Exception e) {
            // Any exception, such as one from a null url, ends in a null response.
            AdapterCore.getLogHandler().w(TAG, "getWebResourceResponse is throw: ", e);
        }
        return newWebResourceResponse;
    }
}
