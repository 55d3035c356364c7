package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

/**
 * Top bar of the trimmer: close, title, and done or next. Close reports close(); done and next
 * both report onNextClicked(). The buttons take no clicks while the frames scroll (crop mode).
 */
public class MediaTrimTopView extends RelativeLayout {
    public interface MediaTopViewCallback {
        void close();

        void onNextClicked();
    }

    private final ImageView ivClose;
    private final ImageView ivDone;
    private final TextView tvNext;
    private final TextView tvTitle;
    private MediaTopViewCallback callback;

    public MediaTrimTopView(Context context) {
        this(context, null);
    }

    public MediaTrimTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.media_sdk_view_trim_top, this, true);
        ivClose = findViewById(R.id.iv_close);
        ivDone = findViewById(R.id.iv_done);
        tvNext = findViewById(R.id.tv_next);
        tvTitle = findViewById(R.id.tv_title);
        ivClose.setOnClickListener(v -> {
            if (callback != null) {
                callback.close();
            }
        });
        OnClickListener next = v -> {
            if (callback != null) {
                callback.onNextClicked();
            }
        };
        ivDone.setOnClickListener(next);
        tvNext.setOnClickListener(next);
    }

    public void setMediaTopViewCallback(MediaTopViewCallback callback) {
        this.callback = callback;
    }

    /** The params' button text, when set, labels next. */
    public void setTrimParams(TrimVideoParams params) {
        if (params != null && !TextUtils.isEmpty(params.getButtonContent())) {
            tvNext.setText(params.getButtonContent());
        }
    }

    public void onCropModeEnabled() {
        setButtonsEnabled(false);
    }

    public void onCropModeDisabled() {
        setButtonsEnabled(true);
    }

    private void setButtonsEnabled(boolean enabled) {
        ivClose.setEnabled(enabled);
        ivDone.setEnabled(enabled);
        tvNext.setEnabled(enabled);
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public ImageView getIvDone() {
        return ivDone;
    }

    public TextView getTvNext() {
        return tvNext;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
