/*
 * Supplies a non-null network ProviderSource and a non-null Executor2 for core modules.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public interface ConfigProvider4 {

    @NonNull
    ProviderSource getNetworkConfig();

    @NonNull
    Executor2 getCoreModules();
}
