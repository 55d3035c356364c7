/*
 * Holds the views of the set-password layout. inflate loads the layout unattached, adds it to the
 * parent if asked, and passes it to bind, which looks up eleven child views by id in a fixed
 * order. The first lookup that fails stops binding and throws a NullPointerException naming the
 * missing id, and the ids after it are never checked. bind therefore returns either a binding with
 * every field set or no binding at all.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.lib.commonui.arraytextview.PwdArrayEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeArrayTextInputLayout;
import com.dalveren.bke.lib.compactmodule.R;

public final class SetPwdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from id bke_pwd; pwdConfirmInputLayout comes from bke_pwd_confirm.
   */
  @NonNull
  public final BkeArrayTextInputLayout pwdInputLayout;

  @NonNull
  public final BkeArrayTextInputLayout pwdConfirmInputLayout;

  @NonNull
  public final Button setPwdButton;

  /**
   * Bound from id et_password, separate from the input layout above; pwdConfirmEditText comes from
   * et_password_confirm.
   */
  @NonNull
  public final PwdArrayEditText pwdEditText;

  @NonNull
  public final PwdArrayEditText pwdConfirmEditText;

  @NonNull
  public final ImageView contentTipsImage;

  @NonNull
  public final ImageView lenTipsImage;

  /**
   * Bound from id rl_tips_desc, while tipsDescLayout comes from rl_tips_desc2.
   */
  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final RelativeLayout tipsDescLayout;

  @NonNull
  public final TextView setPwdDescText;

  @NonNull
  public final TextView setPwdTitleText;

  /**
   * Stores the views as given and checks none of them; only bind guarantees that each one is
   * present.
   */
  public SetPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull BkeArrayTextInputLayout pwdInputLayout,
      @NonNull BkeArrayTextInputLayout pwdConfirmInputLayout, @NonNull Button setPwdButton,
      @NonNull PwdArrayEditText pwdEditText, @NonNull PwdArrayEditText pwdConfirmEditText,
      @NonNull ImageView contentTipsImage, @NonNull ImageView lenTipsImage,
      @NonNull RelativeLayout tipsLayout, @NonNull RelativeLayout tipsDescLayout,
      @NonNull TextView setPwdDescText, @NonNull TextView setPwdTitleText) {
    this.rootView = rootView;
    this.pwdInputLayout = pwdInputLayout;
    this.pwdConfirmInputLayout = pwdConfirmInputLayout;
    this.setPwdButton = setPwdButton;
    this.pwdEditText = pwdEditText;
    this.pwdConfirmEditText = pwdConfirmEditText;
    this.contentTipsImage = contentTipsImage;
    this.lenTipsImage = lenTipsImage;
    this.tipsLayout = tipsLayout;
    this.tipsDescLayout = tipsDescLayout;
    this.setPwdDescText = setPwdDescText;
    this.setPwdTitleText = setPwdTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards guarantees root is the inflated layout
    // itself, which bind needs.
    View root = inflater.inflate(R.layout.bke_layout_setpwd_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPwdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out while id still holds the id that was not
    // found.
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names the first
      // one in this order.
      id = R.id.bke_pwd;
      BkeArrayTextInputLayout pwdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdInputLayout == null) {
        break missingId;
      }

      id = R.id.bke_pwd_confirm;
      BkeArrayTextInputLayout pwdConfirmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdConfirmInputLayout == null) {
        break missingId;
      }

      id = R.id.btn_set_pwd;
      Button setPwdButton = ViewBindings.findChildViewById(rootView, id);
      if (setPwdButton == null) {
        break missingId;
      }

      id = R.id.et_password;
      PwdArrayEditText pwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      PwdArrayEditText pwdConfirmEditText = ViewBindings.findChildViewById(rootView, id);
      if (pwdConfirmEditText == null) {
        break missingId;
      }

      id = R.id.iv_content_tips;
      ImageView contentTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (contentTipsImage == null) {
        break missingId;
      }

      id = R.id.iv_len_tips;
      ImageView lenTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (lenTipsImage == null) {
        break missingId;
      }

      id = R.id.rl_tips_desc;
      RelativeLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.rl_tips_desc2;
      RelativeLayout tipsDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsDescLayout == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_desc;
      TextView setPwdDescText = ViewBindings.findChildViewById(rootView, id);
      if (setPwdDescText == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_title;
      TextView setPwdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (setPwdTitleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new SetPwdBinding((RelativeLayout) rootView, pwdInputLayout, pwdConfirmInputLayout,
          setPwdButton, pwdEditText, pwdConfirmEditText, contentTipsImage, lenTipsImage,
          tipsLayout, tipsDescLayout, setPwdDescText, setPwdTitleText);
    }
    // Reached only through a break. getResourceName gives a name of the form package:id/entry,
    // which the exception message includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
