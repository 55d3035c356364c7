/*
 * Sends TCP requests over one TcpClient and reconnects with backoff when the link fails.
 * sendRequest stores a RequestTask under its request id and runs it on the cache pool. If
 * connected, the task arms a 60 s TimeoutTask and sends; otherwise it queues its id and asks the
 * client to connect. onProgress drains that queue once a connection reports in, first asking
 * authProvider when one is set. onStop matches a response to its task by id, cancels the timeout
 * and delivers the packet. The maps and queue are shared between pool threads, and every queue
 * drain holds lock.
 */
package com.dalveren.react_lib.core;

import com.dalveren.base.pool.TaskDispatcher;
import com.dalveren.base.pool.ThreadManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * 管理tcp链传输
 */
public class ConnectionManager implements MediaEventListener2 , NetworkStateListener {

    //最大传输包
    public final static int MAX_PACKET_SIZE = 1024 * 1024;
    /**
     * Reason handed to connect when no particular request triggered it, as in registerReceiver and
     * onConnected.
     */
    public final static int NO_CONNECTION_CODE = -10001;
    //重发次数
    public final static int MAX_RETRY_COUNT = 3;
    //超时毫秒
    public final static int REQUEST_TIMEOUT_MS = 60 * 1000;
    //线程管理
    public final ThreadManager threadManager;
    //tcp管理
    public final TcpClient socketClient;
    //重发
    public RetryBackoff reconnectPolicy;
    //等待发送的任务队列
    public ConcurrentLinkedQueue pendingRequestIds = new ConcurrentLinkedQueue();
    /**
     * One entry per in-flight request id, removed on response (onStop), on timeout, or when
     * failPendingRequests drains the queue.
     */
    public Map<Integer, RequestTask> requestTasks = new ConcurrentHashMap<>();
    public Map<Integer, TimeoutTask> timeoutTasks = new ConcurrentHashMap<>();
    /**
     * Keyed by the capacity value of incoming packets, and looked up in onStart.
     */
    public Map<Integer, PacketReceiver> receivers = new ConcurrentHashMap<>();
    public final Object lock = new Object();
    /**
     * When set, onProgress for a task whose connect type is not 1 waits for this provider's
     * success before sending queued requests.
     */
    public ResultCallback11 authProvider;

    private void retryRequest(int requestId) {
        dispatchPending(requestId);
    }

    /**
     * Closes the client; scheduleReconnect runs this on the pool before its delayed reconnect.
     */
    private void sendHeartbeat() {
        socketClient.close();
    }

    static void invokeOnError(ResponseCallback callback, int errorCode, String msg) {
        callback.onError(errorCode, msg);
    }

    private void resendRequest(int requestId) {
        dispatchPending(requestId);
    }

    /**
     * Moves the reconnect onto the cache pool rather than running it on the TaskDispatcher thread
     * that fired the delay.
     */
    private void scheduleResend(final int requestId) {
            threadManager.execute(() -> resendRequest(requestId));
    }

    private void dispatchNoConnection() {
        dispatchPending(NO_CONNECTION_CODE);
    }


    /**
     * 监听tcp连接状态
     */
    @Override
    public void onError4(int what, final int errorCode, String msg) {
        // The attempt is counted before the exhaustion check. Error code 10002, or no network,
        // skips retrying and fails every queued request at once.
        reconnectPolicy.recordAttempt();
        if (!reconnectPolicy.isExhausted() && errorCode != 10002 && NetworkUtil.isNetworkAvailable()) {
            Logger.logDebug("连接重连次数：" + reconnectPolicy.attempts);
            // what is passed on as the connect reason. The wait comes from the backoff delay (see
            // the constructor's DelayProvider).
            TaskDispatcher.getInstance().postDelayed(() -> scheduleResend(what), reconnectPolicy.currentDelay());
        } else {
            // Out of retries: each queued request gets this error, and the counter is reset so the
            // next failure starts a new cycle.
            failPendingRequests(errorCode, msg);
            reconnectPolicy.resetCounter();
            Logger.logDebug("连接重连失败。。。");
        }
    }
    /**
     * Drains the whole queue under lock. An id whose task is already gone (answered or timed out)
     * is dropped without any callback.
     */
    public final void failPendingRequests(int errorCode, String msg) {
        RequestTask task;
        synchronized (lock) {
            while (!pendingRequestIds.isEmpty()) {
                int targetRequestId = (int) pendingRequestIds.poll();
                task = requestTasks.get(targetRequestId);
                if (task != null) {
                    notifyRequestError(task.request, task.requestType, errorCode, msg);
                    requestTasks.remove(targetRequestId);
                }
            }
        }
    }
    /**
     * A null callback means nothing is reported. callbackMode 0 posts onError through
     * TaskDispatcher; any other value calls it on the current thread.
     */
    public final void notifyRequestError(TcpRequest request, @CallbackMode int callbackMode,
        final int errorCode, final String errorMsg) {
        ResponseCallback callback = request.getCallback();
        if (callback == null) {
            return;
        }
        if (callbackMode == 0) {
            TaskDispatcher.getInstance().post(() -> invokeOnError(callback, errorCode, errorMsg));
        } else {
            callback.onError(errorCode, errorMsg);
        }
    }

