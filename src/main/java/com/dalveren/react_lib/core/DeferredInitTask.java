package com.dalveren.react_lib.core;

import com.dalveren.bke.digitalbank.container.user.base.net.UserBiz;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * Deferred start-up work (AppIdleHelper): fetches the app version config and keeps it per channel
 * in the store PermissionHelper reads it from (same store id and key as there), so the version
 * check does not wait for the network.
 */
public class DeferredInitTask extends AbstractEventListener {

    public static final String TAG = "DeferredInitTask";

    @Override
    public void execute(String name) {
        final String key = StringDecoder.applyKey("3E191C03231207041E181936181B0307181B2316061C", "wwuwuwuww") + AppProxy.getInstance().getChannel();
        UserBiz.getAppVersion().subscribe(resp -> {
            com.tencent.mmkv.MMKV mmkv = StorageManager2.getInstance().getMmkv(StringDecoder.applyKey("121210140019022806131614141B1E291A1817071F11", "vwvuuuvwu"));
            if (mmkv != null && resp != null) {
                mmkv.encode(key, GsonUtils.getGson().toJson(resp));
            }
        }, error -> AdapterCore.getLogHandler().w(TAG, "app version config not fetched", error));
    }
}
