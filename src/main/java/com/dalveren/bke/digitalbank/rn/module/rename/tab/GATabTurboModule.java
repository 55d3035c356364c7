/*
 * Receives the tab bar definition from JavaScript, either as an array of maps or as a JSON string,
 * and turns it into GATabData. It stores the data in the static sTabData and forwards it: a
 * TabChangeEvent2 carrying the JSON goes out on EventBus2, and PreloadManager gets the array on
 * the main thread. Both setTabData paths resolve STATUS_SUCCESS only for a non-empty list,
 * otherwise STATUS_FAILED. renderLazyLoadTabItems posts a TabEventBus event, and getTabPosition
 * always rejects.
 */
package com.dalveren.bke.digitalbank.rn.module.rename.tab;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.digitalbank.rn.event.TabEventBus;
import com.dalveren.bke.digitalbank.startopt.PreloadManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.TabChangeEvent2;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.Arrays;

public class GATabTurboModule extends NativeSDBRNTabManagerSpec {

    private static final String TAG = StringDecoder.decode("30342116152200051518381A13021A10", "wuuwwvuww");
    /**
     * Last tab list that was set successfully, shared across instances. It is assigned before
     * sendTabData so that the main-thread runnable hands the new array to PreloadManager.
     */
    public static GATabData[] sTabData;
    /**
     * Status codes are resolved as integers to JavaScript instead of rejecting the promise.
     */
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAILED = 1;

    public GATabTurboModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Not served on this side; every call rejects.
     */
    @Override
    public void getTabPosition(String tabId, Promise promise) {
        promise.reject(new Throwable(StringDecoder.decode("1E11561119185203560400060519040157111201221414261A041F031C191B", "wuvuvvuwv")));
    }

    /**
     * send to tabLayout native
     */
    @Override
    public void setTabData(ReadableArray items, Promise promise) {
        AdapterCore.getLogHandler().d("GATabTurboModule", StringDecoder.decode("2C051203231415311403175A2512141314171B13360505140E28551E181E0323141555111602164D57", "wvwwwuwuu") + items);
        if (items == null) {
            LiveLogManager.logEvent(StringDecoder.decode("161B1305191F132A1B161C19280217152A01051A19102912160117", "wuwwvvwuv"));
            promise.resolve(STATUS_FAILED);
            return;
        }

        // Each map fills one GATabData: missing string keys give null and missing int keys give 0.
        int size = items.size();
        GATabData[] tabData = new GATabData[size];
        for (int i = 0; i < items.size(); i++) {
            ReadableMap map = items.getMap(i);
            GATabData data = new GATabData();
            data.id = map.hasKey(StringDecoder.decode("1C11", "uuwvuwvwv")) ? map.getString(StringDecoder.decode("1E13", "wwvuuwvwu")) : null;
            data.title = map.hasKey(StringDecoder.decode("021E011A12", "vwuvwvvuv")) ? map.getString(StringDecoder.decode("031C011B12", "wuuwwuvvu")) : null;
            data.image = map.hasKey(StringDecoder.decode("1E18161112", "wuwvwuuvv")) ? map.getString(StringDecoder.decode("1C1B171112", "uvvvwwvuv")) : null;
            data.highLightImage = map.hasKey(StringDecoder.decode("1D1F111E1B1F101E022A1F1B171013", "uvvvwvwvv")) ? map.getString(StringDecoder.decode("1D1F111E1A1C121D032A1F1B171110", "uvvvvuuuw")) : null;
            data.path = map.hasKey(StringDecoder.decode("0714021F", "wuvwuuvww")) ? map.getString(StringDecoder.decode("0517011E", "uvuvvuwuu")) : null;
            data.color = map.hasKey(StringDecoder.decode("1418191A07", "wwuuuuwwv")) ? map.getInt(StringDecoder.decode("14191B1A05", "wvwuwvuwu")) : 0;
            data.overflow = map.hasKey(StringDecoder.decode("18031205101B1A02", "wuwwvwuuv")) ? map.getInt(StringDecoder.decode("1803100510191802", "wuuwvuwuu")) : 0;
            // Without an explicit flag, disableFabric is true exactly when the Fabric config from
            // the timing module is not enabled.
            data.disableFabric = map.hasKey(StringDecoder.decode("111F0517171913301617041F15", "uvvvuuvvw"))
                ? map.getBoolean(StringDecoder.decode("121F0617151B10301714041C15", "vvuvwwuvv")) : !ReactApi.getInstance().getTimingModule().getFabricConfig().isEnabled();
            tabData[i] = data;
        }
        // An empty array resolves STATUS_FAILED and keeps the previous sTabData. A non-empty one,
        // for example two maps giving an array of length 2, replaces it and is serialized with
        // Gson to build the JSON that is sent.
        if (size > 0) {
            sTabData = tabData;
            sendTabData(GsonUtils.toJsonString(tabData, GATabData[].class));
            promise.resolve(STATUS_SUCCESS);
            return;
        }
        AdapterCore.getLogHandler().w("GATabTurboModule", StringDecoder.decode("1213025532362317153117021455000519191256101A071A16024D55", "uvvuuwwvw") + Arrays.toString(tabData));
        promise.resolve(STATUS_FAILED);
    }

    /**
     * JSON-string variant, reached from GATabManager. On success the original string is sent
     * unchanged, not a serialized copy of the parsed array.
     */
    public void setTabData(String jsonStr, Promise promise) {
        AdapterCore.getLogHandler().d("GATabTurboModule", StringDecoder.decode("2C051303211415331403175B2401071E19122A561F191C0123161757121703144F57", "wvvwuuwwu") + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            LiveLogManager.logEvent(StringDecoder.decode("141B1304191C112918141C19290214172902071A19112911140214", "uuwvvuuvu"));
            promise.resolve(STATUS_FAILED);
            return;
        }
        GATabData[] tabData;
        try {
            tabData = GsonUtils.jsonToObject(jsonStr, GATabData[].class);
            if (tabData != null && tabData.length > 0) {
                sTabData = tabData;
                sendTabData(jsonStr);
                promise.resolve(STATUS_SUCCESS);
            } else {
                AdapterCore.getLogHandler().w("GATabTurboModule", StringDecoder.decode("11120355313721171732160314560107191B1157111A041B14024F56", "vwwuvvuvu") + jsonStr);
                // A JSON null or an empty array resolves STATUS_FAILED and keeps the old
                // sTabData.
                promise.resolve(STATUS_FAILED);
            }
        } catch (Exception e) {
            // Any parse failure also resolves STATUS_FAILED, so this method never rejects its
            // promise.
            AdapterCore.getLogHandler().e("GATabTurboModule", "get GATabData exception: ", e);
            promise.resolve(STATUS_FAILED);
        }
    }

    /**
     * Only logs for an empty json. The event is posted on the calling thread, while the
     * PreloadManager update is queued to the main thread and reads sTabData when it runs, so it
     * sees whatever array was stored last by then.
     */
    private void sendTabData(String json) {
        if (TextUtils.isEmpty(json)) {
            AdapterCore.getLogHandler().e("GATabTurboModule", "[sendTabData] data is null !");
            return;
        }
        EventBus2.getInstance().post(new TabChangeEvent2(json));
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                PreloadManager.setsTabData(sTabData);
            }
        });
    }

    /**
     * Posts TabEventBus(2) and resolves null right away, without waiting for any subscriber.
     */
    @Override
    public void renderLazyLoadTabItems(Promise promise) {
        EventBus2.getInstance().post(new TabEventBus(2));
        promise.resolve(null);
    }
}
