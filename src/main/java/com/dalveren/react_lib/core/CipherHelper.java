/*
 * Manages one AES key in the Android Keystore and hands out ciphers for it. The key is created
 * lazily: getKey generates it the first time the alias is missing. initCipher deletes the key once
 * the keystore reports it permanently invalidated, so the next getKey builds a fresh one. Callers
 * get a cipher from createCipher and pass it to initCipher before use.
 */
package com.dalveren.react_lib.core;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/**
 * Limited to API 23 and up, where KeyGenParameterSpec and AES key generation in the
 * AndroidKeyStore are available.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CipherHelper {
    public static final String LOG_TAG = "CipherHelper";

    public static final String KEY_ALIAS = "com.dalveren.bke.lib.biometric.utils.CipherHelper";

    public static final String KEYSTORE_PROVIDER = "AndroidKeyStore";

    public static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES
            + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
            + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    public static final String ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;

    public static final String BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC;

    public static final String PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7;

    /**
     * Loaded once in the constructor; every other method reads and writes the key through it.
     */
    public final KeyStore keyStore;

    public final void generateKey()
            throws NoSuchProviderException, NoSuchAlgorithmException,
                   InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator
                .getInstance(ALGORITHM, KEYSTORE_PROVIDER);

        // The key needs user authentication before use and allows only CBC with PKCS7 padding,
        // matching TRANSFORMATION, so a cipher from createCipher fits it.
        KeyGenParameterSpec.Builder builder =
                new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(BLOCK_MODE)
                        .setEncryptionPaddings(PADDING)
                        .setUserAuthenticationRequired(true);

        // setInvalidatedByBiometricEnrollment exists from API 24 on; on API 23 the key is
        // generated without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(true);
        }

        keyGenerator.init(builder.build());
        keyGenerator.generateKey();
    }

    public void deleteKey() {
        try {
            // The null and existence checks make deleting an absent key a no-op; keystore errors
            // are logged, not thrown.
            if (null != keyStore && keyStore.isKeyEntry(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS);
            }
        } catch (KeyStoreException e) {
            AdapterCore.getLogHandler().e(LOG_TAG, "" + Log.getStackTraceString(e));
        }
    }

    public final Key getKey()
            throws NoSuchProviderException, NoSuchAlgorithmException,
                   InvalidAlgorithmParameterException, KeyStoreException,
                   UnrecoverableKeyException {
        if (!keyStore.isKeyEntry(KEY_ALIAS)) {
            generateKey();
        }
        return keyStore.getKey(KEY_ALIAS, null);
    }

    public boolean initCipher(Cipher cipher) {
        boolean ret = true;
        try {
            // WRAP_MODE readies the cipher for wrap calls with the stored key, not for update or
            // doFinal.
            cipher.init(Cipher.WRAP_MODE, getKey());
        } catch (KeyPermanentlyInvalidatedException t) {
            AdapterCore.getLogHandler().w(LOG_TAG, "initCipher is throw :", t);
            // Deleting the invalidated key and returning false lets the next getKey call
            // regenerate it.
            deleteKey();
            ret = false;
        } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | KeyStoreException | UnrecoverableKeyException | InvalidKeyException t) {
            // These failures are only logged, so the method still returns true; false comes only
            // from the invalidated-key case.
            AdapterCore.getLogHandler().w(LOG_TAG, "initCipher is throw :", t);
        }
        return ret;
    }

    public Cipher createCipher()
            throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance(TRANSFORMATION);
    }

    public CipherHelper() throws Exception {
        keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        keyStore.load(null);
    }
}
