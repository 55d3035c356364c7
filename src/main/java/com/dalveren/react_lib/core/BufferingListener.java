package com.dalveren.react_lib.core;

import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

/** Reports buffering start (2007) and its end with the player ready (2014) to the callback on the handler; logs source load errors. */
public class BufferingListener implements AnalyticsListener, MediaSourceEventListener {
    public final Handler handler;
    public final BundleCallback2 callback;
    public boolean buffering;

    public BufferingListener(Handler handler, BundleCallback2 callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        if (state == Player.STATE_BUFFERING && !buffering) {
            buffering = true;
            handler.post(() -> callback.onBundleReceived(2007, null));
        } else if (state != Player.STATE_BUFFERING && buffering) {
            buffering = false;
            if (state == Player.STATE_READY) handler.post(() -> callback.onBundleReceived(2014, null));
        }
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Log.w("BufferingListener", "load error " + loadEventInfo.uri, error);
    }
}
