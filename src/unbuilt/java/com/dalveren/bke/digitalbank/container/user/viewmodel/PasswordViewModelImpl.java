package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.CheckPwdApi;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PinCheckData;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ViewModelHelper;

import java.util.HashMap;

/**
 * Password-check hooks for the login flow. Most callbacks hand `this` to shared helpers; only
 * headers, URL and one error scene are decided here.
 */
public class PasswordViewModelImpl implements CheckPwdApi {

    @Override
    public PinCheckData wrapCheckPwdData(LoginParams params, String raSalt, String sessionCode) {
        return null;
    }

    @Override
    public HashMap<String, String> getCheckPwdHeaders(LoginParams params) {
        HashMap<String, String> headers = new HashMap<>();
        String scene = params.getScene();
        // Only this scene adds the token header. Other scenes get an empty map, never null. A null
        // scene throws.
        if (scene.equals(NativeCipher.applyKey("22263237233328393A303F38292737242622382432", "wvvvwvwuu"))) {
            IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
            String token = userManager.getToken();
            headers.put(NativeCipher.applyKey("041E190613105A1716191D1F1811581600031F19041F0C14031C1819", "wvvvvuwuw"), token);
        }
        return headers;
    }

    @Override
    public String getCheckPwdUrl(LoginParams params) {
        String scene = params.getScene();
        // Two scenes share the password-login URL. A scene that matches nothing returns null.
        if (scene.equals(NativeCipher.applyKey("343A393B3335212A203E213F2A253E3A253232", "wuwuvvuuw"))
                || scene.equals(NativeCipher.applyKey("3A3A303F3B", "vuwvuvwvw"))) {
            return UserApiManager.getInstance().getPwdLoginUrl();
        }
        if (scene.equals(NativeCipher.applyKey("222732362132293B3A303E38282536252422382532", "wwvwuwvwu"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("5A0317071F5A00475A00061216021059050211", "uvvwvuvuu"));
        }
        if (scene.equals(NativeCipher.applyKey("243239332A2326393C3123", "wwuuuvvuu"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("580016061F5800445A04101B10590206191C1101580603191F061D1A101902", "wuwvvwvuu"));
        }
        return null;
    }

    @Override
    public void gotoMainPage(Context context, Bundle params) {
        PageLifecycleHelper.onPageResume(this, context, params);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle params) {
        PageLifecycleHelper.onPageCreate(this, context, params);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle params) {
        PageLifecycleHelper.onPageStart(this, context, params);
    }

    @Override
    public boolean initData(LoginParams params) {
        return ViewModelHelper.isEnabled(this, params);
    }

    @Override
    public boolean needShowTitleInToolbar(LoginParams params) {
        return ViewModelHelper.isAllowed(this, params);
    }

    @Override
    public boolean initViewData(ViewModel viewModel, LoginParams params) {
        return ViewModelHelper.isReady(this, viewModel, params);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public Object getValue(String key) {
        return ViewModelHelper.getValue(this, key);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel model, String errorScene, String code, String message) {
        // A model of any other type becomes null here, so handleUIError guards each use of
        // viewModel instead of casting.
        PasswordViewModel viewModel = model instanceof PasswordViewModel ? (PasswordViewModel) model : null;
        // errorScene must not be null (it is the receiver of equals). The matching scene is
        // handled locally and reported as handled; every other scene goes to ViewModelHelper.
        if (errorScene.equals(NativeCipher.applyKey("203C", "uuwuvvwuw"))) {
            handleUIError(activity, viewModel, code, message);
            return true;
        }
        return ViewModelHelper.isShown(this, activity, model, errorScene, code, message);
    }

    private void handleUIError(Activity activity, PasswordViewModel viewModel, String code, String message) {
        String typeCode = NativeCipher.applyKey("42444547474643", "vuuwwvwvv");
        // A null code never throws here; it falls to the else branch. On a match, the message
        // moves into the bundle for step 6 and the inline error is cleared, so it is not shown
        // twice.
        if (typeCode.equals(code)) {
            String errorCode = NativeCipher.applyKey("12050518052A180512", "wwwwwuuvu");
            Bundle bundle = new Bundle();
            bundle.putString(errorCode, message);
            AuthFlowGuideHelper.nextStep(activity, 6, bundle);
            if (viewModel != null) {
                viewModel.uiState.hintText.setValue("");
            }
        } else {
            if (viewModel != null) {
                viewModel.uiState.hintText.setValue(message);
            }
        }
    }

    @Override
    public String buildMessage(String registerTitle, String phoneNumTitle, String registerDesc) {
        return ViewModelHelper.getText(this, registerTitle, phoneNumTitle, registerDesc);
    }

    @Override
    public String source() {
        return ViewModelHelper.getLabel(this);
    }
}
