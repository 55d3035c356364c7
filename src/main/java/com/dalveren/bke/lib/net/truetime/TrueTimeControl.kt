/*
 * Keeps a millisecond offset between the device clock and a server's clock, and returns corrected
 * time from it. init stores the config, registers network and time-change hooks and starts a first
 * refresh, and those hooks start further refreshes. Each refresh enqueues a request on one lazily
 * built OkHttp client. RefreshCallback derives the offset from the server's t1 and t2 plus
 * timestamps from the shared timing listener. Flags guarded by this object keep one request in
 * flight and fold calls made meanwhile into one rerun, and failures reach the registered callback
 * as ErrorCode values.
 */
package com.dalveren.bke.lib.net.truetime

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.NetworkTimingListener
import com.dalveren.react_lib.core.OkHttpClientConfig
import com.dalveren.react_lib.core.NetManager
import com.dalveren.react_lib.core.TrueTimeConfig
import com.dalveren.react_lib.core.TrueTimeRetryInterceptor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

object TrueTimeControl {
    private const val TAG = "TrueTimeControl"
    private const val KEY_T1 = "t1"
    private const val KEY_T2 = "t2"

    /** Offset beyond which the callback is told that local time and server time differ too much */
    private const val MAX_OFFSET_MS = 100_000L

    private var initialized = false
    private var config: TrueTimeConfig? = null
    /**
     * Its methods do nothing, so errors raised before setTrueTimeCallback are dropped.
     */
    private var callback: TrueTimeCallback = object : TrueTimeCallback {}

    /**
     * Stays 0 until a refresh succeeds, and failed refreshes keep the previous value.
     */
    private var timeOffset = 0L
    private var httpClient: OkHttpClient? = null

    /** Guarded by this object; refreshes run one at a time and a request made meanwhile runs next. */
    private var refreshing = false
    private var refreshPending = false

    interface TrueTimeCallback {
        fun onOffsetExceeded() {}
        fun onError(errorCode: ErrorCode) {}
    }

    enum class ErrorCode {
        NOT_INIT, NO_CONFIG, NETWORK_FAILED,
        SERVER_TIME_INVALID, SERVER_DATA_FORMAT_INVALID, TIME_OFFSET_INVALID
    }

    /**
     * initialized is set last so the closing refresh passes its check; a negative retry count or a
     * non-positive interval keeps the interceptor's current values.
     */
    fun init(context: Context, config: TrueTimeConfig) {
        this.config = config
        if (config.maxRetryCount >= 0) {
            TrueTimeRetryInterceptor.maxRetries = config.maxRetryCount
        }
        if (config.retryInterval > 0) {
            TrueTimeRetryInterceptor.retryDelayMs = config.retryInterval
        }
        registerNetworkListener()
        registerTimeChangeReceiver(context)
        initialized = true
        refreshTimeOffset()
    }

    fun initWithUrl(context: Context, url: String) {
        init(context, TrueTimeConfig(url))
    }

    private fun registerNetworkListener() {
        NetManager.getInstance().addListener(NetworkReconnectListener())
    }

    private fun registerTimeChangeReceiver(context: Context) {
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }

