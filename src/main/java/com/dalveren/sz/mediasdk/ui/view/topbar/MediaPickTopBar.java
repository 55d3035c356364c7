package com.dalveren.sz.mediasdk.ui.view.topbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;

/** Album page top bar: a close button and the folder title, which opens the folder list when enabled. */
public class MediaPickTopBar extends FrameLayout {
    public interface Callback2 {
        void onCloseClick();

        void onTitleClick();
    }

    private final TextView titleTv;
    private Callback2 callback;

    public MediaPickTopBar(Context context) {
        super(context);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setScaleType(ImageView.ScaleType.CENTER);
        close.setOnClickListener(v -> {
            if (callback != null) callback.onCloseClick();
        });
        addView(close, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleTv = new TextView(context);
        titleTv.setSingleLine(true);
        titleTv.setTextSize(16);
        titleTv.setOnClickListener(v -> {
            if (callback != null) callback.onTitleClick();
        });
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.CENTER));
        titleTv.setGravity(Gravity.CENTER);
    }

    public void setGlobalConfig(SSZMediaGlobalConfig config) {
        String folder = config != null && config.getAlbumConfig() != null ? config.getAlbumConfig().getAlbumFolderName() : null;
        if (!TextUtils.isEmpty(folder)) {
            titleTv.setText(folder);
        }
    }

    public void setMediaPickTopBarCallback(Callback2 callback) {
        this.callback = callback;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public void setTitleEnable(boolean enable) {
        titleTv.setEnabled(enable);
        titleTv.setClickable(enable);
    }
}
