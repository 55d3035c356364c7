package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.biz.user.user_extra.R;

/**
 * Holds every view of the QR code layout, each looked up once by id when bound.
 */
public final class QrcodeViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CameraPermissionFailedBinding includeCameraPermission;

  @NonNull
  public final ImageView ivQrcodeScanViewBack;

  @NonNull
  public final ImageView ivQrcodeScanViewIcon;

  @NonNull
  public final ImageView ivQrcodeScanViewMenu;

  @NonNull
  public final ImageView ivQrcodeViewAlbum;

  @NonNull
  public final ImageView ivQrcodeViewFlash;

  @NonNull
  public final ImageView ivQrcodeViewMyQr;

  @NonNull
  public final LinearLayout llShowMyQr;

  @NonNull
  public final ImageView qrNewLabel;

  @NonNull
  public final FrameLayout qrcodeContainer;

  @NonNull
  public final RelativeLayout qrcodeView;

  @NonNull
  public final RelativeLayout rlQrcodeScanViewDesc;

  @NonNull
  public final RelativeLayout rlQrcodeScanViewTopLayout;

  @NonNull
  public final RelativeLayout rlQrcodeViewAlbum;

  @NonNull
  public final RelativeLayout rlQrcodeViewFlash;

  @NonNull
  public final RelativeLayout rlQrcodeViewMyQr;

  @NonNull
  public final TextView tvQrcodeScanViewDesc;

  @NonNull
  public final TextView tvQrcodeScanViewTitle;

  @NonNull
  public final TextView tvQrcodeViewAlbum;

  @NonNull
  public final TextView tvQrcodeViewFlash;

  @NonNull
  public final TextView tvQrcodeViewMyQr;

  public QrcodeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraPermissionFailedBinding includeCameraPermission,
      @NonNull ImageView ivQrcodeScanViewBack, @NonNull ImageView ivQrcodeScanViewIcon,
      @NonNull ImageView ivQrcodeScanViewMenu, @NonNull ImageView ivQrcodeViewAlbum,
      @NonNull ImageView ivQrcodeViewFlash, @NonNull ImageView ivQrcodeViewMyQr,
      @NonNull LinearLayout llShowMyQr, @NonNull ImageView qrNewLabel,
      @NonNull FrameLayout qrcodeContainer, @NonNull RelativeLayout qrcodeView,
      @NonNull RelativeLayout rlQrcodeScanViewDesc,
      @NonNull RelativeLayout rlQrcodeScanViewTopLayout,
      @NonNull RelativeLayout rlQrcodeViewAlbum, @NonNull RelativeLayout rlQrcodeViewFlash,
      @NonNull RelativeLayout rlQrcodeViewMyQr, @NonNull TextView tvQrcodeScanViewDesc,
      @NonNull TextView tvQrcodeScanViewTitle, @NonNull TextView tvQrcodeViewAlbum,
      @NonNull TextView tvQrcodeViewFlash, @NonNull TextView tvQrcodeViewMyQr) {
    this.rootView = rootView;
    this.includeCameraPermission = includeCameraPermission;
    this.ivQrcodeScanViewBack = ivQrcodeScanViewBack;
    this.ivQrcodeScanViewIcon = ivQrcodeScanViewIcon;
    this.ivQrcodeScanViewMenu = ivQrcodeScanViewMenu;
    this.ivQrcodeViewAlbum = ivQrcodeViewAlbum;
    this.ivQrcodeViewFlash = ivQrcodeViewFlash;
    this.ivQrcodeViewMyQr = ivQrcodeViewMyQr;
    this.llShowMyQr = llShowMyQr;
    this.qrNewLabel = qrNewLabel;
    this.qrcodeContainer = qrcodeContainer;
    this.qrcodeView = qrcodeView;
    this.rlQrcodeScanViewDesc = rlQrcodeScanViewDesc;
    this.rlQrcodeScanViewTopLayout = rlQrcodeScanViewTopLayout;
    this.rlQrcodeViewAlbum = rlQrcodeViewAlbum;
    this.rlQrcodeViewFlash = rlQrcodeViewFlash;
    this.rlQrcodeViewMyQr = rlQrcodeViewMyQr;
    this.tvQrcodeScanViewDesc = tvQrcodeScanViewDesc;
    this.tvQrcodeScanViewTitle = tvQrcodeScanViewTitle;
    this.tvQrcodeViewAlbum = tvQrcodeViewAlbum;
    this.tvQrcodeViewFlash = tvQrcodeViewFlash;
    this.tvQrcodeViewMyQr = tvQrcodeViewMyQr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root rather than the parent.
    // The parent is still passed so the root gets its layout params. It must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bke_layout_qrcode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Lookups run in field order, and the first missing view breaks out of this block. Only that
    // view is reported, even if later ones are missing too.
    missingId: {
      id = R.id.include_qrcode_camera_permission_failed;
      View includeCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (includeCameraPermission == null) {
        break missingId;
      }
      // The included layout gets its own binding, and that binding can throw on its own missing
      // views before the lookups below run.
      CameraPermissionFailedBinding binding_includeCameraPermission = CameraPermissionFailedBinding.bind(includeCameraPermission);

      id = R.id.iv_qrcode_scan_view_back;
      ImageView ivQrcodeScanViewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeScanViewBack == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_scan_view_icon;
      ImageView ivQrcodeScanViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeScanViewIcon == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_scan_view_menu;
      ImageView ivQrcodeScanViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeScanViewMenu == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_view_album;
      ImageView ivQrcodeViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeViewAlbum == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_view_flash;
      ImageView ivQrcodeViewFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeViewFlash == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_view_my_qr;
      ImageView ivQrcodeViewMyQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeViewMyQr == null) {
        break missingId;
      }

      id = R.id.ll_show_my_qr;
      LinearLayout llShowMyQr = ViewBindings.findChildViewById(rootView, id);
      if (llShowMyQr == null) {
        break missingId;
      }

      id = R.id.qr_new_label;
      ImageView qrNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrNewLabel == null) {
        break missingId;
      }

      id = R.id.qrcodeContainer;
      FrameLayout qrcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeContainer == null) {
        break missingId;
      }

      // The root itself is this view, so it needs no lookup. A root that is not a RelativeLayout
      // throws ClassCastException here. The rootView and qrcodeView fields hold the same view.
      RelativeLayout qrcodeView = (RelativeLayout) rootView;

      id = R.id.rl_qrcode_scan_view_desc;
      RelativeLayout rlQrcodeScanViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlQrcodeScanViewDesc == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_scan_view_topLayout;
      RelativeLayout rlQrcodeScanViewTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlQrcodeScanViewTopLayout == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_view_album;
      RelativeLayout rlQrcodeViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlQrcodeViewAlbum == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_view_flash;
      RelativeLayout rlQrcodeViewFlash = ViewBindings.findChildViewById(rootView, id);
      if (rlQrcodeViewFlash == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_view_my_qr;
      RelativeLayout rlQrcodeViewMyQr = ViewBindings.findChildViewById(rootView, id);
      if (rlQrcodeViewMyQr == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_scan_view_desc;
      TextView tvQrcodeScanViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeScanViewDesc == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_scan_view_title;
      TextView tvQrcodeScanViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeScanViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_view_album;
      TextView tvQrcodeViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeViewAlbum == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_view_flash;
      TextView tvQrcodeViewFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeViewFlash == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_view_my_qr;
      TextView tvQrcodeViewMyQr = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeViewMyQr == null) {
        break missingId;
      }

      return new QrcodeViewBinding((RelativeLayout) rootView, binding_includeCameraPermission,
          ivQrcodeScanViewBack, ivQrcodeScanViewIcon, ivQrcodeScanViewMenu, ivQrcodeViewAlbum,
          ivQrcodeViewFlash, ivQrcodeViewMyQr, llShowMyQr, qrNewLabel, qrcodeContainer,
          qrcodeView, rlQrcodeScanViewDesc, rlQrcodeScanViewTopLayout, rlQrcodeViewAlbum,
          rlQrcodeViewFlash, rlQrcodeViewMyQr, tvQrcodeScanViewDesc, tvQrcodeScanViewTitle,
          tvQrcodeViewAlbum, tvQrcodeViewFlash, tvQrcodeViewMyQr);
    }
    // Reached only through a break. The message uses the resource name rather than the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NativeCipher.applyKey("3A1E05041F181157071206031E04131257031E120157011F021F553E334C57","wwvwvvvwu").concat(missingId));
  }
}
