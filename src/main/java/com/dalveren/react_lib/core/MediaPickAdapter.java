/*
 * Binds gallery picture cells for a media picker and reacts to them, using the callback and
 * adapter that MediaActionHandler supplies. bindItem dims cells that are not selected once the
 * selection count reaches the maximum, and labels selected cells with their one-based order. A tap
 * on a cell's root view reaches the callback only if the file still exists and the tap is not a
 * double click. A long press toggles selection.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickSelectorPictureAdapter;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickSelectorPictureAdapter.SelectorPictureViewHolder;

public class MediaPickAdapter extends
    MediaActionHandler<SelectorPictureViewHolder, MediaPickSelectorPictureAdapter> {


  public MediaPickAdapter(Context context) {
    super(context);
  }

  public final void handlePictureClick(final SelectorPictureViewHolder holder,
      final SSZLocalMedia media, final int position) {
    // A deleted file shows a message for its media type and returns, so the callback never
    // receives a missing path.
    if (!fileExists(media.getPath())) {
      showToast(getDeletedMessage(MediaFileFilter.getMediaType(media.getPictureType())));
      return;
    }

    if (!isDoubleClick()) {
      getCallback().notifyClick(media, position);
    }
  }

  @Override
  public void bindItem(final SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {
    // Example: with a maximum of 9 and 9 selected, a cell that is not selected is tinted, while a
    // selected cell keeps full color.
    if (getCallback().getTotalSelectCount() >= getCallback().getMaxSelectNum() && !getCallback().containsPath(media.getPath())) {
      holder.ivPicture.setColorFilter(ContextCompat.getColor(getContext(), R.color.media_sdk_filter_color_fa), PorterDuff.Mode.SRC_ATOP);
    } else {
      holder.ivPicture.clearColorFilter();
    }
    int index = getCallback().indexOfPath(media.getPath());
    if (index != -1) {
      holder.check.setSelected(true);
      if (index != -1) {
        // Index 0 in the selection is shown as 1.
        holder.check.setText(String.valueOf(index + 1));
      }
    } else {
      holder.check.setSelected(false);
      holder.check.setText("");
    }

  }

  @Override
  public void onItemClick(SelectorPictureViewHolder holder, SSZLocalMedia media, int position,
                          View view) {
    if (view == holder.rootView) {
      handlePictureClick(holder, media, position);
    }
  }

  @Override
  public void onItemLongClick(SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {
    // Membership is checked against the adapter's own list, not through the callback's path lookup
    // that bindItem uses.
    if (getAdapter().indexOfMedia(media) != -1) {
      getCallback().deselect(media, position);
    } else {
      getCallback().select(media, position);
    }
  }

  @Override
  public void release() {
    // Redraws every item.
    getAdapter().notifyDataSetChanged();
  }
}
