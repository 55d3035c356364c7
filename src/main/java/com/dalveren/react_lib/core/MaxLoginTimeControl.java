/*
 * Enforces a maximum login time by posting messages to a private background handler thread that
 * warn the user, count down and log out. startMaxLoginSessionTimer reads the expiry times from the
 * session token and posts a timeout message. When that timeout fires, it shows a countdown dialog,
 * or logs out if the app is in the background. If an extension was requested through
 * setNeedExtendLoginTime, it only records the timeout and leaves the dialog to a later message.
 * While the dialog is open, a one-second check message refreshes its remaining-time text on the
 * main thread until expireTime passes, then logs out. All state lives in the single instance's
 * fields, which both the handler thread and the main thread read and write.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.Locale;

/**
 * Maximum login time controller
 */
public class MaxLoginTimeControl {
    public static final String LOG_TAG = NativeCipher.applyKey("3B160F391A111C18231F1A12361A180104181A", "vwwuuvuvw");
    public static final String TIME_FORMAT = NativeCipher.applyKey("504547134D50474711", "uuuwwuwuu");
    /**
     * Single instance created lazily by getInstance; volatile so the double-checked lock publishes
     * a fully built object to other threads.
     */
    public static volatile MaxLoginTimeControl INSTANCE;
    public static final String THREAD_NAME = NativeCipher.applyKey("1A140F5B191A101F195A011F04101413", "wuwvuuwvw");
    public static final long ONE_HOUR_MS = 60 * 60 * 1000L;
    public static final long ONE_SECOND_MS = 1000L;
    public static final long DEFAULT_EXTEND_MS = 30 * 60 * 1000L;
    /**
     * Two minutes: the countdown shown by a dialog opened from the dialog message, and the default
     * gap between warn and expire times.
     */
    public static final long PRE_EXPIRY_BUFFER_MS = 120 * 1000L;
    /**
     * 30 minus 2 gives 28 minutes: the timeout delay when the token's warn time has already
     * passed, and the default warn offset in refreshExpiryTimes.
     */
    public static final long FALLBACK_TIMER_MS = DEFAULT_EXTEND_MS - PRE_EXPIRY_BUFFER_MS;
    public static final long DEFAULT_WARNING_TIME_MS = 58 * 60 * 1000L;
    /**
     * Upper bound on the wait before the dialog message is posted after an extension is withdrawn
     * late in a session.
     */
    public static final long WARNING_RECHECK_MS = 3 * 60 * 1000L;
    /**
     * Message codes handled by the handler built in ensureHandler.
     */
    public static final int MSG_SESSION_TIMEOUT = 1;
    public static final int MSG_CHECK_SESSION = 2;
    public static final int MSG_SHOW_DIALOG = 3;
    /**
     * Delay after an extension is withdrawn before warningPending is cleared.
     */
    public static final long EXTEND_FLAG_DELAY_MS = 5 * 60 * 1000L;
    public static final int MSG_EXTEND_FLAG = 4;
    public static final int DEFAULT_RETRY_COUNT = 5;
    /**
     * Handler on handlerThread; null until ensureHandler and again after releaseHandler, so
     * callers test it before posting.
     */
    public Handler handler;

    /**
     * When false, refreshExpiryTimes ignores the token's times and counts from now using
     * defaultExtendMs and warningBufferMs.
     */
    public static boolean isServerSupplyExpireTime = false;

    /**
     * Dialog built by showMaxLoginDialog; dialogTag holds its toString, so later code acts only on
     * that same instance.
     */
    @Nullable
    public CommonDialog dialog;

    public HandlerThread handlerThread;

    public long defaultExtendMs = DEFAULT_EXTEND_MS;
    public long warningBufferMs = PRE_EXPIRY_BUFFER_MS;

    /**
     * Longest allowed session measured from sessionStartTime; setNeedExtendLoginTime logs out once
     * it is used up.
     */
    public long maxLoginTime = ONE_HOUR_MS;
    /**
     * Popup warning time
     */
    public long popupWarningTime = ONE_HOUR_MS - 120 * 1000L;
    /**
     * Deadline that the countdown text and the one-second check compare against; the dialog
     * message replaces it with now plus two minutes.
     */
    public long expireTime;
    /**
     * Moment at which startMaxLoginSessionTimer's timeout message is due.
     */
    public long warnTime;
    public String dialogTag = "";

