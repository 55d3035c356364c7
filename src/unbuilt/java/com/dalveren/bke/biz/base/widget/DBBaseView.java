/*
 * A FrameLayout that, when its own flag allows it and the RedBox reports enabled for its context,
 * follows requestLayout by queuing a callback on the React choreographer's DISPATCH_UI queue that
 * re-measures and re-lays itself out at its current size. allowRequestLayoutHack turns this on,
 * and hasRequestLayoutHack keeps a second callback from being posted while one is pending.
 */
package com.dalveren.bke.biz.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.reactframework.api.react.modules.core.IReactChoreographer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ReactApi;

public class DBBaseView extends FrameLayout {

    private static final String TAG = DBBaseView.class.getSimpleName();
    private boolean hasRequestLayoutHack = false;
    private boolean allowRequestLayoutHack = false;

    public DBBaseView(@NonNull Context context) {
        this(context, null);
    }

    public DBBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void requestLayout() {
        // The normal layout request is always made first; the extra pass below is added on top.
        super.requestLayout();
        //当 RequestLayout 时手动测量和布局自己
        if (ReactApi.getInstance().getRedBox().isEnabled(getContext()) && allowRequestLayoutHack) {
            // Repeated requestLayout calls before the callback runs return here, so only one
            // callback is queued.
            if (hasRequestLayoutHack) {
                AdapterCore.getLogHandler().debug(TAG, "skip for has requested");
                return;
            }
            hasRequestLayoutHack = true;

            ReactApi.getInstance().getTimingModule().modules()
                    .getChoreographerHost()
                    .getChoreographer()
                    .postCallback(IReactChoreographer.CallbackType.DISPATCH_UI, new IReactChoreographer.FrameCallback() {
                        @Override
                        public void doFrame(long frameTimeNanos) {
                            // Cleared first so a requestLayout arriving during or after this pass
                            // can queue a new callback.
                            DBBaseView.this.hasRequestLayoutHack = false;
                            //按照自己的宽度 PX 来进行测量和布局
                            measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
                            layout(getLeft(), getTop(), getRight(), getBottom());
                        }
                    });

        }
    }

    /**
     * Takes effect on the next requestLayout; turning it off does not cancel a callback already
     * posted.
     */
    public void setAllowRequestLayoutHack(boolean allowRequestLayoutHack) {
        AdapterCore.getLogHandler().debug(TAG, NativeCipher.applyKey("5B58061003371B1A1801271004021304023B170C1A00033E16151C5B5855","vuuuwvwvw") + allowRequestLayoutHack);
        this.allowRequestLayoutHack = allowRequestLayoutHack;
    }
}
