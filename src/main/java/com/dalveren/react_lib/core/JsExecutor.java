package com.dalveren.react_lib.core;

/**
 * The debug helper of the React Native framework build in use (ReactApi.getDebugHelper).
 * Its one caller reads getCookieHandler(), whose type (RNCookieModule's handler) is missing.
 */
public interface JsExecutor {
}
