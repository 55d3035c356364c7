package com.dalveren.react_lib.core;

import com.dalveren.web.sdk.bridge.internal.BridgeMessage;

/**
 * Carries what a bridge module sends back to the page: the reply to one call (under the call's
 * key) or an event message.
 */
public interface EventEmitter {

    void emit(String key, Object data);

    void emit(BridgeMessage message);
}
