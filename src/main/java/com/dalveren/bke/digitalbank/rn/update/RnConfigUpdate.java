/*
 * Turns the React Native bundle section of the remote high config into per-bundle update
 * manifests, and starts update checks when that section changes. newConfigRefresh watches
 * refreshes and, when a new section object appears and hot update is enabled, asks
 * ReactUpdateManager to check on a worker thread. checkUpdate picks the bundle list for a config
 * type. getMultiRnHotUpdateConfigs maps each formatted bundle name to manifest JSON, choosing a
 * diff package when its base matches the newest installed version. The stored section is compared
 * by reference to detect changes, and its presence drives hasUpdating.
 */
package com.dalveren.bke.digitalbank.rn.update;

import com.dalveren.bke.digitalbank.container.base.config.BankingMultiRnConfig;
import com.dalveren.bke.digitalbank.container.base.config.BankingRnConfig;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.base.config.MultiBundleRnConfig;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.update.IReactUpdate;
import com.dalveren.bke.lib.react.update.Manifest;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ConfigRefreshListener;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.ReactUpdateHelper;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 通过config配置更新rn
 */
public class RnConfigUpdate implements IReactUpdate, ConfigRefreshListener {
    private final static String TAG = StringDecoder.applyKey("241B361818101C10220611140313", "vuuwvvuww");
    private static final String MODULE_NAME = StringDecoder.applyKey("2738361A18111F11", "uvuuvwvvv");
    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully constructed instance.
     */
    private volatile static RnConfigUpdate sInstance;
    /**
     * Last RN section stored by checkUpdate or newConfigRefresh. It is compared by reference, not
     * by content, and a non-null value makes hasUpdating return true.
     */
    private volatile BankingMultiRnConfig bankingMultiRnConfig;


    private RnConfigUpdate() {
        init();
    }

    public static RnConfigUpdate getInstance() {
        if (sInstance == null) {
            synchronized (RnConfigUpdate.class) {
                if (sInstance == null) {
                    sInstance = new RnConfigUpdate();
                }
            }
        }
        return sInstance;
    }

