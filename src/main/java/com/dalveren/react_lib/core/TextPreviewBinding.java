/*
 * Binds the text_preview layout's progress bar and RecyclerView to typed fields so callers can
 * reach them without repeated lookups. Get instances either through bind on an already inflated
 * view or through inflate, which does both steps.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalveren.filepreview.R;

import java.util.Objects;

public final class TextPreviewBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView textList;

  public TextPreviewBinding(@NonNull android.view.View rootView,
      @NonNull android.widget.ProgressBar progressBar,
      @NonNull androidx.recyclerview.widget.RecyclerView textList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textList = textList;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPreviewBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Each lookup stores its id first, so a null result breaks out with the failing id. That id is
    // turned into its resource name for the exception message.
    missingId:
    {
      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_list;
      androidx.recyclerview.widget.RecyclerView textList = rootView.findViewById(id);
      if (textList == null) {
        break missingId;
      }

      return new TextPreviewBinding((android.view.View) rootView, progressBar, textList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to parent. The views are therefore found under
    // parent, and parent becomes the binding's root.
    inflater.inflate(R.layout.text_preview, parent);
    return bind(parent);
  }
}
