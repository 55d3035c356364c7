/*
 * Startup task that prepares the React Native runtime. It logs stored React settings and sets the
 * new-architecture flags: bridgeless off, TurboModules on, and Fabric from stored MMKV booleans.
 * It then initializes ReactManager with fallback callbacks and installs a navigation interceptor
 * and a soft-exception reporter. Finally it tries to load optional debug options by reflection.
 * Several keys and tags are produced by NativeCipher.applyKey, either in static initializers or at
 * call time.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.ActivityManager;

import com.google.gson.JsonObject;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;

public class InitReactTask extends Task5 {
    public static final boolean PRIMARY_ENABLED = true;
    public static final boolean SECONDARY_ENABLED = true;
    public static final boolean TERTIARY_ENABLED = false;
    public static final String TAG_PRIMARY = NativeCipher.applyKey("3C181E0227101616012117041D", "uvwvuuwuu");
    public static final String TAG_SECONDARY = NativeCipher.applyKey("3C1B1C0324121715022114061C", "uuuwvwvvv");
    public static final String KEY_DEBUG_FABRIC = NativeCipher.applyKey("1310150010281019141519122A111617051C14", "wuwuwwuwu");
    public static final String KEY_EXTRA = NativeCipher.applyKey("161812071A1F112A05121715012A031C18161917111007291007051804", "wvvuuvuuw");

    public InitReactTask() {
        super(NativeCipher.applyKey("3F1B1F0325131415032214051C", "vuvwwvuvw"), false);
    }

    @Override
    public void execute(String str) {
        AdapterCore.getLogHandler().d("InitReactTask", "InitReactTask run ~");
        logReactConfig();
        // Lifecycle flags, including the fabric flag, are set before ReactManager init so they are in
        // place when it runs.
        ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().setBridgelessEnabled(false);
        // Stored Fabric preference; getBoolean falls back to false when the key has never been
        // written.
        boolean fabricEnabled = StorageManager2.getInstance().getDefaultMmkv().getBoolean(NativeCipher.applyKey("1417191D1E1B1029041829111715071E1529131816141B1013", "vvwvwuwvv"), false);
        AdapterCore.getLogHandler().d("InitReactTask", NativeCipher.applyKey("1405075511191A17161955111414071C165706021E01151D4F55", "uuwuvuuuw") + fabricEnabled);
        // TurboModules are always enabled, whatever is stored.
        ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().setTurboModulesEnabled(true);
        ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().setFabricEnabled(fabricEnabled);
        // Read in every build, but acted on below only when debug mode is on.
        boolean debugFabric = StorageManager2.getInstance().getDefaultMmkv().getBoolean(KEY_DEBUG_FABRIC, false);
        // The stored override forces fabric on only in debug mode. Outside debug mode the earlier
        // stored value stands.
        if (AppProxy.getInstance().isDebugMode() && debugFabric) {
            AdapterCore.getLogHandler().d("InitReactTask", "debug set fabric = true");
            ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().setFabricEnabled(true);
        }
        // Each callback reads UserConfig.getHighConfig() when ReactManager calls it. The answers
        // therefore follow the config current at that moment, not the one present during init.
        com.dalveren.bke.lib.react.ReactManager.getInstance().init(AppProxy.getInstance().getApplication(), new com.dalveren.bke.lib.react.ReactManager.FallbackCallback() {
            @Override
            public boolean cleanOldPackage() {
                return UserConfig.getHighConfig().bankingReactUpdateConfig.customizeCleanOldPackage;
            }

            @Override
            public boolean handleFallbackCleanApp() {
                return UserConfig.getHighConfig().bankingReactUpdateConfig.customizeHandleFallbackCleanApp;
            }

            @Override
            public boolean handleFallbackStrategy() {
                return UserConfig.getHighConfig().bankingReactUpdateConfig.customizeHandleFallbackStrategy;
            }
        });
        // Pop and push decisions are delegated to RNPageOptManager, and its boolean is returned
        // unchanged. Jumps always get false.
        com.dalveren.bke.lib.react.ReactManager.getInstance().getNavigator().setMarketInterceptor(new NavigatorBase.MarketInterceptor() {
            @Override
            public boolean interceptPop(Activity activity, JsonObject jsonObject, PopOption popOption, String screenName) {
                return RNPageOptManager.postPopNavigation(jsonObject, popOption, screenName);
            }

            @Override
            public boolean interceptPush(Activity activity, NavigationPath navigationPath, JsonObject jsonObject, PushOption pushOption) {
                return RNPageOptManager.postPushNavigation(navigationPath, jsonObject, pushOption);
            }

            @Override
            public boolean interceptJump(Activity activity, NavigationPath navigationPath, JsonObject jsonObject, JumpOption jumpOption) {
                return false;
            }
        });
        ReactApi.getInstance().getBridge().setExceptionReporter(new ExceptionReporter() {
            @Override
            public void logSoftException(String tag, Throwable th) {
                // Every soft exception records its tag and message as custom keys. The
                // empty-string concatenation turns a null tag or a null message into the text null
                // instead of failing.
                Logger4.setCustomKey(NativeCipher.applyKey("3E1B1E0127121615022314041E", "wuwuuwwvv"), "" + tag);
                Logger4.setCustomKey(NativeCipher.applyKey("3E181E0324101414032317041C", "wvwwvuuww"), "" + th.getMessage());
                // Only soft exceptions whose tag equals the constant produced by
                // NativeCipher.applyKey here also log a user event through XLogFlushHelper.
                if (NativeCipher.applyKey("203C3B1419141213053D101A051207", "uuvuwuuvw").equals(tag)) {
                    XLogFlushHelper.logUserEvent(NativeCipher.applyKey("171B11051A1C122905131416032A001F1B1618141212072A1304051907", "vuuwuuvvw"));
                }
            }
        });
        // Runs last, after ReactManager and its hooks are set up.
        addThirdPartyDebugOptions();
    }

    public final void addThirdPartyDebugOptions() {
        // Skipped when isDebugOnlyMode() is true or when the UI is being driven by the Android
        // monkey test tool.
        if (!AppProxy.getInstance().isDebugOnlyMode() && !ActivityManager.isUserAMonkey()) {
            try {
                AdapterCore.getLogHandler().d("InitReactTask", "addThirdDebugOptions ~");
                // Loads a class whose name comes from NativeCipher.applyKey and invokes a public
                // no-argument method on it with a null target. Any Exception, such as a missing
                // class or method, is only logged as a warning, so startup continues.
                Class.forName(NativeCipher.applyKey("151A1A5B041D190612135B151E125B141F0D5811121702125803031F19592739311314021120031C1B06", "vuwuwuvvw")).getMethod(NativeCipher.applyKey("141212211F1F041133101403123806021C181B05", "uvvuwvvuw"), new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                AdapterCore.getLogHandler().w("InitReactTask", "addThirdDebugOptions is throw: ", e);
            }
        }
    }

    public final void logReactConfig() {
        // Reads three stored values only for logging, with defaults false, false and 0 when unset.
        // None of them changes behavior here.
        boolean renameRnFrameworkSwitch = StorageManager2.getInstance().getDefaultMmkv().getBoolean(NativeCipher.applyKey("1417181C1C1B122805182910051418100018041D29121B14171B1212", "vvvwuuuww"), false);
        boolean fallBackMark = StorageManager2.getInstance().getDefaultMmkv().getBoolean(NativeCipher.applyKey("1B021B021E29071B2A10161B1A281414161E", "vwwvwvuuu"), false);
        int disableDynamicConfig = StorageManager2.getInstance().getDefaultMmkv().getInt(NativeCipher.applyKey("111017031029131917171910291517181C1F1B122A0419", "uuuvwvvwv"), 0);
        AdapterCore.getLogHandler().d("InitReactTask", "renameRnFrameworkSwitch is %s, fallBackMark is %s, disableDynamicConfig is %s ", Boolean.valueOf(renameRnFrameworkSwitch), Boolean.valueOf(fallBackMark), Integer.valueOf(disableDynamicConfig));
        // Also logs the React runtime version reported by ReactApi.
        AdapterCore.getLogHandler().d("InitReactTask", NativeCipher.applyKey("14000707131803550512141601561005141A12021A071D56011005041C1A1B561F0455", "wuuuvvwuw") + ReactApi.getInstance().getVersion());
    }
}
