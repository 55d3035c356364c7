/*
 * Binds the single edit view of SSZMediaEditActivity into its field by id, throwing if it is
 * missing or of another type, and clears the field on unbind.
 */
package com.dalveren.sz.mediasdk.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickMediaEditView;

public class SSZMediaEditActivity_ViewBinding implements Unbinder {
  public SSZMediaEditActivity target;

  @UiThread
  public SSZMediaEditActivity_ViewBinding(SSZMediaEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSZMediaEditActivity_ViewBinding(SSZMediaEditActivity target, View source) {
    this.target = target;

    target.mediaEditView = Utils.findRequiredViewAsType(source, R.id.media_sdk_edit_view, "field 'mediaEditView'", MediaPickMediaEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SSZMediaEditActivity target = this.target;
    // Unbind works once; a second call throws because the target is already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaEditView = null;
  }
}
