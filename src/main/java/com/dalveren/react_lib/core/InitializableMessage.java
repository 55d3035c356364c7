/*
 * Exposes a protobuf message's default instance and whether it is initialized.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.MessageLite;

public interface InitializableMessage {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
