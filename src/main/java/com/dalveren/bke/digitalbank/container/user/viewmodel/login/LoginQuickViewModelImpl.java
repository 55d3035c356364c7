/*
 * Supplies the host-side behaviour for the quick-login screen's view model, and holds no state
 * between calls. Most contract methods pass `this` and their arguments to LoginQuickHelper,
 * ViewModelHelper or PageLifecycleHelper and return the result. showSwitchToOtherLoginGuideDialog
 * has its own logic. If the source activity is alive and a BackPressListener, it builds a
 * two-button guide dialog that either clears the input or refreshes the login with the forgot-PIN
 * URL. Otherwise it falls back to the helper. trackingAutoFinger adds type-dependent entries to
 * the user parameter map and posts a tracking event.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginQuickHelper;
import com.dalveren.react_lib.core.LoginQuickViewModelContract;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.react_lib.core.ViewModelHelper;

import id.co.zennevik.digitalbank.R;
import id.co.zennevik.digitalbank.login.BackPressListener;

import java.util.HashMap;

/**
 * Every method depends only on its arguments, the shared helpers and the global config, so one
 * instance can serve any number of view models.
 */
public class LoginQuickViewModelImpl implements LoginQuickViewModelContract {
    @Override
    public boolean isQuickLoginAvailable(LoginQuickViewModel viewModel) {
       return LoginQuickHelper.isQuickLoginAvailable(this, viewModel);
    }

    @Override
    public String getSwitchLoginText(LoginQuickViewModel viewModel) {
        return LoginQuickHelper.getQuickLoginButtonText(this, viewModel);
    }

    @Override
    public String getQuickLoginText(LoginQuickViewModel viewModel) {
       return LoginQuickHelper.getQuickLoginDesc(this, viewModel);
    }

    @Override
    public String getLoginHintText(LoginQuickViewModel viewModel) {
        return LoginQuickHelper.getQuickLoginHint(this, viewModel);
    }

    @Override
    public boolean shouldShowQuickLogin(LoginQuickViewModel viewModel, boolean quickEnabled, boolean switchEnabled) {
        return LoginQuickHelper.shouldShowQuickLogin(this, viewModel, quickEnabled, switchEnabled);
    }

    @Override
    public String getLoginTitleText(LoginQuickViewModel viewModel) {
        return LoginQuickHelper.getQuickLoginTitle(this, viewModel);
    }

    @Override
    public boolean handleQuickLoginResult(LoginQuickViewModel viewModel, String input, String response) {
        return LoginQuickHelper.handleQuickLoginResult(this, viewModel, input, response);
    }

