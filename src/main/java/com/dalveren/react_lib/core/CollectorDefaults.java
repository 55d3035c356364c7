/*
 * Supplies the ordering value a collector reports when it does not choose its own.
 */
package com.dalveren.react_lib.core;

import com.dalveren.apm.crash.monitor.collector.ICollector;

import org.jetbrains.annotations.NotNull;

public final class CollectorDefaults {
    @NotNull
    public static ICollector.Order getOrder(ICollector collector) {
        return ICollector.Order.NORMAL;
    }
}
