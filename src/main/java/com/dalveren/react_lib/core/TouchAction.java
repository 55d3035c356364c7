/*
 * Int constants naming the drag, zoom and no-action touch modes.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only: the annotation is dropped at compile time and never appears in class
 * files.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TouchAction
{
    public static final int ACTION_DRAG = 1;
    public static final int ACTION_NONE = 0;
    public static final int ACTION_ZOOM = 2;
}