    // 循环发送等待队列中的数据包
    public final void sendPendingRequests() {
        // Each queued task runs again through sendIfConnected, so a task whose connection has
        // dropped again re-queues itself and triggers another connect.
        RequestTask task;
        synchronized (lock) {
            while (!pendingRequestIds.isEmpty()) {
                int targetRequestId = (int) pendingRequestIds.poll();
                task = requestTasks.get(targetRequestId);
                if (task != null) {
                    threadManager.execute(task);
                }
            }
        }
    }

    /**
     * The argument is either a request id or NO_CONNECTION_CODE and only reaches connect. Nothing
     * happens while connected or connecting, so many queued tasks still open a single connection.
     */
    public final void dispatchPending(int errorCode) {
        synchronized (lock) {
            if (!isConnected() && !isConnecting()) {
                socketClient.connect(errorCode);
            }
        }
    }

    public boolean isConnected() {
        synchronized (lock) {
            return socketClient != null && socketClient.isConnected();
        }
    }

    public boolean isConnecting() {
        synchronized (lock) {
            return socketClient != null && socketClient.isConnecting();
        }
    }

    public class RequestTask implements Runnable {

        public volatile TcpRequest request;
        public volatile PacketCallback callback;
        public volatile int connectType;
        public volatile int requestType;

        public RequestTask(TcpRequest request, PacketCallback callback, @ConnectType int connectType,
                @CallbackMode int requestType) {
            this.request = request;
            this.callback = callback;
            this.connectType = connectType;
            this.requestType = requestType;
        }

        /**
         * The connection check, timeout arming and send happen together under lock. The timeout is
         * armed before sending so that a fast response already finds it in timeoutTasks during
         * onStop. If it were armed afterwards, it would fire later and report a false 10012 error.
         */
        public void sendIfConnected() {
            synchronized (lock) {
                if (isConnected()) {
                    scheduleTimeout(request, requestType);
                    socketClient.sendRequest(request);
                } else {
                    Logger.logDebug("tracer----------un connect ---------");
                    // Not connected: the id waits in the queue until onProgress drains it.
                    int targetRequestId = request.getRequestId().intValue();
                    //加入到发送队列
                    pendingRequestIds.add(targetRequestId);
                    //执行连接
                    dispatchPending(targetRequestId);
                }
            }
        }

        @Override public void run() {
            sendIfConnected();
        }

        public PacketCallback getCallback() {
            return callback;
        }

        public int getConnectType() {
            return connectType;
        }

    }

    /**
     * 构造
     */
    public ConnectionManager(Builder b) {
        CallbackRegistry.getInstance().addCallback(this);
        threadManager = ThreadManager.get(ThreadManager.Type.CACHE);
        socketClient = new TcpClient(b.url, b.port, b.useTls, this);
        // Attempts are capped at 3, then delay = (attempts - 1) * 2000 + 1000 ms: attempt 1 gives
        // 1000 ms, 2 gives 3000 ms, and 3 or more give 5000 ms, well under the 60000 ms ceiling.
        reconnectPolicy = new RetryBackoff(new DelayProvider() {
            @Override
            public int getDelay(int attempts) {
                if (attempts > 3) {
                    attempts = 3;
                }
                int nextDelay = attempts - 1;
                int delay = nextDelay * 2 * 1000 + 1000;
                return delay > 60 * 1000 ? 60 * 1000 : delay;
            }

            @Override public int getCount() {
                return 3;
            }
        });
        authProvider = b.authProvider;
    }

    public static class Builder {
        public String url;
        public boolean useTls;
        public int port;
        public ResultCallback11 authProvider;

        public Builder setAuthProvider(ResultCallback11 authProvider) {
            this.authProvider = authProvider;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public ConnectionManager build() {
            return new ConnectionManager(this);
        }

        public Builder setTls(boolean useTls) {
            this.useTls = useTls;
            return this;
        }
    }

    /**
     * Starts a connect with NO_CONNECTION_CODE on the pool if needed. The receiver is stored
     * either way and replaces any earlier one for the same key.
     */
    public void registerReceiver(int capacity, PacketReceiver receiver) {
        if (!isConnected()) {
            threadManager.execute(this::dispatchNoConnection);
        }
        receivers.put(capacity, receiver);
    }

    /**
     * Uses connect type 0, so when this request's id comes back through onProgress, authProvider
     * is consulted before sending.
     */
    public void sendWithCallback(@CallbackMode int callbackThread, TcpRequest request,
                                 PacketCallback callback) {
        sendRequest(callbackThread, 0, request, callback);
    }

    @Override
    public void onStart(TcpResponse offset) {
        // A packet is routed by its capacity value and cleared only after a registered receiver
        // has handled it; unmatched packets are left untouched.
        int mediaType = offset.getCapacity();
        PacketReceiver receiver = receivers.get(mediaType);
        if (receiver != null) {
            receiver.onReceive(offset);
            offset.clear();
        }
    }


