/*
 * Supplies the scene-specific hooks for a password-setting screen: whether to show a toolbar
 * title, what follows a successful login, and how a successful password change is finished. The
 * scene from LoginParams is compared with NativeCipher-decoded constants to pick a branch. After
 * login, the login is recorded through LoginHelper, a LoginSuccessEvent is posted on EventBus2,
 * and an AppsFlyer event is logged with the user id when a user manager is available. Most
 * remaining overrides forward this instance to SetPwdDefaults, ViewModelHelper or
 * PageLifecycleHelper.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.appsflyer.AppsFlyerLib;
import com.dalveren.bke.biz.user.R;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.push.PushKitToken;
import com.dalveren.bke.digitalbank.container.user.helper.LoginHelper;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.LoginSuccessEvent;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SetPwdCallback;
import com.dalveren.react_lib.core.SetPwdDefaults;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.ViewModelHelper;

import id.co.zennevik.digitalbank.setpwd.SetPwdActivity;

import java.util.HashMap;
import java.util.Map;

public class SetPwdViewModelImpl implements SetPwdCallback {

    /**
     * An instance field, so it is decoded once for each object created.
     */
    private final String TAG = NativeCipher.decode("251301250012231C12013B1A11121A3C18071A", "vvuuwvuuw");

    /**
     * True unless the scene equals one of eight decoded constants. A null scene yields true,
     * because equals against null is false.
     */
    @Override
    public boolean needShowTitleInToolbar(LoginParams params) {
        return !NativeCipher.decode("3938313E39", "uwvwwvvvu").equals(params.getScene()) &&
                !NativeCipher.decode("303A25313821282737252620392531282724332A3B39303C39", "vuwvwuwwv").equals(params.getScene()) &&
                !NativeCipher.decode("2533323F25222436213E393B", "wvuvvvvwu").equals(params.getScene()) &&
                !NativeCipher.decode("243F39253330293A3E393C3732332A2433303E24222737213F3939", "wwvuvuvvw").equals(params.getScene()) &&
                !NativeCipher.decode("253E3827323027372C292532363534393D2A2433303E24212537213F3939", "vvwwwuwvu").equals(params.getScene()) &&
                !NativeCipher.decode("383E212537282532323C24212537233E383B", "uwuwvwwwu").equals(params.getScene()) &&
                !NativeCipher.decode("39383329223E3B30282637252521382431", "vvvvvwvuw").equals(params.getScene()) &&
                !NativeCipher.decode("3A38302A233C38322A253F3B", "uvuuwuuwu").equals(params.getScene());
    }


    /**
     * Order matters: LoginHelper records the login for the phone before the success event is
     * posted, so subscribers see the updated login state.
     */
    @Override
    public void doLoginSuccessNext(Activity activity, String phone) {
        LoginHelper.get().loginSuccess(phone, true);
        EventBus2.getInstance().post(new LoginSuccessEvent());

        // If no user manager is registered, the map stays empty and the analytics event is still
        // logged, only without the user id.
        Map<String, Object> eventValues = new HashMap<>();
        IUserManager iUserManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        if (iUserManager != null) {
            eventValues.put(NativeCipher.decode("001C13", "uuwuuuwwv"), iUserManager.getUserId());
        }

        // Uses the application context from AppProxy rather than the activity passed in.
        AppsFlyerLib.getInstance().logEvent(AppProxy.getInstance().getContext(),
                NativeCipher.decode("16102A151918061B1303132A0413121F04020517011F191B", "wvuvvuvwv"), eventValues);
    }

    /**
     * Has three outcomes chosen by scene: a one-time dialog, a confirmation dialog, or a toast
     * followed by finishing the activity. The scene must not be null, because equals is called on
     * it.
     */
    @Override
    public void modifyPwdSuccess(Activity activity, LoginResponse data, LoginParams params) {
        if (params.getScene().equals(NativeCipher.decode("39393328213F3B332A2636252422392432", "vwvwuvvvu")) ){
            // The one-time dialog of type ONETIMEPASSWORD is shown only when the activity is a
            // SeabankActivity; otherwise nothing happens in this branch.
            if (activity instanceof SeabankActivity) {
                OneTimeHelper.get().showOneTimeDialog((SetPwdActivity) activity, OneTimeType.ONETIMEPASSWORD);
            }
        }else if (params.getScene().equals(NativeCipher.decode("303A243238222826372526213A2532282624332A3A3A303F39", "vuvuwvwvv"))) {
            if (activity instanceof SeabankActivity) {
                SeabankActivity seabankActivity = (SeabankActivity) activity;
                // Only the positive button finishes the activity. The negative callback is empty,
                // so dismissing the dialog that way leaves the page open.
                CommonDialog confirmDialog = new CommonDialog.Builder(seabankActivity)
                        .setPositiveId(com.dalveren.bke.biz.base.R.string.bke_btn_got_it)
                        .setTitleId(R.string.bke_popup_title_pwd_update_success)
                        .setMsgId(R.string.bke_popup_subtitle_pwd_update_success)
                        .build();

                confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {
                        seabankActivity.finish();
                    }

                    @Override
                    public void negativeButtonClick() {

                    }
                });

                // If the activity is no longer active, the dialog is not shown, only an error is
                // logged, and the activity stays open.
                if (ActivityUtil.isActive(seabankActivity)) {
                    seabankActivity.setConfirmDialog(confirmDialog);
                    seabankActivity.showConfirmDialog();
                } else {
                    AdapterCore.getLogHandler().e("SetPwdViewModelImpl", "[modifyPwdSuccess] seabankActivity inactive");
                }
            }

        } else {

            // Default branch: the success text comes from resources and uses a decoded toast
            // style. The activity finishes right after the toast is posted.
            ToastMessage toastMessage = new ToastMessage(
                    activity.getResources().getString(R.string.bke_toast_reset_password_success),
                    NativeCipher.decode("05031514120506", "vvvwwvuwv")
            );
            ToastUtils2.showStatusToast(toastMessage);
            activity.finish();
        }
    }

    /**
     * Only posts the push token with a decoded tag; the response and params are not read.
     */
    @Override
    public void setPwdSuccess(LoginResponse data, LoginParams params) {
        PushKitToken.postFcmToken(NativeCipher.decode("2532323E25223324", "wwuwvvvvw"));
    }

    /**
     * Returns the same register URL whatever the params.
     */
    @Override
    public String getRegisterUrl(LoginParams params) {
       return UserApiManager.getInstance().getRigsterUrl();
    }

    /**
     * Passes the context and bundle to PageLifecycleHelper.onPageCreate; the two navigation
     * methods below call onPageStart and onPageResume.
     */
    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageCreate(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageStart(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageResume(this, context, bundle);
    }

    /**
     * Error handling, init checks, the label and value lookup all forward to ViewModelHelper and
     * return its result unchanged.
     */
    @Override
    public boolean handleErrorCode(Activity activity, ViewModel model, String error, String data, String extra) {
        return ViewModelHelper.isShown(this, activity, model, error, data, extra);
    }

    @Override
    public boolean initData(LoginParams params) {
        return ViewModelHelper.isEnabled(this, params);
    }

    @Override
    public boolean initViewData(ViewModel model, LoginParams params) {
        return ViewModelHelper.isReady(this, model, params);
    }

    @Override
    public String source() {
        return ViewModelHelper.getLabel(this);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public Object getValue(String key) {
        return ViewModelHelper.getValue(this, key);
    }

    /**
     * Whether verification is needed is decided by SetPwdDefaults for this instance.
     */
    @Override
    public boolean needVerify() {
        return SetPwdDefaults.needVerify(this);
    }

    @Override
    public boolean handleBackPressed(ViewModel model) {
        return PageLifecycleHelper.shouldHandle(this, model);
    }

    /**
     * The URL and headers for the set-password request come from SetPwdDefaults, given this
     * instance and the params.
     */
    @Override
    public String getSetPwdUrl(LoginParams params) {
        return SetPwdDefaults.getSetPwdUrl(this, params);
    }

    @Override
    public HashMap getSetPwdHeaders(LoginParams params) {
        return SetPwdDefaults.getSetPwdHeaders(this, params);
    }

    @Override
    public String buildMessage(String error, String data, String extra) {
        return ViewModelHelper.getText(this, error, data, extra);
    }

    /**
     * The set-password result is handled in SetPwdDefaults, with this instance passed along as the
     * callback.
     */
    @Override
    public void onSetPwdResult(Activity activity, LoginParams params, String data) {
        SetPwdDefaults.onSetPwdResult(this, activity, params, data);
    }

    @Override
    public boolean needConfirm() {
        return SetPwdDefaults.needConfirm(this);
    }
}
