/*
 * Holds the video SDK configuration as a lazily created singleton: push, play, convert and common
 * models plus the full configure data. It answers switch, blacklist and upload queries from those
 * models. Parsed models arrive through configLoader, which reports them to ConfigListener. The
 * listener stores each model in the field matching its type code and writes the raw string to a
 * per-environment file. fetchRemoteConfig is the method here that attaches the listener. Ten
 * seconds later it reads the local file and requests the network config when no full data is
 * loaded or the saved copy is older than its saved interval. Each query falls back to false, 0 or
 * null while its model is absent.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.szconfigurationcenter.SceneType;
import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.CommonNetApi;
import com.dalveren.szconfigurationcenter.network.CommonNetworkCallback;
import com.dalveren.szconfigurationcenter.network.CommonUtilsApi;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;
import com.dalveren.szconfigurationcenter.network.SSZVideoUploadModel;
import com.dalveren.szconfigurationcenter.network.model.SSZCommonModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConfigureData;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkModel;

import java.io.File;
import java.util.Map;

public class VideoConfigManager {

    public static final String TAG = "VideoConfigManager";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile VideoConfigManager instance;
    public static final String CONFIG_PATH = "sdkapi/v1/sdk_config";
    public static final String CDN_DIR = "sszcdn";
    public static final String CONFIG_FILE = "sszsdkconfig";
    //update local cache time
    public static final String UPDATE_TIME_KEY = "sszconfig_update_time";
    /**
     * Preference key holding the expire time of the last network config. fetchRemoteConfig
     * compares it directly with the millisecond gap since UPDATE_TIME_KEY was saved.
     */
    public static final String UPDATE_INTERVAL_KEY = "update_interval";

    /**
     * The five model fields are written only by ConfigListener.onDataReceived, each for its own
     * type code, and read by the query methods.
     */
    public SSZPushSdkModel pushModel;
    public SSZPlaySdkModel playModel;
    public SSZConvertSdkModel convertModel;
    public SSZCommonModel commonModel;
    public SSZConfigureData configureData;
    public ConfigLoader configLoader = new ConfigLoader();
    public ConfigListener listener = new ConfigListener();

    /**
     * The first null check avoids locking once the instance exists. The second check inside the
     * lock stops two threads from each creating one.
     */
    public static VideoConfigManager getInstance() {
        if (instance == null) {
            synchronized (VideoConfigManager.class) {
                if (instance == null) {
                    instance = new VideoConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the agora switch of the push config.
     *
     * @param isJpc - true checks switch flag 7, false checks switch flag 8.
     * @return true if the selected switch value is greater than 0.
     */
    public boolean isAgoraSwitchEnabled(boolean isJpc) {
        // Any null in the chain from pushModel to the switch model leaves the result false. With a
        // model present, a switch value of 1 gives true and 0 gives false.
        boolean result = false;
        if (pushModel != null) {
            SSZPushSdkExtendModel extendModel = pushModel.getPushSdkExtendModel();
            if (extendModel != null) {
                SSZCommonSwitchModel agoraSwitchModel = extendModel.getAgoraSwitchModel();
                if (agoraSwitchModel != null) {
                    Log.d("VideoConfig", "agoraSwitchModel:" +
                            agoraSwitchModel.useInfoMap.toString());
                    int switchFlag;
                    if (isJpc) {
                        switchFlag = 7;
                    } else {
                        switchFlag = 8;
                    }
                    result = agoraSwitchModel.getSwitchValue(switchFlag) > 0;
                }
            }
        }

        return result;
    }

    /**
     * get current push strategy.
     *
     * @return the drop frame strategy, 0 if no push config is loaded.
     */
    public int getPushSetting() {
        int strategy = 0;
        if (pushModel != null) {
            SSZPushSdkExtendModel extendModel = pushModel.getPushSdkExtendModel();
            if (extendModel != null) {
                strategy = extendModel.getDropFrameStrategy();
            }
        }

        return strategy;
    }

    /**
     * Returns the fail file size from the convert upload info, or 0 when the convert model, its
     * extend model or the upload info is missing.
     */
    public int getConvertFailFileSize() {
        int maxSize = 0;
        if (convertModel != null && convertModel.getConvertSdkExtendModel() != null) {
            SSZVideoUploadModel uploadModel = convertModel.getConvertSdkExtendModel().getUploadVideoInfo();
            if (uploadModel != null) {
                maxSize = uploadModel.getFailFileSize();
            }
        }
        return maxSize;
    }

    /**
     * Reads switch flag 5 of the OpenH264 use info for the given scene.
     *
     * @param sceneType - current sdk scene.
     * @return the switch value, 0 if not configured.
     */
    public int getSceneSwitchValue(SceneType sceneType) {
        // Only the push and convert scenes are read. SCENE_PLAYER, SCENE_COMMON and any other
        // scene reach the default branch and return 0.
        int result = 0;
        SSZCommonSwitchModel switchModel = null;
        switch (sceneType) {
            case SCENE_PUSH:
                if (pushModel != null) {
                    SSZPushSdkExtendModel pushExtendModel = pushModel.getPushSdkExtendModel();
                    switchModel = pushExtendModel != null ? pushExtendModel.getOpenH264UseInfo() : null;
                    // The builder only feeds the debug log, as "key:value ," entries here and
                    // "key:value" plus a newline in the convert branch. It does not affect the
                    // result.
                    StringBuilder builder = new StringBuilder();
                    if (switchModel != null) {
                        for (Map.Entry<String, Integer> entry : switchModel.useInfoMap.entrySet()) {
                            builder.append(entry.getKey() + (":" + entry.getValue() + " ,"));
                        }
                        Log.d("VideoConfig", "current push switchModel set = " +
                                builder.toString());

                        result = switchModel.getSwitchValue(5);
                    }
                }
                break;

            case SCENE_CONVERT:
                if (convertModel != null) {
                    SSZConvertSdkExtendModel convertExtendModel = convertModel.getConvertSdkExtendModel();
                    switchModel = convertExtendModel != null ? convertExtendModel.getOpenH264UseInfo() : null;
                    StringBuilder builder = new StringBuilder();
                    if (switchModel != null) {
                        for (Map.Entry<String, Integer> entry : switchModel.useInfoMap.entrySet()) {
                            builder.append(entry.getKey() + (":" + entry.getValue() + "\n"));
                        }
                        Log.d("VideoConfig", "current convert switchModel set = " +
                                builder.toString());
                        result = switchModel.getSwitchValue(5);
                    }
                }
                break;
            default:
                break;
        }
        // if one not set, then will always return 0.
        return result;
    }

    /**
     * Picks the blacklist from the extend model of the given scene's model. Other scenes, or a
     * missing model at any level, give null.
     */
    public CommonBlackListModel getBlackListModel(SceneType sceneType) {
        CommonBlackListModel blackList = null;
        switch (sceneType) {
            case SCENE_PUSH:
                if (pushModel != null) {
                    SSZPushSdkExtendModel pushSdkExtendModel = pushModel.getPushSdkExtendModel();
                    if (pushSdkExtendModel != null) {
                        blackList = pushSdkExtendModel.getBlacklist();
                    }
                }
                break;
            case SCENE_PLAYER:
                if (playModel != null) {
                    SSZPlaySdkExtendModel playSdkExtendModel = playModel.getPlaySdkExtendModel();
                    if (playSdkExtendModel != null) {
                        blackList = playSdkExtendModel.getBlacklist();
                    }
                }
                break;
            // This case has no break. Falling into default, which only breaks, returns the same
            // result as a break would.
            case SCENE_CONVERT:
                if (convertModel != null) {
                    SSZConvertSdkExtendModel convertSdkExtendModel = convertModel.getConvertSdkExtendModel();
                    if (convertSdkExtendModel != null) {
                        blackList = convertSdkExtendModel.getBlacklist();
                    }
                }
            default:
                break;
        }

        return blackList;
    }

    /**
     * Checks whether switch flag 5 of the player transport sdk use info is on.
     */
    public boolean isTransportUserEnabled() {
        // Unlike the greater-than-zero test in isAgoraSwitchEnabled, only a value of exactly 1
        // enables this. A value of 2 returns false.
        boolean enable = false;
        if (playModel != null && playModel.getPlaySdkExtendModel() != null) {
            SSZCommonSwitchModel switchModel = playModel.getPlaySdkExtendModel().getTransportSdkUseInfo();
            StringBuilder builder = new StringBuilder();
            if (switchModel != null) {
                for (Map.Entry<String, Integer> entry : switchModel.useInfoMap.entrySet()) {
                    builder.append(entry.getKey() + (":" + entry.getValue() + " ,"));
                }
                Log.d("VideoConfig", "TransportSdkuser model set = " + builder.toString());
                int useFlag = switchModel.getSwitchValue(5);
                //0：关闭，1：开启
                enable = useFlag == 1;
            }
        }
        return enable;
    }

    /**
     * Delegates the decision to the convert upload model's isVideoUploadNead with the environment,
     * volume size and overseas flag. Returns false when any model level is missing.
     */
    public boolean isVideoUploadNeeded(int curEnv, int volumeSize, boolean isOverSea) {
        boolean needUpload = false;
        if (convertModel != null && convertModel.getConvertSdkExtendModel() != null) {
            SSZVideoUploadModel uploadModel = convertModel.getConvertSdkExtendModel().getUploadVideoInfo();
            if (uploadModel != null) {
                needUpload = uploadModel.isVideoUploadNead(curEnv, volumeSize, isOverSea);
            }
        }

        return needUpload;
    }

    /**
     * Reads filesDir/sszcdn/<env>/sszsdkconfig, the same path saveLocalConfig writes. A null
     * holder skips loading. A null or empty file content is skipped by TextUtils.isEmpty, leaving
     * the current models unchanged.
     */
    public final void loadLocalConfig() {
        ContextHolder holder = ArCatchRouterHolder.getInstance();
        if (holder != null) {
            Context context = holder.getContext();
            String env = CommonUtilsApi.getEnvValue();
            String filePath = context.getFilesDir() + File.separator + CDN_DIR + File.separator + env + File.separator + CONFIG_FILE;
            String fullContent = CommonUtilsApi.readFile(filePath);
            Log.d(TAG, "read local video config file = " + fullContent);
            if (!TextUtils.isEmpty(fullContent)) {
                // Passes false as the second argument, where the network path in fetchRemoteConfig
                // passes true.
                configLoader.load(fullContent, false);
            }
        }
    }

    /**
     * Does nothing once full configure data is loaded. Otherwise it attaches the listener and
     * posts the work with a delay of 10 * 1000 ms, which is 10 seconds.
     */
    public void fetchRemoteConfig() {
        if (configureData == null) {
            configLoader.setListener(listener);
            TaskScheduler2.INSTANCE.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Loading the local file first can fill configureData, which the check below
                    // uses to decide whether a network request is needed.
                    loadLocalConfig();
                    // Taken once, so the same instant is used in the staleness check and saved as
                    // the update time after a successful fetch.
                    final long saveTime = System.currentTimeMillis();
                    Log.d("VideoConfig", "diff Time = " +
                            Math.abs(PreferenceStore.forContext(ArCatchRouterHolder.getInstance().getContext())
                                            .getLong(UPDATE_TIME_KEY, 0) -
                                    saveTime));
                    Log.d("VideoConfig", "current Time = " + PreferenceStore.forContext(ArCatchRouterHolder.getInstance().getContext())
                            .getLong(UPDATE_TIME_KEY, 0));
                    // fetch from network if nothing is loaded or the saved config is older than its interval.
                    if (configureData == null
                            || Math.abs(PreferenceStore.forContext(ArCatchRouterHolder.getInstance().getContext())
                            .getLong(UPDATE_TIME_KEY, 0) - saveTime) >
                            PreferenceStore.forContext(ArCatchRouterHolder.getInstance().getContext())
                                    .getLong(UPDATE_INTERVAL_KEY, 0)) {
                        CommonNetApi.getInstance().requestConfig(CommonUtilsApi.getConfigUrl() + CONFIG_PATH,
                                new CommonNetworkCallback() {
                                    @Override
                                    public void onSuccess(String configStr, boolean isCache) {
                                        // Kept so the code can tell whether loading the response
                                        // replaced configureData with a new object.
                                        final SSZConfigureData previousData = configureData;
                                        if (!TextUtils.isEmpty(configStr)) {
                                            configLoader.load(configStr, true);
                                        }

                                        // If the response produced no new full data, the local
                                        // file is read again. The timestamps stay unchanged, so
                                        // the next check still treats the cache as stale.
                                        if (configureData == null || configureData == previousData) {
                                            Log.d("VideoConfig", "mConfigureData is null.");
                                            loadLocalConfig();
                                        } else {
                                            // Stores the fetch instant and the new expire time,
                                            // which drive the staleness check of the next
                                            // fetchRemoteConfig run.
                                            PreferenceStore.forContext(ArCatchRouterHolder.getInstance().getContext())
                                                    .putLong(UPDATE_TIME_KEY, saveTime);
                                            PreferenceStore.forContext(ArCatchRouterHolder.getInstance().getContext())
                                                    .putLong(UPDATE_INTERVAL_KEY, configureData.getExpireTime());
                                            Log.d("VideoConfig", "expireTime = " + configureData.getExpireTime());
                                            Log.d("VideoConfig", " config content from net: " + configStr + "saveTime = " +
                                                    saveTime);
                                        }
                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                    }
                                });

                    }
                }
            },10 * 1000);
        }
    }

    /**
     * helper function to write to local.
     */
    public final void saveLocalConfig(String content) {
        // Writes to the per-environment path that loadLocalConfig reads. A null holder skips the
        // write.
        ContextHolder holder = ArCatchRouterHolder.getInstance();
        if (holder != null) {
            Context context = holder.getContext();
            String env = CommonUtilsApi.getEnvValue();
            String filePath = context.getFilesDir() + File.separator + CDN_DIR + File.separator + env + File.separator + CONFIG_FILE;
            Log.d(TAG, "save local video config file = " + content);
            CommonUtilsApi.writeFile(filePath, content);

        }
    }

    /**
     * When no scene blacklist model exists, the four listed scenes fall back to
     * DeviceModelMatcher.isListedDevice(). SCENE_COMMON always takes that fallback, because
     * getBlackListModel returns null for it. Any other scene returns false.
     */
    public boolean isInBlackList(SceneType sceneType) {
        CommonBlackListModel blackListModel = getBlackListModel(sceneType);
        Log.d("VideoConfig", "sceneType = " + sceneType);
        boolean isInBlackList = false;
        if (blackListModel != null) {
            isInBlackList = blackListModel.isInBlackList();
        } else if (sceneType == SceneType.SCENE_PUSH || sceneType == SceneType.SCENE_PLAYER ||
                sceneType == SceneType.SCENE_CONVERT || sceneType == SceneType.SCENE_COMMON) {
            Log.e("VideoConfig", "using default blackList.");
            isInBlackList = DeviceModelMatcher.isListedDevice();
        }
        return isInBlackList;
    }

    /**
     * Reads the separate agcdata blacklist of the push extend model. Unlike isInBlackList, it has
     * no device fallback and returns false when any level is missing.
     */
    public boolean isPushInBlackList() {
        boolean isInBlackList = false;
        if (pushModel != null) {
            SSZPushSdkExtendModel extendModel = pushModel.getPushSdkExtendModel();
            if (extendModel != null) {
                CommonBlackListModel agcdataBlackListModel = extendModel.getAgcdataBlackList();
                if (agcdataBlackListModel != null) {
                    isInBlackList = agcdataBlackListModel.isInBlackList();
                }
            }
        }
        return isInBlackList;
    }

    public SSZPushSdkModel getPushModel() {
        return pushModel;
    }

    public SSZPlaySdkModel getPlayModel() {
        return playModel;
    }

    public SSZConvertSdkModel getConvertModel() {
        return convertModel;
    }

    public SSZCommonModel getCommonModel() {
        return commonModel;
    }

    /**
     * Null until the listener receives type 11 data. fetchRemoteConfig checks this field to decide
     * whether to fetch.
     */
    public SSZConfigureData getConfigureData() {
        return configureData;
    }

    /**
     * Inner class, so its callbacks write directly into the enclosing manager's model fields.
     */
    public class ConfigListener implements ConfigLoader.Listener {

        @Override
        public void onError(int errCode, String errContent) {

        }

        @Override
        public void onDataReceived(Object model, int type) {
            // Type codes: 1 push, 2 convert, 3 player, 11 full data, 12 common. The instanceof
            // checks ignore a model whose class does not match its code, keeping the previous
            // value. Unknown codes are ignored too.
            switch (type) {
                case 1: // push config
                    if (model instanceof SSZPushSdkModel) {
                        pushModel = (SSZPushSdkModel) model;
                    }
                    break;
                case 3: // player config
                    if (model instanceof SSZPlaySdkModel) {
                        playModel = (SSZPlaySdkModel) model;
                    }
                    break;
                case 2: // convert config
                    if (model instanceof SSZConvertSdkModel) {
                        convertModel = (SSZConvertSdkModel) model;
                    }
                    break;
                case 12: // common config
                    if (model instanceof SSZCommonModel) {
                        commonModel = (SSZCommonModel) model;
                    }
                    break;
                case 11: // full config data
                    Log.d("VideoConfig", " received full data");
                    if (model instanceof SSZConfigureData) {
                        Log.d("VideoConfig", " object intanceof SSZConfigureData");
                        configureData = (SSZConfigureData) model;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onConfigStringReceived(String data) {
            // Saves the raw config string so that loadLocalConfig can read it on later runs.
            saveLocalConfig(data);
        }
    }
}
