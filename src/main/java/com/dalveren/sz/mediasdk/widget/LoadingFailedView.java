/*
 * Shows a failure message and a retry button by inflating a fixed layout into this FrameLayout at
 * construction. Both texts come from string resources. Button taps go to whichever RetryCallback
 * was last set, and with none set a tap does nothing.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.R;

public class LoadingFailedView extends FrameLayout {

  public RetryCallback retryCallback;
  public TextView failedText;
  public RobotoTextView retryButton;

  public LoadingFailedView(@NonNull Context context) {
    this(context, null);
  }

  public LoadingFailedView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadingFailedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Runs from the constructor, so both text views exist before any caller can reach them. The
   * click listener reads retryCallback at tap time, so a callback set after construction still
   * takes effect.
   */
  public final void initView() {
    View view = LayoutInflater
        .from(getContext())
        .inflate(R.layout.media_sdk_layout_loading_failed, this, true);
    failedText = view.findViewById(R.id.loading_failed);
    retryButton = view.findViewById(R.id.tv_retry);
    retryButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (retryCallback != null) {
          retryCallback.onRetry();
        }
      }
    });

    failedText.setText(ResourceUtils.getString(R.string.media_sdk_magic_loading_failed));
    retryButton.setText(ResourceUtils.getString(R.string.media_sdk_btn_retry));
  }

  public void setLoadingFailedCallback(RetryCallback callback) {
    this.retryCallback = callback;
  }

  public interface RetryCallback {
    void onRetry();
  }
}