    /**
     * With network available, this resets the retry counter, closes the client and reconnects
     * after 500 ms (see scheduleReconnect).
     */
    @Override public void onConnected() {
        if(NetworkUtil.isNetworkAvailable()){
            scheduleReconnect(NO_CONNECTION_CODE);
        }
    }

    /**
     * tcp数据接受结束
     * 转发返回数据包
     */
    @Override public void onStop(TcpResponse packet) {
        // 获取包头
        Logger.logWarn("tracer: " + packet.getIndex() + ", error: " + packet.getLabel());
        // The packet's offset field carries the request id used in both maps.
        int requestId = packet.getOffset();
        TimeoutTask timeoutTask = timeoutTasks.get(requestId);
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTasks.remove(requestId);
        }
        RequestTask task = requestTasks.get(requestId);
        if (task != null) {
            // The packet is cleared right after onResult returns, so a callback must copy whatever
            // it needs to keep.
            task.getCallback().onResult(packet);
            requestTasks.remove(requestId);
            packet.clear();// release
        }
    }

    /**
     * count is treated as a request id, and a successful connection resets the backoff. Connect
     * type 1 sends at once; other types go through authProvider when one is set, where success
     * drains the queue and an error fails every queued request. An unknown id simply drains the
     * queue.
     */
    @Override public void onProgress(int count) {
        reconnectPolicy.reset();
        int requestId = count;
        RequestTask requestTask = requestTasks.get(requestId);
        if (requestTask != null) {
            int type = requestTask.getConnectType();
            Logger.logDebug("tracer----requestId---" + requestId + ";--------connectType ---" + type);
            if (type == 1) {
                sendPendingRequests();
            } else {
                if(authProvider != null){
                    authProvider.onResult(new SimpleCallback() {
                        @Override public void onError(int code, String msg) {
                            failPendingRequests(code, msg);
                        }

                        @Override public void onSuccess() {
                            sendPendingRequests();
                        }
                    });
                }else {
                    sendPendingRequests();
                }
            }
        }else {
            sendPendingRequests();
        }
    }

    /**
     * 重置重连计数，延迟后重新连接
     */
    public final void scheduleReconnect(int reason) {
        // The close is submitted to the pool right away, and the reconnect runs REQUEST_TIMEOUT_MS
        // / 120 = 500 ms later. dispatchPending skips the connect if the client is still connected
        // or connecting by then.
        reconnectPolicy.resetCounter();
        scheduleHeartbeat();
        ThreadManager.get(ThreadManager.Type.SCHEDULED).schedule(() -> retryRequest(reason), REQUEST_TIMEOUT_MS / 120,
                TimeUnit.MILLISECONDS);
    }

    public void scheduleHeartbeat() {
        synchronized (lock) {
            if (socketClient != null) {
                threadManager.execute(this::sendHeartbeat);
            }
        }
    }

    /**
     * Each request waits REQUEST_TIMEOUT_MS = 60000 ms. Its entry lives under the request id until
     * onStop or the timeout removes it.
     */
    public final void scheduleTimeout(TcpRequest request, @CallbackMode int callbackMode) {
        TimeoutTask timeoutTask = new TimeoutTask(request, callbackMode);
        timeoutTasks.put(request.getRequestId().intValue(), timeoutTask);
        ThreadManager.get(ThreadManager.Type.SCHEDULED)
                .schedule(timeoutTask, REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * cancel only sets a flag, so the scheduled run still happens and returns early. An
     * uncancelled run drops the task and reports error 10012.
     */
    public class TimeoutTask implements Runnable {

        public volatile int callbackMode;
        public volatile TcpRequest request;
        public volatile boolean cancelled = false;

        public TimeoutTask(TcpRequest request, @CallbackMode int callbackMode) {
            this.request = request;
            this.callbackMode = callbackMode;
        }

        @Override public void run() {
            if (cancelled) return;
            int requestId = request.getRequestId().intValue();
            requestTasks.remove(requestId);
            notifyRequestError(request, callbackMode, 10012, "request is time out !");
            timeoutTasks.remove(requestId);
        }

        public void cancel() {
            cancelled = true;
        }
    }

    public void sendRequest(@CallbackMode int callbackMode, @ConnectType int type, TcpRequest request, PacketCallback callback) {
        // Payloads over 1048576 bytes are rejected with 10010 before any task is stored; exactly
        // 1048576 is accepted.
        if (request.getPayloadLength() > MAX_PACKET_SIZE) {
            notifyRequestError(request, callbackMode, 10010,
                    "failed due to tcp-exceed-max-size : " + request.getPayloadLength());
            return;
        }
        RequestTask task = new RequestTask(request, callback, type, callbackMode);
        int targetRequestId = request.getRequestId().intValue();
        // A task already stored under the same id is replaced.
        requestTasks.put(targetRequestId, task);
        threadManager.execute(task);
    }


}
