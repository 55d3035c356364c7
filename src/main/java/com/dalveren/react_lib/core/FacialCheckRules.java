package com.dalveren.react_lib.core;

import android.app.Activity;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;

/**
 * Default bodies of FacialVerifyConfig's facial rules: no error is taken over, the optional checks and the
 * fallback are off, no own scene; the user-info form is complete once name and ID number are filled.
 */
public final class FacialCheckRules {
    private FacialCheckRules() {
    }

    public static boolean isPermissionGranted(FacialVerifyConfig __, Activity activity, String code, String message) {
        return false;
    }

    public static boolean isFacialInfoValid(FacialVerifyConfig __, FacialUserInfoViewModel model) {
        return model != null && !TextUtils.isEmpty(trimmed(model.fullName.get())) && !TextUtils.isEmpty(trimmed(model.idNumber.get()));
    }

    public static boolean isEnabled(FacialVerifyConfig __) {
        return false;
    }

    public static String getDecodedString(FacialVerifyConfig __) {
        return "";
    }

    public static boolean isOptional(FacialVerifyConfig __) {
        return false;
    }

    private static String trimmed(String s) {
        return s == null ? null : s.trim();
    }
}
