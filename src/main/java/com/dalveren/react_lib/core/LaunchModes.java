/*
 * Source-only annotation holding two int constants, 1 and 2.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LaunchModes {

    int MODE_1 = 1;
    int MODE_2 = 2;
}
