/*
 * Stores tab definitions sent from JavaScript and answers where a given tab sits on screen.
 * setTabData keeps the raw JSON string in the tabData field and validates it by parsing it into
 * GATabData[]. When the array is non-empty, it posts a TabDataEvent on the EventBus.
 * getTabPosition looks up a tab id in that stored string, reading a preferences value when the
 * field is empty. It then computes the tab's centre x and a y offset above the bottom of the
 * screen. Results go back as integer statuses, fixed strings or JSON strings.
 */
package com.dalveren.bke.biz.base.rn.module.multi;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.AppPreferences;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.ReactBaseActivity;
import com.dalveren.react_lib.core.EventBus;
import com.dalveren.react_lib.core.TabDataEvent;
import com.dalveren.sz.loguploader.LogUploader;

/**
 * Tab相关功能
 */
@ReactModule(name = "GATabManager")
public class GATabManager extends ReactContextBaseJavaModule {
    /**
     * TAG also serves as the module name returned by getName.
     */
    private static final String TAG = StringDecryptor.decrypt("32342314153A141814121005", "uuwuwwuvu");
    private static final String MODULE_NAME = StringDecryptor.decrypt("30362317143A141B17101205", "wwwvvwuuv");
    /**
     * Heights are converted from dp to pixels once, when the class loads: 50dp for the normal tab
     * bar and 68dp for the overflow style.
     */
    private static final float DEFAULT_VIEW_GROUP_HEIGHT = DisplayUtils.dp2px(50f);
    private static final float DEFAULT_OVERFLOW_HEIGHT = DisplayUtils.dp2px(68f);

    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAILED = 1;

    /**
     * Shared by setTabData and getTabPosition. An empty value makes getTabPosition fall back to
     * the preferences value.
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

    @ReactMethod
    public void setTabData(String tabData, Promise promise) {
        // The string is stored before validation, so an empty or unparseable value still replaces
        // the previous one.
        this.tabData = tabData;
        AdapterCore.getLogHandler().d("GATabManager", StringDecryptor.decrypt("1E191C0222171455131603144C56", "wwuvvvvuw")+ tabData);
        if (TextUtils.isEmpty(tabData)) {
            LogUploader.uploadLog(StringDecryptor.decrypt("161912041A1F13281A161E18290117152800051818112A12160316", "wwvvuvwww"));
            promise.resolve(STATUS_FAILED);
            return;
        }
        try {
            GATabData[] tabDatas = GsonUtils.fromJson(tabData, GATabData[].class);
            if (tabDatas != null && tabDatas.length > 0) {
                EventBus.getInstance().post(new TabDataEvent(tabData));
                promise.resolve(STATUS_SUCCESS);
            } else {
                AdapterCore.getLogHandler().w("GATabManager", StringDecryptor.decrypt("1213035532362316143117031455000518181256111A071A16034C55", "uvwuuwwwv")+ tabData);
                LogUploader.uploadLog(StringDecryptor.decrypt("161B1305191E13281B161C19280216152801051A19102913160317", "wuwwvwwwv"));
                promise.resolve(STATUS_SUCCESS);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("GATabManager", "get GATabData exception: ", e);
            LogUploader.uploadLog(StringDecryptor.decrypt("141B1305181C112A1B141C19280314172A01071A19102811140117", "uuwwwuuuv"));
            promise.resolve(STATUS_FAILED);
        }
    }

    @ReactMethod
    public void getTabPosition(String tabId, Promise promise) {
        AdapterCore.getLogHandler().d("GATabManager", StringDecryptor.decrypt("111303211717261A041F021E1A1855", "vvwuvuvuw")+ tabId + StringDecryptor.decrypt("4C57011417131602144D57", "wwuuuwwvu")+ tabData);
        if (TextUtils.isEmpty(tabData)) {
            // The fallback is written back into the field, so later calls reuse it without reading
            // preferences again.
            tabData = AppPreferences.getInstance().getPreferences().getString(StringDecryptor.decrypt("24120121171431160216", "wwuuvvuwv"), "");
        }
        GATabData[] tabDatas;
        try {
            tabDatas = GsonUtils.fromJson(tabData, GATabData[].class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("GATabManager", "parse tabData exception: ", e);
            // Each failure resolves with a fixed short string instead of a coordinate object.
            promise.resolve(StringDecryptor.decrypt("0C0B", "wvvwwwvwv"));
            return;
        }
        if (tabDatas == null || tabDatas.length == 0) {
            AdapterCore.getLogHandler().e("GATabManager", "tabData empty");
            promise.resolve(StringDecryptor.decrypt("0C0A", "wwuvvwuuv"));
            return;
        }
        int index = -1;
        boolean overflowType = false;
        // tabCount counts every array element, including skipped null entries, so each element
        // takes one equal-width slot.
        int tabCount = tabDatas.length;
        for (int i = 0; i < tabDatas.length; i++) {
            GATabData tabData = tabDatas[i];
            // Entries that are null or have no id are skipped, and the first entry whose id
            // matches is used.
            if (tabData == null || tabData.id == null) {
                continue;
            }
            if (tabData.id.equals(tabId)) {
                index = i;
                // Only an overflow value of exactly 1 selects the taller 68dp offset.
                overflowType = tabData.overflow == 1;
                break;
            }
        }

        if (index == -1) {
            AdapterCore.getLogHandler().e("GATabManager", "can't find tabId");
            promise.resolve(StringDecryptor.decrypt("0C0A", "wwvuuuwuv"));
            return;
        }
        getTabPosition(index, tabCount, overflowType, promise);
    }

    /**
     * 回调计算需要点击的位置
     *
     * @param tabIdx 用户点击的index
     * @param tabCount tab的数量
     * @param isOverflowStyle 内页tug是否是紧凑型
     */
    private void getTabPosition(int tabIdx, int tabCount, boolean isOverflowStyle, Promise promise) {

        // Coordinates are returned only while the top activity is a ReactBaseActivity.
        if (!(AppManager.getInstance().getTopActivity() instanceof ReactBaseActivity)) {
            AdapterCore.getLogHandler().e("GATabManager", "activity invalid");
            promise.resolve(StringDecryptor.decrypt("0E08", "uuuvuvvww"));
            return;
        }
        // Gives the centre of the tab's slot. For example, a width of 1080, 4 tabs and index 2
        // give 1080 / 4 × 2.5 = 675; the later int cast truncates any fraction.
        double showGAX = (double) DisplayUtils.getScreenWidth() / tabCount * (tabIdx + 0.5);
        // Screen height minus the bar offset. For example, a height of 2340 with 50dp equal to
        // 150px at density 3 gives 2190.
        float tabShowGAY = DisplayUtils.getScreenHeight() - (!isOverflowStyle ? DEFAULT_VIEW_GROUP_HEIGHT : DEFAULT_OVERFLOW_HEIGHT); //内页模版tab是否紧凑效果，对应高度可能不同

        JsonObject jsonObject = new JsonObject();
        // Both coordinates are stored as ints under single-letter keys and resolved as a JSON
        // string.
        jsonObject.addProperty(StringDecryptor.decrypt("0F", "wwvuwwuuw"), (int) showGAX);
        jsonObject.addProperty(StringDecryptor.decrypt("0F", "vvuvvvwww"), (int) tabShowGAY);
        promise.resolve(jsonObject.toString());
    }
}
