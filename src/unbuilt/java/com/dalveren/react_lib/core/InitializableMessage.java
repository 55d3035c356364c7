package com.dalveren.react_lib.core;

import com.google.protobuf.t0;

/**
 * Pairs a message's default instance with a check that it is fully initialized.
 */
public interface InitializableMessage {
    t0 getDefaultInstanceForType();

    boolean isInitialized();
}
