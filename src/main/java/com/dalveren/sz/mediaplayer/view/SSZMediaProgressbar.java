/*
 * Shows a progress bar only after a 200 ms delay, while hiding takes effect at once and cancels
 * any pending show. A show that is followed by a hide within the delay therefore never reaches the
 * screen. getVisibility reports the last requested value rather than what is drawn. The delayed
 * show is posted to the main looper through a static runnable that holds the view weakly.
 */
package com.dalveren.sz.mediaplayer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * when show and hide next time at very short interval, it's causing flicker
 * this view fix the problem by adding delay when content is shown
 */
public class SSZMediaProgressbar extends ProgressBar {

    private Runnable showRunnable = new ShowRunnable(this);
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last value passed to setVisibility, returned by getVisibility even while the delayed show is
     * still pending.
     */
    private int currentVisibility;
    private static final long HIDE_DELAY_MS = 200;

    public SSZMediaProgressbar(Context context) {
        super(context);
    }
    
    /**
     * It is static and holds the view weakly, so a post that is still queued does not keep a
     * discarded bar alive. It does nothing once the view has been collected.
     */
    public static class ShowRunnable implements Runnable {
        private WeakReference<SSZMediaProgressbar> progressbarRef;

        public ShowRunnable(SSZMediaProgressbar _progressbar) {
            this.progressbarRef = new WeakReference<>(_progressbar);
        }

        @Override
        public void run() {
            if (this.progressbarRef != null) {
                SSZMediaProgressbar progressbar = this.progressbarRef.get();
                if (progressbar != null) {
                    showNow(progressbar);
                }
            }
        }
    }
    
    public static void showNow(SSZMediaProgressbar progressbar) {
        progressbar.show();
    }

    public SSZMediaProgressbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SSZMediaProgressbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void show() {
        super.setVisibility(View.VISIBLE);
    }

    @Override
    public int getVisibility() {
        return currentVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            currentVisibility = visibility;
            // Two VISIBLE calls within the delay post the runnable twice. Both posts run, and the
            // second show changes nothing.
            handler.postDelayed(showRunnable, HIDE_DELAY_MS);
        } else {
            currentVisibility = visibility;
            // Cancels every pending post of the show runnable, so VISIBLE followed within 200 ms
            // by GONE leaves the bar hidden.
            handler.removeCallbacks(showRunnable);
            super.setVisibility(visibility);
        }
    }
}
