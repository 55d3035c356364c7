package com.dalveren.react_lib.core;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A click listener whose clicks go through ClickDebouncer: a second click on the same view id
 * within 500 ms is dropped, the rest reach onSeabankClick.
 */
public interface SeabankClickListener extends View.OnClickListener {
    /** Last click time per view id, shared by every listener. */
    Map<Integer, Long> lastClickTimes = new HashMap<>();

    void onSeabankClick(View v);

    @Override
    default void onClick(View v) {
        ClickDebouncer.dispatchClick(this, v);
    }
}
