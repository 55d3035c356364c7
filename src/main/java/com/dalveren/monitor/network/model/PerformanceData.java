package com.dalveren.monitor.network.model;

import java.io.Serializable;

/** Performance record sent by the tracker; its type goes out as the event type. */
public abstract class PerformanceData implements Serializable {
    public abstract int getType();
}
