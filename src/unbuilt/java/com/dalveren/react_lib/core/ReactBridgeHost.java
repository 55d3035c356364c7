/*
 * Marker interface that adds nothing to ReactBridge.
 */
package com.dalveren.react_lib.core;

public interface ReactBridgeHost extends ReactBridge {

}