    /**
     * 构建 RN Bundle更新配置项
     */
    private synchronized HashMap<String, String> getMultiRnHotUpdateConfigs(ArrayList<MultiBundleRnConfig> multiBundleRnConfigs, boolean forceUpdate,boolean forceCheckUpdate) {
        // A null list yields null rather than an empty map, so callers must handle both.
        if (multiBundleRnConfigs == null) {
            AdapterCore.getLogHandler().e("RnConfigUpdate", "[getMultiRnHotUpdateConfigs] multiBundleRnConfigs is null");
            return null;
        }

        HashMap<String, String> stringStringHashMap = new HashMap<>();

        for (MultiBundleRnConfig multiBundleRnConfig : multiBundleRnConfigs) {
            // One null entry aborts the whole build and returns null, discarding manifests already
            // built for earlier bundles.
            if (multiBundleRnConfig == null) {
                Logger4.error(TAG, StringDecoder.applyKey("141A18131C10551F185717171B1E1E1B113B0219021C2719361918111C115B180219021F350018111912271835181B101C12571C055619001A195456", "wuvuuwuvv"));
                return null;
            }
            String bundleName = MultiBundleUtils.formatBundleName(multiBundleRnConfig.bundleName);
            BankingRnConfig currentRnConfig = multiBundleRnConfig.bankingRnConfig;

            // appBundleVersion is the newest installed version; currentBundleVersion is what the
            // React interface reports, left empty when no interface is set.
            String appBundleVersion = ReactUpdateManager.get().getNewestDotVersion(bundleName);
            String currentBundleVersion = "";
            if (ReactSDKEnvironment.get().getReactInterface() != null) {
                currentBundleVersion = ReactSDKEnvironment.get().getReactInterface().getAppBundleVersion(bundleName);
            }

            BankingRnConfig diffRnConfig = null;
            // Diff packages are considered only when the check is not forced; a forced check
            // always uses the full package config.
            if (!forceCheckUpdate && currentRnConfig != null) {
                // 增量版本是否更新
                ArrayList<BankingRnConfig> bundle_zip_diff = currentRnConfig.bundle_zip_diff;

                if (bundle_zip_diff != null) {
                    // Scans every diff entry and keeps the last one whose base equals the newest
                    // installed version, so among duplicates the later entry wins.
                    for (BankingRnConfig item : bundle_zip_diff) {
                        if (item != null) {
                            if (ReactUpdateManager.get().getNewestDotVersion(bundleName).equals(item.base)) {
                                Logger4.debug(TAG, StringDecoder.applyKey("00061355131F1110071401151D57151818111C12", "uuvuwvwvw"));
                                diffRnConfig = item;
                            }
                        }
                    }
                }
            }

            // Example: newest installed is 1.2.0, the interface reports 1.1.0, and a diff with
            // base 1.2.0 exists, so the diff replaces the full config. If both versions were
            // 1.2.0, the full config would be kept even with a matching diff.
            if (diffRnConfig != null && !appBundleVersion.equals(currentBundleVersion)) {
                currentRnConfig = diffRnConfig;
            } else {
                Logger4.debug(TAG, StringDecoder.applyKey("031005041F1819551E065519180257031D125506161A1357180757140604120257131C111355191213130455031A550204135711001B195502071216031057161A19111F10", "uuwwvwwuw"));
            }

            if (currentRnConfig != null) {
                // The flag is written onto the config object itself, so the object reached through
                // the high config keeps this value after the call.
                currentRnConfig.forceUpdate = forceUpdate;
                Manifest manifest = new Manifest();
                Manifest.DataBean dataBean;


                try {
                    // Converts the config into a manifest data bean by a JSON round trip; a
                    // conversion failure returns null for the whole map.
                    dataBean = GsonUtils.jsonToObject(GsonUtils.toJsonString(currentRnConfig), Manifest.DataBean.class);
                } catch (Exception e) {
                    Logger4.error(TAG, StringDecoder.applyKey("332724382754561C18061A05041C171A1055151405120B5534141B1D1C1810271B351A1B101C115753553B141B1F131304015B321401173713161B551707105616191A0514021C171A1056", "vuvwuuvuu") + e);
                    return null;
                }

                if (dataBean == null) {
                    Logger4.error(TAG, StringDecoder.applyKey("121601163412141B574B4A5519031B19", "vwuwvwuuw"));
                    return null;
                }

                manifest.setData(dataBean);
                // Keyed by formatted bundle name; a later entry with the same name overwrites the
                // earlier manifest.
                stringStringHashMap.put(bundleName, GsonUtils.toJsonString(manifest));
            }
        }
        // A bundle with neither a full nor a diff config is left out of the map.
        return stringStringHashMap;
    }

    /**
     * 检测RN Bundle更新
     */
    @Override
    public synchronized HashMap<String, String> checkUpdate(boolean forceCheckUpdate, Callback onConfigUpdateListener, int configType) {
        Logger4.debug(TAG, StringDecoder.applyKey("251B35181B111F1023071117031057151F13141E230711160212", "wuvwuwvwv"));
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();

        if (highConfig == null) {
            return null;
        }

        // Assumes the high config is a HighConfigResp; any other subtype throws ClassCastException
        // here.
        HighConfigResp highConfigResp = (HighConfigResp) highConfig;

        Logger4.info(TAG, StringDecoder.applyKey("031A065719171C571E04575304560504125718151C571F06565204", "wwvwvuvww"), highConfigResp.bankingMultiRnConfig, bankingMultiRnConfig);

        // Stores the section even when it is null. Afterwards isNeedUpdate compares against it,
        // and hasUpdating reflects whether it exists.
        bankingMultiRnConfig = highConfigResp.bankingMultiRnConfig;
        if (bankingMultiRnConfig == null) {
            return null;
        }
        boolean forceUpdate = highConfigResp.bankingMultiRnConfig.forceUpdate;

        ArrayList<MultiBundleRnConfig> multiBundleRnConfig;
        // A config type equal to the interface's rename RN version selects the 073 bundle list;
        // any other type selects the default list.
        if (configType == ReactSDKEnvironment.get().getReactInterface().getRenameRNVersion()){
            multiBundleRnConfig = highConfigResp.bankingMultiRnConfig.multiBundleRnConfig073;
        }else {
            multiBundleRnConfig = highConfigResp.bankingMultiRnConfig.multiBundleRnConfig;
        }

        // The server's forceUpdate flag is kept only when the type matches ReactApi's current
        // version; otherwise it is cleared.
        if (configType != ReactApi.getInstance().getVersion()){
            forceUpdate = false;
        }

        if (bankingMultiRnConfig == null || multiBundleRnConfig == null) {
            return null;
        }

        // forceCheckUpdate is passed through and decides whether diff packages may be used.
        return getMultiRnHotUpdateConfigs(
                multiBundleRnConfig,
                forceUpdate,
                forceCheckUpdate);
    }

