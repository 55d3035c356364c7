/*
 * Static factory taking the one-time-password activity, its binding and view model; createView
 * returns null for every input, so callers receive no view.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import com.dalveren.bke.biz.user.ui.IOneTimePasswordActivity;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;

import id.co.zennevik.digitalbank.otp.OneTimePasswordActivity;

public final class OtpViewFactory {

    public static View createView(
        IOneTimePasswordActivity activity,
        OneTimePasswordActivity oneTimePasswordActivity,
        OneTimePasswordBinding binding, OneTimePasswordViewModel model
    ) {
        return null;
    }
}
