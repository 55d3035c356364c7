/*
 * Non-cancelable dialog inflated from a layout that holds a progress bar and a description text;
 * its owner changes these through updateProgress and setDescText.
 */
package com.dalveren.bke.lib.react.forceupdate;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.R;

public class ForceUpdateDialog extends Dialog {
  private View view;
  private TextView textView;
  private ProgressBar progressBar;

  public ForceUpdateDialog(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public ForceUpdateDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    initView(context);
  }

  /**
   * Both constructors run this. setCancelable(false) stops the back key and outside touches from
   * closing the dialog, so only dismiss closes it.
   */
  private void initView(Context context) {
    view = LayoutInflater.from(context).inflate(R.layout.layout_force_update_dialog, null);
    setContentView(view);
    setCancelable(false);
    progressBar = view.findViewById(R.id.progress);
    progressBar.setProgress(0);
    textView = view.findViewById(R.id.dialog_desc);

    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(R.drawable.bg_force_update_window);
    }
  }

  /**
   * resId is a string resource id; the content view is laid out and redrawn after the text
   * changes.
   */
  public void setDescText(int resId) {
    if (textView != null) {
      textView.setText(resId);
    }
    this.view.requestLayout();
    this.view.invalidate();
  }

  /**
   * The bar clamps the value to its own min and max range.
   */
  public void updateProgress(int progress) {
    if (progressBar != null) {
      progressBar.setProgress(progress);
    }
  }

}
