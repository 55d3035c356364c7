/*
 * Caches one signing certificate per uid in the default encrypted MMKV store, under a key built
 * from AppIdCodec.sha256EncryptUid of the uid, and keeps the last used uid and certificate in
 * memory. getCert serves the in-memory pair when it matches, else reads and decrypts the stored
 * value; saveCert encrypts, stores and updates the pair; clearCert blanks both. The pair counts as
 * a hit only when the uid matches and the certificate is not empty.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class LocalCacheCleaner {

    /**
     * Both names are produced by StringDecoder.applyKey when the class loads; CERT_KEY_PREFIX is
     * prepended to the uid-derived value to form each storage key.
     */
    public static final String CERT_PREF_FILE = StringDecoder.applyKey("241F12193512050238161814101305", "wvu" +
            "wvwwvu");
    public static final String CERT_KEY_PREFIX = StringDecoder.applyKey("051F111B291410070129", "vvvuvwuuu");
    public static final ErrorReporter4 sentryReporter = ServiceLocator2.getInstance()
            .get(ErrorReporter4.class);
    public static String currentUid = "";
    public static String currentCert = "";


    public static void clearCert(String uid) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().e("SignCertManager", "[clearCert] invalid uid");
            return;
        }
        if (isCertCachedFor(uid)) {
            // Only the in-memory certificate is blanked; currentUid stays, but isCertCachedFor
            // fails while currentCert is empty.
            currentCert = "";
        }
        String keyHash = AppIdCodec.sha256EncryptUid(uid);
        if (TextUtils.isEmpty(keyHash)) {
            AdapterCore.getLogHandler().e("SignCertManager", "[keyPairValid] sha256EncryptUid failed ~");
            return;
        }
        EncryptedMmkv defaultMmkv = StorageManager2.getInstance()
                .getDefaultMmkv();
        // Stores an empty string rather than removing the entry.
        defaultMmkv.putString(CERT_KEY_PREFIX + keyHash, "");
    }

    @Nullable
    public static String getCert(String uid) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().e("SignCertManager", "[getCert] invalid uid");
            return null;
        }
        synchronized (LocalCacheCleaner.class) {
            if (isCertCachedFor(uid)) {
                return currentCert;
            }
        }

        String keyHash = AppIdCodec.sha256EncryptUid(uid);
        EncryptedMmkv defaultMmkv = StorageManager2.getInstance()
                .getDefaultMmkv();
        String signCertBase64 = defaultMmkv.getString(CERT_KEY_PREFIX + keyHash, "");
        String signCertStr = CertCodec.getInstance()
                .decrypt(signCertBase64);
        // Whatever was decrypted, even empty, becomes the cached pair; an empty result still
        // misses next time, because isCertCachedFor requires a non-empty certificate.
        setCurrentParams(uid, signCertStr);
        return signCertStr;
    }

    public static void saveCert(String uid, String cert) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().e("SignCertManager", "[saveCert] invalid uid");
            return;
        }
        if (TextUtils.isEmpty(cert)) {
            AdapterCore.getLogHandler().e("SignCertManager", "[saveCert] invalid cert");
            return;
        }

        // Saving the same certificate again for the cached uid skips the encryption and the write.
        if (isCertCachedFor(uid) && cert.equals(currentCert)) {
            AdapterCore.getLogHandler().d("SignCertManager", "[setKeyPair] skip multi set ~");
            return;
        }


        String keyHash = AppIdCodec.sha256EncryptUid(uid);
        if (TextUtils.isEmpty(keyHash)) {
            AdapterCore.getLogHandler().e("SignCertManager", "[keyPairValid] sha256EncryptUid failed ~");
            return;
        }

        try {
            String signCertBase64 = CertCodec.getInstance()
                    .encrypt(cert);
            EncryptedMmkv defaultMmkv = StorageManager2.getInstance()
                    .getDefaultMmkv();
            defaultMmkv.putString(CERT_KEY_PREFIX + keyHash, signCertBase64);
            // The in-memory pair is updated only after the write succeeds; on an exception it
            // keeps its old values.
            setCurrentParams(uid, cert);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("SignCertManager", "[setCert] save cert failed", e);
            if (sentryReporter != null) {
                sentryReporter.sentryActiveReport(e);
            }
        }
    }

    public static synchronized void setCurrentParams(String uid, String cert) {
        currentUid = uid;
        currentCert = cert;
    }

    public static synchronized boolean isCertCachedFor(String uid) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().e("SignCertManager", "[verifyCurrentParams] uid is null ~");
            return false;
        }
        return uid.equals(currentUid)
                && !TextUtils.isEmpty(currentCert);
    }

}
