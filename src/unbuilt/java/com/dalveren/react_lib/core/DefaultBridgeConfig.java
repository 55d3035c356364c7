package com.dalveren.react_lib.core;

/**
 * A final subclass of BridgeConfigBase that adds no members and keeps the base behavior unchanged.
 */
public final class DefaultBridgeConfig extends BridgeConfigBase {
}
