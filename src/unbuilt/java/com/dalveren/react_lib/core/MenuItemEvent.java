/*
 * Immutable event wrapping a MenuItem; AutoValue generates the concrete class with its equals,
 * hashCode and toString.
 */
package com.dalveren.react_lib.core;

import android.view.MenuItem;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MenuItemEvent extends MenuItemEventBase {
    @CheckResult
    @NonNull
    public static MenuItemEvent create(@NonNull MenuItem menuItem) {
        return new AutoValue_MenuItemEvent(menuItem);
    }
}
