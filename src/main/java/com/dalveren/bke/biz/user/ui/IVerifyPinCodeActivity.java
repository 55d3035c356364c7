/*
 * Hook for the PIN verification screen that receives the PIN view model and the input field once
 * entry is complete.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;

public interface IVerifyPinCodeActivity extends IPortalActivity {

    void onCompleteInput(PinCodeViewModel viewModel, VerifyCodeEditText text);
}
