/*
 * Shows a numeric countdown from 3, optionally with a sound clip. startCountDown resets the count
 * and calls tick, which shows the number, notifies the callback and posts a delayed message. The
 * handler decrements the count and then either ticks again or hides the view and reports
 * completion. stopCountDown runs from dismiss and on detach; it clears pending messages, releases
 * the player and clears running.
 */
package com.dalveren.sz.mediasdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.devspark.robototextview.widget.RobotoTextView;

public class SSZMediaCountDownTextView extends RobotoTextView {
    public final String tag = "SSZMediaCountDownTextView";

    public SSZMediaCountDownTextView(Context context) {
        super(context);
    }

    public SSZMediaCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSZMediaCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int countDown = 3;
    public OnCountDownCallback callback;
    public MediaPlayer mediaPlayer;

    public void setOnCountDownCallback(OnCountDownCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    public void dismiss() {
        setVisibility(GONE);
        stopCountDown();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Trace: start shows 3, the first two messages show 2 and 1, and the third reaches 0,
            // so the finish path runs about three seconds after start and 0 is never shown.
            if (--countDown == 0) {
                setVisibility(GONE);
                resetCount();
                stopCountDown();
                if (callback != null) {
                    callback.onCountDownFinished();
                }
            } else {
                tick();
            }
        }
    };

    public final void tick() {
        setText(String.valueOf(countDown));
        // Each tick posts exactly one follow-up message one second later, and that chain drives
        // the countdown.
        handler.sendEmptyMessageDelayed(0, 1000);

        if (callback != null) {
            callback.onCountDownTick(countDown);
        }
    }

    public boolean running;

    public final void stopCountDown() {
        running = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public final void resetCount() {
        countDown = 3;
        // Clearing pending messages keeps a restart from leaving an older one-second chain running
        // next to the new one.
        handler.removeCallbacksAndMessages(null);
    }

    public void startCountDown() {
        running = true;
        setVisibility(VISIBLE);
        resetCount();
        tick();
    }

    public void playAndCountDown(@RawRes int rawResourceId) {
        // Stopping first releases any player from an earlier call before a new one is created.
        stopCountDown();
        mediaPlayer = MediaPlayer.create(getContext(), rawResourceId);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
        startCountDown();
    }

    public boolean isCounting() {
        return running;
    }

    public interface OnCountDownCallback {
        void onCountDownTick(int countDown);

        void onCountDownFinished();
    }
}
