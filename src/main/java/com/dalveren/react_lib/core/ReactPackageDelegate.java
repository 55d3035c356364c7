package com.dalveren.react_lib.core;

import java.util.List;

/**
 * The React Native framework strategy that ReactApi is initialized with: the modules, view
 * managers and runtime parts of one framework build.
 */
public interface ReactPackageDelegate {
    TypeConverter getFabricBridge();
    List<?> getViewManagers();
    List<?> getNativeModules();
    void setNativeModulesList(List<?> nativeModules);
    void initSessionReplay();
    RuntimeScheduler getRuntimeScheduler();
    FileReader2 getComponentFactory();
    JsExecutor getJsExecutor();
    ReactContextHolder getContextHolder();
    int getVersion();
    void setViewManagers(List<?> viewManagers);
    JsModuleConfig getJsModuleRegistry();
    DevSupportManager getDevSupport();
    UIManagerHolder getUIManagerHolder();
    TouchEventCallback getEventDispatcher();
    TypefaceParser getIdleListener();
    JsonConverter2 getViewManagerRegistry();
    TurboModuleManager getTurboManager();
    Boolean isHermesEnabled();
    /** A strategy without state to reset keeps its modules. */
    default void resetState() {
    }

    default List<?> getNativeModulesList() {
        return getNativeModules();
    }
}
