/*
 * Hooks for the set-password screen. Both defaults are no-ops, so an implementation opts in by
 * overriding them.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.react_lib.core.BkeActivitySetpwdBinding;

import id.co.zennevik.digitalbank.setpwd.SetPwdActivity;

public interface ISetPwdActivity extends IPortalActivity {

    /**
     * 自定义界面是否显示upgrade对话框
     *
     * @return
     */
    default boolean needUpdateDialog() {
        return false;
    }

    /**
     * 绑定输入密码界面的view
     *
     * @param binding
     */
    default View bindPwdLayoutView(final SetPwdActivity activity, final BkeActivitySetpwdBinding binding, final SetPwdViewModel viewModel) {
        // Returns null by default, so callers must handle the case where no custom view is
        // supplied.
        return null;
    }
}
