package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.react_lib.core.ActivityEnterPasswordBinding;

import id.co.zennevik.digitalbank.password.PasswordActivity;

/**
 * Hook that builds the password input area from the password screen's binding and view model,
 * returning its view.
 */
public interface IPasswordActivity extends IPortalActivity {

    /**
     * 绑定输入密码界面的view
     *
     * @param binding
     */
    View bindPwdLayoutView(final PasswordActivity activity, final ActivityEnterPasswordBinding binding, final PasswordViewModel viewModel);
}
