/*
 * Manages per-user RSA key maps for biometric signing. The maps live as one JSON object in the
 * default MMKV store under bioKeyMapName, where each user's value is an AES-encrypted JSON map of
 * key fields. loadBioKeyMap reads a user's encrypted entry, falls back to an older unencrypted
 * copy held by StorageProviderHelper, and clears that copy once an encrypted entry exists.
 * generateBioKey and bindNewBioKeyMap reuse an existing map or create 2048-bit RSA keys, then
 * encrypt and store the map and return the public key. signWithBioKey signs with the stored
 * private key, and the unbind methods remove one user or wipe the whole stored object.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class SignUtil {
    public static final String TAG = "SignUtil";

    public static final String DEFAULT_BIO_KEY_MAP_NAME = "key_bio_map";

    /**
     * Every read and write uses the current value, so renaming it points later calls at a
     * different stored object without moving existing data.
     */
    public static String bioKeyMapName = DEFAULT_BIO_KEY_MAP_NAME;

    public static String getBioKeyMapName() {
        return bioKeyMapName;
    }

    public static void setBioKeyMapName(String newName) {
        // A null or empty name is rejected with a warning, and the previous name stays in use.
        if (TextUtils.isEmpty(newName)) {
            AdapterCore.getLogHandler().w(TAG,
                    "sKeyBioMapName cannot be empty!!");
            return;
        }
        bioKeyMapName = newName;
    }

    public static void onLoginSuccess(String userId) {
        AdapterCore.getLogHandler().d(TAG, "loginSuccessHandleBioMap:" + userId);
        //登录时如果本地bio map为空，自动注销userId对应的bio key
        Map<String, String> bioMap = SignUtil.loadBioKeyMap(userId);
        if (bioMap == null || bioMap.isEmpty()) {
            SignUtil.unBindBioKeyFromMap(userId);
        }
    }

    public static Map<String, String> getBioKeyMap() {
        com.tencent.mmkv.MMKV mmkv = StorageManager2.getInstance().getDefaultMmkv();
        // An absent key reads as "{}". A parse exception or null result yields an empty mutable
        // HashMap, so callers can put or remove without null checks.
        String bioMapStr = mmkv.getString(bioKeyMapName, "{}");
        try {
            Map<String, String> userKeyMap = GsonUtils.jsonToStringMap(bioMapStr);
            return userKeyMap != null ? userKeyMap : new HashMap<>();
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getBioKeyMap error", e);
            return new HashMap<>();
        }
    }

    /**
     * Clears the legacy key of the given user and the whole stored bio key map.
     *
     * @param userId user id
     */
    public static void unBindBioKeyMap(String userId) {
        AdapterCore.getLogHandler().d(TAG, "unBindBioKeyMap:" + userId);
        // Writing "" over the whole stored object removes every user's entry, not only userId's.
        StorageProviderHelper.saveBioMap(userId, "");
        StorageManager2.getInstance().getDefaultMmkv().putString(bioKeyMapName, "");
    }

    public static void unBindBioKeyFromMap(String userId) {
        try {
            AdapterCore.getLogHandler().d(TAG, "unBindBioKeyMap:" + userId);
            StorageProviderHelper.saveBioMap(userId, "");
            Map<String, String> userKeyMap = getBioKeyMap();
            // Removing an absent user changes nothing; the map is then serialized and written
            // back, so other users' entries survive.
            userKeyMap.remove(userId);
            StorageManager2.getInstance().getDefaultMmkv().putString(bioKeyMapName, GsonUtils.toJsonString(userKeyMap));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "unBindBioKeyMap exception: ", e);
        }
    }

    public static String generateBioKey(String userId) {
        String result = "";
        try {
            Map<String, String> bioKeyMap = loadBioKeyMap(userId);
            // Existing keys are reused when a public key is present; otherwise a new 2048-bit pair
            // replaces them.
            if (bioKeyMap == null || TextUtils.isEmpty(bioKeyMap.get("RSAPublicKey"))) {
                bioKeyMap = Base64Util.generateRsaKeys(2048);
            }
            String bioKeyMapJsonStr = GsonUtils.toJsonString(bioKeyMap);
            bioKeyMapJsonStr = AesDecryptorV2.encryptString(bioKeyMapJsonStr);
            // The new object holds only this user, so storing it drops every other user's entry,
            // unlike bindNewBioKeyMap, which merges into getBioKeyMap.
            Map<String, String> userKeyMap = new HashMap<>();
            userKeyMap.put(userId, bioKeyMapJsonStr);
            String bioMapJsonStr = GsonUtils.toJsonString(userKeyMap);
            StorageManager2.getInstance().getDefaultMmkv().putString(bioKeyMapName, bioMapJsonStr);
            // On any exception the method returns the initial empty string.
            result = bioKeyMap.get("RSAPublicKey");
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(
                    TAG, Log.getStackTraceString(e)
            );
        }
        return result;
    }

    public static String bindNewBioKeyMap(String userId) {
        String result = "";
        // The existing keys are read only from the encrypted store, with no fallback to the legacy
        // unencrypted copy that loadBioKeyMap uses.
        try {
            // Load the user's stored bio key map first.
            Map<String, String> bioKeyMap = decryptBioKeyMap(userId);
            // Generate new key map if it is null or has no public key.
            if (bioKeyMap == null || TextUtils.isEmpty(bioKeyMap.get("RSAPublicKey"))) {
                bioKeyMap = Base64Util.generateRsaKeys(2048);
            }
            String bioKeyMapJsonStr = GsonUtils.toJsonString(bioKeyMap);
            bioKeyMapJsonStr = AesDecryptorV2.encryptString(bioKeyMapJsonStr);
            // The result is merged into the current stored object, so other users keep their
            // entries.
            Map<String, String> userBioKeyMap = getBioKeyMap();
            userBioKeyMap.put(userId, bioKeyMapJsonStr);
            String bioMapJsonStr = GsonUtils.toJsonString(userBioKeyMap);
            StorageManager2.getInstance().getDefaultMmkv().putString(bioKeyMapName, bioMapJsonStr);
            result = bioKeyMap.get("RSAPublicKey");
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "bindNewBioKeyMap exception: ", e);
        }
        return result;
    }

    public static Map<String, String> loadBioKeyMap(String userId) {
        com.tencent.mmkv.MMKV mmkv = StorageManager2.getInstance().getDefaultMmkv();
        String bioMapStr = mmkv.getString(bioKeyMapName, "{}");
        try {
            Map<String, String> keyMap = GsonUtils.jsonToStringMap(bioMapStr);
            String userKey = "";
            if (keyMap != null && !keyMap.isEmpty()) {
                // get returns null for an unknown user; TextUtils.isEmpty below treats null like
                // an empty string.
                userKey = keyMap.get(userId);
            }
            if (TextUtils.isEmpty(userKey)) {
                //没有存加密数据，那么直接从本地获取老的未加密map
                userKey = StorageProviderHelper.getBioMap(userId);
            } else {
                //有加密数据，取了后老的未加密数据置空
                StorageProviderHelper.saveBioMap(userId, "");
            }
            // The legacy fallback value also passes through decryptStringChecked. An empty result,
            // like any exception, ends in null, which callers treat as having no keys.
            userKey = AesDecryptorV2.decryptStringChecked(userKey);
            if (!TextUtils.isEmpty(userKey)) {
                return GsonUtils.jsonToStringMap(userKey);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getBioKeyMap error", e);
        }
        return null;
    }

    public static Map<String, String> decryptBioKeyMap(String userId) {
        Map<String, String> keyMap = getBioKeyMap();
        String userKey = "";
        if (keyMap != null && !keyMap.isEmpty()) {
            userKey = keyMap.get(userId);
        }
        // This call sits outside the try, so anything it throws reaches the caller; userKey may be
        // null when the user has no entry.
        userKey = AesDecryptorV2.decryptStringChecked(userKey);
        try {
            if (!TextUtils.isEmpty(userKey)) {
                return GsonUtils.jsonToStringMap(userKey);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getBioKeyMap error", e);
        }
        return null;
    }

    public static String signWithBioKey(String userId, String data) {
        Map<String, String> keyMap = loadBioKeyMap(userId);
        // Without a private key, unBindBioKeyMap clears this user's legacy copy and the whole
        // stored object for every user, then an empty signature is returned.
        if (keyMap != null && keyMap.containsKey("RSAPrivateKey")) {
            return Base64Util.sign(data, keyMap.get("RSAPrivateKey"));
        }
        //没有私钥时，解绑用户对应的bio key
        unBindBioKeyMap(userId);
        return "";
    }

    public static void unbindAllBioKeyMaps() {
        AdapterCore.getLogHandler().d(TAG, "Unbind all bio key map.");
        // Only the MMKV entry is cleared; legacy copies kept by StorageProviderHelper are left as
        // they are.
        StorageManager2.getInstance().getDefaultMmkv().putString(bioKeyMapName, "");
    }
}
