/*
 * Static helpers that forward tooltip text and a content description to a support menu item,
 * returning whatever menu item that call itself returns.
 */
package com.dalveren.react_lib.core;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemHelper {
    @NonNull
    public static MenuItem setTooltipText(SupportMenuItem item,
            @Nullable CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }

    @NonNull
    public static MenuItem setContentDescription(SupportMenuItem item,
            @Nullable CharSequence contentDescription) {
        return item.setContentDescription(contentDescription);
    }
}
