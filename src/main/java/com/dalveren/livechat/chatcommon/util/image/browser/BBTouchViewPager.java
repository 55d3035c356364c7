package com.dalveren.livechat.chatcommon.util.image.browser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The image browser's pager; its page changes reach a PageChangeCallback. */
public class BBTouchViewPager extends ViewPager {
    public interface PageChangeCallback extends ViewPager.OnPageChangeListener {
    }

    public BBTouchViewPager(Context context) {
        super(context);
    }

    public BBTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
