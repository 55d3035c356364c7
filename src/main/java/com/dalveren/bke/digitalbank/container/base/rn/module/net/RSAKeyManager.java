/*
 * Holds RSA public keys for each business scene and chooses which key version is current. init
 * reads the scene ids and, for the scene matching SCENE_BIZ_CMS_ENCRYPT, parallel arrays of
 * versions and keys from resources; initBizKeyStore stores them and restores the last version
 * saved in MMKV. Versions are millisecond timestamps: checkVersionIsValid swaps an expired version
 * for one inside the validity window, updateVersionAfterChecking saves the result, and repeated
 * failures feed a per-scene trigger that opens an update dialog. getRsaPublicKey and
 * getEncryptVersion return nothing useful until init has run.
 */
package com.dalveren.bke.digitalbank.container.base.rn.module.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.digitalbank.container.base.rn.util.ThresholdTrigger;
import com.dalveren.bke.digitalbank.container.user.helper.PermissionHelper;
import com.dalveren.bke.lib.cmd.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DateTimeUtils;
import com.dalveren.react_lib.core.MarketUtils;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RSAKeyManager {

    private static final String TAG = StringDecoder.applyKey("2526343E120F3B161B16121007", "wuuuwvvwu");

    /**
     * This is the only scene id for which init loads key arrays; any other scene passes null
     * arrays and initBizKeyStore rejects it.
     */
    public static final String SCENE_BIZ_CMS_ENCRYPT = StringDecoder.applyKey("141A06", "wwuvwvvvv");

    /**
     * 触发器的间隔时间，单位为秒。
     */
    private static final int SECOND_TIME_INTERNAL = 30;
    /**
     * Count passed to each scene's ThresholdTrigger along with the 30-second interval; addCount is
     * called once for every failed version check.
     */
    private static final int THRESHOLD_BIZ_SCENE_EXPIRED_TIMES = 2;

    /**
     * 业务场景key和公钥的映射，key为场景id，value为key：版本号，value：公钥
     */
    private final Map<String, Map<String, String>> bizKeyStoreMap = new HashMap<>();

    /**
     * 业务场景key和版本号的映射，key为场景id，value为当前版本号
     */
    private final Map<String, String> currentEncryptVersions = new ConcurrentHashMap<>();

    /**
     * 业务场景key和默认版本号的映射，key为场景id，value为默认版本号
     */
    private final Map<String, String> defaultVersionMap = new HashMap<>();

    /**
     * 业务场景key和触发弹窗的映射
     */
    private final Map<String, ThresholdTrigger> dialogTriggerMap = new HashMap<>();

    /**
     * 版本时间周期（366天）
     */
    public static final long VERSION_VALIDITY_PERIOD = 366 * 24 * 60 * 60 * 1000L;
    /**
     * 版本更新缓冲时间（370天）
     */
    public static final long VERSION_UPDATE_PERIOD = 370 * 24 * 60 * 60 * 1000L;

    /**
     * 本地 MMKV 中存储各业务场景当前密钥版本的 key 后缀。
     */
    private static final String MMKV_KEY_BIZ_POST_ENCRYPT_VERSION = StringDecoder.applyKey("1C100E2A151F0D29051806032A121814040C070128031204041F1A19",
            "wuwuwvwvu");
    /**
     * Stores each scene's current version under the scene id plus
     * MMKV_KEY_BIZ_POST_ENCRYPT_VERSION, so a version chosen at runtime survives a restart.
     */
    private final MMKV mmkv;

    /**
     * Stays null until init loads it, and checkAllBizVersionIsValid does nothing while it is null.
     */
    private String[] bizScenes = null;

    private RSAKeyManager() {
        mmkv = StorageManager2.getInstance().getDefaultMmkv();
    }

    public static class SingletonHolder {
        /**
         * The holder class loads only on the first getInstance call, so the single instance is
         * built lazily, and it is built only once.
         */
        private static final RSAKeyManager instance = new RSAKeyManager();

        private SingletonHolder() {}
    }

    public static RSAKeyManager getInstance() {
        return RSAKeyManager.SingletonHolder.instance;
    }

    private String getDefaultEncryptVersion(String bizScene) {
        return defaultVersionMap.get(bizScene);
    }

    public String getEncryptVersion(String bizScene) {
        return currentEncryptVersions.get(bizScene);
    }

    /**
     * Pairs versions[i] with keys[i]. The caller must ensure both arrays have the same length. If
     * a version appears twice, its last key wins.
     */
    private Map<String, String> getBizKeyStore(String[] versions, String[] keys) {
        Map<String, String> bizKeyMap = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            bizKeyMap.put(versions[i], keys[i]);
        }
        return bizKeyMap;
    }


    /**
     * Rejects an empty scene, null arrays or arrays of different lengths, leaving that scene with
     * no store, no default version and no trigger.
     */
    private void initBizKeyStore(String bizScene, String[] versions, String[] keys) {
        if (TextUtils.isEmpty(bizScene) || versions == null || keys == null) {
            AdapterCore.getLogHandler().w("RSAKeyManager", "[initBizKeyStore] params invalid");
            return;
        }
        if (versions.length != keys.length) {
            AdapterCore.getLogHandler().w("RSAKeyManager", "[initBizKeyStore] version length != key length");
            return;
        }

        bizKeyStoreMap.put(bizScene, getBizKeyStore(versions, keys));
        // The first version in the array becomes the default; it is used when nothing is stored
        // and when a stored version is not in the key store.
        defaultVersionMap.put(bizScene, versions[0]);
        // mmkv 记录的密钥版本号，没有记录时使用默认版本号。
        String currentEncryptVersion = mmkv.decodeString(bizScene + MMKV_KEY_BIZ_POST_ENCRYPT_VERSION, getDefaultEncryptVersion(bizScene));
        currentEncryptVersions.put(bizScene, currentEncryptVersion);
        dialogTriggerMap.put(bizScene, new ThresholdTrigger(THRESHOLD_BIZ_SCENE_EXPIRED_TIMES, SECOND_TIME_INTERNAL, () -> showDialog(bizScene)));
    }

    /**
     * 展示建议升级弹窗
     *
     * @param bizScene 业务id
     */
    private void showDialog(String bizScene) {
        ThresholdTrigger thresholdTrigger = dialogTriggerMap.get(bizScene);
        if (thresholdTrigger == null) {
            AdapterCore.getLogHandler().e("RSAKeyManager", "showDialog trigger is null");
            return;
        }
        // Paused before the checks below, so further failures cannot fire the dialog again; only
        // the dialog's buttons call resume.
        thresholdTrigger.pause();
        Activity topActivity = ActivityTracker.INSTANCE.getActivity();
        // The dialog is attached to the top activity, so that activity must be a BaseActivity that
        // is still usable.
        if (!(topActivity instanceof BaseActivity) ||
                ActivityUtil.isUnavailable(topActivity)) {
            AdapterCore.getLogHandler().w("RSAKeyManager", "current Activity cannot show advice update dialog.");
            return;
        }
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().w("RSAKeyManager", StringDecoder.applyKey("061D19005610180416101156131F171B19125513171E1A13135A551710151603051256131A07151212230712140110561E0556",
                    "uuvwvvwvu") + AppProxy.getInstance().isForcedUpdate() + StringDecoder.applyKey("5714020407121B013714031E001C030C551F0457", "wwwvuwuuv") + topActivity);
            return;
        }
        AdapterCore.getLogHandler().i("RSAKeyManager", "add UpdateInterceptor as GlobalInterceptor");
        PermissionHelper.sureUpdateIntercepter();
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().w("RSAKeyManager", "It has been already in forced update or advice update state that should be returned.");
            return;
        }
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Setting the advice-update flag makes later calls return at the checks above, so
                // only one update dialog is open at a time.
                AppProxy.getInstance().setAdviceUpdate(true);
                BaseActivity baseActivity = (BaseActivity) topActivity;
                // Closes any dialog the activity is already showing before it builds the update
                // prompt.
                baseActivity.cancelDialog();
                String dayOfMonth = DateTimeUtils.getDayOfMonth("", StringDecoder.applyKey("0C0F0F0F58383A581311563E3E4F181A", "uvvvuuwuw"));
                String monthOfDate = DateTimeUtils.getMonthOfDate("", StringDecoder.applyKey("0E0F0C0F58383B581313563D3E4F181B", "wvuvuuvuw"));
                String message = baseActivity.getResources().getString(R.string.bke_alert_upgrade_meessage);
                // The localized message gets the day and the month abbreviation inserted into its
                // format placeholder.
                String format = String.format(message, dayOfMonth + " " + DateTimeUtils.getMonthAbbreviation(monthOfDate));
                baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity)
                        .setTitleId(R.string.bke_alert_upgrade_title_seabank)
                        .setMsg(format)
                        .setPositiveId(R.string.bke_bt_force_upgrade_download)
                        .setNegativeId(R.string.bke_bt_cancel).build();
                baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void negativeButtonClick() {
                        // Both buttons clear the flag and resume the trigger; the positive button
                        // also opens the app's store page first.
                        AppProxy.getInstance().setAdviceUpdate(false);
                        baseActivity.cancelDialog();
                        thresholdTrigger.resume();
                    }

                    @Override
                    public void positiveButtonClick() {
                        AppProxy.getInstance().setAdviceUpdate(false);
                        MarketUtils.jumpToMarketForced(AppProxy.getInstance().getAppId(), true);
                        baseActivity.cancelDialog();
                        // 用户选择更新
                        thresholdTrigger.resume();
                    }
                });
                baseActivity.showConfirmDialog();
            }
        });
    }

    /**
     * 检测所有业务线对应的版本号，是否过期。
     */
    public void checkAllBizVersionIsValid() {
        if (bizScenes == null) {
            AdapterCore.getLogHandler().d("RSAKeyManager", "[checkAllBizVersionIsValid] bizScenes is null ");
            return;
        }

        // Each scene's current version is checked and, if it is still usable, written back to
        // memory and MMKV.
        for (String bizScene : bizScenes) {
            String currentEncryptVersion = getEncryptVersion(bizScene);
            updateVersionAfterChecking(bizScene, currentEncryptVersion);
        }
    }

    /**
     * 检测指定场景的版本号是否可用，过期则更换为有效期内的版本号
     */
    public String checkVersionIsValid(String bizScene, String currentEncryptVersion) {
        Map<String, String> bizKeyStore = bizKeyStoreMap.get(bizScene);
        if (bizKeyStore == null) {
            // An unknown scene returns the version unchanged and does not count as a failure.
            AdapterCore.getLogHandler().w("RSAKeyManager", "The biz scene %s is invalid.", bizScene);
            return currentEncryptVersion;
        }

        if (bizKeyStore.get(currentEncryptVersion) == null) {
            // A version that is not in the store falls back to versions[0] before the age test.
            AdapterCore.getLogHandler().w("RSAKeyManager", "Scene %s version %s is not in key store. use default version.", bizScene, currentEncryptVersion);
            currentEncryptVersion = getDefaultEncryptVersion(bizScene);
        }

        try {
            // Versions are parsed as millisecond timestamps; any version that cannot be parsed
            // goes to the catch block, which returns null.
            long versionTimeStamp = Long.parseLong(currentEncryptVersion);
            long now = TrueTimeControl.INSTANCE.currentTimeMillis();
            // Example: with now at day 1000, this value is day 630, so only a version older than
            // 370 days counts as stale and needs replacing.
            long valueOfAppStart = now - VERSION_UPDATE_PERIOD;
            if (versionTimeStamp < valueOfAppStart) {
                AdapterCore.getLogHandler().i("RSAKeyManager", "current version should be refreshed.");
                Set<String> versions = bizKeyStore.keySet();
                String expectedVersion = currentEncryptVersion;

                // Takes the first key whose timestamp lies in the range from now minus 366 days up
                // to, but not including, now; for day 1000 that is day 634 up to day 999.
                for (String version : versions) {
                    Long parsedVersionTimeStamp = Long.parseLong(version);
                    if (parsedVersionTimeStamp < now &&
                            parsedVersionTimeStamp >= now - VERSION_VALIDITY_PERIOD) {
                        expectedVersion = version;
                        AdapterCore.getLogHandler().i("RSAKeyManager", "scene %s find valid version: %s", bizScene, expectedVersion);
                        break;
                    }
                }

                // If no key fell in the window, expectedVersion is still the stale version, so the
                // method returns null and the caller counts a failure.
                if (Long.parseLong(expectedVersion) < valueOfAppStart) {
                    AdapterCore.getLogHandler().w("RSAKeyManager", "scene %s cannot update new encrypt version.", bizScene);
                    return null;
                } else {
                    return expectedVersion;
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("RSAKeyManager", "scene %s cannot update new encrypt version, parse exp ", e);
            return null;
        }

        // A version no older than 370 days is returned as it is, which may be the substituted
        // default.
        return currentEncryptVersion;
    }


    //获取RSA的公钥
    public String getRsaPublicKey(String bizScene) {
        Map<String, String> bizKeyStore = bizKeyStoreMap.get(bizScene);
        String currentEncryptVersion = getEncryptVersion(bizScene);
        if (bizKeyStore == null) {
            AdapterCore.getLogHandler().e("RSAKeyManager", "[getRsaPublicKey] bizKeyStore is null");
            // An unknown scene gives an empty string; a known scene whose current version has no
            // key gives null from the map lookup.
            return "";
        }

        return bizKeyStore.get(currentEncryptVersion);
    }


    public void init() {
        // Without an application context no scene is loaded, so every later lookup returns
        // nothing.
        Context context = AppProxy.getInstance().getContext();
        if (context == null) {
            AdapterCore.getLogHandler().e("RSAKeyManager", "AppProxy context is null ");
            return;
        }
        try {
            // The scene list is assigned before the loop, so if a later step throws,
            // checkAllBizVersionIsValid can still visit scenes that were never loaded.
            bizScenes = context.getResources().getStringArray(com.dalveren.bke.biz.base.R.array.bke_encrypt_fetch_business_id);
            for (String bizScene : bizScenes) {
                String[] versions = null;
                String[] keys = null;
                if (SCENE_BIZ_CMS_ENCRYPT.equals(bizScene)) {
                    keys = context.getResources().getStringArray(id.co.zennevik.digitalbank.R.array.bke_cms_encrypt_public_key);
                    versions = context.getResources().getStringArray(id.co.zennevik.digitalbank.R.array.bke_cms_encrypt_version);
                }
                initBizKeyStore(bizScene, versions, keys);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("RSAKeyManager", StringDecoder.applyKey("2C1F181C032857330F141306011E1A19561E0456", "wvvuwuwvw") + e, e);
        }
    }

    /**
     * Writes the version to memory and to MMKV, so initBizKeyStore restores it on the next launch.
     */
    public void updateEncryptVersion(String bizScene, String updatedEncryptVersion) {
        AdapterCore.getLogHandler().i("RSAKeyManager", "[updateEncryptVersion] bizScene is %s, updatedEncryptVersion is %s", bizScene, updatedEncryptVersion);
        currentEncryptVersions.put(bizScene, updatedEncryptVersion);
        // 更新 mmkv，记录当前密钥版本号。
        mmkv.encode(bizScene + MMKV_KEY_BIZ_POST_ENCRYPT_VERSION, updatedEncryptVersion);
    }

    public void updateVersionAfterChecking(String bizScene, String version) {
        String finalVersion = checkVersionIsValid(bizScene, version);
        // Null or empty from checkVersionIsValid means no usable key, so the scene's trigger is
        // advanced toward the update dialog; any other result becomes the current version.
        if (TextUtils.isEmpty(finalVersion)) {
            AdapterCore.getLogHandler().i("RSAKeyManager", "final version is null, should trigger update dialog.");
            ThresholdTrigger thresholdTrigger = dialogTriggerMap.get(bizScene);
            if (thresholdTrigger != null) {
                thresholdTrigger.addCount();
            } else {
                AdapterCore.getLogHandler().w("RSAKeyManager", "biz scene %s has no trigger!", bizScene);
            }
        } else {
            updateEncryptVersion(bizScene, finalVersion);
        }
    }
}
