/*
 * Wraps a storage content provider in typed static calls. Each method sends a method name, an
 * optional string argument and optional extras to BkeStorageProvider.getCallUri() through
 * callProvider, then reads the answer from the returned Bundle, usually under the method name plus
 * "_result". callProvider turns a failed call into null, and each wrapper that returns a value
 * maps null to its own fallback instead of throwing. Phone numbers, and the uids given to the soft
 * token seed methods, are hashed with HashUtils.getMd5 before they are sent. No state is kept in
 * this class.
 */
package com.dalveren.react_lib.core;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.dalveren.bke.lib.storage.provider.BkeStorageProvider;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StorageProviderHelper {

    public static final String TAG = "ProviderHelper";

    /**
     * Sends an empty string argument and no extras; a failed call and a Bundle missing the result
     * key both yield false.
     */
    public static boolean isEnableTouchIdFun() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_enable_touch_id_fun", "", null);
        if (result != null) {
            return result.getBoolean("get_enable_touch_id_fun_result");
        }
        return false;
    }

    /**
     * The flag travels in extras under "enable" while the argument slot carries a fixed string.
     * False means either the provider answered false or the call failed, and the caller cannot
     * tell which.
     */
    public static boolean setEnableTouchIdFun(boolean enableTouchIDFun) {
        AdapterCore.getLogger().d(TAG, "call setEnablePhoneNumRuleCheck:" + enableTouchIDFun);
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable", enableTouchIDFun);
        Bundle result = callProvider(uri, "set_enable_touch_id_fun", "setEnablePhoneNumRuleCheck", bundle);
        if (result != null) {
            return result.getBoolean("set_enable_touch_id_fun_result");
        }
        return false;
    }

    public static boolean isEnablePhoneRuleCheck() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_enable_phone_rule_check", "", null);
        if (result != null) {
            return result.getBoolean("get_enable_phone_rule_check_result");
        }
        return false;
    }

    /**
     * Same request shape as setEnableTouchIdFun, differing only in the method and result names.
     */
    public static boolean setEnablePhoneRuleCheck(boolean enablePhoneNumRuleCheck) {
        AdapterCore.getLogger().d(TAG, "call setEnablePhoneNumRuleCheck:" + enablePhoneNumRuleCheck);
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable", enablePhoneNumRuleCheck);
        Bundle result = callProvider(uri, "set_enable_phone_rule_check", "setEnablePhoneNumRuleCheck", bundle);
        if (result != null) {
            return result.getBoolean("set_enable_phone_rule_check_result");
        }
        return false;
    }

    /**
     * Sends set_first_notloggged with no argument and reads its result; unlike the flag getters
     * above, a failed call reports true.
     */
    public static boolean getFirstNotLogged() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "set_first_notloggged", null, null);
        if (result != null) {
            return result.getBoolean("set_first_notloggged_result");
        }
        return true;
    }

    /**
     * The true fallback applies only when the whole call fails; a returned Bundle without the key
     * still gives false.
     */
    public static boolean isFirstNotLogged() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "is_first_notloggged", null, null);
        if (result != null) {
            return result.getBoolean("is_first_notloggged_result");
        }
        return true;
    }

    /**
     * Issues set_first_open and falls back to false, whereas getFirstOpen issues get_first_open
     * and falls back to true, so the two are not interchangeable.
     */
    public static boolean getFirstOpenSetting() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "set_first_open", null, null);
        if (result != null) {
            return result.getBoolean("set_first_open_result");
        }
        return false;
    }

    public static boolean getFirstOpen() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_first_open", null, null);
        if (result != null) {
            return result.getBoolean("get_first_open_result");
        }
        return true;
    }

    /**
     * Hashes the raw phone number first, so the provider receives the hash, not the number;
     * getUidByPhone hashes the same way, which is what lets a later lookup match.
     */
    public static void bindPhone(String phone, String uid) {
        bindPhoneWithUid(HashUtils.getMd5(phone), uid);
    }

    /**
     * The hash is the key in the argument slot and the uid goes in extras; the result Bundle is
     * ignored, so a failed bind is silent apart from the log written by callProvider.
     */
    public static void bindPhoneWithUid(String phoneHash, String uid) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        callProvider(uri, "bind_phone_with_uid", phoneHash, bundle);
    }

    public static String getUidByPhone(String phone) {
        return getUidWithPhoneHash(HashUtils.getMd5(phone));
    }

    /**
     * Reads "uid" rather than a _result key. The empty string comes back only when the call fails;
     * a Bundle without "uid" gives null, so callers can get either.
     */
    public static String getUidWithPhoneHash(String phoneHash) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_uid_with_phone", phoneHash, null);
        if (result != null) {
            return result.getString("uid");
        }
        return "";
    }

    /**
     * Seed entries are addressed by the hash of the uid, so delete, get and set must all be given
     * the same raw uid.
     */
    public static boolean deleteSoftTokenSeed(String uid) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "delete_soft_token_seed", HashUtils.getMd5(uid), null);
        if (result != null) {
            return result.getBoolean("delete_soft_token_seed_result");
        }
        return false;
    }

    public static String getSoftTokenSeed(String uid) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_soft_token_seed", HashUtils.getMd5(uid), null);
        if (result != null) {
            return result.getString("get_soft_token_seed_result");
        }
        return "";
    }

    /**
     * The seed goes in extras under "seed" while the hashed uid fills the argument slot.
     */
    public static boolean setSoftTokenSeed(String uid, String seed) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putString("seed", seed);
        Bundle result = callProvider(uri, "set_soft_token_seed", HashUtils.getMd5(uid), bundle);
        if (result != null) {
            return result.getBoolean("set_soft_token_seed_result");
        }
        return false;
    }

    public static boolean deleteSoftTokenSeedKey() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "delete_soft_token_seed_key", null, null);
        if (result != null) {
            return result.getBoolean("delete_soft_token_seed_key_result");
        }
        return false;
    }

    /**
     * Unlike the per-uid seed methods, the key methods take no uid, and a failed call returns the
     * empty string.
     */
    public static String getSoftTokenSeedKey() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_soft_token_seed_key", null, null);
        if (result != null) {
            return result.getString("get_soft_token_seed_key_result");
        }
        return "";
    }

    /**
     * The key travels in the argument slot as given, without hashing.
     */
    public static boolean setSoftTokenSeedKey(String seedKey) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "set_soft_token_seed_key", seedKey, null);
        if (result != null) {
            return result.getBoolean("set_soft_token_seed_key_result");
        }
        return false;
    }

    public static boolean clearSoftTokenKey() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "clear_soft_token_key", null, null);
        if (result != null) {
            return result.getBoolean("clear_soft_token_key_result");
        }
        return false;
    }

    /**
     * The default code is sent to the provider as the argument and is also the fallback when the
     * call fails, so a failed call returns the caller's own default; a Bundle without the result
     * key gives null instead.
     */
    public static String getCyCode(String defaultCyCode) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_cy_code", defaultCyCode, null);
        if (result != null) {
            return result.getString("get_cy_code_result");
        }
        return defaultCyCode;
    }

    /**
     * Rejects anything but digits before any provider call: "86" is sent, "+86" is logged and
     * returns false. The pattern [0-9]* also matches the empty string, so "" passes through to the
     * provider.
     */
    public static boolean setCyCode(String cyCode) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(cyCode);
        if (!isNum.matches()) {
            AdapterCore.getLogger().d(TAG, "call setCycode:" + cyCode + " 存在非数字内容");
            return false;
        }
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "set_cy_code", cyCode, null);
        if (result != null) {
            return result.getBoolean("set_cy_code_result");
        }
        return false;
    }

    /**
     * The version string is the argument and the info text goes in extras; getAppInfo sends the
     * same version string as its argument to read it back.
     */
    public static boolean setAppInfo(String currentVersion, String info) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        Bundle result = callProvider(uri, "set_app_info", currentVersion, bundle);
        if (result != null) {
            return result.getBoolean("set_app_info_result");
        }
        return false;
    }

    public static String getAppInfo(String currentVersion) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_app_info", currentVersion, null);
        if (result != null) {
            return result.getString("get_app_info_result");
        }
        return "";
    }

    public static String getHostUrl() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_host_url", null, null);
        if (result != null) {
            return result.getString("get_host_url_result");
        }
        return "";
    }

    public static boolean setHostUrl(String url) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "set_host_url", url, null);
        if (result != null) {
            return result.getBoolean("set_host_url_result");
        }
        return false;
    }

    /**
     * Null means either a failed call or a Bundle without the result key, so callers must
     * null-check.
     */
    public static Serializable getUserInfo() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_user_info", null, null);
        if (result != null) {
            return result.getSerializable("get_user_info_result");
        }
        return null;
    }

    /**
     * A null userInfo sends no extras at all rather than an empty Bundle.
     */
    public static boolean saveUserInfo(Serializable userInfo) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = null;
        if (userInfo != null) {
            bundle = new Bundle();
            bundle.putSerializable("user_info", userInfo);
        }
        Bundle result = callProvider(uri, "save_user_info", null, bundle);
        if (result != null) {
            return result.getBoolean("save_user_info_result");
        }
        return false;
    }

    public static String getDeviceId() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_device_id", null, null);
        if (result != null) {
            return result.getString("get_device_id_result");
        }
        return "";
    }

    public static String getDeviceType() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_device_type", null, null);
        if (result != null) {
            return result.getString("get_device_type_result");
        }
        return "";
    }

    /**
     * A failed call yields 0, the same as a stored count of zero, so the two cannot be told apart.
     */
    public static int getCrashCount() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_crash_count", null, null);
        if (result != null) {
            return result.getInt("get_crash_count_result");
        }
        return 0;
    }

    public static boolean setCrashCount(int crashCount) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putInt("count", crashCount);
        Bundle result = callProvider(uri, "set_crash_count", null, bundle);
        if (result != null) {
            return result.getBoolean("set_crash_count_result");
        }
        return false;
    }

    /**
     * The flag is put in extras under a key identical to the method name.
     */
    public static boolean setHermesStatus(boolean enableHermes) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putBoolean("set_hermes_status", enableHermes);
        Bundle result = callProvider(uri, "set_hermes_status", null, bundle);
        if (result != null) {
            return result.getBoolean("set_hermes_status_result");
        }
        return false;
    }

    /**
     * The only getter that defaults to true both when the call fails and when the result key is
     * missing from the returned Bundle.
     */
    public static boolean getHermesStatus() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_hermes_status", null, null);
        if (result != null) {
            return result.getBoolean("get_hermes_status_result", true);
        }
        return true;
    }

    public static boolean setReportCrash(long time) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putLong("time", time);
        Bundle result = callProvider(uri, "set_report_crash", null, bundle);
        if (result != null) {
            return result.getBoolean("set_report_crash_result");
        }
        return false;
    }

    public static boolean cleanReportCrash() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "clean_report_crash", null, null);
        if (result != null) {
            return result.getBoolean("clean_report_crash_result");
        }
        return false;
    }

    public static Serializable getReportCrash() {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_report_crash", null, null);
        if (result != null) {
            return result.getSerializable("get_report_crash_result");
        }
        return null;
    }

    /**
     * Each of the three net-error methods puts methodName in extras under "scene"; only this one
     * adds "time" as well.
     */
    public static boolean addNetError(String methodName, long time) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putLong("time", time);
        bundle.putString("scene", methodName);
        Bundle result = callProvider(uri, "add_net_error", null, bundle);
        if (result != null) {
            return result.getBoolean("add_net_error_result");
        }
        return false;
    }

    public static Serializable getNetError(String methodName) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putString("scene", methodName);
        Bundle result = callProvider(uri, "get_net_error", null, bundle);
        if (result != null) {
            return result.getSerializable("get_net_error_result");
        }
        return null;
    }

    public static boolean cleanNetError(String methodName) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putString("scene", methodName);
        Bundle result = callProvider(uri, "clean_net_error", null, bundle);
        if (result != null) {
            return result.getBoolean("clean_net_error_result");
        }
        return false;
    }

    /**
     * Sends the raw uid, unlike the soft token seed methods, which hash it, and returns null
     * rather than an empty string on failure.
     */
    public static String getBioMap(String uid) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle result = callProvider(uri, "get_bio_map", uid, null);
        if (result != null) {
            return result.getString("get_bio_map_result");
        }
        return null;
    }

    /**
     * Sends save_bio_map with the map in extras under "bio", but reads success from
     * set_bio_map_result.
     */
    public static boolean saveBioMap(String uid, String bioMap) {
        Uri uri = BkeStorageProvider.getCallUri();
        Bundle bundle = new Bundle();
        bundle.putString("bio", bioMap);
        Bundle result = callProvider(uri, "save_bio_map", uid, bundle);
        if (result != null) {
            return result.getBoolean("set_bio_map_result");
        }
        return false;
    }

    /**
     * Shared by every wrapper. Getting the ContentResolver happens before the try, so a failure
     * there reaches the caller; only the provider call itself is caught, logged and turned into
     * null. ContentResolver.call may also return null on its own, and the wrappers treat both
     * cases the same.
     */
    public static Bundle callProvider(Uri uri, String method, String arg, Bundle bundle) {
        ContentResolver contentResolver = AppProxy.getInstance().getApplication().getContentResolver();
        try {
            return contentResolver.call(uri, method, arg, bundle);
        } catch (Exception e) {
            // arg and extras may carry soft token seeds or keys, so they are not logged
            AdapterCore.getLogger().e(TAG, "call uri:" + uri + "  fail, method is " + method, e);
            return null;
        }
    }
}
