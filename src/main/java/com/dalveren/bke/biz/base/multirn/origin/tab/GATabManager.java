/*
 * Exposes tab-bar data to React Native and answers where a given tab sits on screen. setTabData
 * keeps the raw JSON in the tabData field and broadcasts the parsed tabs as a TabChangeEvent.
 * getTabPosition reads that same field, falling back to a value stored in the default MMKV store
 * when it is empty. It then finds the tab's index and converts it to approximate pixel
 * coordinates. Both React methods always resolve their promise and never reject it, so callers
 * must check the resolved value to tell success from failure.
 */
package com.dalveren.bke.biz.base.multirn.origin.tab;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.biz.base.rn.module.multi.TabChangeEvent;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.sz.loguploader.LiveLogManager;

@ReactModule(name = "GATabManager")
public class GATabManager extends ReactContextBaseJavaModule {

    private static final String MODULE_NAME = NativeCipher.applyKey("303421161438171B16101007", "wuuwvuvuw");
    private static final String TAG = NativeCipher.applyKey("30342317143A141B16101005", "wuwvvwuuw");

    /**
     * Return status: success
     */
    private static final int STATUS_SUCCESS = 0;

    /**
     * Return status: failed
     */
    private static final int STATUS_FAILED = 1;

    /**
     * Default view group height (50dp) in pixels
     */
    private static final float DEFAULT_VIEW_GROUP_HEIGHT = DisplayUtils.dpToPxSystem(50.0F);

    /**
     * Height used for overflow tabs (68dp) in pixels
     */
    private static final float DEFAULT_OVERFLOW_HEIGHT = DisplayUtils.dpToPxSystem(68.0F);

    /**
     * Raw JSON array of tab entries shared by both React methods; it is overwritten by every
     * setTabData call, even when that call then fails validation, and lazily filled from storage
     * by getTabPosition.
     */
    private String tabData = "";

    public GATabManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Resolves with a JSON string of coordinates on success, or with one of several distinct short
     * marker strings for each failure (parse error, empty list, unknown id, wrong activity), so JS
     * must check which kind it received.
     */
    @ReactMethod
    public void getTabPosition(String tabId, Promise promise){
        AdapterCore.getLogHandler().d("GATabManager", NativeCipher.applyKey("121203221417261A051C031E191B55", "uwwvuuvuv") + tabId + NativeCipher.applyKey("4C56011715131402164D56", "wvuvwwuvw") + tabData);
        // Only an empty in-memory value triggers the storage read, and the loaded value is cached
        // in the field for later calls.
        if(TextUtils.isEmpty(tabData)) {
            tabData = StorageManager2.getInstance().getDefaultMmkv().getString(NativeCipher.applyKey("24100321161531170116", "wuwuwwuvu"),"");
        }
        GATabData[] data = null;
        try {
            data = GsonUtils.jsonToObject(tabData, GATabData[].class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("GATabManager", "parse tabData exception: ", e);
            promise.resolve(NativeCipher.applyKey("0C0B", "wvwwwwwvw"));
            return;
        }
        if(null == data || data.length == 0){
            AdapterCore.getLogHandler().e("GATabManager","tabData empty");
            promise.resolve(NativeCipher.applyKey("0C0A", "wwwwvuwvv"));
            return;
        }

        int totalCount = data.length;
        int tabPositionIndex = -1;
        boolean isOverflow = false;
        // The first entry whose id matches wins, so a duplicate id later in the array is ignored;
        // null entries and entries without an id are skipped rather than failing the lookup.
        for(int i = 0; i < data.length; i++){
            if(null != data[i] && null != data[i].id && data[i].id.equals(tabId)){
                tabPositionIndex = i;
                // Only an overflow value of exactly 1 counts as overflow; any other value uses the
                // normal bar height.
                isOverflow = data[i].overflow == 1;
                break;
            }
        }

        if(tabPositionIndex == -1){
            AdapterCore.getLogHandler().e("GATabManager","can't find tabId");
            promise.resolve(NativeCipher.applyKey("0D0A", "vwuwvvuwv"));
            return;
        }

        // totalCount includes null entries, so they still take up a slot when the screen width is
        // divided.
        getTabPosition(tabPositionIndex, totalCount, isOverflow, promise);
    }

    @ReactMethod
    public void setTabData(String data, Promise promise){
        this.tabData = data;
        AdapterCore.getLogHandler().d("GATabManager", NativeCipher.applyKey("1C1B1E0323171756131401164D57", "uuwwwvuvw") + data);
        if(TextUtils.isEmpty(data)){
            LiveLogManager.logEvent(NativeCipher.applyKey("141912051A1E12281A141E18280116142800071818102A13170316", "uwvwuwvww"));
            promise.resolve(STATUS_FAILED);
            return;
        }
        try {
            GATabData[] dataArr = GsonUtils.jsonToObject(data, GATabData[].class);
            if(null == dataArr || dataArr.length <= 0){
                AdapterCore.getLogHandler().w("GATabManager", NativeCipher.applyKey("11100357303722161432140316570104181811551118051B17034C56", "vuwwwvvwv") + data);
                LiveLogManager.logEvent(NativeCipher.applyKey("16191104181F11291A161E1B29031717290005181B112812140216", "wwuvwvuvw"));
                promise.resolve(STATUS_FAILED);
                return;
            }
            // Subscribers to TabChangeEvent get the parsed array before the JS promise resolves.
            EventBus2.getInstance().post(new TabChangeEvent(dataArr));
            promise.resolve(STATUS_SUCCESS);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("GATabManager", "get GATabData exception: ", e);
            LiveLogManager.logEvent(NativeCipher.applyKey("171913071A1C11291A171E192A0114172900041819122A11140216", "vwwuuuuvw"));
            promise.resolve(STATUS_FAILED);
        }
    }

    /**
     * Assumes tabs share the screen width equally and the bar sits at the bottom edge; it resolves
     * a marker string instead of coordinates when the top activity is not the expected activity
     * type.
     */
    private void getTabPosition(int index, int totalCount, boolean isOverflow, Promise promise){
        if(!(AppManager.getInstance().getTopActivity() instanceof SeabankActivity)){
            AdapterCore.getLogHandler().e("GATabManager", "activity invalid");
            promise.resolve(NativeCipher.applyKey("0D0B", "vvwvuuuwv"));
            return;
        }

        int screenWidth = DisplayUtils.getSystemScreenWidth();
        int screenHeight = DisplayUtils.getSystemScreenHeight();
        double tabWidth = (double) screenWidth / totalCount;

        // Centre of the slot: with a 1080px screen and 4 tabs, tabWidth is 270 and index 1 gives
        // 270 * 1.5 = 405.
        double tabX = tabWidth * (0.5 + index);
        // Measures up from the screen bottom by the bar height; for example, a 2340px screen minus
        // a 150px bar height gives a tabY of 2190.
        double tabY = screenHeight - (isOverflow ? DEFAULT_OVERFLOW_HEIGHT : DEFAULT_VIEW_GROUP_HEIGHT);

        JsonObject result = new JsonObject();
        // Casting to int truncates the fraction, so 202.5 becomes 202.
        result.addProperty(NativeCipher.applyKey("0E", "vwwvuvwuv"), (int)tabX);
        result.addProperty(NativeCipher.applyKey("0F", "vuuwvwwvw"), (int)tabY);

        promise.resolve(result.toString());
    }
}
