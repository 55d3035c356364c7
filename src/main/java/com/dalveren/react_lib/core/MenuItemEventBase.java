package com.dalveren.react_lib.core;

import android.view.MenuItem;

import androidx.annotation.NonNull;

/** Base of the menu-item events: the item the event is about. */
public abstract class MenuItemEventBase {
    @NonNull
    public abstract MenuItem menuItem();
}
