package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.media.bean.ImageItem;

/** What the image grid tells its screen. */
public final class GridCallbacks {
    private GridCallbacks() {
    }

    public interface GridListener {
        /** An image was tapped (in multiple-choice mode after its selection toggled). */
        void onItemClick(ImageItem item);

        /** A selection beyond the maximum was refused. */
        void onRefreshRequested();
    }
}
