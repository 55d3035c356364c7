/*
 * View binding for an app list item layout that holds an app name text and an uninstall button.
 * Both inflate methods build the view tree and hand it to bind. bind looks up each required child
 * by id and either wraps them in a binding or throws with the resource name of the first id it
 * could not find.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.biz.user.user_extra.R;

/**
 * View Binding class for R.layout.bke_malware_app_list_item.
 */
public final class AppListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameView;

  @NonNull
  public final Button uninstallButton;

  public AppListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appNameView, @NonNull Button uninstallButton) {
    this.rootView = rootView;
    this.appNameView = appNameView;
    this.uninstallButton = uninstallButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; it is added by hand afterwards, so a non-null
    // parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bke_malware_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out while id still holds the missing view's
    // id, which the code after the block reports.
    missingId: {
      id = R.id.app_name;
      TextView appNameView = ViewBindings.findChildViewById(rootView, id);
      if (appNameView == null) {
        break missingId;
      }

      id = R.id.btn_uninstall;
      Button uninstallButton = ViewBindings.findChildViewById(rootView, id);
      if (uninstallButton == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a ConstraintLayout.
      return new AppListItemBinding((ConstraintLayout) rootView, appNameView, uninstallButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix is built at runtime, and the missing view's resource name is appended to
    // it.
    throw new NullPointerException(NativeCipher.applyKey("3A1C05041C1B1257071204031E07101157031E100157021C011F553E314C57", "wuvwuuuwu").concat(missingId));
  }
}
