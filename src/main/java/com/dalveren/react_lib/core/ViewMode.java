/*
 * Int constants for view mode, MODE_NONE 0 and MODE_SINGLE 1; the annotation itself is discarded
 * after compiling.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewMode {
    int MODE_NONE = 0;
    int MODE_SINGLE = 1;
}
