package com.dalveren.react_lib.core;

/**
 * The running React instance of the framework build in use (UIManagerHolder.getRuntime).
 */
public interface ReactRuntime {

    /**
     * The current React context; its framework context is attached once the instance has created
     * it (ReactInstanceEventDelegate).
     */
    ReactInstance2 getLifecycle();

    /**
     * The converter of JS call arguments (JsModule.callFunction) for this framework build.
     */
    default ArgumentConverter getConverter() {
        return new ArgumentConverter();
    }
}
