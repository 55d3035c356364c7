package com.dalveren.react_lib.core;

import android.os.Bundle;

import com.dalveren.bke.lib.react.update.IReactUpdate;

import java.util.HashMap;

/** The shared forms of an IReactUpdate: the check for the running framework and the event report. */
public final class ReactUpdateHelper {
    private ReactUpdateHelper() {
    }

    public static HashMap<String, String> checkUpdateDefault(IReactUpdate update, boolean forceCheckUpdate, IReactUpdate.Callback callback) {
        return update.checkUpdate(forceCheckUpdate, callback, ReactApi.getInstance().getVersion());
    }

    public static void reportEvent(IReactUpdate update, String event) {
        AdapterCore.getEventReportHandler().logEvent(event, new Bundle());
    }

    public static void reportEventWithParam(IReactUpdate update, String event, String result) {
        Bundle params = new Bundle();
        params.putString("result", result);
        AdapterCore.getEventReportHandler().logEvent(event, params);
    }
}
