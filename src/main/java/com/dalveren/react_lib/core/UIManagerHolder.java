package com.dalveren.react_lib.core;

/**
 * The module holder of the React Native framework build in use (ReactApi.getTimingModule).
 * Its getters (getRuntime, getLifecycle, getNewArchitectureConfig, ...) return types that are
 * still missing; they join here as those types build.
 */
public interface UIManagerHolder {

    /**
     * Carries native events to JS (SendSendReactEventImpl).
     */
    EventSender getEventSender();

    /**
     * The Fabric switch of the React pages (GATabData, ReactActivityData).
     */
    default FabricConfig getFabricConfig() {
        return new FabricConfig();
    }

    /**
     * The view factory holder (ArrayTextView draws its borders through its factory).
     */
    Dispatcher2 getDelegate();

    /**
     * The framework's module registry (DBBaseView posts to its core modules' choreographer).
     */
    ConfigProvider4 modules();

    /**
     * Display settings (TextAttributes reads the default font size from its metrics).
     */
    DisplayConfig getDisplay();

    /**
     * The new-architecture switches (Fabric, TurboModules) of the React instance (ReactSDK,
     * ReactFragment).
     */
    NewArchitectureConfig getNewArchitectureConfig();

    /**
     * Makes the builder of the React instance (ReactSDK).
     */
    ReactInstanceBuilderFactory getFactory();

    /**
     * Reads bundle files from streams (MultiBundleLoaderManager, the file loader module).
     */
    StreamHelper getStreamHelper();

    /**
     * The running React instance and its current context (ReactInstanceManagerAdapter).
     */
    ReactRuntime getRuntime();
}
