package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickSelectorPictureAdapter.SelectorPictureViewHolder;

/** Item actions of the normal gallery (type 0): as the pick gallery, but a new media is selected only if the host accepts it. */
public class NormalMediaActionHandler extends MediaPickAdapter {
    public NormalMediaActionHandler(Context context) {
        super(context);
    }

    @Override
    public void onItemLongClick(SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {
        if (getAdapter().indexOfMedia(media) == -1 && !getCallback().canSelectMedia(media)) {
            return;
        }
        super.onItemLongClick(holder, media, position);
    }
}
