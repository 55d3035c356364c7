/*
 * Builds SSL socket factories and trust checks. loadKeyStore reads a keystore file, and
 * createSslContext builds key managers and trust managers from that same file. An instance holds
 * an optional factory, set through setSocketFactory or initPinnedContext; getSocketFactory falls
 * back to a shared, lazily created wrapper of the platform default factory. PinningTrustManager
 * first demands that the platform trust manager accept the chain, then compares the leaf
 * certificate's subject and public-key hash against configured pins.
 */
package com.dalveren.shpssdk.network.ssl;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.CryptoUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslHelper {

    public static final String ALGORITHM_NAME = XorHexCodec.decodeXor("243F3A263333293F212327262924333C323623", "wwuvvvvwu");
    /**
     * Keystore type passed to KeyStore.getInstance in loadKeyStore.
     */
    public static final String KEYSTORE_TYPE = XorHexCodec.decodeXor("3F3C26", "uwuuwuuvw");
    /**
     * Used as the SSLContext protocol name by both createSslContext and initPinnedContext.
     */
    public static final String TRUST_ALGORITHM_NAME = XorHexCodec.decodeXor("223B26", "vwuuuvwvw");
    public static final String SSL_PROTOCOL = XorHexCodec.decodeXor("2E5940474C", "vwuwuwwvv");
    public static final String KEY_ALGORITHM_NAME = XorHexCodec.decodeXor("263F345A444241", "uwuwvwwvw");
    /**
     * Shared by all instances and created on first use by getDefaultSocketFactory.
     */
    private static SSLSocketFactory defaultSocketFactory;
    /**
     * Per-instance override; while it is null, getSocketFactory returns the shared default.
     */
    private SSLSocketFactory socketFactory;

    public static KeyStore loadKeyStore(String keyStorePath, String password) throws IOException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
        FileInputStream fis = new FileInputStream(keyStorePath);
        try {
            // The file is closed in the finally block even when loading fails; a null password
            // fails at toCharArray.
            keyStore.load(fis, password.toCharArray());
        } finally {
            fis.close();
        }

        return keyStore;
    }

    private synchronized SSLSocketFactory getDefaultSocketFactory() {
        if (defaultSocketFactory == null) {
            // Wrapping the platform factory makes every socket pass through TlsSocketFactory's
            // protocol adjustment.
            defaultSocketFactory = new TlsSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        }
        return defaultSocketFactory;
    }

    public static SSLContext createSslContext(String entityStorePass, String keyStorePath, String trustKeyStorePass) throws IOException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException,
            CertificateException {

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // Both stores come from the same path, so one file must open under both passwords;
        // entityStorePass also recovers the private keys.
        KeyStore keyStore = loadKeyStore(keyStorePath, entityStorePass);
        kmf.init(keyStore, entityStorePass.toCharArray());

        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        KeyStore trustKs = loadKeyStore(keyStorePath, trustKeyStorePass);
        tm.init(trustKs);

        SSLContext sslContext = SSLContext.getInstance(TRUST_ALGORITHM_NAME);
        // A null SecureRandom makes SSLContext.init use its default randomness source.
        sslContext.init(kmf.getKeyManagers(), tm.getTrustManagers(), null);
        return sslContext;
    }


    public SSLSocketFactory getSocketFactory() {
        // An explicitly set or pinned factory takes precedence over the shared default.
        if (socketFactory != null) {
            return socketFactory;
        } else {
            return getDefaultSocketFactory();
        }
    }

    public void setSocketFactory(SSLSocketFactory val) {
        socketFactory = val;
    }

    public void initPinnedContext(HashMap<String, String> pins, KeyManager[] cert) {
        try {
            SSLContext sslContext = SSLContext.getInstance(TRUST_ALGORITHM_NAME);
            // A null cert array lets SSLContext.init choose default key managers; any failure is
            // logged and the previous socketFactory stays in place.
            sslContext.init(cert, new TrustManager[]{new PinningTrustManager(pins)}, new SecureRandom());
            socketFactory = new TlsSocketFactory(sslContext.getSocketFactory());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static class PinningTrustManager implements X509TrustManager {
        /**
         * One entry per map pair, in HashMap iteration order.
         */
        private List<PinEntry> pinEntries = new ArrayList<>();
        /**
         * Built once per instance; if the lookup fails it is null and checkServerTrusted rejects
         * every chain.
         */
        private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

        private static X509TrustManager loadPlatformTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore initialises the factory with the platform's default trust store.
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return null;
        }

        public class PinEntry {
            public String subjectPart;
            public String fingerprint;
        }

        public PinningTrustManager(HashMap<String, String> pins) {
            // Null or empty pins leave the list empty, so only the platform check applies.
            if (pins != null && pins.size() > 0) {
                for (Map.Entry<String, String> entry : pins.entrySet()) {
                    PinEntry pinEntry = new PinEntry();
                    pinEntry.subjectPart = entry.getKey();
                    pinEntry.fingerprint = entry.getValue();
                    pinEntries.add(pinEntry);
                }
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String s) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String s) throws CertificateException {
            // Rejects when the platform does not trust the chain, when the pin check fails,
            // or when at least one pin with a fingerprint was compared and none matched
            if (platformTrustManager == null) {
                throw new CertificateException();
            }
            // Throws if the platform rejects the chain, so the pin comparison runs only for chains
            // the platform trusts.
            platformTrustManager.checkServerTrusted(certificates, s);

            boolean exc = false;
            boolean encryptInfoValid = false;
            try {
                // Only the leaf certificate is compared; an exception here or in the hash lookup
                // rejects the chain even when no pin has a fingerprint.
                String certIn = certificates[0].getSubjectDN().getName();
                String hashIn = CryptoUtils.getPublicKeyHash(certificates[0]);

                Iterator<PinEntry> it = pinEntries.iterator();
                while (it.hasNext()) {
                    PinEntry pe = it.next();
                    if (!TextUtils.isEmpty(pe.fingerprint)) {
                        if (!TextUtils.isEmpty(certIn)
                                && !TextUtils.isEmpty(pe.subjectPart)
                                && certIn.toLowerCase().contains(pe.subjectPart.toLowerCase()) &&
                                !TextUtils.isEmpty(hashIn)
                                && !TextUtils.isEmpty(pe.fingerprint)
                                && TextUtils.equals(hashIn.toLowerCase(), pe.fingerprint.toLowerCase())) {
                            // A match ends the loop and overrides exc set by earlier non-matching
                            // pins.
                            encryptInfoValid = true;
                            break;
                        }
                        exc = true;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                exc = true;
            }

            // Rejects only when at least one pin was compared or an exception occurred, and no pin
            // matched.
            if (exc && !encryptInfoValid) {
                throw new CertificateException(XorHexCodec.decodeXor("1F180116191C12550513070212060199C9ED253E38273030293D232226242827303C303422", "vvwwuuvuw"));
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Reports no accepted issuers.
            return new X509Certificate[0];
        }
    }
}
