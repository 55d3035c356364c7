/*
 * Hands out named keys, either from an injected KeyProvider or by decrypting string-array
 * resources and caching the results in fields. Every getter checks keyProvider first and, when one
 * is set, returns its value without touching local state. Otherwise a getter calls decryptKey on
 * first use, and decryptKey in turn needs getAesKey, which builds the AES key by passing the
 * native wvwvwvwv result through AppIdCodec.encode. Failures go to the optional KeyErrorListener
 * and surface as empty strings.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.jni.R;
import com.dalveren.bke.lib.jni.security.wvwvwvwv;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class BkeKeyManager {

    public static final String TAG = "BkeKeyManager";

    /**
     * Holds the single shared instance; getInstance on the outer class delegates here.
     */
    public static class BkeKeyManagerHolder {
        public static final BkeKeyManager INSTANCE = new BkeKeyManager();

        public static BkeKeyManager getInstance() {
            return INSTANCE;
        }
    }

    public static BkeKeyManager getInstance() {
        return BkeKeyManagerHolder.getInstance();
    }

    public BkeKeyManager() {
    }

    /**
     * When non-null, every getter and setAesKey forward to it and the local caches are ignored.
     */
    public KeyProvider keyProvider;

    /**
     * 设置业务KeyProvider,设置后使用业务提供的key
     *
     * @param keyProvider 业务KeyProvider
     */
    public void setKeyProvider(KeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    public String cdnCerPbKey;

    public String getCdnCerPbKey() {
        if (keyProvider != null) {
            return keyProvider.getCDNCerPbKey();
        }
        // Only a non-empty result is kept, so an empty decrypt is retried on the next call; the
        // same rule applies to each cached getter below.
        if (TextUtils.isEmpty(cdnCerPbKey)) {
            cdnCerPbKey = decryptKey(R.array.bke_cdn_cer_pbkey);
        }
        return cdnCerPbKey;
    }

    public String getCdnCerPassword() {
        if (keyProvider != null) {
            return keyProvider.getCdnCerPassword();
        }

        if (TextUtils.isEmpty(certPassword)) {
            certPassword = decryptKey(R.array.bke_cdn_cer_password);
        }
        return certPassword;
    }

    /**
     * 缓存密钥的map
     */
    public HashMap<String, String> cachedKeys = new HashMap<>();

    /**
     * 缓存的Key
     *
     * @param keyName KeyName
     * @param resId   keyRes resId
     * @return Key
     */
    public String getKeyCached(String keyName, int resId) {
        if (keyProvider != null) {
            return keyProvider.getKeyCached(keyName, resId);
        }
        // Caches per keyName in cachedKeys; an empty decrypt is stored but skipped by the isEmpty
        // check, so it is decrypted again next time.
        String key = cachedKeys.get(keyName);
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        key = decryptKey(resId);
        cachedKeys.put(keyName, key);
        return key;
    }

    public String certPassword;

    public String keyH;

    public String getKeyH(boolean live) {
        if (keyProvider != null) {
            return keyProvider.getKeyH(live);
        }

        if (TextUtils.isEmpty(keyH)) {
            keyH = decryptKey(live ? R.array.bke_keyH_live : R.array.bke_keyH_nonlive);
        }
        return keyH;
    }

    public String keyP;

    public String getKeyP(boolean live) {
        if (keyProvider != null) {
            return keyProvider.getKeyP(live);
        }

        if (TextUtils.isEmpty(keyP)) {
            keyP = decryptKey(live ? R.array.bke_keyP_live : R.array.bke_keyP_nonlive);
        }
        return keyP;
    }

    public String mmkvKey;

    public String getMmkvKey() {
        if (keyProvider != null) {
            return keyProvider.getMmkvKey();
        }

        if (TextUtils.isEmpty(mmkvKey)) {
            mmkvKey = decryptKey(R.array.bke_mmkv_key);
        }
        return mmkvKey;
    }

    public String aesKey;

    public String getAesKey() {
        if (keyProvider != null) {
            return keyProvider.getAesKey();
        }

        if (TextUtils.isEmpty(aesKey)) {
            // The native result is concatenated into a string before AppIdCodec.encode; only a
            // non-empty encoding is stored.
            String encode = AppIdCodec.encode("" + wvwvwvwv.wwwvvvv(AppProxy.getInstance().getContext(),
                    AppProxy.getInstance().isDebugMode()));
            if (!TextUtils.isEmpty(encode)) {
                setAesKey(encode);
            } else {
                // On failure aesKey stays as it was (null if never set) and that value is
                // returned.
                if (errorListener != null) {
                    errorListener.generateAesKeyError();
                }
            }
        }
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        // With a provider, the key goes to the provider and the field is left unchanged.
        if (keyProvider != null) {
            keyProvider.setAesKey(aesKey);
            return;
        }

        this.aesKey = aesKey;
    }

    public String pk2;

    public String getPk2() {
        if (keyProvider != null) {
            return keyProvider.getPk2();
        }

        if (TextUtils.isEmpty(pk2)) {
            pk2 = decryptKey(R.array.bke_pk2);
        }
        return pk2;
    }

    public String a_key;

    public String getAKey(boolean live) {
        if (keyProvider != null) {
            return keyProvider.getAKey(live);
        }

        if (TextUtils.isEmpty(a_key)) {
            a_key = decryptKey(live ? R.array.bke_a_key : R.array.bke_a_key_nolive);
        }
        return a_key;
    }

    public String key;

    public String getKey(boolean live) {
        if (keyProvider != null) {
            return keyProvider.getKey(live);
        }

        if (TextUtils.isEmpty(key)) {
            key = decryptKey(live ? R.array.bke_key : R.array.bke_key_nolive);
        }
        return key;
    }

    /**
     * Optional; each error path checks it for null before calling.
     */
    public KeyErrorListener errorListener;

    public void setErrorListener(KeyErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public final String decryptKey(int resId) {
        // Negative ids are rejected with an empty string before any resource lookup.
        if (resId < 0) {
            AdapterCore.getLogHandler().w(TAG, "resId format wrong!");
            return "";
        }
        // Reads the resource string array and passes it with the debug flag to the native routine,
        // whose output is hex-decoded below.
        String encodeStr = wvwvwvwv.vvvwwvv(AppProxy.getInstance().getContext().getResources().getStringArray(resId)
                , AppProxy.getInstance().isDebugMode());
        AdapterCore.getLogHandler().d(TAG, "fetch key string from encrypted:" + encodeStr);
        // This path and the catch below both report through descryAesKeyError; each ends in an
        // empty string.
        if (TextUtils.isEmpty(encodeStr)) {
            if (errorListener != null) {
                errorListener.descryAesKeyError();
            }
            return "";
        }

        try {

            byte[] aesKey = AppIdCodec.decodeHex(getAesKey());
            // The IV is the first half of the hex-decoded AES key: a 32-byte key gives a 16-byte
            // IV from its bytes 0 to 15.
            byte[] tempIvKey = new byte[aesKey.length / 2];
            System.arraycopy(aesKey, 0, tempIvKey, 0, aesKey.length / 2);
            byte[] keyBytes = AesCipher.decrypt(AppIdCodec.decodeHex(encodeStr), aesKey, tempIvKey);
            String result = new String(keyBytes, StandardCharsets.UTF_8);
            // An empty plaintext is reported but still returned, so callers get an empty string
            // either way.
            if (TextUtils.isEmpty(result)) {
                AdapterCore.getLogHandler().w(TAG, "aes decrypt result is empty");
                if (errorListener != null) {
                    errorListener.descryAesKeyError();
                }
            }
            return result;
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "fetch key exception", e);
            if (errorListener != null) {
                errorListener.descryAesKeyError();
            }
        }
        return "";
    }

    /**
     * 生成AES_KEY异常回调
     * 解密AES_KEY异常回调
     */
    public interface KeyErrorListener {

        /**
         * Raised by getAesKey when the encoded AES key comes back empty.
         */
        void generateAesKeyError();

        /**
         * Raised by decryptKey on an empty native result, an empty plaintext or any exception.
         */
        void descryAesKeyError();

    }

    /**
     * Replaces every built-in lookup once passed to setKeyProvider; getKeyCached receives the same
     * keyName and resource id the manager would have used.
     */
    public interface KeyProvider {

        /**
         * 设置注入AES_KEY
         *
         * @param aesKey AES_KEY
         */
        void setAesKey(String aesKey);

        /**
         * get AES_KEY
         *
         * @return aesKey
         */
        String getAesKey();

        /**
         * get CDNCerPbKey
         *
         * @return CDNCerPbKey
         */
        String getCDNCerPbKey();

        /**
         * 获取缓存的Key
         *
         * @param keyName 密钥名称
         * @param res     密钥资源Id
         * @return Key
         */
        String getKeyCached(String keyName, int res);

        /**
         * 获取AKEY
         *
         * @param live 是否是正式环境
         * @return AKEY
         */
        String getAKey(boolean live);

        /**
         * 获取KEY
         *
         * @param live 是否是正式环境
         * @return KEY
         */
        String getKey(boolean live);

        /**
         * 获取KeyH
         *
         * @param live 是否是正式环境
         * @return KeyH
         */
        String getKeyH(boolean live);

        /**
         * 获取KeyP
         *
         * @param live 是否是正式环境
         * @return KeyP
         */
        String getKeyP(boolean live);

        /**
         * 获取MMKV密钥
         *
         * @return MmkvKey
         */
        String getMmkvKey();

        /**
         * 获取pk2
         *
         * @return pk2
         */
        String getPk2();

        /**
         * 获取CDN证书密码
         *
         * @return CDN证书密码
         */
        String getCdnCerPassword();
    }


}
