/*
 * Mutable pairing of an Android Bundle with a long timestamp through plain getters and setters.
 * Nothing here checks either value or fixes the timestamp's unit.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

public class TimedBundle {

    public Bundle bundle;
    public long timestamp;

    public TimedBundle(Bundle bundle, long timestamp) {

        this.bundle = bundle;
        this.timestamp = timestamp;
    }

    public Bundle getBundle() {

        return bundle;
    }

    public long getTimestamp() {

        return timestamp;
    }

    public void setBundle(Bundle bundle) {

        this.bundle = bundle;
    }

    public void setTimestamp(long timestamp) {

        this.timestamp = timestamp;
    }
}
