package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.react_lib.core.VerifyCodeBinding;

import id.co.zennevik.digitalbank.verifycode.VerifyCodeActivity;

public interface IVerifyCodeActivity extends IPortalActivity {
    /**
     * 自定义界面初始化无法接收验证码提示
     *
     * @param fActivity
     * @param binding
     * @param viewModel
     * @param contactChannel
     */
    void cannotReceive(VerifyCodeActivity fActivity, VerifyCodeBinding binding, VerifyCodeViewModel viewModel, String contactChannel);

    /**
     * Receives the input widget itself rather than its text, so the implementation chooses which
     * value to read.
     */
    void onCompleteInput(VerifyCodeViewModel viewModel, VerifyCodeEditText text);
}
