/*
 * Binds the six view fields of a SelectorMediaPreviewViewHolder from its item view by ID, and
 * clears them again on unbind. ButterKnife pairs this class with the holder when the holder's
 * constructor calls ButterKnife.bind.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.dalveren.sz.mediasdk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelectMediaPreviewAdapter$SelectorMediaPreviewViewHolder_ViewBinding implements Unbinder {
  public SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target;

  @UiThread
  public SelectMediaPreviewAdapter$SelectorMediaPreviewViewHolder_ViewBinding(SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the message names the
    // field.
    target.ivMediaPreview = Utils.findRequiredViewAsType(source, R.id.iv_media_preview, "field 'ivMediaPreview'", RoundedImageView.class);
    target.mViewBorder = Utils.findRequiredView(source, R.id.preview_border, "field 'mViewBorder'");
    target.mFlPreviewContent = Utils.findRequiredViewAsType(source, R.id.fl_preview_content, "field 'mFlPreviewContent'", FrameLayout.class);
    target.mIvRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'mIvRemove'", ImageView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mLytRemove = Utils.findRequiredViewAsType(source, R.id.lyt_remove, "field 'mLytRemove'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMediaPreview = null;
    target.mViewBorder = null;
    target.mFlPreviewContent = null;
    target.mIvRemove = null;
    target.mTvDuration = null;
    target.mLytRemove = null;
  }
}
