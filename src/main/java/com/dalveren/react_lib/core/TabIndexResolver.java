/*
 * Always returns 0, whatever tab and previous index are passed in.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.commonui.widget.ViewPagerOverflowTabGroupView;

public final class TabIndexResolver {
    public static int resolveTabIndex(
            ViewPagerOverflowTabGroupView.ITabable tab,
            int oldIndex
    ) {
        return 0;
    }
}
