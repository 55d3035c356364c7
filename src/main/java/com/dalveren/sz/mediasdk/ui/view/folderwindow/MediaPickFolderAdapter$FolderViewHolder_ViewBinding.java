/*
 * Binds the folder row's name view onto a FolderViewHolder and clears it again. The constructor
 * looks up tv_folder_name in the source view, and ButterKnife throws if that view is missing or is
 * not a RobotoTextView.
 */
package com.dalveren.sz.mediasdk.ui.view.folderwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.devspark.robototextview.widget.RobotoTextView;
import butterknife.internal.Utils;
import com.dalveren.sz.mediasdk.R;

public class MediaPickFolderAdapter$FolderViewHolder_ViewBinding implements Unbinder {
  public MediaPickFolderAdapter.FolderViewHolder target;

  @UiThread
  public MediaPickFolderAdapter$FolderViewHolder_ViewBinding(
      MediaPickFolderAdapter.FolderViewHolder target, View source) {
    this.target = target;

    target.tvFolderName =
        Utils.findRequiredViewAsType(
            source, R.id.tv_folder_name, "field 'tvFolderName'", RobotoTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MediaPickFolderAdapter.FolderViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call finds it null and throws; each
    // binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFolderName = null;
  }
}
