/*
 * Groups, as plain string constants, the event type names and the bundle-name parameter key used
 * for messages sent to the React Native side.
 */
package com.dalveren.bke.biz.base.rn;

/**
 * to react native bridge code
 */
public class EventToRN {
    public interface Type {
        String TYPE_DYNAMIC_CONFIG_UPDATED = "dynamicConfigUpdated";
        String TYPE_LOAD_BUNDLE_SUCCESS = "loadBundleSuccess";
    }
    
    public interface ParamName {
        String BUNDLE_NAME = "bundleName";
    }
}
