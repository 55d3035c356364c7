/*
 * Source-only annotation whose int values are on (1) and off (0); it leaves nothing in compiled
 * classes.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ToggleMode {
   int MODE_ON = 1;
   int MODE_OFF = 0;
}
