package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.shpssdk.SHPSSDK;

public class ApplistHelper {

    public static final long MILLIS_PER_DAY = 86400000L;
    public static final String SECONDARY_KEY = StringDecoder.applyKey("370707191F04023F131A071207", "vwwuvwvwv");
    // 存储的基础前缀
    public static final String KEY_PREFIX = StringDecoder.applyKey("1C130F2A1605061A1F04022900071919171228021F18122A", "wvvuwuvvv");

    /**
     * Storage key is per user: the prefix plus the MD5 of the user id. With no user id, the bare
     * prefix is used, so every logged-out session shares one timestamp.
     */
    public static String buildStorageKey() {
        String userId = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
        if (!TextUtils.isEmpty(userId)) {
            return KEY_PREFIX + DeviceUtils.getMd5(userId);
        }
        return KEY_PREFIX;
    }

    /**
     * 是否需要上传，未下发配置时默认间隔为7天
     */
    public static boolean shouldUpload() {
        // Interval is in days. The default of 7 applies only when the high config is not a
        // HighConfigResp.
        int interval = 7; // 默认值

        BaseConfigResp configResp = ConfigManager.getInstance().getHighConfig();
        if (configResp instanceof HighConfigResp) {
            HighConfigResp config = (HighConfigResp) configResp;
            // A disabled config blocks the upload even when no upload was ever recorded.
            if (!config.bankingUploadApplistConfig.enable) return false;
            interval = config.bankingUploadApplistConfig.interval;
        }
        // A missing key reads as 0, so the elapsed time is counted from the epoch and the first
        // check always passes.
        long lastTime = StorageManager2.getInstance().getDefaultMmkv().
                getLong(buildStorageKey(), 0);
        // The int times long product is a long, e.g. 7 * 86400000 = 604800000 ms. An interval of 0
        // lets any elapsed time through.
        long settingTime = interval * MILLIS_PER_DAY;
        boolean shouldUpload = (System.currentTimeMillis() - lastTime) > settingTime;
        AdapterCore.getLogHandler().d("ApplistHelper",
                StringDecoder.applyKey("1812101323071B1A14123605071A1E04014F56", "vwuwvwwuu") + shouldUpload + StringDecoder.applyKey("5A550604132206191A1711221F1B124C55", "vuvvvwvuu")+
                        lastTime);
        return shouldUpload;
    }

    /**
     * The interval check runs on the caller's thread; only the data gathering and upload run on
     * the background executor.
     */
    public static void uploadApplist() {
        if (!shouldUpload()) {
            return;
        }
        AdapterCore.getLogHandler().d("ApplistHelper", "will upload applist");
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                String  riskData = SecurityHelper.sharedInstance().getToken();
                ApiClient.upload(SHPSSDK.getInstance().getSHPSECAllData(
                                AppProxy.getInstance().getContext(), riskData))
                        .subscribe(new BaseRespV2Observer<SecResponse>() {
                            // No timestamp is written on error, so the next call tries again.
                            @Override
                            public void onError(String code, String msg) {
                                super.onError(code, msg);
                                AdapterCore.getLogHandler().d("ApplistHelper", "upload applist onError");
                            }

                            @Override
                            public void onSuccess(SecResponse resp) {
                                super.onSuccess(resp);
                                // The time is stored only on success, under the key computed now,
                                // so a user switch mid-upload records it for the new user.
                                AdapterCore.getLogHandler().d("ApplistHelper", "upload applist onSuccess");
                                // 记录上传时间
                                StorageManager2.getInstance().getDefaultMmkv().putLong(getStorageKey(), System.currentTimeMillis());
                            }
                        });
            }
        });
    }

    public static String getStorageKey() {
        return buildStorageKey();
    }
}
