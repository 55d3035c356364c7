package com.dalveren.react_lib.core;

/** Told when the pinned section header changes: its row, item id and type name; -1 and "" when none is pinned. */
public interface StickyHeaderListener {
    void onHeaderChanged(int position, String itemId, String type);
}
