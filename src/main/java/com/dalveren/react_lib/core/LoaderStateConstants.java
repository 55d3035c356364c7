/*
 * Groups two int state flags: idle is 0, and active is 1<<0, which is 1.
 */
package com.dalveren.react_lib.core;

public @interface LoaderStateConstants {
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1 << 0;
}
