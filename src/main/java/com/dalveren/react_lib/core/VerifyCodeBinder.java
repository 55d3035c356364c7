/*
 * Declares a final class with one static method that takes a verify-code activity interface, its
 * view model and a verify-code text field.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.ui.IVerifyCodeActivity;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;

public final class VerifyCodeBinder {

    public static void bindVerifyCodeView(IVerifyCodeActivity activity, VerifyCodeViewModel viewModel, VerifyCodeEditText verifyCodeView) {
    }
}
