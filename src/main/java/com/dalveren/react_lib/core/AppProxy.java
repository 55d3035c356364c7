/*
 * Holds process-wide app state in one lazily created instance reached through getInstance: build
 * and environment flags, channel, ids, region, cached app and process names, listeners, the
 * current activity and three maps of quick config values. One of init, initWithVersion or attach
 * must run first, because getApplication and getContext throw IllegalAccessError while the static
 * application field is null. getProcessName, getAppName, setAppName and notifyUnauthorized all go
 * through those two. Most setters store the value and return this for chaining; some also log, and
 * setBackground also reports the state to the app-state logger.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class AppProxy {
    public static final String TAG = "AppProxy";
    /**
     * Static, so every AppProxy object shares it, including any built with the public constructor;
     * init, initWithVersion and attach each overwrite it.
     */
    public static Application application;
    /**
     * May stay null, in which case getContext falls back to the application context;
     * initWithVersion leaves it untouched.
     */
    public Context appContext;
    public boolean background;
    @Nullable
    public String processName;
    public boolean debugMode;
    public boolean productionMode;//是否是上线发布版本
    public boolean debuggable;
    public boolean enableLogging;
    public boolean showWelcome;
    public boolean test;//是否是测试
    public int envType;
    public boolean forcedUpdate;
    public boolean adviceUpdate;
    public boolean useCustomLog;
    public String channel;
    public String appName;
    public String appId;
    @Nullable
    public String region;//服务区
    //缓存一些需要快速获取的常用配置字段
    public final Map<String, Integer> intConfigs = new HashMap<>();
    public final Map<String, Boolean> booleanConfigs = new HashMap<>();
    public final Map<String, String> stringConfigs = new HashMap<>();
    public int appType;
    public boolean adviceShown;
    public boolean needShowAdvice;
    public boolean needShowThirdEntrance = true;
    public ExitListener exitListener;
    public boolean unauthorized;

    /**
     * With both debugMode and productionMode true by default, isDebugOnlyMode returns false until
     * an init call changes them.
     */
    public AppProxy() {
        background = false;
        processName = "";
        debugMode = true;
        productionMode = true;
        enableLogging = true;
        adviceShown = false;
        needShowAdvice = true;
        needShowThirdEntrance = true;
        showWelcome = true;
        test = false;
        envType = 0;
        forcedUpdate = false;
        adviceUpdate = false;
        useCustomLog = true;
        exitListener = null;
        unauthorized = false;
        currentActivity = null;
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which happens on the first
     * getInstance call; JVM class initialization makes that a single construction even with
     * concurrent callers.
     */
    public static class InstanceHolder {
        public static final AppProxy INSTANCE = new AppProxy();

        public static AppProxy getInstance() {
            return INSTANCE;
        }
    }

    public static AppProxy getInstance() {
        return InstanceHolder.getInstance();
    }

    public AppProxy init(@NonNull Application application, Context appContext, boolean debugMode, String channel, boolean productionMode) {
        if (application == null) {
            throw new IllegalArgumentException("init exception with null Application!");
        }
        this.debugMode = debugMode;
        this.productionMode = productionMode;
        this.appContext = appContext;
        AppProxy.application = application;
        this.channel = channel;
        return this;
    }

    /**
     * Unlike init this does not set appContext, so getContext keeps returning the earlier one or,
     * if there is none, application.getApplicationContext().
     */
    public AppProxy initWithVersion(@NonNull Application application, @NonNull String appId, boolean debugMode, int appType, String channel, boolean productionMode) {
        if (application == null) {
            throw new IllegalArgumentException("init exception with null Application!");
        }
        this.debugMode = debugMode;
        this.productionMode = productionMode;
        AppProxy.application = application;
        this.appId = appId;
        this.appType = appType;
        this.channel = channel;
        return this;
    }

    /**
     * No null check here: passing a null application makes later getApplication and getContext
     * calls throw.
     */
    public void attach(@NonNull Application application, Context appContext) {
        this.appContext = appContext;
        AppProxy.application = application;
    }

    @NonNull
    public Application getApplication() {
        if (application == null) {
            // Outside a Binder transaction getCallingPid returns this process's own pid, so the
            // message then reads, say, "callingFromOtherProcess false 1234:1234".
            int callingPid = Binder.getCallingPid();
            int myPid = Process.myPid();
            throw new IllegalAccessError("Please initialize the AppProxy first." + " callingFromOtherProcess " + (callingPid != myPid) + " " + callingPid + ":" + myPid);
        }
        return application;
    }

    @NonNull
    public Context getContext() {
        if (application == null) {
            throw new IllegalAccessError("Please initialize the AppProxy first.");
        }
        // An explicitly set context wins over the application context.
        return appContext != null ? appContext : application.getApplicationContext();
    }

    /** The context the app's strings come from (set again after a language change). */
    public void setContext(Context context) {
        this.appContext = context;
    }

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
        // The app-state logger gets "background" when true and an empty string when the app
        // returns to the foreground.
        LogProvider.getAppState().setState(background ? "background" : "");
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isDebugOnlyMode() {
        return debugMode && !productionMode;
    }

    public boolean isTest() {
        return test;
    }

    public AppProxy setTest(boolean test) {
        this.test = test;
        return this;
    }

    public boolean isProductionMode() {
        return productionMode;
    }

    public int getEnvType() {
        return envType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isUseCustomLog() {
        return useCustomLog;
    }

    public void setUseCustomLog(boolean useCustomLog) {
        this.useCustomLog = useCustomLog;
    }

    public String getRegion() {
        return region;
    }

    public AppProxy setRegion(@Nullable String region) {
        this.region = region;
        return this;
    }

    public boolean isUnauthorized() {
        return unauthorized;
    }

    public void setUnauthorized(boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    public void notifyUnauthorized(boolean unAuthorized) {
        LogProvider.getLogger().d(TAG, "call unAuthorized:" + unAuthorized);
        // Delivery order is the registered listener first, otherwise the Application if it
        // implements UnauthorizedListener, otherwise only an error log. getApplication is reached
        // only when no listener is set, and it throws if nothing was initialized.
        if (unauthorizedListener != null) {
            unauthorizedListener.onUnauthorized(unAuthorized);
        } else if (getApplication() instanceof UnauthorizedListener) {
            ((UnauthorizedListener) getApplication()).onUnauthorized(unAuthorized);
        } else {
            //传递都失败了。。。
            LogProvider.getLogger().e(TAG, "========= no object to dill unAuthorized ~~~~~~~~~~~~");
        }
    }

    public void notifyExit() {
        // Does nothing when no exit listener has been set.
        if (exitListener != null) {
            exitListener.onExit();
        }
    }

    public AppProxy setEnvType(int envType) {
        this.envType = envType;
        return this;
    }


    public boolean isNeedShowAdvice() {
        return needShowAdvice;
    }

    public AppProxy setNeedShowAdvice(boolean needShowAdvice) {
        // In debug-only mode (debugMode true, productionMode false) the flag is forced to true, so
        // passing false stores true. The flags are read at call time, so a call made before init
        // sees the constructor defaults and is not forced.
        this.needShowAdvice = (debugMode && !productionMode) ? true : needShowAdvice;
        return this;
    }

    public boolean isNeedShowThirdEntrance() {
        return needShowThirdEntrance;
    }

    public void setNeedShowThirdEntrance(boolean needShowThirdEntrance) {
        LogProvider.getLogger().d(TAG, "setNeedShowThirdEntrance:" + needShowThirdEntrance);
        this.needShowThirdEntrance = needShowThirdEntrance;
    }

    public boolean isShowWelcome() {
        return showWelcome;
    }

    @NonNull
    public AppProxy setShowWelcome(boolean showWelcome) {
        this.showWelcome = showWelcome;
        return this;
    }

    @Nullable
    public String getProcessName() {
        // The constructor leaves processName empty, so the first call resolves it; an empty or
        // null result is looked up again on the next call.
        if (TextUtils.isEmpty(processName)) {
            processName = ProcessUtils2.getProcessName(getContext());
        }
        return processName;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public AppProxy setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public String getAppName() {
        // The cache test uses isEmpty, so an empty label is fetched again on each call.
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        PackageManager packageManager = getContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogProvider.getLogger().e(TAG, "getAppName from packageManager.getApplicationInfo NameNotFoundException:", e);
        }
        if (applicationInfo != null) {
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        }
        LogProvider.getLogger().d(TAG, "getAppName from PackageManager return:" + appName);
        return appName;
    }

    @NonNull
    public AppProxy setAppName(@Nullable int applicationNameResource) {
        try {
            appName = getApplication().getResources().getString(applicationNameResource);
            LogProvider.getLogger().d(TAG, "appName=" + appName);
        } catch (Resources.NotFoundException exception) {
            LogProvider.getLogger().w(TAG, "setAppName(0x" + Integer.toHexString(applicationNameResource) + ") NotFoundException:", exception);
        }
        return this;
    }


    /**
     * Field initializers run before the constructor body, wherever they appear in the class.
     */
    public UnauthorizedListener unauthorizedListener = null;
    public Activity currentActivity = null;
    public Activity getCurrentActivity() {
        return currentActivity;
    }
    public void setCurrentActivity(Activity activity){
        this.currentActivity =activity;
    }

    public interface UnauthorizedListener {
        void onUnauthorized(boolean unauthorized);
    }

    public AppProxy setUnauthorizedListener(UnauthorizedListener unAuthorizedListener) {
        this.unauthorizedListener = unAuthorizedListener;
        return this;
    }

    public static interface ExitListener {
        void onExit();
    }

    public void setExitListener(ExitListener l) {
        exitListener = l;
    }

    public boolean isAdviceShown() {
        return adviceShown;
    }

    public void setAdviceShown(boolean adviceShown) {
        this.adviceShown = adviceShown;
    }

    public int getAppType() {
        return appType;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(boolean forcedUpdate) {
        LogProvider.getLogger().d(TAG, "--setForcedUpdate-- " + forcedUpdate);
        this.forcedUpdate = forcedUpdate;
    }

    public boolean isAdviceUpdate() {
        return adviceUpdate;
    }

    public void setAdviceUpdate(boolean adviceUpdate) {
        LogProvider.getLogger().d(TAG, "--setAdviceUpdate-- " + adviceUpdate);
        this.adviceUpdate = adviceUpdate;
    }

    public boolean getBooleanConfig(String key, boolean defValue) {
        // A missing key gives defValue; the boolean and int maps never hold null because their put
        // methods take primitives.
        Boolean val = booleanConfigs.get(key);
        return val != null ? val : defValue;
    }

    public boolean getBoolConfig(String key) {
        return getBooleanConfig(key, false);
    }

    public void putBooleanConfig(String key, boolean value) {
        booleanConfigs.put(key, value);
    }

    public int getIntConfig(String key, int defValue) {
        Integer val = intConfigs.get(key);
        return val != null ? val : defValue;
    }

    public int getIntConfig(String key) {
        return getIntConfig(key, 0);
    }

    public void putIntConfig(String key, int value) {
        intConfigs.put(key, value);
    }

    public String getStringConfig(String key, String defValue) {
        // A key stored with a null value is treated like a missing key and gives defValue.
        String val = stringConfigs.get(key);
        return val != null ? val : defValue;
    }

    public String getStringConfig(String key) {
        return getStringConfig(key, "");
    }

    public void putStringConfig(String key, String value) {
        stringConfigs.put(key, value);
    }

    public boolean isEnableLogging() {
        return enableLogging;
    }

    public void setEnableLogging(boolean enableLogging) {
        this.enableLogging = enableLogging;
    }
    // Flags the app's callers read and set under these names; they live in booleanConfigs.
    public void setFlag(String key, boolean value) {
        // setFlag, putBoolean and getBoolean are aliases over booleanConfigs; getBoolean gives
        // false for an unknown key.
        putBooleanConfig(key, value);
    }

    public void putBoolean(String key, boolean value) {
        putBooleanConfig(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolConfig(key);
    }

    public boolean isForeground() {
        return !background;
    }

    /**
     * Returns the same value as isForcedUpdate and isNeedForceUpdate.
     */
    public boolean isForceUpdate() {
        return forcedUpdate;
    }

    public boolean isNeedForceUpdate() {
        return forcedUpdate;
    }

    /**
     * Returns whatever activity was last passed to setCurrentActivity, not a fixed main screen.
     */
    public Activity getMainActivity() {
        return currentActivity;
    }

    public Context getCurrentContext() {
        // Falls back to getContext, which throws if AppProxy was never initialized.
        return currentActivity != null ? currentActivity : getContext();
    }

    /**
     * These flags start false; this class has setters only for the first three, so the others
     * change only through their public fields.
     */
    public boolean loggedIn;
    public boolean biometricsEnabled;
    public boolean shopeeConnectEnabled;
    public boolean reactNativeActive;
    public boolean monitorDisabled;
    public boolean popupBlocked;
    public boolean redirecting;
    public boolean toastEnabled;

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setBiometricsEnabled(boolean biometricsEnabled) {
        this.biometricsEnabled = biometricsEnabled;
    }

    public void setShopeeConnectEnabled(boolean shopeeConnectEnabled) {
        this.shopeeConnectEnabled = shopeeConnectEnabled;
    }

    public boolean isReactNativeActive() {
        return reactNativeActive;
    }

    public boolean isMonitorDisabled() {
        return monitorDisabled;
    }

    public boolean isPopupBlocked() {
        return popupBlocked;
    }

    public boolean isRedirecting() {
        return redirecting;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }
}
