package com.dalveren.react_lib.core;

/** Records the phone of the last login attempt in the user-side store (UserIdEncoder). */
public final class LoginRecordHelper {
    static final String KEY_LOGIN_PHONE = "login_record_phone";

    private LoginRecordHelper() {
    }

    public static void savePhone(String phone) {
        UserIdEncoder.put(KEY_LOGIN_PHONE, phone);
    }
}
