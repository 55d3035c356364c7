/*
 * Event wrapper around a non-null MenuItem. Equality and hashing depend only on that item, so two
 * events for the same item compare equal.
 */
package com.dalveren.react_lib.core;

import android.view.MenuItem;

import androidx.annotation.NonNull;

public final class MenuItemCollapseEvent extends MenuItemClickEvent {

    public final MenuItem menuItem;

    public MenuItemCollapseEvent(MenuItem menuItem) {
        if (menuItem == null) {
            throw new NullPointerException("Null menuItem");
        }
        this.menuItem = menuItem;
    }

    @NonNull
    @Override
    public MenuItem menuItem() {
        return menuItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The match is against any MenuItemClickEvent, not only this subclass, and uses its
        // menuItem() accessor.
        if (o instanceof MenuItemClickEvent) {
            MenuItemEventBase that = (MenuItemClickEvent) o;
            return (this.menuItem.equals(that.menuItem()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same result as 1000003 ^ menuItem.hashCode(). Objects that compare equal by item
        // therefore hash the same when the other side hashes the same way.
        int h = 1;
        h *= 1000003;
        h ^= this.menuItem.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "MenuItemActionViewCollapseEvent{"
                + "menuItem=" + menuItem
                + "}";
    }
}