    public long sessionStartTime;
    /**
     * Set only when the timeout fires while an extension is requested; the dialog message does
     * nothing unless it is set.
     */
    public volatile boolean sessionTimedOut = false;

    /**
     * Set by logoutUser: true after an expiry logout, false when the user chose to log in again.
     */
    public boolean extendedLogin = false;
    public boolean needExtendLoginTime = false;
    public boolean dialogShowing = false;
    /**
     * True from the moment an extension is requested until five minutes after it is withdrawn, or
     * until an expiry logout.
     */
    public volatile boolean warningPending = false;

    /**
     * The unlocked test skips the monitor once the instance exists; the locked test stops two
     * threads from each building one.
     */
    public static MaxLoginTimeControl getInstance() {
        if (INSTANCE == null) {
            synchronized (MaxLoginTimeControl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MaxLoginTimeControl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Start maximum login time timer
     */
    public void startMaxLoginSessionTimer() {
        AdapterCore.getLogHandler().d("MaxLoginTimeControl", "startMaxLoginSessionTimer");
        // Old messages are removed first, so a restart does not leave a previous timeout pending.
        cancelMessages();
        ensureHandler();
        refreshExpiryTimes();
        // Delay until the token's warn time. For example, a warn time 28 minutes away gives a
        // 28-minute timeout, and a warn time already past falls back to 28 minutes.
        long delay = warnTime - TrueTimeControl.INSTANCE.currentTimeMillis();
        if (delay <= 0) {
            delay = FALLBACK_TIMER_MS;
        }
        if (handler != null) {
            handler.removeMessages(MSG_SHOW_DIALOG);
            handler.sendEmptyMessageDelayed(MSG_SESSION_TIMEOUT, delay);
        }
        // setNeedExtendLoginTime and the dialog scheduling measure elapsed time from this start.
        sessionStartTime = TrueTimeControl.INSTANCE.currentTimeMillis();
        sessionTimedOut = false;
        needExtendLoginTime = false;
        warningPending = false;
        // Flags from a previous session are reset so the new timeout is handled from scratch.
        dialogShowing = false;
    }

    /**
     * Stop the scheduled maximum login time timer
     */
    public void stopSessionTimer() {
        AdapterCore.getLogHandler().d("MaxLoginTimeControl", "stopMaxLoginSessionTimer");
        // Closes any open dialog, drops all queued messages and quits the thread; the next
        // ensureHandler call builds a new thread.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = null;
        cancelMessages();
        releaseHandler();

        dialogTag = "";
        expireTime = 0L;
        warnTime = 0L;
    }

    /**
     * Clears handler before quitting the thread so other methods see null and skip posting;
     * quitting the Looper drops messages still queued.
     */
    public final void releaseHandler() {
        handler = null;
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = null;
    }

    /**
     * Updates whether the login time needs to be extended and reschedules the warning dialog.
     * Logs the user out when the maximum login time has already passed.
     */
    public void setNeedExtendLoginTime(boolean needExtendLoginTime) {
        // Time left of maxLoginTime. For example, a 60-minute maximum with 45 minutes elapsed
        // leaves 15 minutes, while 61 minutes elapsed gives a negative value and an immediate
        // logout.
        long resetTime = (maxLoginTime - (TrueTimeControl.INSTANCE.currentTimeMillis() - sessionStartTime));
        AdapterCore.getLogHandler().d("MaxLoginTimeControl", "setNeedExtendLoginTime %s， resetTime is %s", needExtendLoginTime, resetTime);
        // Repeating the current value is ignored, so pending messages and warningPending stay as
        // they were.
        if (this.needExtendLoginTime == needExtendLoginTime) {
            AdapterCore.getLogHandler().d("MaxLoginTimeControl", "needExtendLoginTime is same,no need to process");
            return;
        }
        if (resetTime <= 0) {
            AdapterCore.getLogHandler().d("MaxLoginTimeControl", "more than one hour");
            this.needExtendLoginTime = false;
            warningPending = false;
            logoutUser(true);
            return;
        } else {
            this.needExtendLoginTime = needExtendLoginTime;
        }
        ensureHandler();
        if (handler != null) {
            // Pending dialog and flag-clear messages from an earlier call are dropped before new
            // ones are scheduled.
            handler.removeMessages(MSG_EXTEND_FLAG);
            handler.removeMessages(MSG_SHOW_DIALOG);

        }
        if (this.needExtendLoginTime) {
            warningPending = true;
            if (!dialogShowing) {
                // Delay until popupWarningTime, measured from session start; for example, 58
                // minutes less 10 elapsed waits 48 minutes. The dialog message only acts if the
                // timeout has already marked the session timed out.
                long reset = popupWarningTime - (TrueTimeControl.INSTANCE.currentTimeMillis() - sessionStartTime);
                AdapterCore.getLogHandler().d("MaxLoginTimeControl", "is extend warning reset time is %s", reset);
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, reset);
                }
            }
        } else {
            if (handler != null) {
                // warningPending stays true for five more minutes after the extension is
                // withdrawn.
                handler.sendEmptyMessageDelayed(MSG_EXTEND_FLAG, EXTEND_FLAG_DELAY_MS);
            }
            // If the timeout already fired while the extension was held, the dialog it deferred is
            // scheduled now.
            if (sessionTimedOut && !dialogShowing && handler != null) {
                long elapsed = TrueTimeControl.INSTANCE.currentTimeMillis() - sessionStartTime;
                if (elapsed >= popupWarningTime) {
                    AdapterCore.getLogHandler().d("MaxLoginTimeControl", "more than 58mins, directly show the dialog");
                    handler.sendEmptyMessage(MSG_SHOW_DIALOG);
                } else {
                    long remainingTime = popupWarningTime - elapsed;
                    AdapterCore.getLogHandler().d("MaxLoginTimeControl", "less than 58mins, reset time is %s", remainingTime);
                    // Waits at most three minutes. For example, 50 minutes elapsed leaves 8 to the
                    // 58-minute mark, so the dialog message is posted after 3.
                    handler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, Math.min(remainingTime, WARNING_RECHECK_MS));
                }
            }
        }
    }

