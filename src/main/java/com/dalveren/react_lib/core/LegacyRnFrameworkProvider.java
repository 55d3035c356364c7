package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The React Native 0.73 ("rename") framework strategy, twin of the 0.63 ReactNativeFrameworkProvider
 * that stays out of the build (one framework is served). Each getter creates its object on first
 * call and returns the same instance afterwards.
 */
public class LegacyRnFrameworkProvider implements ReactPackageDelegate {
    public static final String TAG = "ReactNativeFrameworkProviderImpl073";
    public static final int SDK_VERSION = 73;

    /**
     * Always 73; getVersion returns this value.
     */
    public static int currentVersion() {
        return SDK_VERSION;
    }

    public List<NativeModule> nativeModules;
    public List<ViewManager<?, ?>> viewManagers;

    public TouchEventCallback uiService;
    public RuntimeScheduler accountService;
    public DevSupportManager moduleService;
    public UIManagerHolder viewService;
    public TypefaceParser ruService;
    public JsModuleConfig storageService;
    public JsExecutor eventService;
    public ReactContextHolder sessionService;
    public FileReader2 trackingService;
    public TurboModuleManager imageService;
    public TypeConverter networkService;
    public JsonConverter2 dataService;

    @Override
    public TypeConverter getFabricBridge() {
        if (networkService == null) {
            networkService = new ObjectWrapperFactory();
        }
        return networkService;
    }

    @Override
    public List<?> getViewManagers() {
        if (viewManagers == null) {
            viewManagers = new ArrayList<>();
        }
        return viewManagers;
    }

    @Override
    public List<?> getNativeModules() {
        if (nativeModules == null) {
            nativeModules = new ArrayList<>();
        }
        return nativeModules;
    }

    /**
     * Null or empty input is only logged, and the current list stays as it is. Items are appended,
     * not replaced, so calling twice adds them twice. Items that are not
     * ReactContextBaseJavaModule are dropped without a log.
     */
    @Override
    public void setNativeModulesList(List<?> nativeModules) {
        if (nativeModules == null || nativeModules.isEmpty()) {
            Logger12.logWarning(TAG, "nativeModules is empty");
            return;
        }
        if (this.nativeModules == null) {
            // Called for its side effect of creating the list the loop adds to.
            this.getNativeModules();
        }

        for (Object item : nativeModules) {
            if (item instanceof ReactContextBaseJavaModule) {
                this.nativeModules.add((ReactContextBaseJavaModule) item);
            }
        }
    }

    /**
     * The 0.73 session replay recorder (impl/v073/sessionReplay/ReplayDataManager) waits in
     * src/unbuilt for its data types; nothing calls this yet, so no recorder is installed.
     */
    @Override
    public void initSessionReplay() {
        Logger12.logInfo(TAG, "initSessionReplay: no rename ReplayDataManager in this build");
    }

    @Override
    public RuntimeScheduler getRuntimeScheduler() {
        if (accountService == null) {
            accountService = new RuntimeSchedulerImpl();
        }
        return accountService;
    }

    @Override
    public FileReader2 getComponentFactory() {
        if (trackingService == null) {
            trackingService = new FileByteReader();
        }
        return trackingService;
    }

    @Override
    @NonNull
    public JsExecutor getJsExecutor() {
        if (eventService == null) {
            eventService = new CookieJarHolder();
        }
        return eventService;
    }

    @Override
    public ReactContextHolder getContextHolder() {
        if (sessionService == null) {
            sessionService = new ReactContextHolderImpl();
        }
        return sessionService;
    }

    @Override
    public int getVersion() {
        return currentVersion();
    }

    /**
     * Same rules as setNativeModulesList: empty input is ignored, items are appended, and anything
     * that is not a ViewManager is dropped.
     */
    @Override
    public void setViewManagers(List<?> viewManagers) {
        if (viewManagers == null || viewManagers.isEmpty()) {
            Logger12.logWarning(TAG, "viewManagers is empty");
            return;
        }

        if (this.viewManagers == null) {
            this.getViewManagers();
        }

        for (Object item : viewManagers) {
            if (item instanceof ViewManager) {
                this.viewManagers.add((ViewManager<?, ?>) item);
            }
        }
    }

    @Override
    public JsModuleConfig getJsModuleRegistry() {
        if (storageService == null) {
            storageService = new JsModuleConfigImpl();
        }
        return storageService;
    }

    @Override
    public DevSupportManager getDevSupport() {
        if (moduleService == null) {
            moduleService = new DevSupportManagerImpl();
        }
        return moduleService;
    }

    @Override
    public UIManagerHolder getUIManagerHolder() {
        if (viewService == null) {
            viewService = new UIManagerHolderImpl();
        }
        return viewService;
    }

    @Override
    public TouchEventCallback getEventDispatcher() {
        if (uiService == null) {
            uiService = new NativeGestureNotifier();
        }
        return uiService;
    }

    @Override
    @NonNull
    public TypefaceParser getIdleListener() {
        if (ruService == null) {
            ruService = new TypefaceParserImpl();
        }
        return ruService;
    }

    @Override
    public JsonConverter2 getViewManagerRegistry() {
        if (dataService == null) {
            dataService = new ReactJsonConverter();
        }
        return dataService;
    }

    @Override
    public TurboModuleManager getTurboManager() {
        if (imageService == null) {
            imageService = new TurboModuleManagerImpl();
        }
        return imageService;
    }

    /**
     * Always reports Hermes as enabled.
     */
    @Override
    public Boolean isHermesEnabled() {
        return true;
    }
}
