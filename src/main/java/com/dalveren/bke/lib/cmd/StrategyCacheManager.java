/*
 * Keeps command strategies in an MMKV store and runs them when a page appears, when a crash key is
 * matched, and at app launch. The in-memory MediaConfig is static and volatile. It is loaded from
 * a key that combines the app channel with the current RN version, so changing that version
 * through setLastRnVersion switches which stored collection is read. A single instance is built
 * lazily through a holder class; its constructor loads the cache and then compares the current key
 * with the one recorded on the last run. Commands go to CommandManager, either at once or after
 * the next layout pass of an activity.
 */
package com.dalveren.bke.lib.cmd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.ActivityHelper;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BizError;
import com.dalveren.react_lib.core.MediaConfig;
import com.dalveren.react_lib.core.StorageManager2;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class StrategyCacheManager {


    public enum StrategyScene {
        Page("Page"),
        Crash("Crash"),
        Launch("Launch");

        private String stringValue;

        StrategyScene(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return this.stringValue;
        }
    }


    public static final String TAG = "StrategyCacheManager";

    public static final String STORE_NAME = "mmkv_strategy";

    public static class InstanceHolder {
        /**
         * The holder class defers construction, and the store access that comes with it, until
         * getInstance is first called.
         */
        public static final StrategyCacheManager INSTANCE = new StrategyCacheManager();
    }

    public static final String LAST_STRATEGY_KEY = "lastStrategyKey"; //mmkv缓存的strategy

    //当前rn版本的strategy
    public String rnVersion;
    //缓存操作者
    public MMKV store;

    //当前的strategy，根据类型做区分
    public static volatile MediaConfig strategyCollection;

    /**
     * 加载策略
     */
    public void loadStrategyCache() {
        // rnVersion is read first because getStrategyKey embeds it in the key it builds.
        rnVersion = store.getString(getRnVersionKey(), "");
        String currentStrategyCollectionString = store.getString(getStrategyKey(), "");
        try {
            // If parsing throws, the field keeps its previous value; on a first load that value is
            // null, and the empty MediaConfig below replaces it.
            strategyCollection = (GsonUtils.jsonToObject(currentStrategyCollectionString, MediaConfig.class));
        } catch (GsonUtils.JsonConvertException e) {
            AdapterCore.getLogHandler().e(TAG, "initCurrentStrategyCollection, JsonConvertException " + e);
        }
        if(strategyCollection == null) {
            strategyCollection = new MediaConfig();
        }
    }

    public void executeAppearStrategy(String pageName) {
        //appear的策略
        BizError appearCmd = findPageAppearStrategy(pageName);
        if (appearCmd == null) {
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "[Strategy] match strategy~ will matchAndExecutePageStrategyImmediately in %s", pageName);
        CommandManager.getInstance().executeStrategy(appearCmd);
    }

    public final BizError findPageAppearStrategy(String pageName) {
        // Keys follow page_<name>_appear, so a page named Home matches page_Home_appear.
        String appearKey = "page" + "_" + pageName + "_appear";
        BizError appearCmd = null;
        if(strategyCollection != null && strategyCollection.page != null && strategyCollection.page.strategies != null) {
            appearCmd = strategyCollection.page.strategies.get(appearKey);
        }
        return appearCmd;
    }

    //静态内部类
    public static StrategyCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The cache is loaded with the stored RN version before checkStrategyVersion compares keys, so
     * the collection already in memory is not affected by any clearing that check does.
     */
    public StrategyCacheManager() {
        store = StorageManager2.getInstance().getMmkv(STORE_NAME);
        loadStrategyCache();
        ActivityHelper.registerFilePath("/files/mmkv/" + STORE_NAME);
        checkStrategyVersion();
    }

    //设置最新的版本
    public void setLastRnVersion(String rnVersion) {
        // Only a non-empty version that differs from the current one is stored. The collection is
        // then reloaded from the key for the new version, and the data under the old key stays in
        // the store.
        if (!TextUtils.isEmpty(rnVersion) && (TextUtils.isEmpty(this.rnVersion) || !rnVersion.equals(this.rnVersion))) {
            this.rnVersion = rnVersion;
            store.putString(getRnVersionKey(), this.rnVersion);
            //先不做对存储的主动清除
            loadStrategyCache();
        }
    }


    public MediaConfig getStrategyCollection() {
        return strategyCollection;
    }

    /**
     * 保存有效的策略
     */
    public void saveStrategyCollection(MediaConfig collection) {
        // A null collection is ignored; otherwise its JSON is stored under the current version's
        // key and the in-memory copy is replaced.
        if (collection != null) {
            store.putString(getStrategyKey(), GsonUtils.toJsonString(collection));
            strategyCollection = collection;
        }
    }

    public boolean hasLaunchStrategies() {
        return strategyCollection != null
                && strategyCollection.launch != null
                && strategyCollection.launch.strategies != null
                && strategyCollection.launch.strategies.size() != 0;
    }


    /**
     * 判断是否是有效执行的启动策略
     */
    public boolean consumeLaunchStrategy(CommandManager.ExecuteCallback executeCallback) {
        if (!hasLaunchStrategies()) {
            return false;
        }
        // Only the first non-null command runs. The map is swapped for an empty one before it
        // runs, so later calls find no launch strategy, but the stored JSON is not rewritten, so a
        // reload brings the strategies back.
        for(BizError appearCmd : strategyCollection.launch.strategies.values()) {
            if (appearCmd == null) {
                continue;
            }
            strategyCollection.launch.strategies = new HashMap<>();
            AdapterCore.getLogHandler().d(TAG, "cleanLaunchStrategy success");

            CommandManager.getInstance().executeStrategy(appearCmd, executeCallback);
            return true;
        }
        return false;
    }

    public final void checkStrategyVersion() {
        //1.get string from mmkv
        String lastStrategyVersion = store.getString(LAST_STRATEGY_KEY, "");
        //2.check current appVersion
        String currentStrategyVersion = getStrategyKey();
        //3.if not equal clean strategy
        if (!currentStrategyVersion.equals(lastStrategyVersion)) {
            AdapterCore.getLogHandler().i(TAG, "lastStrategyVersion " + lastStrategyVersion +
                    ", currentStrategyVersion " + currentStrategyVersion + " --> cleanStrategy");
            // LAST_STRATEGY_KEY holds the full strategy key from the previous run, so blanking the
            // value under that old key drops the strategies of the earlier channel or RN version.
            store.putString(lastStrategyVersion, "");
            store.putString(LAST_STRATEGY_KEY, currentStrategyVersion);
        }
    }

    public String getStrategyKey() {
        // For channel c and rnVersion 2.1 this gives the prefix followed by _c_2.1_strategys_key,
        // so each pair of channel and version has its own stored collection.
        return "seabank" + "_" + AppProxy.getInstance().getChannel() + "_" + rnVersion + "_strategys_key";
    }

    public String getRnVersionKey() {
        return "lastRnVersion";
    }

    public boolean runPageStrategyByKey(String key) {
        if(strategyCollection == null || strategyCollection.crash == null
                || strategyCollection.crash.strategies == null) {
            return false;
        }

        // Looks the key up in the crash section only, and runs the command at once when it is
        // found.
        if(strategyCollection.crash.strategies.get(key) != null) {
            CommandManager.getInstance().executeStrategy(strategyCollection.crash.strategies.get(key));
            return true;
        }
        return false;
    }

    public void executePageStrategyOnLayout(Activity activity, String pageName) {
        //appear的策略
        BizError appearCmd = findPageAppearStrategy(pageName);
        if (activity == null || appearCmd == null) {
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "[Strategy] match strategy~ will executePageStrategy in %s", pageName);

        if (activity.getWindow() != null) {
            ViewTreeObserver vto = activity.getWindow().getDecorView().getViewTreeObserver();
            if (vto != null) {
                // The command waits for the next global layout, and the listener removes itself so
                // that the command runs only once.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
                        if (observer.isAlive()) {
                            observer.removeOnGlobalLayoutListener(this);
                        }
                        CommandManager.getInstance().executeStrategy(appearCmd);
                    }
                });
                return;
            }
        }
        // Reached when the activity has no window or the decor view has no observer; nothing runs
        // in that case.
        AdapterCore.getLogHandler().e(TAG, "[Strategy] activity not visual");
    }
}