    public void showMaxLoginDialog(Activity activity) {
        // Called from the handler thread; the checks run there and the dialog is built on the main
        // thread.
        IUserManager iUserServiceInterface = ServiceLocator2.getInstance().getService(IUserManager.class);
        // A logged-out user gets no dialog, and the whole timer is torn down.
        if (!iUserServiceInterface.isLogin()) {
            AdapterCore.getLogHandler().d("MaxLoginTimeControl", "Do not show MaxLoginTimeDialog becaues it has been logout.");
            stopSessionTimer();
            return;
        }
        // While an update prompt is active, no dialog is shown and the check loop is restarted
        // instead. That loop keeps going only while an extension is requested or a dialog is
        // showing.
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().d("MaxLoginTimeControl", NativeCipher.applyKey("34171918190256061D1801573B170E3A1A121E18231F1B13321C141B1910561413151400041357111302301A071413132306121701104D", "wvwvvvvuu")
                    + AppProxy.getInstance().isForcedUpdate() + NativeCipher.applyKey("5756551112033612001E15102307131602134D", "wvuvwwwvv") + AppProxy.getInstance().isAdviceUpdate());
            triggerSessionCheck();
            return;
        }

        if (activity == null) {
            AdapterCore.getLogHandler().e("MaxLoginTimeControl", "--showMaxLoginTimeDialog-- activity is null");
            return;
        }
        // Set before the main-thread post so that the dialog message, which checks it, does not
        // open a second dialog in the meantime.
        dialogShowing = true;
        // Set the active status of exemption activity.
        AdapterCore.getEventHandler().setExemptionActive(true);

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().d("MaxLoginTimeControl", NativeCipher.applyKey("051D1900573A140F3919121F19231E1812311F141A18104D55", "vuvwwwuwu")
                        + String.valueOf(activity) + NativeCipher.applyKey("5B561F0524031B3C1B3517151D11041A001B134C", "wvvvvvuuu") + AppProxy.getInstance().isBackground());
                CommonDialog vCommonDialog = new CommonDialog.Builder(activity)
                    .setNegativeId(com.dalveren.bke.biz.user.user_login.R.string.bke_btn_ok)
                    .setPositiveId(com.dalveren.bke.biz.user.user_login.R.string.bke_btn_login_again)
                    .build();
                // Hides the title and left-aligns the description with 20 dp side padding; the
                // text is filled in from expireTime.
                TextView titleText = vCommonDialog.findViewById(R.id.dialog_title);
                titleText.setVisibility(View.GONE);
                TextView desc = vCommonDialog.findViewById(R.id.dialog_desc);
                desc.setGravity(Gravity.START);
                desc.setPadding(DensityUtils.dpToPx(activity, 20.0F), 0, DensityUtils.dpToPx(activity, 20.0F), 0);
                desc.setMovementMethod(new TextMovementMethod());
                desc.setHintTextColor(0);
                updateWarningText(desc);
                // Both buttons close the dialog and tell a BaseActivity host it was dismissed;
                // only the positive one logs out, marking the logout as not expired.
                vCommonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void negativeButtonClick() {
                        AdapterCore.getLogHandler().d("MaxLoginTimeControl", "negativeButtonClick");
                        vCommonDialog.cancel();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).onConfirmDialogDismiss(vCommonDialog);
                        }
                    }

                    @Override
                    public void positiveButtonClick() {
                        AdapterCore.getLogHandler().d("MaxLoginTimeControl", "positiveButtonClick");
                        vCommonDialog.cancel();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).onConfirmDialogDismiss(vCommonDialog);
                        }
                        logoutUser(false);
                    }
                });

                // Stored together with its toString as a tag, so refreshDialogDesc and logoutUser
                // touch only this dialog.
                dialog = vCommonDialog;
                dialogTag = dialog.toString();

                // A BaseActivity shows the dialog through its own confirm-dialog slot; other
                // activities show it directly.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setConfirmDialog(vCommonDialog);
                    ((BaseActivity) activity).showConfirmDialog();
                } else {
                    vCommonDialog.show();
                }
                // Starts the one-second countdown loop on the handler thread.
                triggerSessionCheck();
            }
        });
    }

    public void setExtendedLogin(boolean isExtendedLogin) {
        this.extendedLogin = isExtendedLogin;
    }

    public boolean getExtendedLogin() {
        return this.extendedLogin;
    }

    /**
     * Sets whether the expiry times issued with the token by the server are used
     *
     * @param isExpireTime true to use the token's expiry times
     */
    public void setServerExpiryProvided(boolean isExpireTime) {
        // Writes the static flag, so the setting is shared by the class and read by the next
        // refreshExpiryTimes call.
        this.isServerSupplyExpireTime = isExpireTime;
    }

    public final void refreshExpiryTimes() {
        try {
            // Defaults are now plus 30 minutes to expire and now plus 28 minutes to warn; positive
            // token payload values, given in seconds, replace them.
            long expire = TrueTimeControl.INSTANCE.currentTimeMillis() + DEFAULT_EXTEND_MS;
            long warn = TrueTimeControl.INSTANCE.currentTimeMillis() + FALLBACK_TIMER_MS;

            TokenParser.TokenInfo tokenInfo = TokenParser.parseToken(AdapterCore.getUserHandler().getToken());
            Logger4.info(LOG_TAG, NativeCipher.applyKey("02191C131B321401174C56", "vvwvuvuuv") + GsonUtils.toJsonString(tokenInfo));
            TokenParser.TokenInfo.TokenPayload payload = tokenInfo.payload;
            if (payload != null) {
                if (payload.expiresAt > 0) {
                    // Seconds to milliseconds; for example, 5000 becomes 5,000,000.
                    expire = payload.expiresAt * 1000L;
                }
                if (payload.walletTimestamp > 0) {
                    warn = payload.walletTimestamp * 1000L;
                }
            }
            expireTime = expire;
            warnTime = warn;
            // Without server times, both are counted from now; with the defaults that is 30
            // minutes to expire and 28 to warn.
            if (!isServerSupplyExpireTime) {
                expireTime = TrueTimeControl.INSTANCE.currentTimeMillis() + defaultExtendMs;
                warnTime = expireTime - warningBufferMs;
            }
            // Only logged; the values are kept even when the warn time is not before expiry.
            if (expireTime <= warnTime) {
                Logger4.error(LOG_TAG, NativeCipher.applyKey("18320E061C051312211C1A13370157051E1A0703130455031E171B551A211707191F1812211E1B133403", "uwvvuwvvu"));
            }
        } catch (Exception e) {
            // the expiry times are left as they were when the token cannot be read
        }
    }

    public void setMaxLoginDuration(long maxLoginTime) {
        if (maxLoginTime <= 0) {
            return;
        }
        // Durations that are not positive, or shorter than defaultExtendMs, leave the current
        // settings unchanged.
        if (maxLoginTime < defaultExtendMs) {
            return;
        }
        this.maxLoginTime = maxLoginTime;
        // Uses warningBufferMs as it stands now, so setWarningBufferMs must be called first to
        // affect this; for example, 90 minutes with a 2-minute buffer puts the dialog at 88
        // minutes.
        popupWarningTime = maxLoginTime - warningBufferMs;
    }

    /**
     * Creates the thread and handler lazily; each is rebuilt only after releaseHandler has set it
     * to null, so repeated calls reuse them.
     */
    public final void ensureHandler() {
        if (handlerThread == null) {
            handlerThread = new MainHandler.NamedHandlerThread(THREAD_NAME);
            handlerThread.start();
        }
        if (handler == null) {
            handler = new MainHandler.Builder(handlerThread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case MSG_SESSION_TIMEOUT:
                            // With an extension requested, the timeout is only recorded for
                            // setNeedExtendLoginTime and the dialog message to act on; the early
                            // return skips super.handleMessage.
                            if (isNeedExtendLoginTime()) {
                                sessionTimedOut = true;
                                AdapterCore.getLogHandler().d("MaxLoginTimeControl", "SESSION_MESSAGE hasTimeoutWithFirstDefaultValue");
                                return;//Returns directly
                            } else {
                                // In the background the user is logged out at once instead of
                                // being shown a dialog.
                                if (AppProxy.getInstance().isBackground()) {
                                    logoutUser(true);
                                } else {
                                    showMaxLoginDialog(AppManager.getInstance().getTopActivity());
                                }
                            }
                            break;
                        case MSG_CHECK_SESSION:
                            // While an extension is held and no dialog is up, the check re-queues
                            // itself: one immediate message and two one-second ones, plus a text
                            // refresh on the main thread.
                            if (isNeedExtendLoginTime() && !isDialogShowing()) {
                                triggerSessionCheck();
                                postSessionCheck();
                                sendEmptyMessageDelayed(MSG_CHECK_SESSION, ONE_SECOND_MS);
                            }
                            if (isDialogShowing()) {
                                // Logs out once less than one second of expireTime remains; with
                                // expireTime two minutes ahead, roughly 119 refreshes run first.
                                if ((TrueTimeControl.INSTANCE.currentTimeMillis() + ONE_SECOND_MS) < expireTime) {
                                    ThreadUtils2.runOnMain(() -> refreshDialogDesc());
                                    sendEmptyMessageDelayed(MSG_CHECK_SESSION, ONE_SECOND_MS);
                                } else {
                                    logoutUser(true);
                                }
                            }
                            break;
                        case MSG_SHOW_DIALOG:
                            // Restarts the deadline, so a dialog opened from here counts down two
                            // minutes from this moment, whatever the token said.
                            expireTime = TrueTimeControl.INSTANCE.currentTimeMillis() + PRE_EXPIRY_BUFFER_MS;
                            if (isSessionTimedOut()) {
                                // The exemption flag, which showMaxLoginDialog sets, lets the
                                // dialog appear even while the app is in the background.
                                if (AppProxy.getInstance().isBackground() && !AdapterCore.getEventHandler().isExemptionActive()) {
                                    logoutUser(true);
                                } else {
                                    if (!isDialogShowing()) {
                                        showMaxLoginDialog(AppManager.getInstance().getTopActivity());
                                    }
                                }
                            }
                            break;
                        case MSG_EXTEND_FLAG:
                            AdapterCore.getLogHandler().d("MaxLoginTimeControl", "DELAY_CHANGE_EXTEND_LOGIN_FLAG_MESSAGE");
                            // Ends the five-minute grace period started when the extension was
                            // withdrawn.
                            warningPending = false;
                            break;
                        default:
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    private boolean isDialogShowing() {
        return dialogShowing;
    }

    /**
     * Must run on the main thread because it sets TextView text.
     */
    @UiThread
    public final void updateWarningText(TextView desc) {
        if (desc == null) {
            return;
        }
        // Remaining milliseconds become whole seconds, then minutes and seconds; for example,
        // 125,400 ms gives 125 s, passed to formatRemaining as 2 and 5.
        long diff = expireTime - TrueTimeControl.INSTANCE.currentTimeMillis();
        String message = String.format(
            AppProxy.getInstance().getApplication().getResources().getString(com.dalveren.bke.biz.user.user_login.R.string.bke_toast_session_warning_invalid),
            formatRemaining(diff / 1000));

        // Only a message of at least six characters that contains the first marker gets the bold
        // span, which covers the five characters just before the first position of the second
        // marker; otherwise the plain text is set and logged.
        if (!TextUtils.isEmpty(message) && message.length() >= 6 && message.contains(NativeCipher.applyKey("58", "vuwuvwvwv"))) {
            SpannableString spannableString = new SpannableString(message);
            int i = message.indexOf(NativeCipher.applyKey("5B", "uvuuvwvwu"));
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), i - 5, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            desc.setText(spannableString);
        } else {
            Logger4.error(LOG_TAG, NativeCipher.applyKey("585A11071601231E070623100D035B5A571A061055161618191803551510551119051A16014D55", "uwuuwvwww") + message);
            desc.setText(message);
        }

    }

    /**
     * Negative values are clamped to zero, so an overdue deadline shows zero minutes and zero
     * seconds.
     */
    public final String formatRemaining(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.getDefault(),
            TIME_FORMAT,
            seconds / 60,
            seconds % 60);
    }

    /**
     * Runs on the main thread and updates only the dialog whose tag matches, leaving alone a
     * dialog that was replaced or cleared in the meantime.
     */
    private void refreshDialogDesc() {
        if (dialog != null && dialog.isShowing() && dialog.toString().equals(dialogTag)) {
            TextView desc = dialog.findViewById(R.id.dialog_desc);
            updateWarningText(desc);
        }
    }

    /**
     * Removes all four message kinds; with no handler, nothing is queued.
     */
    public final void cancelMessages() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_SESSION_TIMEOUT);
        handler.removeMessages(MSG_CHECK_SESSION);
        handler.removeMessages(MSG_SHOW_DIALOG);
        handler.removeMessages(MSG_EXTEND_FLAG);
    }

    /**
     * Closes the warning dialog if it is still the tracked one, and records in extendedLogin
     * whether this was an expiry. It then logs out, resets the stored card number, notifies the
     * React Native side and reports the session as unauthorized.
     */
    public final void logoutUser(boolean expired) {
        if (dialog != null && dialog.isShowing() && dialog.toString().equals(dialogTag)) {
            dialog.cancel();
        }
        dialogTag = "";
        setExtendedLogin(expired);
        ServiceLocator2.getInstance().getService(IUserManager.class).logout();
        CardNumber.setCardNum("");
        SendReactEvent.sendLogoutSuccessToRN();
        AppProxy.getInstance().notifyUnauthorized(true);
    }

    private boolean isNeedExtendLoginTime() {
        return needExtendLoginTime;
    }

    private boolean isSessionTimedOut() {
        return sessionTimedOut;
    }

    /**
     * Replaces any queued check with one that runs at once, so a burst of calls leaves a single
     * immediate check.
     */
    public final void triggerSessionCheck() {
        ensureHandler();
        if (handler != null) {
            if (handler.hasMessages(MSG_CHECK_SESSION)) {
                handler.removeMessages(MSG_CHECK_SESSION);
            }
            handler.sendEmptyMessage(MSG_CHECK_SESSION);
        }
    }

    /**
     * Refreshes the dialog text on the main thread and queues the next check one second later,
     * without removing checks already queued.
     */
    public final void postSessionCheck() {
        ThreadUtils2.runOnMain(() -> refreshDialogDesc());
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_SESSION, ONE_SECOND_MS);
        }
    }

    /**
     * Non-positive values are ignored; the new value is used by the next refreshExpiryTimes call
     * when the server gives no times.
     */
    public void setDefaultExtendMs(long defaultMs) {
        if (defaultMs <= 0) {
            return;
        }

        defaultExtendMs = defaultMs;
    }

    /**
     * Non-positive values are ignored; the new buffer affects only later refreshExpiryTimes and
     * setMaxLoginDuration calls.
     */
    public void setWarningBufferMs(long bufferMs) {
        if (bufferMs <= 0) {
            return;
        }

        warningBufferMs = bufferMs;
    }

    public boolean isWarningPending() {
        return warningPending;
    }
}
