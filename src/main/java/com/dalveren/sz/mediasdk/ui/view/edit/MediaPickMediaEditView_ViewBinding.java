/*
 * Binds the view fields of a MediaPickMediaEditView to the children with matching resource ids
 * under a source view, and clears them again. Construction looks up each required child and casts
 * it to the field's type, so a missing id or a wrong view type fails at bind time with a message
 * that names the field. unbind nulls the same ten fields and drops the target, so each binding can
 * be unbound only once.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.devspark.robototextview.widget.RobotoTextView;
import com.pnikosis.materialishprogress.ProgressWheel;
import butterknife.internal.Utils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;

public class MediaPickMediaEditView_ViewBinding implements Unbinder {
  public MediaPickMediaEditView target;

  @UiThread
  public MediaPickMediaEditView_ViewBinding(MediaPickMediaEditView target) {
    // Uses the target as its own source, for a view that holds the children it binds.
    this(target, target);
  }

  @UiThread
  public MediaPickMediaEditView_ViewBinding(MediaPickMediaEditView target, View source) {
    // Kept so unbind can clear the same fields later; a null here marks the binding as already
    // cleared.
    this.target = target;

    target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
    target.editToolView = Utils.findRequiredViewAsType(source, R.id.edit_tool_container, "field 'editToolView'", MediaPickEditToolView.class);
    target.mediaBottomBar = Utils.findRequiredViewAsType(source, R.id.media_bottom_bar, "field 'mediaBottomBar'", MediaPickEditBottomBarView.class);
    // Looked up without a cast, so progressLayout stays a plain View of any type.
    target.progressLayout = Utils.findRequiredView(source, R.id.layout_upload, "field 'progressLayout'");
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.piv_upload, "field 'progressWheel'", ProgressWheel.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.llMusic = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'llMusic'", LinearLayout.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", RobotoTextView.class);
    target.llMusicContainer = Utils.findRequiredViewAsType(source, R.id.ll_music_container, "field 'llMusicContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPickMediaEditView target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding holds no reference to the view once
    // unbind returns.
    this.target = null;

    target.mediaContainer = null;
    target.editToolView = null;
    target.mediaBottomBar = null;
    target.progressLayout = null;
    target.progressWheel = null;
    target.rlParent = null;
    target.llMusic = null;
    target.ivMusic = null;
    target.tvMusic = null;
    target.llMusicContainer = null;
  }
}