    @Override
    public boolean showSwitchToOtherLoginGuideDialog(@NonNull LoginQuickViewModel viewModel, Activity from,
            String switchToPinLoginMsg) {

        // The dialog path needs an activity that is still alive and also handles back presses. A
        // finishing activity, or one of another type, falls through to
        // LoginQuickHelper.onQuickLoginClick at the end, and that call's result is returned
        // instead.
        if (ActivityUtil.isAlive(from) && from instanceof BackPressListener) {
            BackPressListener loginActivity = (BackPressListener) from;
            CommonDialog guideDialog = new CommonDialog.Builder(from)
                    .setHasTitle(false)
                    .setMsg(switchToPinLoginMsg)
                    .setNegativeId(com.dalveren.bke.lib.cmd.R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_reset_pin)
                    .build();
            // With cancelable off, back or an outside touch cannot dismiss the dialog, so the user
            // has to choose one of the two buttons.
            guideDialog.setCancelable(false);
            guideDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    guideDialog.cancel();
                    // After closing the dialog, an empty string is posted on the clearValue event
                    // so its observer can clear the input. A null liveData or a null event skips
                    // the post without error.
                    LoginQuickViewModel.QuickLoginLiveData liveData = viewModel.liveData;
                    if (liveData != null) {
                        SingleLiveEvent<String> singleEvent = liveData.clearValue;
                        if (singleEvent != null) {
                            singleEvent.setValue("");
                        }
                    }
                }

                @Override
                public void positiveButtonClick() {
                    guideDialog.cancel();
                    // The login service is looked up at click time, not when the dialog is built.
                    // If no service is registered, or it disallows forgot-PIN before login, the
                    // button only closes the dialog.
                    ILoginActivity iLoginActivity =  ServiceLocator2.getInstance().getService(ILoginActivity.class);
                    if (iLoginActivity != null && iLoginActivity.allowForgotPinPreLogin()) {
                        // The refresh uses the same activity, cast to BackPressListener above,
                        // together with the service's forgot-PIN URL and true.
                        viewModel.refreshLogin(loginActivity, iLoginActivity.getForgotPinUrl(), true);
                    }
                }
            });
            // The activity must also be a BaseActivity. The dialog is handed to the host to
            // store and show, rather than shown directly.
            BaseActivity baseActivity = (BaseActivity) from;
            baseActivity.setConfirmDialog(guideDialog);
            baseActivity.showConfirmDialog();
            // Returning true tells the caller the dialog path was taken; in that case the helper
            // fallback is never called.
            return true;
        }
        return LoginQuickHelper.onQuickLoginClick(this, viewModel, from, switchToPinLoginMsg);
    }

    @Override
    public void trackingAutoFinger(LoginType type) {
        // Entries are put into the map returned by getUserParams. For PIN or QUICK, a
        // type-specific pair is added first. Any other LoginType adds only the shared pair below.
        HashMap extras = UserParamsHelper.getUserParams();
        if (LoginType.PIN == type) {//pin
            extras.put(StringDecoder.applyKey("1A19121F1B2905141213", "vvuvuvuuu"), StringDecoder.applyKey("071E192818181A0E", "wwwwwvvww"));
        } else if (LoginType.QUICK == type) {
            extras.put(StringDecoder.applyKey("1918121E1B2A06161010", "uwuwuuvww"), StringDecoder.applyKey("07022A18191A0F", "wuuwwvvwu"));
        }
        extras.put(StringDecoder.applyKey("141C1A1A1202051C16052A010E0713", "vuuwwvwuu"), StringDecoder.applyKey("111E1812100406051E1903", "wwvuuvvww"));
        // The event is posted with three empty strings before the event name, together with the
        // extras map built above.
        ShopeeTrackingSDK.customPost("", "", "", StringDecoder.applyKey("1715011F1A1928151F191B1002071E14281703021A290518070206", "vvuvuwwwv"), extras);
    }

    @Override
    public String source() {
        return ViewModelHelper.getLabel(this);
    }

    @Override
    public Object getValue(String action) {
        return ViewModelHelper.getValue(this, action);
    }

    @Override
    public boolean initViewData(ViewModel viewModel, LoginParams params) {
        return ViewModelHelper.isReady(this, viewModel, params);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle arguments) {
        PageLifecycleHelper.onPageCreate(this, context, arguments);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle arguments) {
        PageLifecycleHelper.onPageStart(this, context, arguments);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void gotoMainPage(Context context, Bundle arguments) {
        PageLifecycleHelper.onPageResume(this, context, arguments);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel viewModel, String errorCode, String errorMsg, String jumpUrl) {
        return ViewModelHelper.isShown(this, activity, viewModel, errorCode, errorMsg, jumpUrl);
    }

    @Override
    public boolean needMergePin(LoginQuickViewModel viewModel) {
        // The flag is read from the high config on every call, so a config change takes effect on
        // the next call. The view model argument is not used.
        return UserConfig.getHighConfig().banking_login_config.mergePinLoginEnable;
    }

    @Override
    public boolean needShowTitleInToolbar(LoginParams params) {
        return ViewModelHelper.isAllowed(this, params);
    }

    @Override
    public boolean initData(LoginParams params) {
        return ViewModelHelper.isEnabled(this, params);
    }

    @Override
    public String buildMessage(String text, String resKey, String replaceWhiteSpaceStr) {
        return ViewModelHelper.getText(this, text, resKey, replaceWhiteSpaceStr);
    }

}
