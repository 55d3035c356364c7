/*
 * Source-only annotation whose int constants name states from -1 (unknown) to 5 (done); the
 * annotation is dropped from compiled classes.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StateDef {
    int STATE_UNKNOWN = -1;
    int STATE_NONE = 0;
    int STATE_ACTIVE = 1;
    int STATE_PAUSED = 2;
    int STATE_STOPPED = 3;
    int STATE_ERROR = 4;
    int STATE_DONE = 5;
}
