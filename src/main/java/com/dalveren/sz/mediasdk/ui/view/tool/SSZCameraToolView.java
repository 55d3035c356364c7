package com.dalveren.sz.mediasdk.ui.view.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.dalveren.react_lib.core.TextLayoutHelper;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

/** A camera tool entry: an icon above a short title; disabled tools are drawn at half alpha. */
public class SSZCameraToolView extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvTitle;
    private boolean marquee;

    public SSZCameraToolView(Context context) {
        this(context, null);
    }

    public SSZCameraToolView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_camera_tool, this, true);
        ivIcon = findViewById(R.id.iv_tool_icon);
        tvTitle = findViewById(R.id.tv_tool_title);
    }

    public void setIconAndTitle(@DrawableRes int iconRes, @StringRes int titleRes) {
        setIcon(iconRes);
        setText(getResources().getString(titleRes));
    }

    public void setIcon(@DrawableRes int iconRes) {
        ivIcon.setImageResource(iconRes);
    }

    public void setIconFromUrl(@DrawableRes int defaultRes, String url) {
        if (TextUtils.isEmpty(url)) {
            setIcon(defaultRes);
            return;
        }
        Glide.with(this).load(url).placeholder(defaultRes).error(defaultRes).into(ivIcon);
    }

    public void setText(String title) {
        tvTitle.setText(title);
        refreshTitleStyle();
    }

    public void enableMarquee() {
        marquee = true;
        refreshTitleStyle();
    }

    /** Marquee titles scroll on one line; others wrap to at most 2 lines of 45dp with an ellipsis. */
    public void refreshTitleStyle() {
        if (marquee) {
            tvTitle.setSingleLine(true);
            tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvTitle.setMarqueeRepeatLimit(-1);
            TextLayoutHelper.refreshMarquee(tvTitle);
        } else {
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            TextLayoutHelper.setMaxWidthAndLines(tvTitle, ScreenUtils.dip2px(getContext(), 45), 2);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ivIcon.setImageAlpha(enabled ? 255 : 128);
        tvTitle.setAlpha(enabled ? 1F : 0.5F);
    }
}
