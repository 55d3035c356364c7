/*
 * Static functions keyed on an IFacialVerificationActivity. bindHost also takes an Android
 * Activity, start also takes a VerificationSession and a FacialVerificationBinding, prepare takes
 * only the activity, and isFinished returns false for any argument.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;

import id.co.zennevik.digitalbank.senhshs.VerificationSession;

public final class FacialVerificationHelper {
    public static void bindHost(IFacialVerificationActivity iFacialVerificationActivity, Activity activity) {
    }

    public static boolean isFinished(IFacialVerificationActivity iFacialVerificationActivity) {
        return false;
    }

    public static void prepare(IFacialVerificationActivity iFacialVerificationActivity) {
    }

    public static void start(IFacialVerificationActivity iFacialVerificationActivity, VerificationSession facialVerificationActivity, FacialVerificationBinding facialVerificationBinding) {
    }
}
