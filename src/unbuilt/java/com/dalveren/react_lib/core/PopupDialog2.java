/*
 * Confirm/cancel popup built on BasePopup2 from a fixed layout. createContentView inflates the
 * layout and caches its views, and createOverlayView and createAnimatedView then look up views
 * inside that root. bind fills in the texts and attaches click handlers, so it needs both rootView
 * and contentView2 to be set first.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.R;

public class PopupDialog2 extends BasePopup2 {

  public RobotoTextView titleView;
  public RobotoTextView messageView;
  public RobotoTextView confirmButton;
  public RobotoTextView cancelButton;
  public View rootView;
  public View contentView2;

  public PopupDialog2(Activity activity, int marginLeft, int marginRight) {
    super(activity, marginLeft, marginRight);
  }

  public PopupDialog2(Activity activity) {
    super(activity);
  }

  @Override
  public View createContentView() {
    // The inflated root has no parent here, and the button labels come from string resources, so
    // callers supply only the title and message.
    rootView = LayoutInflater.from(activity).inflate(R.layout.media_sdk_common_popupwindow, null);
    titleView = rootView.findViewById(R.id.tv_title);
    messageView = rootView.findViewById(R.id.tv_content);
    confirmButton = rootView.findViewById(R.id.tv_confirm);
    cancelButton = rootView.findViewById(R.id.tv_cancel);
    cancelButton.setText(ResourceUtils.getString(R.string.media_sdk_btn_cancel));
    confirmButton.setText(ResourceUtils.getString(R.string.media_sdk_btn_confirm));
    return rootView;
  }

  @Override
  public View createOverlayView() {
    // Needs createContentView to have run, because rootView is null before then.
    return rootView.findViewById(R.id.shadow_view);
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public View createAnimatedView() {
    contentView2 = rootView.findViewById(R.id.popup_window_view);
    return contentView2;
  }

  /**
   * An empty title hides the title view entirely. listener must be non-null, because both buttons
   * call it with this dialog.
   */
  public void bind(String title, String content, PopupActionListener listener) {
    if (MediaUtils4.isEmpty(title)) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setText(title);
      titleView.setVisibility(View.VISIBLE);
    }
    messageView.setText(content);
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onCancel(PopupDialog2.this);
      }
    });
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onConfirm(PopupDialog2.this);
      }
    });
    // Tapping the popup body only hides the soft keyboard.
    contentView2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MediaUtils4.hideKeyboard(activity);
      }
    });
  }

  public interface PopupActionListener {

    void onConfirm(PopupDialog2 popupDialog);

    void onCancel(PopupDialog2 popupDialog);
  }
}
