/*
 * Looks up a TransportBackend by name; the result may be null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public interface StringLookup {
    @Nullable
    TransportBackend get(String backendName);
}
