/*
 * A bottom-bar menu entry made of an icon and a text label, inflated into this LinearLayout.
 * Callers choose one of two label styles. setIconAndContent and setContent wrap the text to at
 * most two lines of 45dp with an end ellipsis. setContentAsMarquee turns it into one scrolling
 * line. Both styles change ellipsize and fading-edge settings on the same text view, so the last
 * call decides how the label looks.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.TextLayoutHelper;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.widget.SSZMarqueeTextView;

public class MediaPickBottomMenuView extends LinearLayout {

    public SSZMarqueeTextView tvContent;
    public ImageView ivIcon;

    public MediaPickBottomMenuView(Context context) {
        this(context, null);
    }

    public MediaPickBottomMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickBottomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * With attachToRoot set to true, inflate returns this view itself, so the lookups search its
     * new children. Both fields stay null until this runs, and every setter below depends on them.
     */
    public final void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_bottom_menu, this, true);
        ivIcon = (android.widget.ImageView) rootView.findViewById(R.id.iv_icon);
        tvContent = (SSZMarqueeTextView) rootView.findViewById(R.id.tv_content);
    }

    /**
     * need call this method to set icon & content
     */
    public void setIconAndContent(int iconDrawableResId, int contentStringResId) {
        // Fading edge is switched off so that the ellipsis, not a fade, marks cut text. This also
        // undoes the fade that setContentAsMarquee turns on.
        tvContent.setHorizontalFadingEdgeEnabled(false);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // The drawable is set as the background, not the image source, so it is stretched to the
        // ImageView's bounds.
        ivIcon.setBackground(ResourceUtils.getDrawable(iconDrawableResId));
        tvContent.setText(ResourceUtils.getString(contentStringResId));
        // The 45dp width is converted to pixels for the current screen before being applied as the
        // line width limit.
        TextLayoutHelper.setMaxWidthAndLines(tvContent,
                ScreenUtils.dip2px(getContext(), 45), 2);
    }

    public void setIcon(int iconDrawableResId) {
        ivIcon.setBackground(ResourceUtils.getDrawable(iconDrawableResId));
    }

    public void setContent(int contentStringResId) {
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setText(ResourceUtils.getString(contentStringResId));
        //最多占2行，一行截止宽度是45dp
        TextLayoutHelper.setMaxWidthAndLines(tvContent,
                ScreenUtils.dip2px(getContext(), 45), 2);
    }


    public void setContentAsMarquee(String content) {
        //textView 最多只占一行，若超出宽度限制就以跑马灯进行滚动，否则使用单行完整显示
        //以下设置均能设置跑马灯效果，但根据跑马灯特性，要保证textView一直处于focused状态
        tvContent.setHorizontalFadingEdgeEnabled(true);
        // Marquee ellipsizing only scrolls single-line text, which is why single line is enabled
        // next.
        tvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvContent.setSingleLine(true);
        tvContent.setText(content);
    }
}
