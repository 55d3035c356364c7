package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.toolkit.util.LocationUtil;

/**
 * Requests a location on each execute, then polls every 60000 ms on the worker looper while the
 * app is in the foreground.
 */
public class LocationReporter extends AbstractEventListener {
    public static final String ENCODED_TAG_1 = StringDecoder.applyKey("3E1B1E0139191617021E1A192114051E", "wuwuuvuvv");
    public static final String ENCODED_TAG_2 = StringDecoder.applyKey("3C1B1F013B1A1417031C1A182116061C", "uuvuwuwvw");
    public static final long POLL_INTERVAL_MS = 60000;
    public static long locationIntervalMs = 1500;
    public static final int MSG_POLL = 1;
    public Handler pollHandler;
    /**
     * Both coordinates must be non-null. The header value is latitude, a separator, then
     * longitude.
     */
    public LocationUtil.LocationResultCallback locationCallback = new LocationUtil.LocationResultCallback() {
        @Override
        public void result(Double latitude, Double longitude) {
            if(latitude != null && longitude != null) {
                RequestHeaders.getInstance().putExtraHeader(StringDecoder.applyKey("061E1A0512135A15171B1D1C1B105B1B181514021C1A19", "uvuuwvwwv"), latitude + StringDecoder.applyKey("5A", "vvuwvvvwv") + longitude);
            }
        }

        @Override
        public void onFailure(LocationUtil.LocationErrorCode errorCode) {
            CallbackDefaults.handleFailure(this, errorCode);
        }
    };

    public LocationReporter() {
        super(StringDecoder.applyKey("3E191C01391A1516021E181B2114061D", "wwuuuuvwv"), true);
    }

    public final void startPolling() {
        if(null == pollHandler) {
            // Created only once, so repeated execute calls never start a second poll chain.
            pollHandler = new MainHandler.Builder(ThreadUtils2.getWorkerLooper()) {
                @Override
                public void dispatchMessage(@NonNull Message msg) {
                    Logger4.debug(StringDecoder.applyKey("3C1B1C023A1A1617031C1A1B2217061E", "uuuvvuuvw"), StringDecoder.applyKey("1F1718121B123A1206041711134D5710120157181301571B181414031F1918", "wvvvwwwwu"));
                    switch(msg.what) {
                        case MSG_POLL: {
                            checkAndStopTracking();
                            // Rescheduling after each poll is what keeps the 60000 ms cycle
                            // running.
                            pollHandler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL_MS);
                            break;
                        }
                    }
                    // The message still reaches the base dispatch after the switch.
                    super.dispatchMessage(msg);
                }
            };
            pollHandler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL_MS);
        }
    }

    @Override
    public void execute(String eventName) {
        // locationIntervalMs, 1500 by default, is set as the request timeout before each request.
        LocationUtil.getInstance().setRequestTimeoutMs(locationIntervalMs);
        LocationUtil.getInstance().requestLocationForCallback(locationCallback);
        startPolling();
    }

    public final void checkAndStopTracking() {
        AppProxy appContext = AppProxy.getInstance();
        // No request is made while the app is in the background, but polling keeps rescheduling.
        if(!appContext.isBackground()) {
            LocationUtil.getInstance().requestLocationForCallback(locationCallback);
        }
    }
}
