/*
 * Abstract AutoValue event tied to a MenuItem; the of factory returns a new MenuItemCollapseEvent
 * wrapping the given item.
 */
package com.dalveren.react_lib.core;

import android.view.MenuItem;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MenuItemClickEvent extends MenuItemEventBase {

    @CheckResult
    @NonNull
    public static MenuItemClickEvent of(@NonNull MenuItem menuItem) {
        return new MenuItemCollapseEvent(menuItem);
    }

}
