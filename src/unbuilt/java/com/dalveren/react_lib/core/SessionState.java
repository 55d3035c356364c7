/*
 * AutoValue value type holding a timestamp, transport context and settings snapshot, which create
 * builds through SessionImpl.
 */
package com.dalveren.react_lib.core;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SessionState {
    public static SessionState create(long timestamp, TransportContext source, SettingsSnapshot config) {
        return new SessionImpl(timestamp, source, config);
    }

    public abstract SettingsSnapshot getConfig();

    public abstract long getTimestamp();

    public abstract TransportContext getSource();

}
