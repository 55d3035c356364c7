/*
 * Constant key names for a remote parameter, a callback and message data; the class holds no
 * state.
 */
package com.dalveren.react_lib.core;

public final class RemoteParams {
    public static final String KEY_PARAM = "remote_param_key";
    public static final String KEY_CALLBACK = "remote_param_callback";
    public static final String KEY_MESSAGE_DATA = "remote_param_message_data";
}
