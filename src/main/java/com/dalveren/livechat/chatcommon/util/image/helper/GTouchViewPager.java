/*
 * A horizontal pager that lets a touch image view decide whether a horizontal drag belongs to it.
 * That view answers through canScrollBy(dx), and every other view falls back to the inherited
 * scroll check.
 */
package com.dalveren.livechat.chatcommon.util.image.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalveren.livechat.chatcommon.util.image.browser.BBTouchViewPager;
import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView;

public class GTouchViewPager extends BBTouchViewPager {
    public GTouchViewPager(Context context) {super(context);}

    public GTouchViewPager(Context context, AttributeSet attrs) {super(context, attrs);}

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof GTouchImageLoadingView) {
            return ((GTouchImageLoadingView) v).canScrollBy(dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
