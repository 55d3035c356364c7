package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.tencent.mmkv.MMKV;

/**
 * The default bodies of {@link User.UserInterface}: the user fields cached for the pre-login
 * screens live in the app's default MMKV store. The phone hash key keeps the number's SHA-256,
 * the mask keys keep the masked text; a read with shouldRetrieveFromPreLogin is answered only
 * when the cache belongs to the same user ({@link User#shouldRetrieveFieldFromCache}).
 */
public final class UserInterfaceDefaults {

    private UserInterfaceDefaults() {
    }

    private static MMKV store() {
        return MMKV.mmkvWithID(User.DEFAULT_SEABANK_MMAPID, 1, BkeKeyManager.getInstance().getMmkvKey());
    }

    public static String getCachedField(User.UserInterface ui, String userId, String phoneNo, String key,
                                        boolean shouldRetrieveFromPreLogin) {
        if (shouldRetrieveFromPreLogin && !User.shouldRetrieveFieldFromCache(userId, phoneNo)) {
            return "";
        }
        return store().decodeString(key, "");
    }

    public static void cacheField(User.UserInterface ui, String key, String value, boolean isCachePreLogin) {
        if (value == null) {
            store().removeValueForKey(key);
            return;
        }
        if (TextUtils.equals(key, User.KEY_USER_PHONE_HASH)) {
            value = HashUtils.sha256(value);
        } else if (TextUtils.equals(key, User.KEY_USER_PHONE_MASK)) {
            value = ui.maskPhoneNo(value);
        } else if (TextUtils.equals(key, User.KEY_USER_USERNAME_MASK)) {
            value = ui.maskUserName(value);
        }
        store().encode(key, value);
    }

    public static String maskPhoneNo(User.UserInterface ui, String phoneNo) {
        return MaskUtils.mask(phoneNo, MaskRule.PHONE);
    }

    public static String maskUserName(User.UserInterface ui, String userName) {
        if (userName == null || userName.length() <= 2) {
            return userName;
        }
        return userName.charAt(0) + MaskUtils.mask(userName.substring(1, userName.length() - 1))
                + userName.charAt(userName.length() - 1);
    }
}
