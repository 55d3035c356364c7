/*
 * Binds five views of SSZMediaActivity by id into its fields and clears them again on unbind. Each
 * findRequiredViewAsType lookup throws if the id is missing or the view has another type, and it
 * names the quoted field in the message.
 */
package com.dalveren.sz.mediasdk.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.devspark.robototextview.widget.RobotoTextView;
import butterknife.internal.Utils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickMediaEditView;
import com.dalveren.sz.mediasdk.ui.viewpager.DirectionalViewPager;

public class SSZMediaActivity_ViewBinding implements Unbinder {
  public SSZMediaActivity target;

  @UiThread
  public SSZMediaActivity_ViewBinding(SSZMediaActivity target) {
    // With no source given, lookups search the activity's whole window from its decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSZMediaActivity_ViewBinding(SSZMediaActivity target, View source) {
    this.target = target;

    target.scrollViewpager = Utils.findRequiredViewAsType(source, R.id.scroll_viewpager, "field 'scrollViewpager'", DirectionalViewPager.class);
    target.mediaEditView = Utils.findRequiredViewAsType(source, R.id.media_sdk_edit_view, "field 'mediaEditView'", MediaPickMediaEditView.class);
    target.mRlFakeUI = Utils.findRequiredViewAsType(source, R.id.rl_fake_ui, "field 'mRlFakeUI'", RelativeLayout.class);
    target.mFakePostView = Utils.findRequiredViewAsType(source, R.id.tv_fake_pick_next, "field 'mFakePostView'", RobotoTextView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SSZMediaActivity target = this.target;
    // A second unbind throws, because the target reference is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollViewpager = null;
    target.mediaEditView = null;
    target.mRlFakeUI = null;
    target.mFakePostView = null;
    target.flRoot = null;
  }
}
