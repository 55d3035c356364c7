/*
 * Holds typed references to the views of the bke_layout_otp_verify_view layout so callers use
 * fields instead of repeated id lookups. Both inflate overloads build the layout and hand its root
 * to bind. bind looks up each required child by id and either returns a fully populated binding or
 * throws. The fields are final and set once, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

public final class OtpVerifyViewBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final KeyboardDigitalNumView keyboardView;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final TextView tvCannotReceive;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final AutoFitSizeTextView tvTitle;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  /**
   * Stores the views without checking them; bind is the path that ensures each one was found
   * before this runs.
   */
  public OtpVerifyViewBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnResend,
      @NonNull KeyboardDigitalNumView keyboardView, @NonNull LinearLayout resendLayout,
      @NonNull TextView tvCannotReceive, @NonNull TextView tvDes,
      @NonNull AutoFitSizeTextView tvTitle, @NonNull VerifyCodeEditText verifyCodeView) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.keyboardView = keyboardView;
    this.resendLayout = resendLayout;
    this.tvCannotReceive = tvCannotReceive;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpVerifyViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpVerifyViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the new root, so
    // attaching is done by hand below and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.bke_layout_otp_verify_view, parent, false);
    if (attachToParent) {
      // parent is nullable but is dereferenced here, so attachToParent true with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpVerifyViewBinding2 bind(@NonNull View rootView) {
    // Keeps the id of the most recent lookup so that, after any break, the error can name the view
    // that was missing.
    int id;
// Any null lookup breaks out of this labeled block, skips the constructor and falls through to the
// throw; lookups run in a fixed order, so only the first missing view is reported.
missingId: {
      id = R.id.bt_resend_des;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardDigitalNumView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.ll_resend;
      LinearLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendLayout == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_cannot_receive;
      TextView tvCannotReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvCannotReceive == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_title;
      AutoFitSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      VerifyCodeEditText verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new OtpVerifyViewBinding2((ConstraintLayout) rootView, btnResend, keyboardView,
          resendLayout, tvCannotReceive, tvDes, tvTitle, verifyCodeView);
    }
    // getResourceName gives the id's full package:type/entry name; the message is the text
    // returned by StringDecoder.applyKey with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.applyKey("3A1E06041E191256071206001E05121156031E120257001E011E553E334F57", "wwuwwwuvu").concat(missingId));
  }
}