    /**
     * 是否需要更新
     */
    public synchronized boolean isNeedUpdate() {
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();

        if (highConfig == null) {
            return false;
        }

        HighConfigResp highConfigResp = (HighConfigResp) highConfig;
        if (highConfigResp.bankingMultiRnConfig != null) {
            // Reference inequality, so a freshly parsed section counts as new even with identical
            // content, and a null stored value differs from any present section.
            return bankingMultiRnConfig != highConfigResp.bankingMultiRnConfig;
        }
        // With no RN section in the high config there is nothing to update.
        return false;
    }

    /**
     * 是否正在更新
     */
    public synchronized boolean hasUpdating() {
        // True from the moment a section is stored; checkUpdate sets it back to null when the high
        // config has no RN section.
        return bankingMultiRnConfig != null;
    }

    @Override
    public synchronized void newConfigRefresh(int type) {
        Logger4.debug(TAG, StringDecoder.applyKey("241935191B131C11200613170210551B1302351818101C122713130412051E", "vwvvuuuvu"));

        // Only refreshes of type 0 are handled; any other type returns at once.
        if (type != 0){
            return;
        }

        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();

        if (highConfig == null) {
            return;
        }

        HighConfigResp highConfigResp = (HighConfigResp) highConfig;
        if (highConfigResp.bankingMultiRnConfig == null) {
            return;
        }

        // With hot update disabled nothing is stored, so a later refresh with hot update enabled
        // still sees this section as new.
        if (!ReactSDKEnvironment.get().getReactInterface().isEnableHotUpdate()){
            Logger4.debug(TAG,StringDecoder.applyKey("1B12101156031957051B571D1A02570313071403105956150303570712141602571E160455191A01561E181E03", "uwuuvwvww"));
            return;
        }

        // 是否有新配置
        if (bankingMultiRnConfig != highConfigResp.bankingMultiRnConfig) {
            Logger4.debug(TAG, StringDecoder.applyKey("121A57031955141D10161E5702120516011055011F051900101D55110C19161B1C1455161A1B111E1155", "uuwwvuwuu"));
            // Stored before scheduling, so repeated refreshes carrying the same section object do
            // not queue another check.
            bankingMultiRnConfig = highConfigResp.bankingMultiRnConfig;
            ThreadUtils2.runOnWorker(new Runnable() {
                @Override
                public void run() {
                    // Runs a non-forced check with no callback on a worker thread, outside this
                    // method's lock.
                    ReactUpdateManager.get().checkUpdate(false, null);
                }
            });
        }
    }

    private void init() {
    }

    @Override
    public HashMap checkUpdate(boolean forceCheckUpdate, Callback callback) {
        // Delegates to ReactUpdateHelper's default flow, passing this instance.
        return ReactUpdateHelper.checkUpdateDefault(this,forceCheckUpdate,callback);
    }


    @Override
    public void reportEventToFirebase(String event) {
        // Firebase reporting is handed to ReactUpdateHelper; the overload below also passes a
        // result value.
        ReactUpdateHelper.reportEvent(this,event);
    }

    @Override
    public void reportEventToFirebase(String event, String result) {
        ReactUpdateHelper.reportEventWithParam(this,event,result);
    }
}
