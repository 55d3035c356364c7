/*
 * Process-wide front that forwards each call to one ReactPackageDelegate stored by init. The
 * single instance lives in SingletonHolder and is built when getInstance first loads that class.
 * Every forwarding method calls ensureInitialized first, so init must run before any of them or
 * they throw IllegalStateException. Getters hand back the delegate's objects as they come, and
 * reload only asks the delegate to reset its state.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Singleton that forwards calls to the installed provider.
 */

public class ReactApi {
    public static final String TAG = "ReactApi";

    /**
     * Null until init runs; each init call overwrites it, so a later init replaces the delegate
     * for all callers.
     */
    public ReactPackageDelegate provider;

    @NonNull
    public static ReactApi getInstance() {
        return ReactApi.SingletonHolder.getInstance();
    }

    /**
     * The first construction runs while SingletonHolder is still initialising and its INSTANCE
     * still reads null, so it passes; any later new ReactApi() sees the stored instance and
     * throws.
     */
    public ReactApi() {
        if(SingletonHolder.getInstance() != null)
            throw new IllegalStateException("Already initialized.");
    }

    public void init(ReactPackageDelegate client) {
        // A null client is only logged, not refused; it is stored, so every later forwarding call
        // fails in ensureInitialized.
        if(client == null) Logger12.warn(TAG, "init with null provider!");
        this.provider = client;
    }

    public void reload() {
        ensureInitialized();
        provider.resetState();
    }

    @NonNull
    public RuntimeScheduler getBridge() {
        ensureInitialized();
        return provider.getRuntimeScheduler();
    }

    @NonNull
    public TypefaceParser getEventBus() {
        ensureInitialized();
        return provider.getIdleListener();
    }

    /**
     * Only checks for a missing delegate, not the delegate's own state.
     */
    public final void ensureInitialized() {
        if(provider == null) throw new IllegalStateException("Not initialized.");
    }

    public void registerModules(List<?> list) {
        ensureInitialized();
        provider.setNativeModulesList(list);
    }

    public void unregisterModules(List<?> list) {
        ensureInitialized();
        provider.setViewManagers(list);
    }

    public boolean isLoaded() {
        ensureInitialized();
        return provider.isHermesEnabled();
    }

    public List<?> getNativeModules() {
        ensureInitialized();
        return provider.getNativeModules();
    }

    public int getVersion () {
        ensureInitialized();
        return provider.getVersion();
    }

    /**
     * Reads getNativeModulesList, the same delegate list that registerModules writes through
     * setNativeModulesList.
     */
    public List<?> getViewManagers() {
        ensureInitialized();
        return provider.getNativeModulesList();
    }

    @NonNull
    public JsModuleConfig getEventEmitter() {
        ensureInitialized();
        return provider.getJsModuleRegistry();
    }

    @NonNull
    public JsonConverter2 getNativeBridge() {
        ensureInitialized();
        return provider.getViewManagerRegistry();
    }

    @NonNull
    public TouchEventCallback getDevSupport() {
        ensureInitialized();
        return provider.getEventDispatcher();
    }

    @NonNull
    public DevSupportManager getFabricBridge() {
        ensureInitialized();
        return provider.getDevSupport();
    }

    @NonNull
    public TurboModuleManager getRedBox() {
        ensureInitialized();
        return provider.getTurboManager();
    }

    @NonNull
    public UIManagerHolder getTimingModule() {
        ensureInitialized();
        return provider.getUIManagerHolder();
    }

    @NonNull
    public ReactContextHolder getUIImplementation() {
        ensureInitialized();
        return provider.getContextHolder();
    }

    @NonNull
    public TypeConverter getLifecycle() {
        ensureInitialized();
        return provider.getFabricBridge();
    }

    @NonNull
    public FileReader2 getRuntime() {
        ensureInitialized();
        return provider.getComponentFactory();
    }

    @NonNull
    public JsExecutor getDebugHelper() {
        ensureInitialized();
        return provider.getJsExecutor();
    }

    public static class SingletonHolder {
        /**
         * Built during class initialisation, which the JVM runs once under its init lock, so
         * concurrent first calls get the same object.
         */
        public static final ReactApi INSTANCE = new ReactApi();

        public static ReactApi getInstance() {
            return INSTANCE;
        }
    }
}
