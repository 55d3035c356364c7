/*
 * Shows an OTP entry screen with a code input tied to an on-screen keyboard, a resend button with
 * a countdown, and a "cannot receive" link, and reports each user action through Callback. mTimer
 * holds the countdown state. It is non-null while counting down and is cleared on finish, on
 * restart and on detach, and startCountdown refuses to start while it is set. onRetryDone and
 * restartCountdown may be called from any thread, because they post to the main thread when
 * needed. Click and input-complete listeners are attached only in setCallback, so that call must
 * follow construction.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.otp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.res.ResourcesCompat;

import com.dalveren.bke.lib.commonui.arraytextview.DBBaseView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.OtpVerifyViewBinding;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.ViewMeasurer;
import com.dalveren.react_lib.core.TextViewStyler;

public class DBOTPVerifyView extends DBBaseView implements SeabankClickListener {


    private static final String TAG = StringDecoder.applyKey("32343A23262013071C100F231E1301", "vvuwvvvuu");

    private Callback mCallback;
    private CountDownTimer mTimer;
    /**
     * Countdown length in seconds. A new value takes effect at the next countdown start, not on
     * one already running.
     */
    private int mExpirationTime = 60;
    /**
     * May be null; in that case the constructor skips the extra binding setup and there is no
     * fallback.
     */
    private IDBOTPVerifyView dbOtpVerifyViewImpl = ServiceLocator2.getInstance().getService(IDBOTPVerifyView.class);


    private final OtpVerifyViewBinding binding;

    public DBOTPVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBOTPVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = OtpVerifyViewBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);
        if (dbOtpVerifyViewImpl != null) {
            dbOtpVerifyViewImpl.initUi(binding);
        }
        binding.cannotReceiveText.setOnTouchListener(new PressTouchListener());

    }

    public void clearInput() {
        binding.codeInput.setText("");
    }

    @UiThread
    private void startCountdown() {
        // Guards against two timers updating the button at once; restartCountdown clears this
        // field before calling here.
        if (mTimer != null) {
            AdapterCore.getLogHandler().w("DBOTPVerifyView", "startCountdown return for is counting down");
            return;
        }
        // The resend button stays unclickable and gray for the whole countdown.
        binding.resendButton.setClickable(false);
        binding.resendButton.setTextColor(getResources().getColor(R.color.bke_type_secondary));
        binding.resendLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bke_btn_bg_broder_gray, getContext().getTheme()));
        final String textResendCountDown = getResources().getString(R.string.bke_text_user_resend_countdown);
        // Runs mExpirationTime seconds with one tick per second. The shown value is truncated, so
        // 59,400 ms remaining displays 59.
        mTimer = new CountDownTimer(mExpirationTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.resendButton.setText(String.format(textResendCountDown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.resendButton.setClickable(true);
                binding.resendButton.setTextColor(getResources().getColor(R.color.bke_orange));
                binding.resendButton.setText(getResources().getString(R.string.bke_bt_resend));
                binding.resendLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bke_btn_bg_broder_orange, getContext().getTheme()));
                // Clearing the field is what allows the next startCountdown call to proceed.
                mTimer = null;
            }
        }.start();
    }


    public void measureHalfScreenHeight() {
        // Measures the inflated root and reports its height to the callback; nothing is reported
        // when no callback is set.
        int height = ViewMeasurer.measureHeight(binding.getRoot());
        if (mCallback != null) {
            mCallback.onHalfHeight(this, height);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer updates a detached view, then tells the callback.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mCallback != null) {
            mCallback.onDetachedFromWindow();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setCallback(Callback callback) {
        // Unlike the NIK view, null is accepted here. The completion listener reads mCallback when
        // it fires, so a later call replaces which callback receives the code.
        mCallback = callback;
        // Resend and cannot-receive clicks go through onClick and ClickDebouncer rather than
        // calling the callback directly.
        binding.resendButton.setOnClickListener(this);
        // Fires with the full entered code once the input reports completion.
        binding.codeInput.setOnCompleteInputListener(view -> {
            String text = view.getText();
            if (mCallback != null) {
                mCallback.onNext(DBOTPVerifyView.this, text);
            }
        });

        binding.cannotReceiveText.setOnClickListener(this);
        binding.cannotReceiveText.setOnTouchListener(new PressTouchListener());
        TextViewStyler.applyStyle(binding.cannotReceiveText);
        binding.codeInput.bindWithKeyboardView(binding.keyboardView);
    }


    @Override
    public void onClick(View v) {
        ClickDebouncer.dispatchClick(this, v);
    }

    public void setExpirationTime(int expirationTime) {
        mExpirationTime = expirationTime;
    }

    /**
     * Starts a countdown on the main thread, or does nothing but log a warning if one is already
     * running.
     */
    public void onRetryDone() {
        if (ThreadUtils.isMainThread()) {
            startCountdown();
        } else {
            post(() -> startCountdown());
        }
    }

    /**
     * Unlike onRetryDone, this cancels any running countdown first, so a full new period always
     * begins.
     */
    public void restartCountdown() {
        if (mTimer != null) {
            AdapterCore.getLogHandler().d("DBOTPVerifyView", "cancel Timer for restart");
            mTimer.cancel();
            mTimer = null;
        }
        if (ThreadUtils.isMainThread()) {
            startCountdown();
        } else {
            post(() -> startCountdown());
        }
    }

    public void setInputText(String code) {
        binding.codeInput.setText(code);
    }

    public void setMessage(CharSequence message) {
        binding.descriptionText.setText(message);
    }

    public void setTitle(CharSequence message) {
        binding.titleText.setText(message);
        // A null or empty title hides the title view entirely, rather than showing a blank line.
        binding.titleText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setTransformText(CharSequence transformText) {
        binding.cannotReceiveText.setText(transformText);
        binding.cannotReceiveText.setVisibility(TextUtils.isEmpty(transformText) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSeabankClick(View v) {
        int id = v.getId();
        // Maps the clicked view id to its callback: the cannot-receive text calls onTransform and
        // the resend id calls onRetry; any other id is ignored.
        if (R.id.tv_verifycode_cannot_receive == id) {
            if (mCallback != null) {
                mCallback.onTransform(this);
            }
        } else if (R.id.bt_resend_des == id) {
            if (mCallback != null) {
                mCallback.onRetry(this);
            }
        }
    }

    /**
     * Host hooks for code completion, the cannot-receive link, resend, the measured height and
     * detachment from the window.
     */
    public interface Callback {

        void onNext(DBOTPVerifyView otpVerifyView, String text);

        void onTransform(DBOTPVerifyView otpVerifyView);

        void onRetry(DBOTPVerifyView otpVerifyView);

        void onHalfHeight(DBOTPVerifyView otpVerifyView, int height);

        void onDetachedFromWindow();
    }
}
