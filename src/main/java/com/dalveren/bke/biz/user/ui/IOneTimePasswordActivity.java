/*
 * Lets a customization supply the password input view for the one-time-password screen, built from
 * the activity, its binding and its view model.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.react_lib.core.OneTimePasswordBinding;

import id.co.zennevik.digitalbank.otp.OneTimePasswordActivity;

public interface IOneTimePasswordActivity extends IPortalActivity {

    /**
     * 绑定输入密码界面的view
     *
     * @param binding
     */
    View bindPwdLayoutView(final OneTimePasswordActivity activity, final OneTimePasswordBinding binding, final OneTimePasswordViewModel viewModel);
}
