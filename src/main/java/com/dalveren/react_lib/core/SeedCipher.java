package com.dalveren.react_lib.core;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts soft-token seeds with an AES key kept in the Android key store (no user
 * authentication). encrypt answers "" and decrypt null when the key store cannot serve, so the
 * soft-token service falls back to its AppIdCodec cipher.
 */
public final class SeedCipher {
    private static final String ALIAS = "bke_softtoken_seed", STORE = "AndroidKeyStore", TRANSFORMATION = "AES/GCM/NoPadding";
    private static final SeedCipher INSTANCE = new SeedCipher();

    public static SeedCipher getInstance() {
        return INSTANCE;
    }

    public String encrypt(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] iv = cipher.getIV(), body = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("SeedCipher", "encrypt failed: " + e);
            return "";
        }
    }

    public String decrypt(String cipherText) {
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("SeedCipher", "decrypt failed: " + e);
            return null;
        }
    }

    private static synchronized Key key() throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) throw new IllegalStateException("no key store AES before API 23");
        KeyStore store = KeyStore.getInstance(STORE);
        store.load(null);
        if (!store.isKeyEntry(ALIAS)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, STORE);
            generator.init(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
            generator.generateKey();
        }
        return store.getKey(ALIAS, null);
    }
}
