/*
 * A network-error panel built by inflating a layout into this LinearLayout. initView runs from the
 * constructor and fills the error, check-network and retry texts from string resources through
 * ResourceUtils. It also makes the retry text clickable. A click forwards to the RetryCallback
 * given to setRetryCallback and does nothing while none is set.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.R;

public class SSZNetWorkErrView extends LinearLayout {
    public RetryCallback retryCallback;

    public SSZNetWorkErrView(Context context) {
        this(context, null);
    }

    public SSZNetWorkErrView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZNetWorkErrView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void onRetryClicked(View v) {
        if (retryCallback != null)
            retryCallback.onRetry();
    }

    public final void initView() {
        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.media_sdk_layout_network_error, this);
        TextView tvTipNetworkError = (RobotoTextView) findViewById(R.id.tv_tip_network_error);
        TextView tvTipNetworkCheck = (RobotoTextView) findViewById(R.id.tv_tip_network_check);
        TextView tvRetry = (RobotoTextView) findViewById(R.id.tv_retry);

        tvTipNetworkError.setText(ResourceUtils.getString(R.string.media_sdk_tip_network_error));
        tvTipNetworkCheck.setText(ResourceUtils.getString(R.string.media_sdk_tip_network_check));
        tvRetry.setText(ResourceUtils.getString(R.string.media_sdk_btn_retry));
        // The callback field is read at click time, so setRetryCallback may be called any time
        // after construction.
        tvRetry.setOnClickListener(this::onRetryClicked);
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public interface RetryCallback{
        void onRetry();
    }
}
