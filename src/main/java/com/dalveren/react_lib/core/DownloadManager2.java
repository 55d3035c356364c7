/*
 * Downloads files over HTTP into a tmp file and reports each state change (queued, downloading,
 * partial, completed, failed) to listeners. The singleton manager keeps one DownloadTask per
 * download URL in the tasks map; startDownload creates a task and submits it to DownloadScheduler,
 * and the task's doDownload builds the OkHttp request, streams the body into the tmp file from a
 * resume offset and renames the file on success. finishTask and stopDownloadWithListeners notify
 * listeners and drop the map entry. A setup or init method must run first so that context is set,
 * and interceptors must be added before init to reach the two clients.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalveren.bke.lib.net.download.DownloadInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DownloadManager2 {
    public static final String TAG = "nc2";

    /**
     * Values written to DownloadInfo.downloadState and passed to listeners; a task goes QUEUED,
     * then DOWNLOADING, then one of PARTIAL, COMPLETED or FAILED.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_QUEUED = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PARTIAL = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_FAILED = 5;

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Used by dispatchCallback only when callbackOnMain is false and the caller is on the main
     * thread.
     */
    public static final Handler WORKER_HANDLER = new Handler(ThreadUtils2.getWorkerLooper());
    /**
     * A host containing this substring counts as a CDN host: request params skip the authorization
     * header and no user token is added.
     */
    public static final String CDN_HOST_KEY = "cdn-api-img";

    /**
     * Copied into each new DownloadTask at creation, so a change affects only later tasks; with
     * the default 0 a failed attempt is not retried.
     */
    public int retryCount = 0;

    /**
     * Keyed by download URL, so each URL maps to at most one task; finishTask compares this entry
     * against the finishing task.
     */
    public Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    @SuppressLint("StaticFieldLeak")
    public static volatile DownloadManager2 INSTANCE;
    public Context context;

    public OkHttpClient secureClient;
    public OkHttpClient defaultClient;
    /**
     * Substrings matched against the request host by isTrustedDomain; a match only counts when the
     * host also passes isValidHost.
     */
    public ArrayList<String> trustedHosts = new ArrayList<>(3);
    /**
     * Besides logging, this flag lets plain-http URLs through in doDownload; when it is false,
     * http is accepted only for trusted hosts.
     */
    public boolean logEnabled = false;
    /**
     * Chooses the thread for listener calls in dispatchCallback.
     */
    public boolean callbackOnMain = true;

    public DownloadManager2() {
        trustedHosts.add("cdn-api-img");
        trustedHosts.add("uat2-id");
        trustedHosts.add("appmanager");
    }

    public static DownloadManager2 getInstance() {
        if (INSTANCE == null) {
            synchronized (DownloadManager2.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadManager2();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @return true:is running, false:not running
     */
    public synchronized boolean isTaskRunning(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            AdapterCore.getLogHandler().i(TAG, "DownloadInfo can't be null");
            return false;
        }
        if (TextUtils.isEmpty(downloadInfo.getDownloadUrl())) {
            AdapterCore.getLogHandler().i(TAG, "download url can't be null");
            return false;
        }
        if (tasks.containsKey(downloadInfo.getDownloadUrl())) {
            DownloadTask downLoadTask = tasks.get(downloadInfo.getDownloadUrl());
            if (downLoadTask != null && !downLoadTask.isCancelled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds defaultClient and secureClient; interceptors registered later are not applied,
     * because each client is rebuilt with applyInterceptors only here.
     */
    public void init(
            Context context,
            int maxConcurrent,
            int maxRetries,
            long timeoutMs,
            boolean logEnabled,
            boolean fixSSL,
            boolean callbackOnMain
    ) {
        // Sets context and turns logging on; logEnabled is then overwritten with the argument on
        // the next line.
        setup(context, true);
        this.logEnabled = logEnabled;
        this.callbackOnMain = callbackOnMain;

        OkHttpClient client = AdapterCore.getNetAdapterHandler().createClient(
                60000,
                60000,
                60000
        );
        if (interceptors.size() > 0) {
            client = applyInterceptors(client.newBuilder()).build();
        }
        defaultClient = client;

        // The secure client is used by tasks whose request is trusted, either by the flag given to
        // startDownload or by isTrustedDomain.
        client = AdapterCore.getNetAdapterHandler().createClientWithTimeouts(-1,
                60000,
                60000,
                60000
        );
        if (interceptors.size() > 0) {
            client = applyInterceptors(client.newBuilder()).build();
        }
        secureClient = client;
    }

    public void initSimple(
            Context context,
            int maxConcurrent,
            int maxRetries,
            long timeoutMs,
            boolean logEnabled
    ) {
        initWithRetry(context, maxConcurrent, maxRetries, timeoutMs, logEnabled, false);
    }

    public void initWithRetry(
            Context context,
            int maxConcurrent,
            int maxRetries,
            long timeoutMs,
            boolean logEnabled,
            boolean enabledRetry
    ) {
        init(context, maxConcurrent, maxRetries, timeoutMs, logEnabled, false, true);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Copies only logEnabled and retryCount from the config; callbackOnMain and the clients keep
     * their current values.
     */
    public void initWithConfig(Context context, DownloadConfig config) {
        this.context = context;
        logEnabled = config.logEnabled;
        DownloadScheduler.getInstance().init();
        retryCount = config.retryCount;
    }

    @Deprecated
    public void initLegacy(Context context, boolean logEnabled, int timeoutMs, int maxRetries, long maxDelayMs, boolean enableRetry) {
        this.context = context;
        this.logEnabled = logEnabled;
        DownloadScheduler.getInstance().init();
    }

    @Deprecated
    public void initLegacyWithTimeout(Context context, boolean logEnabled, int maxRetries, int maxDelayMs, long timeoutMs) {
        setup(context, logEnabled);
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Empty hosts and duplicates are ignored, so each substring appears once in trustedHosts.
     */
    public void addTrustedHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            if (!trustedHosts.contains(host)) {
                trustedHosts.add(host);
            }
        }
    }

    /**
     * Each task is cancelled through the scheduler, but entries stay in tasks until their tasks
     * finish or are stopped.
     */
    public synchronized void cancelAll() {
        for (DownloadTask task : tasks.values()) {
            if (task != null) {
                DownloadScheduler.getInstance().cancelTask(task);
            }
        }
    }

    public synchronized void stopDownload(DownloadInfo downloadInfo, DownloadListener2 callback) {
        stopDownloadWithListeners(downloadInfo, callback, null);
    }

    public void startDownloadDefault(DownloadInfo downloadInfo, DownloadListener2 downLoadListener) {
        startDownload(downloadInfo , downLoadListener ,false);
    }

    /**
     * Checks run in order: null info throws, no context logs and returns with no callback, an
     * empty URL reports FAILED, and an existing final file reports COMPLETED. fixSSL becomes the
     * task's trusted flag, which selects secureClient and skips the http check.
     */
    public synchronized void startDownload(DownloadInfo info, DownloadListener2 listener, boolean fixSSL) {
        if (info == null) {
            throw new RuntimeException("no no no ~ DownloadInfo can't be null");
        }
        if (this.context == null) {
            AdapterCore.getLogHandler().w(TAG, "Can not startDownload because DownLoadManager has not be init!");
            return;
        }
        if (TextUtils.isEmpty(info.getDownloadUrl())) {
            AdapterCore.getLogHandler().e(TAG, "download url can't be null");
            info.downloadState = STATE_FAILED;
            notifyCallback(info, listener);
            return;
        }


        // Only resumable downloads short-circuit on an existing final file; non-resumable ones
        // always download again.
        if (context != null && info.isResumePoint()) {
            File file = new File(info.getFilePath(context));
            if (file.exists()) {
                AdapterCore.getLogHandler().i(TAG, "download file :" + file.getAbsolutePath() + " is exists");
                info.downloadState = STATE_COMPLETED;
                notifyCallback(info, listener);
                return;
            }
        }

        // With userCacheReq, a live task for the same URL just gains the listener, so two callers
        // share one download and only the first caller's listener is the task's main callback.
        if (info.userCacheReq && tasks.containsKey(info.getDownloadUrl())) {
            DownloadTask downLoadTask = tasks.get(info.getDownloadUrl());
            if (downLoadTask != null && !downLoadTask.isCancelled()) {
                AdapterCore.getLogHandler().w(TAG, "Same download task：" + info.getDownloadUrl());
                downLoadTask.addListener(listener);
                return;
            }
            AdapterCore.getLogHandler().w(TAG, "There have a cancled DownLoadTask with the same url, will remove and create new a DownLoadTask~");
            // The cancelled task is replaced in the map by the put below, so its later finishTask
            // only notifies its own listeners.
            DownloadScheduler.getInstance().cancelTask(downLoadTask);
        }

        DownloadTask newDownLoadTask = new DownloadTask(info, listener, retryCount, fixSSL);
        tasks.put(info.getDownloadUrl(), newDownLoadTask);
        DownloadScheduler.getInstance().submitTask(newDownLoadTask);
        // QUEUED is set on the caller's info object; the task works on the clone made in its
        // constructor.
        info.downloadState = STATE_QUEUED;
        notifyCallback(info, listener);
    }

    /**
     * Listeners are told the info's current state before the URL entry is removed and the task
     * cancelled; a null info does nothing.
     */
    public synchronized void stopDownloadWithListeners(DownloadInfo downLoadInfo, DownloadListener2 callback, List<DownloadListener2> listeners) {
        if (downLoadInfo != null) {
            dispatchCallback(downLoadInfo, callback);
            if (listeners != null) {
                for (DownloadListener2 l : listeners) {
                    dispatchCallback(downLoadInfo, l);
                }
            }
            DownloadTask task = tasks.remove(downLoadInfo.getDownloadUrl());
            if (task != null) {
                DownloadScheduler.getInstance().cancelTask(task);
            }
        }
    }

    public final synchronized void notifyCallback(DownloadInfo info, DownloadListener2 callback) {
        if(callback != null){
            dispatchCallback(info,callback);
        }
    }

    /**
     * Four cases: callbackOnMain on the main thread calls directly; callbackOnMain elsewhere posts
     * to MAIN_HANDLER; otherwise the main thread posts to WORKER_HANDLER and any other thread runs
     * the call inline.
     */
    public final void dispatchCallback(DownloadInfo info, DownloadListener2 callback) {
        if (callback == null) {
            return;
        }
        boolean isMainLooper = Looper.myLooper() == Looper.getMainLooper();

        if (callbackOnMain && isMainLooper) {
            callback.onStateChanged(info);
        } else {
            Runnable runnable = () -> invokeCallback(callback, info);
            if(callbackOnMain) {
                MAIN_HANDLER.post(runnable);
            }else{
                if (isMainLooper) {
                    WORKER_HANDLER.post(runnable);
                } else {
                    runnable.run();
                }
            }
        }
    }

    public static void invokeCallback(DownloadListener2 callback, DownloadInfo info) {
        callback.onStateChanged(info);
    }

    /**
     * Read only by applyInterceptors, so add entries before init builds the clients.
     */
    public final ArrayList<Interceptor> interceptors = new ArrayList<>();

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * Clears the builder's existing interceptors so only the registered non-null ones remain, then
     * fixes all three timeouts at 60000 ms.
     */
    public final OkHttpClient.Builder applyInterceptors(OkHttpClient.Builder builder) {
        builder.interceptors().clear();
        for (Interceptor interceptor : interceptors) {
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
        }
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        return builder;
    }

    public void setup(Context context, boolean z) {
        this.context = context;
        this.logEnabled = z;
        DownloadScheduler.getInstance().init();
    }

    public boolean isCallbackOnMain() {
        return callbackOnMain;
    }

    /**
     * Runs one download on the scheduler; callback is the listener given at creation and listeners
     * collects any added for the same URL.
     */
    public class DownloadTask extends CountedRunnable {
        public DownloadInfo info;
        public DownloadListener2 callback;
        public List<DownloadListener2> listeners = null;
        public boolean trusted = false;

        /**
         * The retry budget is stored on the CountedRunnable base; doDownload reads it through
         * getRetryCount and decrementRetry.
         */
        public DownloadTask(DownloadInfo info, DownloadListener2 callback, int maxRetries, boolean trusted) {
            this.info = info.clone();
            this.callback = callback;
            this.trusted = trusted;
            setRetryCount(maxRetries);
        }

        @Override
        public void run() {
            info.downloadState = STATE_DOWNLOADING;
            notifyListeners();
            doDownload();
        }

        /**
         * Created lazily as a CopyOnWriteArrayList so notifyListeners can iterate while another
         * thread adds; a listener already present is not added twice.
         */
        public void addListener(DownloadListener2 callback) {
            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<>();
            }
            if (!listeners.contains(callback)) {
                listeners.add(callback);
            }
        }

        /**
         * Called again from its own catch block for retries, so each pass must rebuild the request
         * and reopen the tmp file.
         */
        public void doDownload() {

            // A task cancelled before it starts reports PARTIAL to its listeners and does not
            // touch the map entry.
            if (isCancelled()) {
                info.downloadState = STATE_PARTIAL;
                notifyListeners();
                return;
            }
            int hasLoadSize = 0;
            // Resume works only when the info allows it; otherwise an existing tmp file is deleted
            // and the download restarts at 0.
            boolean resumeBroken = info.isResumePoint();
            FileInputStream inputStream = null;
            Response response = null;
            RandomAccessFile raf = null;
            AdapterCore.getLogHandler().d(TAG, "download url： " + info.getDownloadUrl());
            try {
                String dirRoot = info.getFileSavePathRoot();
                if (TextUtils.isEmpty(dirRoot)) {
                    dirRoot = ApkFileUtils.getDownloadDir(getContextOf(DownloadManager2.this));
                }
                File file = new File(dirRoot, info.getFileName() + ".tmp");
                if (file.exists()) {
                    // resumeBroken, and there is a tmp one, it will be continued from the breaking point, no resumeBroken will be deleted, and it will be downloaded again
                    if (resumeBroken) {
                        inputStream = new FileInputStream(file);
                        // The bytes already in the tmp file are read through available() and
                        // become the Range start, for example 1000 saved bytes give "bytes=1000-".
                        hasLoadSize += inputStream.available();
                        AdapterCore.getLogHandler().d(TAG, "download hasLoadSize： " + hasLoadSize);
                    } else {
                        file.delete();
                        file = new File(dirRoot, info.getFileName() + ".tmp");
                    }
                }

                URL url = new URL(info.getDownloadUrl());
                boolean isTrusted = trusted;
                if (!isTrusted) {
                    isTrusted = isTrustedDomain(url.getHost());
                }
                // A plain-http URL fails here with code -1 unless logEnabled is set or the host is
                // trusted; any URL starting with "https" passes.
                if (!logEnabled && !isTrusted && !TextUtils.isEmpty(info.getDownloadUrl()) && !info.getDownloadUrl().startsWith("https")) {
                    String msg = "Does not support http（" + info.getDownloadUrl() + "）request";
                    AdapterCore.getLogHandler().e(TAG, msg);
                    info.downloadState = STATE_FAILED;
                    info.progress = 0;
                    info.downloadCode = -1;
                    info.downloadMsg = msg;
                    finishTask();
                    return;
                }
                // Identity encoding keeps the body uncompressed, so contentLength and the byte
                // offsets written to the file match the server's file bytes.
                Request.Builder builder = new Request.Builder()
                        .url(url)
                        .addHeader("Range", "bytes=" + hasLoadSize + "-")
                        .addHeader("Accept-Encoding", "identity");
                if (info.isPostJson()) {
                    builder.addHeader("Content-Type", "application/json");
                }
                if ("GET".equals(info.getMethod())) {
                    builder.get();
                }

                // Add basic headers
                String host = url.getHost();
                // Global params and the token are only added for hosts that pass isValidHost;
                // headers from the info itself are added for every host.
                if (AdapterCore.getAppEnvHandler().isValidHost(host)) {
                    boolean isCdnDomain = host.contains(CDN_HOST_KEY);
                    Map<String, String> headers = AdapterCore.getNetProcessHandler().getParams();
                    if (headers != null) {
                        for (Map.Entry<String, ?> entry : headers.entrySet()) {
                            String key = entry.getKey();
                            if (isCdnDomain && TextUtils.equals(key, "shopee-banking-authorization")) {
                                AdapterCore.getLogHandler().d(TAG, "CDN domain does not need to add token");
                                continue;
                            }
                            builder.addHeader(key, (String) entry.getValue());
                        }
                    }

                    // The token header is added after the params loop, and addHeader appends, so a
                    // non-CDN request can carry the header from both sources.
                    if (!isCdnDomain && AdapterCore.getUserHandler() != null) {
                        builder.addHeader("shopee-banking-authorization", AdapterCore.getUserHandler().getToken());
                    }
                }

                // Add header from Info
                if (info.getHeaders() != null) {
                    for (Map.Entry<String, String> entry : info.getHeaders().entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        AdapterCore.getLogHandler().d(TAG, "setRequestProperty " + key + ": " + value);
                        builder.addHeader(key, value);
                    }
                }
                // A JSON POST only gets a body when jsonData is non-empty; otherwise form params
                // are sent as multipart parts with URL-encoded values.
                if ("POST".equals(info.getMethod())) {
                    if (info.isPostJson()) {
                        if (!TextUtils.isEmpty(info.getJsonData())) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), String.valueOf(info.getJsonData()));
                            builder.post(requestBody);
                        }
                    } else if (info.getParams() != null && info.getParams().size() > 0) {
                        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        Map<String, String> params = info.getParams();
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            multipartBuilder.addFormDataPart(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
                        }
                        MultipartBody multipartBody = multipartBuilder.build();
                        builder.post(multipartBody);
                    }
                }

                Request request = builder.build();
                // Trusted requests use secureClient and the rest defaultClient; the client is
                // chosen per attempt, not cached on the task.
                OkHttpClient client = isTrusted ? getSecureClient(DownloadManager2.this) : getDefaultClient(DownloadManager2.this);
                Call call = client.newCall(request);
                response = call.execute();
                info.respHeaders(response.headers());
                long totalSize = 0;// The total size of the file that can be downloaded
                long loadSize = hasLoadSize;// The total size of the downloaded
                int responseCode = response.code();
                boolean ignoreResp = false;
                info.downloadCode = responseCode;
                info.downloadMsg = response.message();

                AdapterCore.getLogHandler().i(TAG, "download responseCode： " + responseCode);

                // Only 200 and 206 are treated as a body to save; any other code reports FAILED
                // with the server's code and message already recorded.
                if (responseCode == HttpURLConnection.HTTP_PARTIAL || HttpURLConnection.HTTP_OK == responseCode) {
                    InputStream bis = response.body().byteStream();
                    byte[] buffer = new byte[1024];

                    // Update TotalSize
                    totalSize = response.body().contentLength();
                    // A 200 reply to a Range request means the server ignored the offset, so
                    // writing starts again at byte 0.
                    if (responseCode == HttpURLConnection.HTTP_OK && hasLoadSize > 0) {
                        // A 200 reply carries the whole file, so the tmp file is written again from 0
                        file.delete();
                        hasLoadSize = 0;
                        loadSize = 0;
                    }
                    // An unknown length (contentLength of 0 or less) is handled later as success
                    // with whatever bytes arrive, via ignoreResp.
                    if (totalSize <= 0) {
                        // If it is considered as unknown size, it is not recorded in the byte stream; a 206 reply continues at the offset, others are re-downloaded from 0
                        // At this point, totalSize still needs to be determined based on the actual number of downloaded bytes and the file size
                        if (responseCode != HttpURLConnection.HTTP_PARTIAL) {
                            file.delete();
                            file = new File(dirRoot, info.getFileName() + ".tmp");
                            hasLoadSize = 0;
                            loadSize = 0;
                        }
                        ignoreResp = true;
                        totalSize = 0;
                    } else {
                        // contentLength of a 206 reply counts only the remaining bytes, so the
                        // saved offset is added: 1000 saved plus 4000 remaining gives totalSize
                        // 5000.
                        totalSize += hasLoadSize;
                    }
                    info.totalLength = totalSize;

                    raf = new RandomAccessFile(file, "rw");// read, write
                    // Writing starts at the resume offset, so with 1000 saved bytes the first new
                    // byte lands at position 1000.
                    raf.seek(hasLoadSize);
                    int progressGap = 0;

                    // progressGap：Update progress every 2kb
                    final long PROGRESS_THRESHOLD = 1024 << 1;// 2kb
                    while (true) {
                        int len = bis.read(buffer);
                        // The loop also stops as soon as the task is cancelled, which leaves
                        // loadSize below totalSize and leads to PARTIAL below.
                        if (len != -1 && !isCancelled()) {
                            loadSize += len;
                            raf.write(buffer, 0, len);

                            progressGap += len;
                            if (progressGap - PROGRESS_THRESHOLD >= 0) {
                                progressGap = 0;
                                info.progress = loadSize;
                                notifyListeners();
                            }
                        } else {
                            break;
                        }
                    }
                    bis.close();
                    raf.close();


                    // The task marks itself cancelled before reporting, and info is replaced with
                    // its clone before the final state is set.
                    cancel();
                    info = info.clone();
                    // If it is considered as unknown size, the size is updated based on the final processing volume, and it is regarded as success.
                    if (ignoreResp) {
                        // For an unknown size the bytes received become both progress and total,
                        // and the result is always COMPLETED.
                        info.totalLength = info.progress = loadSize;
                        info.downloadState = STATE_COMPLETED;
                        ApkFileUtils.renameTmpFile(file);
                        finishTask();
                    } else if (loadSize == totalSize) {
                        // Download complete
                        info.progress = info.totalLength;
                        info.downloadState = STATE_COMPLETED;
                        ApkFileUtils.renameTmpFile(file);
                        finishTask();
                    } else if (loadSize > totalSize) {
                        info.downloadState = STATE_FAILED;
                        info.downloadMsg = "Download error, the download byte size is greater than the file size, delete the file, and download it again";
                        // File size error, delete file
                        file.delete();
                        // The file needs to be downloaded again, so reset progress to 0
                        info.progress = 0;
                        finishTask();
                    } else {
                        // Partial download complete
                        info.downloadState = STATE_PARTIAL;
                        finishTask();
                    }

                } else {
                    AdapterCore.getLogHandler().i(TAG, "download error： " + responseCode);
                    cancel();
                    info.downloadState = STATE_FAILED;
                    finishTask();
                }
                // The finally block also closes the response, so both paths release the
                // connection.
                if (response.body() != null) {
                    response.close();
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "download exception： " + e);
                // Retries happen only while the task is not cancelled and getRetryCount() is at
                // least 1; each retry decrements the count and closes this attempt's streams
                // before calling doDownload again.
                info = info.clone();
                if (!isCancelled()) {
                    if (getRetryCount() >= 1) {
                        decrementRetry();
                        ApkFileUtils.closeQuietly(inputStream);
                        closeSilently(raf);
                        closeSilently(response);
                        doDownload();
                        return;
                    }
                }
                // Once retries are used up the exception text goes to downloadMsg with code -1, so
                // listeners can tell it apart from an HTTP failure code.
                cancel();
                info.downloadState = STATE_FAILED;
                info.downloadCode = -1;
                info.downloadMsg = e.toString();
                finishTask();
            } finally {
                // Runs after every path, including after a nested retry returns, so the stream,
                // file and response are closed again here; closing twice is allowed.
                cancel();
                ApkFileUtils.closeQuietly(inputStream);
                closeSilently(raf);
                closeSilently(response);
            }
        }

        /**
         * Removes and cancels the mapped task only when it is this one; otherwise only notifies.
         */
        private void finishTask() {
            // Locks the manager, the same monitor startDownload and stopDownloadWithListeners
            // hold, so the map check and removal cannot interleave with a new task for the URL.
            synchronized (DownloadManager2.this) {
                if (tasks.get(info.getDownloadUrl()) == this) {
                    stopDownloadWithListeners(info, callback, listeners);
                } else {
                    notifyListeners();
                }
            }
        }

        /**
         * Sends the task's current info to the main callback first, then to each added listener,
         * each routed through dispatchCallback.
         */
        public synchronized void notifyListeners() {
            dispatchCallback(info, callback);
            if (listeners != null) {
                for (DownloadListener2 l : listeners) {
                    dispatchCallback(info, l);
                }
            }
        }
    }

    /**
     * Both conditions are needed: the host passes isValidHost and contains a trustedHosts entry,
     * for example any valid host containing "appmanager".
     */
    public boolean isTrustedDomain(String u) {
        boolean isInternalDomain = AdapterCore.getAppEnvHandler().isValidHost(u);
        for (String host : trustedHosts) {
            if (u.contains(host) && isInternalDomain) {
                return true;
            }
        }
        return false;
    }

    public static OkHttpClient getSecureClient(DownloadManager2 manager) {
        return manager.secureClient;
    }

    /**
     * Any IOException from close is swallowed so cleanup in doDownload cannot throw over the real
     * result.
     */
    private static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static OkHttpClient getDefaultClient(DownloadManager2 manager) {
        return manager.defaultClient;
    }

    /**
     * Sends the callback through the owner's thread rules in dispatchCallback rather than calling
     * the listener directly.
     */
    public static void dispatchFor(DownloadManager2 owner, DownloadInfo info, DownloadListener2 listener) {
        owner.dispatchCallback(info, listener);
    }

    public static String getTag() {
        return TAG;
    }

    public static Context getContextOf(DownloadManager2 instance) {
        return instance.getContext();
    }

    public static boolean isLogEnabledOf(DownloadManager2 instance) {
        return instance.logEnabled;
    }

    /**
     * Builder-style settings where each setter returns this so calls can be chained;
     * initWithConfig reads logEnabled and retryCount from it.
     */
    public static class DownloadConfig {
        public int maxConcurrent = 3;
        public int maxRetries = 5;
        public int retryCount;
        public long timeoutMillis;
        public boolean logEnabled;

        public static boolean getLogEnabled(DownloadConfig config) {
            return config.logEnabled;
        }

        public static int getRetryCount(DownloadConfig config) {
            return config.retryCount;
        }

        @Deprecated
        public DownloadConfig setMaxConcurrent(int maxConcurrent) {
            this.maxConcurrent = maxConcurrent;
            return this;
        }

        /**
         * Becomes the manager's retryCount, the number of extra attempts a new task gets after an
         * exception.
         */
        public DownloadConfig setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public DownloadConfig setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        @Deprecated
        public DownloadConfig setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        @Deprecated
        public DownloadConfig setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }
    }
}
