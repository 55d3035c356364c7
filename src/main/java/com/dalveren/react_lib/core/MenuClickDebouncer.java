package com.dalveren.react_lib.core;

import android.os.SystemClock;
import android.view.MenuItem;

/** Passes a menu click on to the listener unless the same item was clicked within CLICK_INTERVAL_MS. */
public final class MenuClickDebouncer {
    private MenuClickDebouncer() {
    }

    public static boolean dispatchMenuItemClick(DebouncedMenuItemClickListener listener, MenuItem item) {
        long now = SystemClock.elapsedRealtime();
        Long last = DebouncedMenuItemClickListener.LAST_CLICK_TIMES.get(item.getItemId());
        if (last != null && now - last < DebouncedMenuItemClickListener.CLICK_INTERVAL_MS) {
            return true;
        }
        DebouncedMenuItemClickListener.LAST_CLICK_TIMES.put(item.getItemId(), now);
        return listener.onDebouncedMenuItemClick(item);
    }
}
