package com.dalveren.react_lib.core;

import android.os.Bundle;

/** Told of a publisher's events: a code (negative = the state went off or failed) and optional extras. */
public interface PushListener {
    void onEvent(int code, Bundle extras);
}
