/*
 * Exposes a runtime, a settings object and a request factory, each declared non-null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public interface ServiceProvider {

    @NonNull
    ChangeListener getRuntime();

    @NonNull
    ReactInstance2 getSettings();

    @NonNull
    RequestFactory2 getFactory();
}
