package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.react_lib.core.EnterPhoneNumBinding;

import id.co.zennevik.digitalbank.phone.PhoneNumActivity;

/**
 * Hooks for the phone number screen: building the input view, and reacting to focus and the soft
 * keyboard.
 */
public interface IPhoneNumActivity extends IPortalActivity {

    /**
     * 绑定手机号输入界面的view
     *
     * @param binding
     * @param viewModel
     * @return
     */
    View bindPhoneTextInputLayoutView(final PhoneNumActivity activity, final EnterPhoneNumBinding binding, final PhoneNumViewModel viewModel);

    /**
     * Also receives the view model, so a focus change can consult or update screen state.
     */
    void onWindowFocusChanged(@NonNull Activity activity, boolean hasFocus, PhoneNumViewModel vm);

    void showSoftInput(Activity activity);
}
