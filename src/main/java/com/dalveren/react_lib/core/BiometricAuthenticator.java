package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

/**
 * A fingerprint prompt of one platform level (touchid FingerprintAuthenticator): checks the
 * sensor, prepares the key cipher, shows the prompt and reports to a BiometricCallback.
 */
public interface BiometricAuthenticator {

    /** Shows the prompt; the outcome goes to callback. */
    void authenticate(Activity context, FingerDialogTheme theme, BiometricCallback callback);

    /** The cipher helper behind the prompt's crypto object, or null when none could be made. */
    CipherHelper initCipher();

    /** 1 when a fingerprint can be used, -1 when none is enrolled, -2 without a sensor. */
    int checkSupport(Context context, BiometricCallback callBack);

    /** Stops listening and closes the prompt. */
    void cancelAuthenticate();
}
