/*
 * Shows the Android P system biometric prompt and forwards its outcome to a BiometricCallback.
 * authenticate stores the callback, prepares a cipher-backed CryptoObject through initCipher,
 * builds the prompt and authenticates with the crypto object, retrying once without it if that
 * throws. The static cryptoObject is shared across instances and replaced on each initCipher call,
 * and the cancellationSignal field is shared by authenticate, cancel and authCallback, which
 * cancels it when the prompt ends.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.dalveren.bke.lib.biometric.R;

import javax.crypto.Cipher;

@RequiresApi(api = Build.VERSION_CODES.P)
public class FingerprintAndroidP implements BiometricAuthenticator {

    public static final String TAG = "FingerprintAndrP";
    public BiometricCallback callback;
    /**
     * Static, so every instance sees the CryptoObject produced by the most recent initCipher call.
     */
    public static BiometricPrompt.CryptoObject cryptoObject;

    public CancellationSignal cancellationSignal;

    /**
     * Reports that the prompt could not be shown, but only outside release builds, as decided by
     * the app environment handler.
     */
    public final void reportCannotShow() {
        if (!AdapterCore.getAppEnvHandler().isRelease()) {
            AdapterCore.getLogHandler().report("fingerprint_cannot_show");
        }
    }

    @Override
    public void authenticate(Activity ownerActivity,
                             BiometricPromptConfig builder,
                             BiometricCallback callback) {
        // Must be set before initCipher, which calls callback.onDataChange when the cipher cannot
        // be initialised.
        this.callback = callback;
        cipherHelper cipherHelper = initCipher();
        // A blank title or negative button text falls back to the library's string resources.
        final String title = TextUtils.isEmpty(builder.getTitle()) ? ownerActivity.getString(R.string.bke_field_biometric_login_touchid) : builder.getTitle();
        final String negative = TextUtils.isEmpty(builder.getNegativeButtonText()) ? ownerActivity.getString(R.string.bke_bt_cancel) : builder.getNegativeButtonText();
        BiometricPrompt.Builder promptBuilder = new BiometricPrompt.Builder(ownerActivity)
                .setTitle(title)
                .setNegativeButton(negative, ownerActivity.getMainExecutor(), this::onNegativeButton);

        if (!TextUtils.isEmpty(builder.getSubtitle())) {
            promptBuilder.setSubtitle(builder.getSubtitle());
        }

        if (!TextUtils.isEmpty(builder.getDescription())) {
            promptBuilder.setDescription(builder.getDescription());
        }
        BiometricPrompt prompt = promptBuilder.build();
        // A fresh signal per prompt; cancel and the callbacks act on whichever signal was created
        // last.
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(FingerprintAndroidP::onCancelSignal);
        // The prompt is shown only when initCipher produced a cipher; otherwise the else branch
        // just logs and reports, and the callback hears nothing.
        if (cryptoObject != null && cryptoObject.getCipher() != null) {
            Exception errorOnce = null;
            try {
                prompt.authenticate(cryptoObject,
                        cancellationSignal,
                        ownerActivity.getMainExecutor(),
                        authCallback);
            } catch (Exception e) {
                errorOnce = e;
                AdapterCore.getLogHandler().w(TAG, "FingerprintAndrP authenticate:" + Log.getStackTraceString(errorOnce));
            }
            if (errorOnce != null) {
                if (callback != null) {
                    callback.log("FingerprintAndrP authenticate failed:" + Log.getStackTraceString(errorOnce));
                }
                // After a crypto-backed failure the key is deleted through the helper, and the
                // second attempt below uses no CryptoObject.
                if (cipherHelper != null) {
                    cipherHelper.deleteKey();
                } else {
                    AdapterCore.getLogHandler().w(TAG, "cipherHelper is null");
                }
                // Retry once without the crypto object.
                try {
                    prompt.authenticate(cancellationSignal,
                            ownerActivity.getMainExecutor(),
                            authCallback);
                } catch (Exception e2) {
                    AdapterCore.getLogHandler().w(TAG, "FingerprintAndrP twice authenticate:" + Log.getStackTraceString(e2));
                    // Both attempts failing ends here with no callback notification, only the log
                    // and the report.
                    reportCannotShow();
                }
            }
        } else {
            if (cryptoObject != null) {
                AdapterCore.getLogHandler().w(TAG, "authenticate but cryptoObject.getCipher is null");
            }
            reportCannotShow();
        }
    }

    @Override
    public cipherHelper initCipher() {
        cipherHelper kciHelper = null;
        try {
            // Cleared first, so a failure below never leaves the previous call's CryptoObject in
            // place.
            cryptoObject = null;
            kciHelper = new cipherHelper();
            Cipher cipher = kciHelper.createCipher();
            if (kciHelper.initCipher(cipher)) {
                cryptoObject = new BiometricPrompt.CryptoObject(cipher);
            } else {
                // An initCipher result of false reaches the caller as onDataChange, and the null
                // helper tells authenticate there is no key to delete.
                callback.onDataChange();
                kciHelper = null;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "initCipher Exception:", e);
            kciHelper = null;
        }

        return kciHelper;
    }

    public BiometricPrompt.AuthenticationCallback authCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            AdapterCore.getLogHandler().d(TAG, "onAuthenticationError:" + errorCode + "   errString:" + errString);
            if (callback != null) {
                // Both system and user cancellation map to onCancel, lockout maps to onLock, and
                // every other error code is only logged.
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED || errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                    if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                        cancellationSignal.cancel();
                    }
                    callback.onCancel();
                } else if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT) {
                    callback.onLock();
                }
            }
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            AdapterCore.getLogHandler().d(TAG, "onAuthenticationFailed");
            if (callback != null) {
                // Called for each attempt the system rejects without ending the prompt, so
                // onFailed can fire more than once.
                callback.onFailed();
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            super.onAuthenticationHelp(helpCode, helpString);
            AdapterCore.getLogHandler().d(TAG, "onAuthenticationHelp:" + helpCode + "   helpString:" + helpString);
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            AdapterCore.getLogHandler().d(TAG, "onAuthenticationSucceeded");
            if (callback != null) {
                // Success, like cancellation above, cancels the current signal once before the
                // callback runs.
                if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                    cancellationSignal.cancel();
                }
                callback.onSucceeded();
            }
        }
    };

    /**
     * Check if the device have biometric enabled and usable
     *
     * @return 1 if usable, -1 if no fingerprint is enrolled, -2 if the hardware is unavailable
     */
    @Override
    public int checkAvailability(Context context, BiometricCallback callback) {
        // Hardware is checked before enrolment, so a device without a sensor returns -2 even if
        // nothing is enrolled; with hardware but no enrolled fingerprint the result is -1 and
        // onNoneEnrolled runs.
        if (!FingerprintManagerCompat.from(context).isHardwareDetected()) {
            if (callback != null) callback.onHwUnavailable();
            return -2;
        } else if (!FingerprintManagerCompat.from(context).hasEnrolledFingerprints()) {
            if (callback != null) callback.onNoneEnrolled();
            return -1;
        } else {
            return 1;
        }
    }

    @Override
    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    /**
     * The negative button reports onCancel straight away, without going through the cancellation
     * signal.
     */
    private void onNegativeButton(DialogInterface dialogInterface, int which) {
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }

    /**
     * Runs when the cancellation signal fires; it only logs.
     */
    public static void onCancelSignal() {
        AdapterCore.getLogHandler().d(TAG, "cancellationSignal cancel");
    }
}
