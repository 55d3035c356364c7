/*
 * Runs a two-step token flow backed by ShpssNative. buildEncryptedPayload gets secret data and a
 * derived result from native code, caches the secret's Base64 in memory under the entry key, and
 * returns a Base64 JSON payload. storeToken must follow with the same key: it decrypts the signed
 * token with that cached value and re-encrypts it under a key padded from the entry key before
 * saving it to SecurePrefs. buildSignedRequest later reads the saved value, decrypts it and asks
 * native code to sign it with a time step; failures give false or an empty string instead of
 * throwing.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.util.Clock;
import com.dalveren.shpssdk.CacheEntry;
import com.dalveren.shpssdk.ShpssNative;

import java.util.HashMap;

import org.json.JSONObject;

public class TokenManager2 {
    private static final String keyPrefix = XorHexCodec.decode("051358", "vwuwuvuvu");
    private static final String fieldKey = XorHexCodec.decode("3735343132", "vwwuwvwww");
    /**
     * Held in memory only and keyed by entry key: buildEncryptedPayload fills it and storeToken
     * reads it, so its contents are gone after a process restart.
     */
    private static final HashMap<String, String> cachedValues = new HashMap<>();

    public static boolean storeToken(String entryKey, String token, String signedToken) {
        if (TextUtils.isEmpty(entryKey) || 
            TextUtils.isEmpty(token) || 
            TextUtils.isEmpty(signedToken)) {
            return false;
        }

        try {
            // Nothing is stored unless a value was cached earlier under this exact entry key.
            // The method then returns false.
            String cachedValue = cachedValues.get(entryKey);
            if (TextUtils.isEmpty(cachedValue)) {
                return false;
            }

            // The signed token is opened with the cached secret and then sealed under a key
            // derived only from the entry key, so buildSignedRequest can open it later with just
            // that key.
            String decrypted = CryptoUtils.aesDecrypt(signedToken, cachedValue);
            String keyMaterial = CryptoUtils.base64Encode(CryptoUtils.padKey(entryKey, fieldKey, 32));
            String encrypted = CryptoUtils.aesEncrypt(decrypted, keyMaterial);
            // Saved under keyPrefix plus the entry key, the same name buildSignedRequest reads.
            SecurePrefs.saveString(keyPrefix + entryKey, encrypted);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String buildEncryptedPayload(String entryKey) {
        if (TextUtils.isEmpty(entryKey)) {
            return "";
        }

        try {
            // Native request 20480 must answer with status 3 and non-empty data; that data feeds
            // request 20482, whose result also needs status 3 and non-empty data.
            final CacheEntry setup = ShpssNative.request(20480);
            if (setup.status != 3) {
                return "";
            }

            final byte[] secretData = setup.data;
            if (secretData == null || secretData.length <= 0) {
                return "";
            }

            final CacheEntry fetchResult = ShpssNative.requestWithData(20482, secretData);
            if (fetchResult.status != 3 || fetchResult.data == null || fetchResult.data.length <= 0) {
                return "";
            }

            JSONObject root = new JSONObject();
            root.put(XorHexCodec.decode("131307", "wuwvuwuvv"), ShpsSdk.getInstance().getToken(RiskTokenManager.getInstance().getContext()));
            root.put(XorHexCodec.decode("1C130C", "wvuvvvvww"), CryptoUtils.base64Encode(fetchResult.data));
            root.put(XorHexCodec.decode("071C", "wwuvuwvwv"), XorHexCodec.decode("47", "vvuvvwwuw"));

            // The cache is written only after both native calls and the JSON puts succeed, so
            // storeToken works for this key only after a call here has reached that point.
            cachedValues.put(entryKey, CryptoUtils.base64Encode(secretData));
            return CryptoUtils.base64Encode(root.toString().getBytes());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String buildSignedRequest(String tagKey) {
        if (TextUtils.isEmpty(tagKey)) {
            return "";
        }

        try { 
            final String encryptedToken = SecurePrefs.getSecureString(keyPrefix + tagKey, "");
            if (TextUtils.isEmpty(encryptedToken)) {
                return "";
            }

            JSONObject reqEnvelope = new JSONObject();

            // Derives the key exactly as storeToken does; any difference in fieldKey or the length
            // of 32 would leave stored tokens unreadable.
            final String encryptionKey = CryptoUtils.base64Encode(CryptoUtils.padKey(tagKey, fieldKey, 32));
            final String decrypted = CryptoUtils.aesDecrypt(encryptedToken, encryptionKey);

            reqEnvelope.put(XorHexCodec.decode("04131212", "wvwvvwvwu"), decrypted);

            long currentTime = Clock.now();
            // Time step as lowercase hex of Clock.now() divided by 3000; for example, 1500000
            // gives 500, written as 1f4.
            String strTime = Long.toHexString(currentTime / 3000);
            reqEnvelope.put(XorHexCodec.decode("021F1813", "vvuvuwwuw"), strTime);
            reqEnvelope.put(XorHexCodec.decode("191318", "uvvuvuuwu"), 6);

            // Success here means status 1 with non-empty text, unlike the status 3 checks in
            // buildEncryptedPayload.
            final CacheEntry sigResult = ShpssNative.requestWithText(20481, reqEnvelope.toString());
            if (sigResult.status == 1 && !TextUtils.isEmpty(sigResult.text)) {
                JSONObject routeEnvelope = new JSONObject();
                routeEnvelope.put(XorHexCodec.decode("111007", "uvwvvwvww"), ShpsSdk.getInstance().getToken(RiskTokenManager.getInstance().getContext()));
                routeEnvelope.put(XorHexCodec.decode("031004151A1313", "uuvvuwvvw"), sigResult.text);

                return CryptoUtils.base64Encode(routeEnvelope.toString().getBytes());
            } else {
                return "";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }
}
