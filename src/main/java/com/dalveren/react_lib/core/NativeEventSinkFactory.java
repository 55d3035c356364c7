package com.dalveren.react_lib.core;

import android.content.Context;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;

/** Makes the media SDK's event sink (the tracking reporter), with or without the job's global config. */
public final class NativeEventSinkFactory {
    public static NativeEventSink create(Context context) {
        return new MediaTrackReporter(context);
    }

    public static NativeEventSink create(SSZMediaGlobalConfig config, Context context) {
        return new MediaTrackReporter(config, context);
    }
}
