/*
 * Exposes tab configuration calls to the JavaScript side and fans the results out to native
 * listeners through the app event bus. setTabData parses a JSON array into GATabData objects,
 * keeps them in the static sTabData field, posts a TabChangeEvent2 carrying the raw JSON, and
 * hands the array to PreloadManager on the main thread. renderLazyLoadTabItems only posts a
 * TabEventBus event. Both methods report their outcome as STATUS_SUCCESS or STATUS_FAILED through
 * the promise rather than by rejecting it.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.digitalbank.rn.event.TabEventBus;
import com.dalveren.bke.digitalbank.startopt.PreloadManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.TabChangeEvent2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.AppEventBus;

@ReactModule(name = "GATabManager")
public class GATabManager extends ReactContextBaseJavaModule {
    private static final String TAG = StringDecoder.decode("32362114143A141816121207", "uwuuvwuvw");

    private static final String MODULE_NAME = StringDecoder.decode("31342316143A171B14111005", "vuwwvwvuu");
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAILED = 1;

    /**
     * Shared across all module instances and written only after a successful, non-empty parse, so
     * a failed or empty call leaves the previous tabs in place.
     */
    public static GATabData[] sTabData;

    @ReactMethod
    public void renderLazyLoadTabItems(Promise promise) {
        // The promise resolves right after posting, so JavaScript is not told whether any
        // subscriber handled the event.
        TabEventBus eventBus = new TabEventBus(2);
        AppEventBus.getInstance().post(eventBus);
        promise.resolve(STATUS_SUCCESS);
    }

    @ReactMethod
    public void setTabData(String tabData, Promise promise) {
        AdapterCore.getLogHandler().d("GATabManager",
                StringDecoder.decode("1E181E0222141456121602164C56", "wvwvvuvvv") + tabData);

        // A null or empty string resolves STATUS_FAILED without touching sTabData or posting
        // anything.
        if (TextUtils.isEmpty(tabData)) {
            promise.resolve(STATUS_FAILED);
            return;
        }

        try {
            GATabData[] dataArray = GsonUtils.jsonToObject(tabData, GATabData[].class);
            if (dataArray != null && dataArray.length > 0) {
                // The static field is assigned before the event is posted, so a subscriber
                // reacting to the event can already read the new array from it.
                sTabData = dataArray;

                TabChangeEvent2 event = new TabChangeEvent2(tabData);
                AppEventBus.getInstance().post(event);
                ThreadUtils2.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reads sTabData when it runs, not when it is queued, so a
                        // second setTabData arriving first would pass the newer array here.
                        PreloadManager.setsTabData(sTabData);
                    }
                });

                promise.resolve(STATUS_SUCCESS);
            } else {
                AdapterCore.getLogHandler().w("GATabManager",
                        StringDecoder.decode("10120255323421161733160214550207181B1057101A071814034F57", "wwvuuuuwu") + tabData);
                // A parse that yields null or an empty array is logged but still resolves
                // STATUS_SUCCESS, with no event and no state change.
                promise.resolve(STATUS_SUCCESS);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("GATabManager", "get GATabData exception: ", e);
            // Any parse or posting exception is turned into STATUS_FAILED, so the promise is never
            // rejected.
            promise.resolve(STATUS_FAILED);
        }

    }

    public GATabManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }


}
