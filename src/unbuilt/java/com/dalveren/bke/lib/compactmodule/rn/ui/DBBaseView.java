/*
 * FrameLayout that can follow each requestLayout with a manual measure and layout pass on the next
 * DISPATCH_UI frame of the React choreographer. This happens only when allowed through
 * setAllowRequestLayoutHack, which is off by default, and when the red box reports enabled for
 * this view's context. A pending flag makes sure at most one such callback is queued at a time.
 * The callback clears the flag first, then measures at the current measured size and lays out at
 * the current bounds.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.reactframework.api.react.modules.core.IReactChoreographer;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.ReactApi;

public class DBBaseView extends FrameLayout {
    private static final String TAG = "DBBaseView";
    /**
     * True from the moment a frame callback is queued until that callback starts running; further
     * requests in between only log.
     */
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
        super.requestLayout();

        // The normal layout request always runs first; the extra pass is scheduled only when both
        // conditions hold.
        if (ReactApi.getInstance().getRedBox().isEnabled(getContext()) && allowRequestLayoutHack) {
            if (hasRequestLayoutHack) {
                Logger4.d(TAG, "skip for has requested");
            } else {
                hasRequestLayoutHack = true;
                ReactApi.getInstance().getTimingModule().modules().getCore().getChoreographer()
                        .postCallback(IReactChoreographer.CallbackType.DISPATCH_UI,
                                new IReactChoreographer.FrameCallback() {
                                    @Override
                                    public void doFrame(long frameTimeNanos) {
                                        // measure and lay out again with the current size on the next frame
                                        hasRequestLayoutHack = false;
                                        // EXACTLY specs pin the size to the last measured width
                                        // and height, so a 300x200 view is measured again as
                                        // 300x200 and its children are measured against that size,
                                        // not against a new size from the parent.
                                        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                                                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
                                        layout(getLeft(), getTop(), getRight(), getBottom());
                                    }
                                });
            }
        }
    }

    public void setAllowRequestLayoutHack(boolean allowRequestLayoutHack) {
        Logger4.d(TAG, "--setAllowRequestLayoutHack-- " + allowRequestLayoutHack);
        this.allowRequestLayoutHack = allowRequestLayoutHack;
    }
}
