package com.dalveren.react_lib.core;

/**
 * The JS event emitter of the React Native framework build in use (ReactApi.getEventEmitter).
 * Nothing outside ReactApi calls a member of it yet.
 */
public interface JsModuleConfig {
}
