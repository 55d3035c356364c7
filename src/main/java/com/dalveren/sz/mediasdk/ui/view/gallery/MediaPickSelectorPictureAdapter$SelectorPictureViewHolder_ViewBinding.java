/*
 * Connects a SelectorPictureViewHolder to the views of one grid cell. The constructor finds seven
 * child views of the cell's root by id and stores them in the holder's public fields, and unbind
 * later sets those same fields back to null. ButterKnife.bind in the holder's constructor reaches
 * this class, so the fields are filled before any bind code reads them.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.dalveren.sz.mediasdk.R;

public class MediaPickSelectorPictureAdapter$SelectorPictureViewHolder_ViewBinding implements Unbinder {

  /**
   * Holder being filled; unbind sets it to null, and null marks that the bindings are already
   * gone.
   */
  public MediaPickSelectorPictureAdapter.SelectorPictureViewHolder target;

  @UiThread
  public MediaPickSelectorPictureAdapter$SelectorPictureViewHolder_ViewBinding(
      MediaPickSelectorPictureAdapter.SelectorPictureViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type, so a layout lacking any of these ids breaks when the holder is
    // created.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'",
        ImageView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'",
        TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'",
        LinearLayout.class);
    target.tvIsGif = Utils.findRequiredViewAsType(source, R.id.tv_isGif, "field 'tvIsGif'",
        TextView.class);
    target.tvLongChart = Utils.findRequiredViewAsType(source, R.id.tv_long_chart, "field 'tvLongChart'",
        TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'",
        TextView.class);
    target.mRlVideoTag = Utils.findRequiredViewAsType(source, R.id.rl_video_tag, "field 'mRlVideoTag'",
        RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MediaPickSelectorPictureAdapter.SelectorPictureViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.check = null;
    target.llCheck = null;
    target.tvIsGif = null;
    target.tvLongChart = null;
    target.tvDuration = null;
    target.mRlVideoTag = null;
  }
}
