/*
 * Callback contract that delivers an integer event type with an untyped payload object.
 */
package com.dalveren.react_lib.core;

public interface EventCallback {
    void onEvent(int type, Object data);
}
