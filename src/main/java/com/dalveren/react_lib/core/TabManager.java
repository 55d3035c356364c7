/*
 * Holds the bottom-tab list sent from React Native and answers where a given tab sits on screen.
 * setTabData converts ReadableMaps and cacheTabData parses a JSON string; both pass the resulting
 * array to postTabChangeEvent, which posts a TabChangeEvent on EventBus2. Both methods also update
 * cachedTabData. findTabPosition parses that cache, reloading it from the default MMKV store when
 * it is empty. It then locates the tab by id and hands off to resolveTabPosition for pixel
 * coordinates. Handled failures resolve the promise with a status or placeholder instead of
 * rejecting it, and isNewModuleName chooses between map and string results.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.biz.base.rn.module.multi.TabChangeEvent;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.sz.loguploader.LiveLogManager;

public class TabManager {
  public static final String ENCODED_CONSTANT =
      NativeCipher.applyKey("211714381619171112073F1B051B", "uvvuwwvvw");
  public static final int MODE_NONE = 0;
  public static final int MODE_OVERFLOW = 1;
  /**
   * Anchor heights above the screen bottom, in pixels: 68dp when the tab has overflow, 50dp
   * otherwise.
   */
  public static final float NORMAL_BOTTOM_OFFSET = DisplayUtils.dpToPxSystem(50);
  public static final float OVERFLOW_BOTTOM_OFFSET = DisplayUtils.dpToPxSystem(68);
  /**
   * JSON array of GATabData; an empty value means nothing is loaded, so findTabPosition then reads
   * the stored copy.
   */
  public String cachedTabData = "";

  /**
   * Places the anchor at the horizontal centre of slot tabIdx among tabCount equal slots, at a
   * fixed offset above the bottom edge.
   */
  public final void resolveTabPosition(
      int tabIdx, int tabCount, boolean hasOverflow, Promise promise, boolean isNewModuleName) {
    WritableMap position = new WritableNativeMap();
    // Without the expected activity on top, no position is computed: new-module callers get an
    // empty map and older callers an encoded string.
    if (!(AppManager.getInstance().getTopActivity() instanceof SeabankActivity)) {
      AdapterCore.getLogHandler().e("TabManagerImpl", "activity invalid");
      if (isNewModuleName) {
        promise.resolve(position);
      } else {
        promise.resolve(NativeCipher.applyKey("0E0A", "uwvuwwwwv"));
      }
      return;
    }

    // Example: width 1080, tabCount 4 and tabIdx 1 give 270 × 1.5 = 405; calls from
    // findTabPosition never pass a tabCount of 0.
    double x =
        ((double) DisplayUtils.getSystemScreenWidth() / tabCount) * ((double) tabIdx + 0.5d);
    // Example: height 2340 minus the 50dp offset in pixels; the int casts below truncate
    // fractions, so 67.5 becomes 67.
    double y =
        DisplayUtils.getSystemScreenHeight()
            - (hasOverflow ? OVERFLOW_BOTTOM_OFFSET : NORMAL_BOTTOM_OFFSET);
    // New-module callers get a WritableMap with two int entries; older callers get the same two
    // numbers as a JSON object string.
    if (isNewModuleName) {
      position.putInt(NativeCipher.applyKey("0F", "wvuuuuuvv"), (int) x);
      position.putInt(NativeCipher.applyKey("0F", "vuvwvuuwv"), (int) y);
      promise.resolve(position);
    } else {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty(NativeCipher.applyKey("0D", "uvvwuvwuv"), (int) x);
      jsonObject.addProperty(NativeCipher.applyKey("0F", "vuuwvvwwu"), (int) y);
      promise.resolve(jsonObject.toString());
    }
  }

  public void findTabPosition(String tabId, Promise promise, boolean isNewModuleName) {
    AdapterCore.getLogHandler()
        .d(
            "TabManagerImpl",
            NativeCipher.applyKey("1213032217152718051C021E191857", "uvwvvwwwv")
                + tabId
                + NativeCipher.applyKey("4D55031614131401144C55", "vuwwvwuuu")
                + cachedTabData);
    WritableMap position = new WritableNativeMap();
    GATabData[] tabData;

    // Only an empty cache triggers a read from the default MMKV store, which defaults to empty; an
    // empty result then ends in the parse-failure or empty-data branch.
    if (TextUtils.isEmpty(cachedTabData)) {
      cachedTabData =
          StorageManager2.getInstance()
              .getDefaultMmkv()
              .getString(NativeCipher.applyKey("25100322161533160217", "vuwvwwwwv"), "");
    }

    // Malformed JSON resolves the failure result instead of propagating, but cachedTabData keeps
    // the bad value, so later calls fail the same way until it is replaced.
    try {
      tabData = GsonUtils.jsonToObject(cachedTabData, GATabData[].class);
    } catch (Exception e) {
      AdapterCore.getLogHandler().e("TabManagerImpl", "parse tabData exception: ", e);
      if (isNewModuleName) {
        promise.resolve(position);
      } else {
        promise.resolve(NativeCipher.applyKey("0D0B", "vvvvwwwuu"));
      }
      return;
    }
    if (tabData == null || tabData.length == 0) {
      AdapterCore.getLogHandler().e("TabManagerImpl", "tabData empty");
      if (isNewModuleName) {
        promise.resolve(position);
      } else {
        promise.resolve(NativeCipher.applyKey("0E0B", "uvwuvuwwu"));
      }
      return;
    }

    // find tab index & overflow
    int tabIdx = -1;
    boolean hasOverflow = false;
    int tabCount = tabData.length;
    // The first tab whose id equals tabId wins. Null entries and null ids are skipped but still
    // count in tabCount, so the slot is the array index.
    for (int i = 0; i < tabData.length; i++) {
      GATabData tab = tabData[i];
      if (tab != null && tab.id != null) {
        if (tab.id.equals(tabId)) {
          tabIdx = i;
          // Only an overflow value of 1 (MODE_OVERFLOW) selects the taller offset; any other value
          // uses the normal one.
          hasOverflow = tab.overflow == MODE_OVERFLOW;
          break;
        }
      }
    }
    if (tabIdx == -1) {
      AdapterCore.getLogHandler().e("TabManagerImpl", "can't find tabId");
      if (isNewModuleName) {
        promise.resolve(position);
      } else {
        promise.resolve(NativeCipher.applyKey("0E08", "uuuwvvuwv"));
      }
      return;
    }

    resolveTabPosition(tabIdx, tabCount, hasOverflow, promise, isNewModuleName);
  }

  /**
   * Resolves 1 after logging a live event when data is null or empty; otherwise resolves 0 after
   * posting a TabChangeEvent.
   */
  public final void postTabChangeEvent(GATabData[] data, Promise promise) {
    if (data == null || data.length <= 0) {
      AdapterCore.getLogHandler().w("TabManagerImpl", "get GATabData empty");
      LiveLogManager.logEvent(
          NativeCipher.applyKey(
              "171812051A1E11281B171F1828011617280104191810"
                  + "2A"
                  + "13140317",
              "vvvwuwuwv"));
      promise.resolve(Constants2.VALUE_ONE);
    } else {
      EventBus2.getInstance().post(new TabChangeEvent(data));
      promise.resolve(Constants2.VALUE_ZERO);
    }
  }

  /**
   * Builds one GATabData per ReadableMap, in order; absent string keys give null and absent int
   * keys give 0.
   */
  public void setTabData(ReadableArray data, Promise promise) {
    AdapterCore.getLogHandler()
        .d("TabManagerImpl", NativeCipher.applyKey("1E191E0321141556131603164D55", "wwwwuuwvw") + data);
    if (data == null) {
      LiveLogManager.logEvent(
          NativeCipher.applyKey(
              "16181104181E1128"
                  + "1A"
                  + "161F1B29031617280005191B112813140316",
              "wvuvwwuww"));
      promise.resolve(Constants2.VALUE_ONE);
      return;
    }
    // Fetched once before the loop and consulted only for tabs that lack the boolean key.
    UIManagerHolder bundleModule = ReactApi.getInstance().getTimingModule();
    NewArchitectureConfig newArchConfig = bundleModule != null ? bundleModule.getNewArchitectureConfig() : null;
    GATabData[] tabData = new GATabData[data.size()];
    for (int i = 0; i < data.size(); i++) {
      ReadableMap innerData = data.getMap(i);
      GATabData tab = new GATabData();
      tab.id =
          innerData.hasKey(NativeCipher.applyKey("1F12", "vvvvvwvww"))
              ? innerData.getString(NativeCipher.applyKey("1F13", "vwwwvuuuu"))
              : null;
      tab.title =
          innerData.hasKey(NativeCipher.applyKey("011C031912", "uuwuwuuvw"))
              ? innerData.getString(NativeCipher.applyKey("021C031A13", "vuwvvwvwu"))
              : null;
      tab.image =
          innerData.hasKey(NativeCipher.applyKey("1C1A141113", "uwuvvuwuv"))
              ? innerData.getString(NativeCipher.applyKey("1C1B161113", "uvwvvwvvv"))
              : null;
      tab.highLightImage =
          innerData.hasKey(NativeCipher.applyKey("1E1E111D191C101D01291E1B141210", "vwvuuuwuu"))
              ? innerData.getString(NativeCipher.applyKey("1D1C101D1B1F101D032A1C1A141013", "uuwuwvwuw"))
              : null;
      tab.path =
          innerData.hasKey(NativeCipher.applyKey("0617011E", "vvuvuuuvv"))
              ? innerData.getString(NativeCipher.applyKey("0714031F", "wuwwuvwwv"))
              : null;
      tab.color =
          innerData.hasKey(NativeCipher.applyKey("161A191805", "uuuwwvvwv"))
              ? innerData.getInt(NativeCipher.applyKey("15181B1805", "vwwwwwwuw"))
              : Constants2.VALUE_ZERO;
      tab.overflow =
          innerData.hasKey(NativeCipher.applyKey("1903100711191A"
                  + "02", "vuuuwuuuu"))
              ? innerData.getInt(NativeCipher.applyKey("1A031304131A19"
                  + "02", "uuvvuvvuv"))
              : Constants2.VALUE_ZERO;
      // The fallback is true only when a config exists and its default Fabric switch value is
      // false; with no module or no config it is false.
      tab.disableFabric =
          innerData.hasKey(NativeCipher.applyKey("111C0417171A10301717071E15", "uuwvuvuvv"))
              ? innerData.getBoolean(NativeCipher.applyKey("121E0517151913301614051F15", "vwvvwuvvw"))
              : newArchConfig != null && !newArchConfig.isRnPageFabricSwitchDefaultValue();
      tabData[i] = tab;
    }
    // Posting comes before caching, so an empty array resolves 1 yet still replaces cachedTabData
    // with its serialised form.
    postTabChangeEvent(tabData, promise);
    cachedTabData = GsonUtils.toJsonString(tabData, GATabData[].class);
  }

  /**
   * The raw string is cached before validation, so empty or malformed input still replaces the
   * cache; an empty value makes the next findTabPosition reload from storage.
   */
  public void cacheTabData(String tabData, Promise promise) {
    cachedTabData = tabData;
    AdapterCore.getLogHandler()
        .d("TabManagerImpl", NativeCipher.applyKey("1E181E0221141756131602164C55", "wvwvuuuvw") + tabData);
    if (TextUtils.isEmpty(tabData)) {
      LiveLogManager.logEvent(
          NativeCipher.applyKey(
              "17191107181E13281A171E1B2A031615280004181B1228"
                  + "13"
                  + "160316",
              "vwuuwwwww"));
      promise.resolve(Constants2.VALUE_ONE);
      return;
    }
    // A parse failure resolves 1, as the empty case does; a null or empty parse result is resolved
    // 1 by postTabChangeEvent.
    try {
      GATabData[] json = GsonUtils.jsonToObject(tabData, GATabData[].class);
      postTabChangeEvent(json, promise);
    } catch (Exception e) {
      AdapterCore.getLogHandler().e("TabManagerImpl", "get GATabData exception: ", e);
      LiveLogManager.logEvent(
          NativeCipher.applyKey(
              "161B130419"
                  + "1C"
                  + "1328"
                  + "1A"
                  + "161C192902141528000"
                  + "5"
                  + "1A191129111603"
                  + "16",
              "wuwvvuwww"));
      promise.resolve(Constants2.VALUE_ONE);
    }
  }
}
