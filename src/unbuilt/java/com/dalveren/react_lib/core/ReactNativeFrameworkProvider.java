/*
 * Supplies React Native framework services for SDK version 63. Each getter creates its service on
 * the first call, caches it in a field, and returns that same instance afterwards. Several field
 * names do not match their getters, for example getFabricBridge caches in networkService. The
 * native-module and view-manager lists also start empty on demand and only grow through the
 * setters, which append filtered items. Hermes is always reported as enabled, and session replay
 * is set up by installing a ReplayDataManager.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.lib.reactframework.impl.v063.sessionReplay.ReplayDataManager;

import java.util.ArrayList;
import java.util.List;

public class ReactNativeFrameworkProvider implements ReactPackageDelegate {
    public static final String TAG = "ReactNativeFrameworkProviderImpl063";
    /**
     * getVersion returns this value through currentVersion.
     */
    public static final int SDK_VERSION = 63;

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

    /**
     * Builds a BridgeWrapperFactory on the first call and returns the same one after that.
     */
    @Override
    public TypeConverter getFabricBridge() {
        if (networkService == null) {
            networkService = new BridgeWrapperFactory();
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
     * Null or empty input logs a warning and leaves the list unchanged. Otherwise it appends to
     * the existing list rather than replacing it, keeps duplicates, and silently skips items that
     * are not ReactContextBaseJavaModule.
     */
    @Override
    public void setNativeModulesList(List<?> nativeModules) {
        if (nativeModules == null || nativeModules.isEmpty()) {
            Logger12.logWarning(TAG, "nativeModules is empty");
            return;
        }
        if (this.nativeModules == null) {
            // Called only for its side effect of creating the empty list, so the add calls below
            // have a target.
            this.getNativeModules();
        }

        for (Object item : nativeModules) {
            if (item instanceof ReactContextBaseJavaModule) {
                this.nativeModules.add((ReactContextBaseJavaModule) item);
            }
        }
    }

    /**
     * Each call registers a new ReplayDataManager with SessionReplayApi.
     */
    @Override
    public void initSessionReplay() {
        Logger12.logInfo("ReactNativeFrameworkProviderImpl063", "initSessionReplay origin ReplayDataManager");
        SessionReplayApi.setSessionReplayManager(new ReplayDataManager());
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
            eventService = new CookieJarHolder2();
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
     * Follows the same rules as setNativeModulesList, but keeps only ViewManager items.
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
            uiService = new NativeGestureNotifier2();
        }
        return uiService;
    }

    @Override
    @NonNull
    public TypefaceParser getIdleListener() {
        if (ruService == null) {
            ruService = new ReactTypefaceAdapter();
        }
        return ruService;
    }

    @Override
    public JsonConverter2 getViewManagerRegistry() {
        if (dataService == null) {
            dataService = new JsonConverter();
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
     * Always returns true, regardless of runtime configuration.
     */
    @Override
    public Boolean isHermesEnabled() {
        return true;
    }
}
