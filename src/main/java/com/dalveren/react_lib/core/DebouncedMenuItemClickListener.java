package com.dalveren.react_lib.core;

import android.view.MenuItem;

import com.dalveren.bke.lib.commonui.widget.BkeToolbar;

import java.util.HashMap;
import java.util.Map;

public interface DebouncedMenuItemClickListener extends BkeToolbar.OnMenuItemClickListener {
    long CLICK_INTERVAL_MS = 500;
    /**
     * Interface fields are implicitly static and final, so every implementation shares this map.
     * HashMap is not synchronized.
     */
    Map<Integer, Long> LAST_CLICK_TIMES = new HashMap<>(8);

    @Override
    boolean onMenuItemClick(MenuItem item);

    /**
     * Called when the user invokes a menu item.
     * @param item Which element is clicked by the user
     */
    boolean onDebouncedMenuItemClick(MenuItem item);
}
