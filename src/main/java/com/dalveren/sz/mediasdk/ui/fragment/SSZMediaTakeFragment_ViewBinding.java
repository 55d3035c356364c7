/*
 * Binds the views of an SSZMediaTakeFragment. The constructor finds each view by id in source,
 * checks its type and assigns it to the fragment's field, and for five of those views it attaches
 * a click listener that calls a fragment method. The five clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind clears every bound field
 * on the fragment and may run only once; a second call throws.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.devspark.robototextview.widget.RobotoTextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.magic.MagicEffectSelectView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaTakePhotoBottomView;
import com.dalveren.sz.mediasdk.ui.view.tool.SSZCameraToolView;
import com.dalveren.sz.mediasdk.widget.SSZBeautyView;
import com.dalveren.sz.mediasdk.widget.SSZDisableMultiFingerView;
import com.dalveren.sz.mediasdk.widget.SSZMediaCountDownTextView;

public class SSZMediaTakeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public com.dalveren.sz.mediasdk.ui.fragment.SSZMediaTakeFragment target;

  /**
   * This field and the four below hold the views that got click listeners, only so that unbind can
   * remove those listeners.
   */
  public View viewPermissionOpen;

  public View viewBack;

  public View viewFlash;

  public View viewCover;

  public View viewGlobalCover;

  /**
   * Must run on the UI thread. Each required lookup throws an exception naming the field when its
   * id is missing from source, and each cast checks the class, so a layout lacking any of these
   * ids cannot be bound.
   */
  @UiThread
  public SSZMediaTakeFragment_ViewBinding(
      final com.dalveren.sz.mediasdk.ui.fragment.SSZMediaTakeFragment target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", SSZMediaCameraView.class);
    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvPermissionTitle'", RobotoTextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", RobotoTextView.class);
    target.tvPermissionContent = Utils.findRequiredViewAsType(source, R.id.tv_permission_content, "field 'tvPermissionContent'", RobotoTextView.class);
    // Uses findRequiredView plus castView rather than findRequiredViewAsType, because the raw view
    // is also needed to attach the listener and to store in viewPermissionOpen.
    view = Utils.findRequiredView(source, R.id.tv_permission_open, "field 'tvPermissionOpen' and method 'openPermission'");
    target.tvPermissionOpen = Utils.castView(view, R.id.tv_permission_open, "field 'tvPermissionOpen'", RobotoTextView.class);
    viewPermissionOpen = view;
    // DebouncingOnClickListener drops further clicks after an accepted one until it re-enables
    // itself, so a quick double tap calls openPermission once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.openPermission();
      }
    });
    target.llRecordPermission = Utils.findRequiredViewAsType(source, R.id.ll_record_permission, "field 'llRecordPermission'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_flash, "field 'ctvFlash' and method 'flashClick'");
    target.ctvFlash = Utils.castView(view, R.id.ctv_flash, "field 'ctvFlash'", SSZCameraToolView.class);
    viewFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.flashClick();
      }
    });
    target.takePhotoBottomView = Utils.findRequiredViewAsType(source, R.id.take_photo_bottom_view, "field 'takePhotoBottomView'", MediaTakePhotoBottomView.class);
    // toastLayout is stored as a plain View, so no type check is made for it.
    view = Utils.findRequiredView(source, R.id.toast_layout, "field 'toastLayout'");
    target.toastLayout = view;
    target.toastIconView = Utils.findRequiredViewAsType(source, R.id.toast_icon, "field 'toastIconView'", ImageView.class);
    target.toastTextView = Utils.findRequiredViewAsType(source, R.id.toast_message, "field 'toastTextView'", RobotoTextView.class);
    target.bottomToastTextView = Utils.findRequiredViewAsType(source, R.id.toast_text_view_above_bottom_view, "field 'bottomToastTextView'", RobotoTextView.class);
    target.magicEffectSelectView = Utils.findRequiredViewAsType(source, R.id.magic_select_view, "field 'magicEffectSelectView'", MagicEffectSelectView.class);
    view = Utils.findRequiredView(source, R.id.v_cover, "field 'vCover' and method 'closeToolPanel'");
    target.vCover = Utils.castView(view, R.id.v_cover, "field 'vCover'", SSZDisableMultiFingerView.class);
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.closeToolPanel();
      }
    });
    // vGlobalCover is also a plain View, but it still needs a listener, so it is kept in
    // viewGlobalCover as well.
    view = Utils.findRequiredView(source, R.id.v_global_cover, "field 'vGlobalCover' and method 'globalCover'");
    target.vGlobalCover = view;
    viewGlobalCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.globalCover();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_page_bottom_shadow, "field 'bottomShadowView'");
    target.bottomShadowView = view;
    target.beautyView = Utils.findRequiredViewAsType(source, R.id.beauty_view, "field 'beautyView'", SSZBeautyView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", SSZMediaCountDownTextView.class);
  }

  /**
   * Fails fast on a second call because target is cleared before anything else; it then releases
   * every view field on the fragment and removes the five click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    com.dalveren.sz.mediasdk.ui.fragment.SSZMediaTakeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.tvPermissionTitle = null;
    target.llDelete = null;
    target.tvDelete = null;
    target.tvPermissionContent = null;
    target.tvPermissionOpen = null;
    target.llRecordPermission = null;
    target.ivBack = null;
    target.ctvFlash = null;
    target.takePhotoBottomView = null;
    target.toastLayout = null;
    target.toastIconView = null;
    target.toastTextView = null;
    target.bottomToastTextView = null;
    target.magicEffectSelectView = null;
    target.vCover = null;
    target.vGlobalCover = null;
    target.bottomShadowView = null;
    target.beautyView = null;
    target.tvCountDown = null;

    // Each listener captures target, so removing them stops the views from holding a reference to
    // the fragment.
    viewPermissionOpen.setOnClickListener(null);
    viewPermissionOpen = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFlash.setOnClickListener(null);
    viewFlash = null;
    viewCover.setOnClickListener(null);
    viewCover = null;
    viewGlobalCover.setOnClickListener(null);
    viewGlobalCover = null;
  }
}
