/*
 * Groups four int state codes, 0 to 3, inside an annotation type. CLASS retention means the
 * annotation is not visible through reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface StateConstants2 {
    int STATE_NONE = 0;
    int STATE_LOADING = 1;
    int STATE_READY = 2;
    int STATE_FAILED = 3;
}
