/*
 * A FrameLayout that can follow each requestLayout with a manual measure and layout. This happens
 * only while the ReactApi red box reports enabled and setAllowRequestLayoutHack(true) has been
 * called. The extra pass is posted to the React choreographer's DISPATCH_UI queue. The
 * hasRequestLayoutHack flag allows one pending callback at a time: it is set on posting and
 * cleared when the callback runs, so requests in between are logged and skipped.
 */
package com.dalveren.bke.lib.react.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.reactframework.api.react.modules.core.IReactChoreographer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ReactApi;

public class DBBaseView extends FrameLayout {

    private static final String TAG = "DBBaseView";
    private boolean hasRequestLayoutHack = false;
    /**
     * False by default, so the extra pass stays off until setAllowRequestLayoutHack(true).
     */
    private boolean allowRequestLayoutHack = false;

    public DBBaseView(@NonNull final Context context) {
        this(context, null);
    }

    public DBBaseView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBBaseView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestLayout() {

        // super always runs first, so the normal layout request is made whether or not the extra
        // pass is scheduled.
        super.requestLayout();
        // isEnabled is queried on every call before allowRequestLayoutHack is checked, because &&
        // evaluates its left operand first.
        if (ReactApi.getInstance().getRedBox().isEnabled(getContext()) && allowRequestLayoutHack) {
            if (hasRequestLayoutHack) {
                AdapterCore.getLogHandler().d(TAG, "skip for has requested");
                return;
            }

            // Re-measure and re-layout once on the next UI frame
            hasRequestLayoutHack = true;
            ReactApi.getInstance().getTimingModule().modules().getChoreographer().getReactChoreographer()
                    .postCallback(
                            IReactChoreographer.CallbackType.DISPATCH_UI,
                            new IReactChoreographer.FrameCallback() {
                                @Override
                                public void doFrame(final long frameTimeNanos) {
                                    // Cleared before measuring, so a requestLayout raised during
                                    // this measure or layout posts a fresh callback instead of
                                    // being skipped.
                                    hasRequestLayoutHack = false;
                                    // EXACTLY with the last measured size keeps this view's own
                                    // size fixed while its children are re-measured; a view last
                                    // measured at 1080x200 is measured again as exactly 1080x200.
                                    measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));

                                    // Reuses the current bounds, so the view stays in place and
                                    // only its children are laid out again.
                                    layout(getLeft(), getTop(), getRight(), getBottom());
                                }
                            });
        }

    }

    /**
     * Affects only later requestLayout calls; a callback that is already posted still runs.
     */
    public void setAllowRequestLayoutHack(final boolean allowRequestLayoutHack) {
        AdapterCore.getLogHandler().d(TAG, "--setAllowRequestLayoutHack-- " + allowRequestLayoutHack);
        this.allowRequestLayoutHack = allowRequestLayoutHack;
    }
}
