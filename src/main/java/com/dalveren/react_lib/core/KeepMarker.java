package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class code shrinking must keep (it is created by name).
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepMarker {
}
