/*
 * Calls a named function of a JavaScript module. It packs the module name, function name and one
 * argument into a runtime array and passes that to the current React context's loadScript. When
 * there is no context, or the main bundle has not loaded yet, the array is queued instead and a
 * main-bundle load is requested. That load's success callback replays the queue in order. The
 * queue is static and synchronized, so calls from any thread share it.
 */
package com.dalveren.bke.lib.react;

import android.os.Bundle;

import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.LiveChatListener;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.ReadableArray2;
import com.dalveren.react_lib.core.ReadableMapLike;
import com.dalveren.react_lib.core.ScriptOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsModule {
    private static final String TAG = "JSModule";
    /**
     * Holds queued argument arrays until the main bundle loads, and is cleared when they are
     * taken for replay.
     */
    private static final List<LiveChatListener> cache = Collections.synchronizedList(new ArrayList<>());

    public static void callFunction(String moduleName, String functionName, Object parameters) {
        AdapterCore.getLogHandler().d(TAG,
                TAG + " " + "callFunction:" + moduleName + "   functionName:" + functionName + "   param:"
                        + parameters);
        ReactInstance2 rm = ReactSDK.get().getReactInstanceManager().getCurrentReactContext();
        List<String> params = new ArrayList<>();
        params.add(moduleName);
        params.add(functionName);
        // The array always holds the module name first and the function name second; the argument
        // is pushed as the third element.
        ScriptOptions param = ReactApi.getInstance().getTimingModule().getRuntime().getConverter().createArray(params);
        // Bundles and Lists are converted to runtime map and array types, and values already in
        // runtime form are pushed unchanged. Anything else becomes its toString text; an Integer
        // 5, for example, is pushed as the string "5".
        if (parameters instanceof Bundle) {
            param.pushMap(ReactApi.getInstance().getTimingModule().getRuntime()
                    .getConverter().convertBundle((Bundle) parameters));
        } else if (parameters instanceof List) {
            param.pushArray(ReactApi.getInstance().getTimingModule().getRuntime()
                    .getConverter().convertList((List) parameters));
        } else if (parameters instanceof ReadableMapLike) {
            param.pushMap((ReadableMapLike) parameters);
        } else if (parameters instanceof ReadableArray2) {
            param.pushArray((ReadableArray2) parameters);
        } else {
            param.pushString(parameters.toString());
        }
        // A null context is only logged here; the call still falls through to the queue below.
        if (rm == null) {
            AdapterCore.getLogHandler().w(TAG, "JSModule callFunction but context is null!");
        }
        if (rm != null && checkReady()) {
            AdapterCore.getLogHandler().d(TAG, "JSModule real callFunction:" + param.get());
            rm.loadScript("JSModule", "jsMethod", param);
        } else {
            AdapterCore.getLogHandler()
                    .d(TAG, "JSModule add loader listener to wait main bundle load success:" + System.currentTimeMillis());
            ((List) cache).add(param);
            // Each queued call registers one more load listener, so several callbacks may fire;
            // the first to run empties the queue, and later ones find it empty.
            addLoaderListener();
        }
    }

    private static void addLoaderListener() {
        MultiBundleLoaderManager.get().loadMainBundle(new MultiBundleLoaderManager.BundleLoaderListener() {
            @Override
            public void onLoadSuccess() {
                AdapterCore.getLogHandler()
                        .d(TAG, "JSModule load main bundle onLoadSuccess:" + System.currentTimeMillis());
                ReactInstance2 rm = ReactSDK.get().getReactInstanceManager().getCurrentReactContext();
                // If the context is still null when the load succeeds, the queue is kept and waits
                // for a later callback.
                if (!cache.isEmpty() && rm != null) {
                    List<LiveChatListener> pending;
                    // Copies and clears under the list's own lock, so a call queued at the same
                    // moment lands either in this batch or in the next one, never lost or sent
                    // twice.
                    synchronized (cache) {
                        pending = new ArrayList<>(cache);
                        cache.clear();
                    }
                    for (LiveChatListener param : pending) {
                        AdapterCore.getLogHandler().d(TAG, TAG + " callFunction:" + param);
                        rm.loadScript("JSModule", "jsMethod", param);
                    }
                }
            }
        });
    }

    private static boolean checkReady() {
        // Ready only after the loader manager reports the main bundle loaded; a context on its own
        // is not enough.
        return MultiBundleLoaderManager.get().isLoadMainBundleSucces();
    }
}
