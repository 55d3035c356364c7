/*
 * Runs fingerprint authentication on API 23 and later, pairing the system fingerprint manager with
 * a CustomFingerDialog and reporting outcomes to a BiometricCallback. authenticate first prepares
 * a key-backed cipher through initCipher and starts the scan with it; if that start throws, it
 * deletes the key and scans again without crypto. One CancellationSignal ties the parts together:
 * cancelling it from the dialog, from authCallback or from cancelAuthenticate dismisses the dialog
 * once its view exists. The crypto object is static, so every instance shares it and each
 * initCipher call replaces it.
 */
package com.dalveren.bke.lib.biometric.touchid;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalveren.bke.lib.biometric.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BiometricAuthenticator;
import com.dalveren.react_lib.core.BiometricCallback;
import com.dalveren.react_lib.core.CipherHelper;
import com.dalveren.react_lib.core.FingerDialogTheme;

import javax.crypto.Cipher;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintAuthenticator implements BiometricAuthenticator {

    public final String TAG = "FingerprintAndrM";

    public FingerprintManagerCompat fingerprintManager;

    /**
     * Null after a failed initCipher, and authenticate then stops before any scan or dialog.
     */
    public static FingerprintManagerCompat.CryptoObject cryptoObject;

    public CancellationSignal cancellationSignal;

    public CustomFingerDialog fingerprintDialog;

    public BiometricCallback statusCallback;

    /**
     * Both dialog actions cancel the signal, and its cancel listener runs dismissDialogIfNeeded.
     * That dismissal calls back into onDismiss, and the isCanceled check ends the chain there.
     */
    public CustomFingerDialog.ActionListener dialogListener = new CustomFingerDialog.ActionListener() {
        @Override
        public void onDismiss() {
            if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
        }

        @Override
        public void onCancel() {
            onDismiss();
        }
    };

    /**
     * Authenticate with fingerprint
     * @param context activity
     * @param theme customized theme of FingerprintDialog
     */
    @Override
    public void authenticate(Activity context, FingerDialogTheme theme, BiometricCallback callback) {
        // Must be set before initCipher, which calls statusCallback.onDataChange or onHwUnavailable
        // when the cipher cannot be initialised.
        statusCallback = callback;
        // A null result means the cipher could not be prepared; cryptoObject is then null and the
        // else branch below returns.
        CipherHelper cipherHelper = initCipher();
        fingerprintManager = FingerprintManagerCompat.from(context);

        // A new signal is made for each call, and its cancel listener is what closes the dialog.
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(this::dismissDialogIfNeeded);
        if (cryptoObject != null && cryptoObject.getCipher() != null) {
            Exception exception = null;
            try {
                // Flags 0 and a null handler are passed; all results arrive on authCallback.
                fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, authCallback, null);
            } catch (Exception e1) {
                exception = e1;
                AdapterCore.getLogHandler().w(TAG, "FingerprintAndrM authenticate:" + Log.getStackTraceString(e1));
            }
            if (exception != null) {
                if (callback != null) {
                    callback.log("FingerprintAndrM authenticate failed:" + Log.getStackTraceString(exception));
                }
                //主动处理KEY残留问题,删除KEY,并使用无加密的方式进行指纹解锁
                if (cipherHelper != null) {
                    // Deleting the key lets the next initCipher create a fresh one, while this
                    // attempt goes on without a crypto object.
                    cipherHelper.deleteKey();
                } else {
                    AdapterCore.getLogHandler().w(TAG, "cipherHelper is null");
                }
                try {
                    fingerprintManager.authenticate(null, 0, cancellationSignal, authCallback, null);
                } catch (Exception e2) {
                    AdapterCore.getLogHandler().w(TAG, "FingerprintAndrM twice authenticate:" + Log.getStackTraceString(e2));
                    //the second and final time error
                    reportCannotShow();
                    if (callback != null) {
                        callback.onHwUnavailable();
                    }
                    return;
                }
            }
        } else {
            if (cryptoObject != null) {
                AdapterCore.getLogHandler().w(TAG, "authenticate but cryptoObject.getCipher is null");
            }
            // No scan has started, so no dialog is built, and the callback receives nothing here
            // beyond what initCipher may already have reported.
            reportCannotShow();
            return;
        }

        fingerprintDialog = new CustomFingerDialog();
        fingerprintDialog.setListener(dialogListener);
        fingerprintDialog.setTheme(theme);

        // Authentication has already started here. This check cancels it when the dialog cannot
        // be shown.
        if (context == null || context.isFinishing() || !(context instanceof FragmentActivity)) {
            AdapterCore.getLogHandler().w(TAG, "fingerprintDialog cannot show, context is not valid");
            cancellationSignal.cancel();
            reportCannotShow();
            return;
        }

        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        fingerprintDialog.show(manager, TAG);
        // Runs the add at once, so the dialog's view exists and a later cancel dismisses it.
        manager.executePendingTransactions();
    }

    /**
     * isCancelable() turns false only inside the dialog's onCreateView, so this dismisses only a
     * dialog whose view was built; a cancel before that leaves the dialog alone.
     */
    private void dismissDialogIfNeeded() {
        if (fingerprintDialog != null && !fingerprintDialog.isCancelable()) {
            fingerprintDialog.dismiss();
        }
    }

    @Override
    public CipherHelper initCipher() {
        try {
            // Cleared first so that any failure below leaves no crypto object from an earlier
            // call.
            cryptoObject = null;
            CipherHelper cipherHelper = new CipherHelper();
            //create a Cipher object
            Cipher cipher = cipherHelper.createCipher();
            //initialise Cipher
            if (!cipherHelper.initCipher(cipher)) {
                // A false result from initCipher is reported as a data change rather than as a
                // hardware problem; statusCallback must already be set, as authenticate does
                // before calling this.
                statusCallback.onDataChange();
                return null;
            }
            cryptoObject =
                    new FingerprintManagerCompat.CryptoObject(cipher);
            return cipherHelper;
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "initCipher Exception:", e);
            if (statusCallback != null) {
                statusCallback.onHwUnavailable();
            }
            return null;
        }
    }

    @Override
    public int checkSupport(Context context, BiometricCallback callBack) {
        //check fingerprint hardware
        if (!FingerprintManagerCompat.from(context).isHardwareDetected()) {
            if (callBack != null) {
                callBack.onHwUnavailable();
            }
            return -2;
        }
        //check enrolled fingerprint
        if (!FingerprintManagerCompat.from(context).hasEnrolledFingerprints()) {
            if (callBack != null) {
                callBack.onNoneEnrolled();
            }
            return -1;
        }
        return 1;
    }

    @Override
    public void cancelAuthenticate() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    public final void reportCannotShow() {
        // Only non-debug builds log this event.
        if (!AdapterCore.getAppEnvHandler().isDebug()) {
            AdapterCore.getLogHandler().logMessage("fingerprint_cannot_show");
        }
    }

    public FingerprintManagerCompat.AuthenticationCallback authCallback = new FingerprintManagerCompat.AuthenticationCallback() {
        /**
         * Called when a fatal error has occurred. These include messages such as failure to read or
         * process fingerprint data or crypto initialization fail.
         * @param errorCode An integer identifying the error message
         * @param errString A human-readable error string that can be shown in UI
         */
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);

            AdapterCore.getLogHandler().d(TAG, "onAuthenticationError:" + errorCode + "   errString:" + errString);

            // Canceled and user-canceled errors end the session: the signal is cancelled, which
            // closes the dialog, and onCancel is reported.
            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                    || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                    cancellationSignal.cancel();
                }
                statusCallback.onCancel();
            } else {
                // Other errors stay on screen as a red tip and the dialog stays open; only lockout
                // is also reported, through onLock.
                if (fingerprintDialog != null) {
                    fingerprintDialog.showTip(errString.toString(), R.color.bke_error);
                }
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    statusCallback.onLock();
                }
            }
        }

        /**
         * Called when a recoverable error has been encountered during authentication. The help
         * string is provided to give the user guidance for what went wrong.
         * @param helpCode     An integer identifying the error message
         * @param helpString   A human-readable string that can be shown in UI
         */
        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            super.onAuthenticationHelp(helpCode, helpString);
            AdapterCore.getLogHandler().d(TAG, "onAuthenticationHelp:" + helpCode + "   helpString:" + helpString);
            if (fingerprintDialog != null) {
                // Help messages are recoverable, so only the tip changes, to orange, and the scan
                // keeps running.
                fingerprintDialog.showTip(helpString.toString(), R.color.bke_orange);
            }
        }

        /**
         * Called when a phone has successfully authenticated the user.
         */
        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            AdapterCore.getLogHandler().d(TAG, "onAuthenticationSucceeded");
            if (fingerprintDialog != null) {
                // The success text is set before the signal is cancelled, so the dismiss event
                // raised through the cancel listener reports this text.
                fingerprintDialog.showTip(AppProxy.getInstance().getContext().getResources().getString(R.string.bke_biometric_verify_success), R.color.bke_success);
            }
            if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            statusCallback.onSucceeded();
        }

        /**
         * Called when a biometric is valid but not recognized.
         */
        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            AdapterCore.getLogHandler().d(TAG, "onAuthenticationFailed");
            if (fingerprintDialog != null) {
                fingerprintDialog.showTip(AppProxy.getInstance().getContext().getResources().getString(R.string.bke_biometric_verify_failed), R.color.bke_error);
            }
            // A rejected finger leaves the signal running, so the user can try again in the same
            // dialog.
            statusCallback.onFailed();
        }
    };
}
