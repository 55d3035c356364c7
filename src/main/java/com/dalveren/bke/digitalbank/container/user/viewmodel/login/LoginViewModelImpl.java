/*
 * Host callback for the password-login view model. The constructor fetches the ILogin service
 * once; later, oneTime uses it to decide whether PIN login is allowed. processIntent reads the
 * launch bundle through four handlers in a fixed order, and each handler can pick a login type.
 * oneTime sets the type on the shared LoginStateManager, while the other three set it on the view
 * model. The remaining methods forward to helper classes, return the password-login URL, decide
 * when to show toasts, and open a network diagnosis page.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.bke.digitalbank.container.user.util.PhoneRuleUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.LoadCallback;
import com.dalveren.react_lib.core.LoginHelper2;
import com.dalveren.react_lib.core.LoginHostCallback;
import com.dalveren.react_lib.core.TrackerHooks;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginRequest2;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.NetDiagnosisHelper;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.SuperRouterManager;
import com.dalveren.react_lib.core.ViewModelHelper;
import com.dalveren.react_lib.core.XLogFlushHelper;

import java.util.HashMap;

public class LoginViewModelImpl implements LoginHostCallback {
    private static final String TAG = StringDecoder.applyKey("3A19121C18211F13023B1911101A3E1B0619", "vvuuvwvvu");
    private static final String USER_PARAM_EXCEPTION_SCENE = StringDecoder.applyKey("00051307051604161B2A130E101607021E191B", "uvvuuwvwv");
    /**
     * Looked up once at construction, so it may be null if no ILogin service is registered.
     * oneTime checks for null before calling it.
     */
    private ILogin loginImpl;

    public LoginViewModelImpl() {
        loginImpl = ServiceLocator2.getInstance().getService(ILogin.class);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public HashMap<String, String> getLoginHeaders(LoginParams params) {
        // No extra login headers are supplied: the result is null for every params value.
        return null;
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
    public void gotoMainPage(Context context, Bundle arguments) {
        PageLifecycleHelper.onPageResume(this, context, arguments);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel viewModel, String errorCode, String errorMsg, String jumpUrl) {
        return TrackerHooks.handleNavigation(this, activity, viewModel, errorCode, errorMsg, jumpUrl);
    }

    @Override
    public boolean initData(LoginParams params) {
        return ViewModelHelper.isEnabled(this, params);
    }

    @Override
    public boolean initViewData(ViewModel viewModel, LoginParams params) {
        return ViewModelHelper.isReady(this, viewModel, params);
    }

    @Override
    public String getLoginUrl(LoginParams params) {
        // The params argument is ignored, and the URL always comes from UserApiManager's
        // password-login URL.
        return UserApiManager.getInstance().getPwdLoginUrl();
    }

    @Override
    public boolean isNeedShowToast(String response) {
        // When a user is logged in, the toast is suppressed for exactly two response values and
        // shown for every other value, including null. When no user is logged in, the toast is
        // always shown.
        if (LoginHelper2.isUserLoggedIn()) {
            return !StringDecoder.applyKey("43474447464744", "wwuwvwvuu").equals(response)
                    && !StringDecoder.applyKey("42464447474346", "vvuwwvuwu").equals(response); //过滤弹窗
        }
        return true;
    }

    @Override
    public void reportUserParamException() {
        XLogFlushHelper.logUserEvent(USER_PARAM_EXCEPTION_SCENE);
    }

    @Override
    public boolean needShowTitleInToolbar(LoginParams params) {
        return ViewModelHelper.isAllowed(this, params);
    }

    @Override
    public void showError(String error) {
        TrackerHooks.logEvent(this, error);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void processIntent(LoginViewModel viewModel, Bundle params) {
        // Order matters. Both accountLinkage and shopeeSceneLink can call setLoginType on the view
        // model, so if both match, shopeeSceneLink's choice wins. params must be non-null because
        // every handler reads from it.
        oneTime(params);
        accountLinkage(viewModel, params);
        shopeeSceneLink(viewModel, params);
        selfUpliftHandle(viewModel, params);
    }

    @Override
    public String source() {
        return ViewModelHelper.getLabel(this);
    }

    @Override
    public String getLoginTag() {
        return TrackerHooks.getTag(this);
    }

    @Override
    public LoginRequest2 wrapRequest(LoginRequest2 request, LoginParams params) {
        return TrackerHooks.wrapRequest(this, request, params);
    }

    @Override
    public Object getValue(String key) {
        return ViewModelHelper.getValue(this, key);
    }

    @Override
    public String buildMessage(String text, String resKey, String replaceWhiteSpaceStr) {
        return ViewModelHelper.getText(this, text, resKey, replaceWhiteSpaceStr);
    }

    private void selfUpliftHandle(LoginViewModel viewModel, Bundle params) {
        // getString may return null here. Calling equals on the constant returns false for null,
        // so a missing key does nothing. A missing progress flag defaults to false.
        String type = params.getString(StringDecoder.applyKey("0415121813", "wvwvvvwuv"));
        if (StringDecoder.applyKey("243239312820253A3F3123", "wwuwwuuvv").equals(type)) {
            viewModel.setInProgress(params.getBoolean(StringDecoder.applyKey("19101213261F18002718052207", "wuwwuwwww"), false));
        }
    }

    private void shopeeSceneLink(LoginViewModel viewModel, Bundle params) {
        // The default of "" keeps scene non-null. The two blocks below compare scene with
        // different constants, so at most one of them runs.
        String scene = params.getString(StringDecoder.applyKey("10191A02", "vuuuvwvvv"), "");
        if (!TextUtils.isEmpty(scene) && StringDecoder.applyKey("111A051019032A051C19", "wuwwvwuuu").equals(scene)) {
            AdapterCore.getLogHandler().d("LoginViewModelImpl", StringDecoder.applyKey("061D180712122514101B103B1E191C561B1A121C194D", "uuwwwwvwu") + scene);
            // The type is QUICK when a user id is already stored, for example "abc", and NORMAL
            // when the stored id is empty or null.
            if (!TextUtils.isEmpty(LoginStateManager.getInstance().getUserManager().getUserId())) {
                viewModel.setLoginType(LoginType.QUICK);
            } else {
                viewModel.setLoginType(LoginType.NORMAL);
            }
        }
        if (!TextUtils.isEmpty(scene) && StringDecoder.applyKey("10180712120129071C1828021C031D29021C12", "vwuuwuvwu").equals(scene)) {
            String targetType = params.getString(StringDecoder.applyKey("1B19111C1B5B010F0512", "wvvuuvuvu"), "");
            String resetFlag = params.getString(StringDecoder.applyKey("1919111C195810191802", "uvvuwuvuw"), "");
            // pendingReset is only ever set to true here and is never cleared by this class; a
            // different reset flag leaves it unchanged.
            if (StringDecoder.applyKey("06131C5B1918111A0301", "uwwvuwvuv").equals(resetFlag)) {
                viewModel.pendingReset = true;
            }
            // An unrecognised or empty target type leaves the login type unchanged and only writes
            // a debug log.
            if (StringDecoder.applyKey("1B19051B161A", "uvwvwvwuw").equals(targetType)) {
                viewModel.setLoginType(LoginType.NORMAL);
            } else if (StringDecoder.applyKey("07031C151D", "vvuvvuvuv").equals(targetType)) {
                viewModel.setLoginType(LoginType.QUICK);
            } else {
                AdapterCore.getLogHandler().d("LoginViewModelImpl", "shopeeSceneLink: unknown type or empty type");
            }
        }

    }

    private void oneTime(Bundle params) {
        // The second condition, on a different key, is checked only when the first scene does not
        // match, so at most one login type is written per call.
        String scene = params.getString(StringDecoder.applyKey("0614101910", "uwuwuvuvv"), "");
        if (StringDecoder.applyKey("39393028213F3832292636262422392733", "vwuwuvuwv").equals(scene)) {
            // The type switches to QUICK only when a user id is stored; otherwise nothing changes.
            if (!TextUtils.isEmpty(LoginStateManager.getInstance().getUserManager().getUserId())) {
                AdapterCore.getLogHandler().d("LoginViewModelImpl", "It is need create quick fragment by one time password.");
                LoginStateManager.getInstance().setLoginType(LoginType.QUICK);
            }
        } else if (StringDecoder.applyKey("3838302A213C3A3228273F3B", "wvuuuuwww").equals(params.getString(StringDecoder.applyKey("0516131812", "vuvvwvvvv"), ""))) {
            // PIN is chosen only when the stored user's login types contain the given entry and
            // the ILogin service exists and reports PIN login as open. Failing any one of these
            // leaves the type unchanged.
            if (LoginStateManager.getInstance().getUserManager().getUserInfo().getLoginTypes().contains(StringDecoder.applyKey("263E38", "vwvwvvuww"))
                    && loginImpl != null && loginImpl.isOpenPinLogin()) {
                AdapterCore.getLogHandler().d("LoginViewModelImpl", "It is need create pin fragment by one time pin.");
                LoginStateManager.getInstance().setLoginType(LoginType.PIN);
            }
        }

    }

    private void accountLinkage(LoginViewModel viewModel, Bundle params) {
        // Either of two key/value pairs triggers the linkage. These getString calls have no
        // default, so a missing key gives null and that comparison fails.
        if (StringDecoder.applyKey("263F3A2532322934353638203B23283A3C383E363230", "uwuuwwvuv")
                .equals(params.getString(StringDecoder.applyKey("0514121812", "vwwvwwvuu")))
                || StringDecoder.applyKey("3B3E2127372934353539223B21293A3C383D373030", "vwuuvvuvv")
                .equals(params.getString(StringDecoder.applyKey("0414121B13", "wwwuvuuwu")))) {
            String phoneNumber = params.getString(StringDecoder.applyKey("061E191912", "vvvwwwuuw"), "");
            String userID = params.getString(StringDecoder.applyKey("021F11", "wvuvvvvvu"), "");

            // Only the length of the phone number is logged, not the number itself.
            AdapterCore.getLogHandler().d("LoginViewModelImpl", StringDecoder.applyKey("17151419021903391C181D161112571B1A121F184D", "vvwvwwwuu") + phoneNumber.length());
            // A non-empty phone selects QUICK and replaces the stored user with a new User holding
            // the normalised number and the user id, which may be "". An empty phone selects
            // NORMAL and leaves the stored user untouched.
            if (!TextUtils.isEmpty(phoneNumber)) {
                viewModel.setLoginType(LoginType.QUICK);
                User user = new User();
                user.phoneNo = PhoneRuleUtils.dillPhoneNumWithRule(phoneNumber);
                user.userId = userID;
                LoginStateManager.getInstance().getUserManager().setUserInfo(user);
            } else {
                viewModel.setLoginType(LoginType.NORMAL);
            }
        }
    }

    @Override
    public Boolean isShowNetDiagosisView(Throwable throwable) {
        AdapterCore.getLogHandler().d("LoginViewModelImpl", "netDiagnosis isShowNetDiagnosisView");
        // A null throwable, or any Throwable that is not an Exception (such as an Error), gives
        // false without consulting NetDiagnosisHelper.
        if (throwable instanceof Exception) {
            return NetDiagnosisHelper.shouldDiagnose((Exception) throwable);
        }
        return false;
    }

    @Override
    public void onNetDiagosisViewClickHandle() {
        String baseUrl = SuperRouterManager.getInstance().getSuperRouterHandler().getBaseUrl();
        // The diagnosis page path is appended to the router's current base URL. The callback only
        // logs the outcome, and on failure it includes the reason code.
        SuperRouterManager.getInstance().navigate(baseUrl + StringDecoder.applyKey("5816181B1B1A195A181201331F1712191A051E06", "wuwvvuwuv"), new LoadCallback() {
            @Override
            public void onFailure(String url, int reason) {
                AdapterCore.getLogHandler().e("LoginViewModelImpl", StringDecoder.applyKey("3A05131B561B130157111C1712181A051C0455051712135510141E195956100407190757161A1210564856", "uuvuvuvuw") + reason);
            }

            @Override
            public void onSuccess(String url, String targetUri) {
                AdapterCore.getLogHandler().i("LoginViewModelImpl", "Open net diagnosis page success");
            }
        });
    }
}