        // Only when both the running platform and the target SDK are Android 14 or newer is the
        // receiver registered with an explicit exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(TimeChangeReceiver(), intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(TimeChangeReceiver(), intentFilter)
        }
    }

    /**
     * A manual clock change shifts System.currentTimeMillis, which makes the stored offset stale,
     * so each such broadcast starts a refresh.
     */
    class TimeChangeReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LaunchTracker.recordLaunchSource(this, "onReceive")
            if (intent == null) {
                return
            }
            if (Intent.ACTION_TIMEZONE_CHANGED == intent.action ||
                Intent.ACTION_TIME_CHANGED == intent.action) {
                AdapterCore.getLogHandler().d(TAG, "TimeZoneChangeReceiver: time changed, refresh time offset")
                refreshTimeOffset()
            }
        }
    }

    /**
     * A null argument keeps the current callback rather than restoring the no-op default.
     */
    fun setTrueTimeCallback(callback: TrueTimeCallback?) {
        if (callback == null) {
            AdapterCore.getLogHandler().w(TAG, "setTrueTimeCallback: null callback, use default.")
            return
        }

        this.callback = callback
    }

    /**
     * With a device clock of 1_000_000 and an offset of 2_500 this returns 1_002_500; an offset of
     * exactly 0 reports TIME_OFFSET_INVALID but still returns plain device time.
     */
    fun currentTimeMillis(): Long {
        if (timeOffset == 0L) {
            callback.onError(ErrorCode.TIME_OFFSET_INVALID)
            AdapterCore.getLogHandler().e(TAG, "currentTimeMillis: time offset invalid, offset = $timeOffset")
        }
        val currentTimeMillis = System.currentTimeMillis() + timeOffset
        AdapterCore.getLogHandler().d(TAG, "currentTimeMillis: offset = $timeOffset, currentTimeMillis = $currentTimeMillis")
        return currentTimeMillis
    }

    fun refreshTimeOffset() {
        if (!initialized) {
            AdapterCore.getLogHandler().w(TAG, "refreshTimeOffset: can not refresh true time, TrueTimeControl.init() not invoked!")
            callback.onError(ErrorCode.NOT_INIT)
            return
        }
        if (config == null) {
            AdapterCore.getLogHandler().e(TAG, "refreshOffset: TrueTimeConfig not set, can not refresh time offset")
            callback.onError(ErrorCode.NO_CONFIG)
            return
        }
        ensureHttpClient()

        val request = Request.Builder().url(config!!.url).build()
        // Check and set happen under one lock; during a refresh the request just built is dropped
        // and only the pending flag is set.
        synchronized(this) {
            if (refreshing) {
                refreshPending = true
                return
            }
            refreshing = true
        }
        // Each path of RefreshCallback calls finishRefresh, which frees the slot for the next
        // refresh.
        httpClient!!.newCall(request).enqueue(RefreshCallback())
    }

    private fun finishRefresh() {
        // Three calls during one request, for example, yield a single rerun, which is started
        // outside the lock.
        val again = synchronized(this) {
            refreshing = false
            refreshPending.also { refreshPending = false }
        }
        if (again) {
            refreshTimeOffset()
        }
    }

    private fun ensureHttpClient() {
        // Built once, so a later init with another url does not change the client's base url.
        if (httpClient == null) {
            val builder = OkHttpClientConfig.Builder()
            // Every call gets the same singleton listener, so RefreshCallback reads its timestamps
            // from that object.
            builder.setEventListenerFactory { NetworkTimingListener }
            builder.addInterceptor(TrueTimeRetryInterceptor())
            builder.setBaseUrl(config!!.url)

            httpClient = NetManager.getInstance().buildClient(builder.build(), false)
        }
    }

    /**
     * get offset of local device time and server time<br/>
     *```
     * long t0 = (long)sent;
     * long t1 = (long)serverTimeMillis;
     * long t2 = (long)serverTimeMillis;
     * long t3 = (long)received;
     * long offset = (t1 - t0 + t2 - t3) / 2;
     *```
     */
    class RefreshCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            AdapterCore.getLogHandler().e(TAG, "refreshTimeOffset: request failed.", e)
            // The slot is freed first so a pending refresh still runs, and timeOffset keeps its
            // earlier value.
            finishRefresh()
            callback.onError(ErrorCode.NETWORK_FAILED)
        }

        override fun onResponse(call: Call, response: Response) {
            val timingListener = NetworkTimingListener
            // t0 and t3 come from the single shared timing listener that the client installs,
            // not from this call object. They are read before the next queued refresh may start.
            val t0 = timingListener.requestEndMillis
            val t3 = timingListener.responseStartMillis
            // Freed before the body is parsed, so a queued refresh can start while this response
            // is still being handled.
            finishRefresh()
            val responseStr = response.body?.string()
            if (TextUtils.isEmpty(responseStr)) {
                AdapterCore.getLogHandler().w(TAG, "server time return is empty!")
                callback.onError(ErrorCode.SERVER_TIME_INVALID)
                return
            }

            try {
                val jsonObj = JSONObject(responseStr!!)
                // A missing or unparseable field becomes 0 and is reported as SERVER_TIME_INVALID.
                val t1 = jsonObj.optLong(KEY_T1, 0)
                val t2 = jsonObj.optLong(KEY_T2, 0)
                if (t1 == 0L || t2 == 0L) {
                    AdapterCore.getLogHandler().e(TAG, "refreshTimeOffset: server time is invalid. t1: $t1, t2: $t2")
                    callback.onError(ErrorCode.SERVER_TIME_INVALID)
                    return
                }
                // Example: t0 = 1_000, t1 = 6_050, t2 = 6_060 and t3 = 1_110 give (5_050 + 4_950)
                // / 2 = 5_000, so the server runs 5 s ahead.
                timeOffset = ((t1 - t0) + (t2 - t3)) / 2
                // An offset of exactly ±100_000 is not reported, and an exceeded offset is still
                // stored and used.
                if (timeOffset > MAX_OFFSET_MS || timeOffset < -MAX_OFFSET_MS) {
                    callback.onOffsetExceeded()
                }

                AdapterCore.getLogHandler().d(TAG, "refreshTimeOffset: time offset = $timeOffset, t0 = $t0, t1 = $t1, t2 = $t2, t3 = $t3.")
            } catch (e: Exception) {
                // A body that is not valid JSON lands here and leaves timeOffset unchanged.
                AdapterCore.getLogHandler().e(TAG, "refreshTimeOffset: refresh failed!", e)
                callback.onError(ErrorCode.SERVER_DATA_FORMAT_INVALID)
            }
        }
    }
}
