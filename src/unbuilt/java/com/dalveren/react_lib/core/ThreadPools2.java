/*
 * Exposes four ThreadPoolExecutor getters, each returning whatever its matching provider's get
 * call returns.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPools2 {

    public static ThreadPoolExecutor getPrimaryPool() {
        return PrimaryPoolProvider.get();
    }

    public static ThreadPoolExecutor getSecondaryPool() {
        return SecondaryPoolProvider.get();
    }

    public static ThreadPoolExecutor getTertiaryPool() {
        return TertiaryPoolProvider.get();
    }

    public static ThreadPoolExecutor getQuaternaryPool() {
        return QuaternaryPoolProvider.get();
    }
}
