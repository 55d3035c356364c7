/*
 * Binds the action window layout, a card holding copy, cut and paste text views, to typed fields.
 * Callers either inflate the layout, optionally into a parent, or pass an already inflated root.
 * Both routes end in bind, which looks up each child by ID and fails at once when any is absent.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.lib.compactmodule.R;

public final class ActionWindowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnCut;

  @NonNull
  public final TextView btnPaste;

  public ActionWindowBinding(@NonNull CardView rootView, @NonNull TextView btnCopy,
      @NonNull TextView btnCut, @NonNull TextView btnPaste) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnCut = btnCut;
    this.btnPaste = btnPaste;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view keeps root pointing at the
    // inflated card rather than at the parent, which bind needs. Passing attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bke_layout_action_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionWindowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break out of this block reports the first child
    // that was missing.
    missingId: {
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_cut;
      TextView btnCut = ViewBindings.findChildViewById(rootView, id);
      if (btnCut == null) {
        break missingId;
      }

      id = R.id.btn_paste;
      TextView btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CardView.
      return new ActionWindowBinding((CardView) rootView, btnCopy, btnCut, btnPaste);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
