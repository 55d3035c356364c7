/*
 * Checks a typed password against a server and turns the outcome into one-shot UI events.
 * checkPassword shows loading and takes the check URL and headers from the password service, based
 * on requestParams. For two specific scenes it brackets the request with ConfigHolder calls, then
 * subscribes to the login single. Failures go to onAuthResult, which lets the password service
 * handle the error code first. Otherwise it maps the resolved message to a toast, one of two
 * navigation events, or finishing the activity. The text watcher publishes trimmed input, and
 * getExtra answers three keyed lookups for the default scene, the current scene and the host.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.CheckPwdApi;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.Logger13;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

public class PasswordViewModel extends SofttokenViewModel<BaseApiHelper> implements ErrorCallback2 {
    public static final String PASSWORD_LOG_TAG = StringDecoder.decode("2716060501190712201E12023B1912101A", "wwuvvvuvv");

    /**
     * Looked up once in the constructor. It supplies the check URL, the request headers and the
     * first chance to handle an error code.
     */
    public CheckPwdApi pwdService;

    public ObservableField<String> passwordField = new ObservableField<>("");

    public PasswordViewModel() {
        super();
        pwdService = ServiceLocator2.getInstance().getService(CheckPwdApi.class);
    }

    /**
     * Events the screen observes. onAuthResult fills firstNavigation and secondNavigation with a
     * Bundle holding the error code and message under two keys.
     */
    public static class PasswordUiState {
        public SingleLiveEvent<String> inputText = new SingleLiveEvent<>();
        public SingleLiveEvent<String> hintText = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> firstNavigation = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> secondNavigation = new SingleLiveEvent<>();

        public PasswordUiState() {
        }
    }

    public PasswordViewModel.PasswordUiState uiState = new PasswordViewModel.PasswordUiState();

    /**
     * Only afterTextChanged acts. It trims the whole text, so typing "  abc " publishes "abc" to
     * uiState.inputText.
     */
    public ObservableField<TextWatcher> textWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            uiState.inputText.setValue(editable.toString().trim());
        }
    });

    /**
     * Returns the default scene, the current scene or the host for three fixed action keys. An
     * empty or unknown action returns null.
     */
    @Nullable
    @Override
    public Object getExtra(String action) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        // The starting value 65535 matches no case in the second switch, so an action that matches
        // nothing falls through to return null.
        char c = 65535;
        // The hash code only picks a candidate. The equals check confirms it, because two
        // different strings can share a hash code.
        switch (action.hashCode()) {
            case 1732560916:
                if (action.equals(StringDecoder.decode("1415021C1818581400011E351019021007", "uvvuwvuuu"))) {
                    c = 0;
                }
                break;
            case 1027243006:
                if (action.equals(StringDecoder.decode("04141019105B1702011F341019011304", "wwuwuvvwu"))) {
                    c = 1;
                }
                break;
            case 1345126811:
                if (action.equals(StringDecoder.decode("1716031C001E020E5B1700031D351218031304", "vuwuvwvwv"))) {
                    c = 2;
                }
                break;
        }
        switch (c) {
            case 0:
                return getDefaultScene();
            case 1:
                return getScene();
            case 2:
                return getHost();
        }
        return null;
    }

    /**
     * Compares constant-first, so a null scene yields false instead of throwing.
     */
    public boolean isBpwst() {
        return StringDecoder.decode("232531372132293939313C3B292536252621392731", "vuuvuwvuv").equals(requestParams.getScene());
    }

    public void initFromBundle(Bundle bundle) {
        bindArguments(bundle);
    }

    /**
     * The message is resolved from the error code using the current and default scenes, then used
     * to choose the follow-up.
     */
    public void onAuthResult(Activity activity, String errorCode, String errorMessage) {
        String message = ErrorFlowHandler.resolveMessage(errorCode, getScene(), getDefaultScene());
        Logger13 log = AdapterCore.getLogHandler();
        log.d("PasswordViewModel", StringDecoder.decode("161913104C", "uvwuvwwvu") + errorCode + StringDecoder.decode("5556561805124C", "uvvuvuvuv") + errorMessage + StringDecoder.decode("5755550712060319034D", "wuuuwuvuw") + message);
        // A true result means the password service has fully handled the error, and nothing else
        // happens here.
        if (pwdService.handleErrorCode(activity, this, message, errorCode, errorMessage)) {
            return;
        }

        // Map the resolved message onto the follow-up action
        int result = -1;
        // Same hash-then-equals pattern as getExtra. When no message matches, result stays -1 and
        // the default toast is shown.
        switch (message.hashCode()) {
            case 2173:
                if (message.equals(StringDecoder.decode("3234", "vuuvvuvwu"))) {
                    result = 0;
                }
                break;
            case 2638:
                if (message.equals(StringDecoder.decode("2434", "wuvwwuvuu"))) {
                    result = 1;
                }
                break;
            case 2684:
                if (message.equals(StringDecoder.decode("2226", "vvvwvwwvw"))) {
                    result = 2;
                }
                break;
        }

        switch (result) {
            // Shows the server's error text, then closes the screen.
            case 2:
                ToastUtils2.showStatusToast(new ToastMessage(errorMessage, StringDecoder.decode("13141C19030413", "uuuuvvvwv")));
                finishActivity();
                break;
            // Hands the error code and message to the screen through secondNavigation. No toast is
            // shown.
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("14181113", "wwuvuwvvu"), errorCode);
                bundle.putString(StringDecoder.decode("1A0612", "wuuvwuuuv"), errorMessage);
                uiState.secondNavigation.setValue(bundle);
                break;
            }
            // Same Bundle layout as case 1, but it goes out through firstNavigation.
            case 0: {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("15191113", "vvuvvvwvw"), errorCode);
                bundle.putString(StringDecoder.decode("1B0610", "vuwwvuuuw"), errorMessage);
                uiState.firstNavigation.setValue(bundle);
                break;
            }
            // Any other message only toasts the raw error text, and the screen stays open.
            default:
                ToastUtils2.showStatusToast(new ToastMessage(errorMessage, StringDecoder.decode("11161F1A030512", "wwvvvwwvv")));
                break;
        }
    }

    /**
     * Loading is shown first. Both early returns hide it, and so do onError and onSpecialError.
     * onSuccess passes on to handleAuthSuccess without hiding it here.
     */
    public void checkPassword(Activity activity, String pwd) {
        showLoadingEvent();

        // A null or empty password is only logged. The request still goes out with that value.
        if (pwd == null) {
            AdapterCore.getLogHandler().d("PasswordViewModel", "auth pwd is null");
        } else if ("".equals(pwd)) {
            AdapterCore.getLogHandler().d("PasswordViewModel", "auth pwd is empty");
        }

        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        String userId = userManager.getUserInfo().getUserId();

        AdapterCore.getLogHandler().d("PasswordViewModel", "call password with BPW or BPWST");

        // An empty URL means there is nothing to call, so the method stops after hiding loading.
        String url = pwdService.getCheckPwdUrl(requestParams);
        if (TextUtils.isEmpty(url)) {
            Logger13 log = AdapterCore.getLogHandler();
            log.d("PasswordViewModel", "url is empty");
            hideLoadingEvent();
            return;
        }

        // Only these two scenes mark a check as started before the request is built.
        if (StringDecoder.decode("36393B3B33342128203C223D2A253F3A273230", "uvuuvwuww").equals(requestParams.getScene())
                || StringDecoder.decode("3B38303F38", "wwwvvwvww").equals(requestParams.getScene())) {
            ConfigHolder.getInstance().beginCheck();
        }

        // A null single means pwdLogin produced no request for this scene. That case is logged and
        // loading is hidden.
        SuperSingle<LoginResponse> auth = CommonUserBiz.pwdLogin(pwd, userId, requestParams.getPhoneNo(), url,
                pwdService.getCheckPwdHeaders(requestParams), requestParams);
        if (auth == null) {
            Logger13 log = AdapterCore.getLogHandler();
            log.e("UserBize",
                    StringDecoder.decode("0501113B19111F110E5525161318104C", "uvuvvuvww") + requestParams.getScene() + StringDecoder.decode("5604100300051B5518031A19", "vvuwuwuuv"));
            hideLoadingEvent();
            return;
        }

        auth.subscribe(new BaseRespV2Observer<LoginResponse>(this) {
            @Override
            public void onSuccess(LoginResponse resp) {
                Logger13 log = AdapterCore.getLogHandler();
                log.d("PasswordViewModel", StringDecoder.decode("141E12161E270111561818240016141306054D56", "wvwuuwvuv") + GsonUtils.toJsonString(resp));
                // For two scenes, endCheck runs before handleAuthSuccess takes the response.
                if (StringDecoder.decode("35383B383336232A213F233D29253D38253333", "vwuvvuwuv").equals(requestParams.getScene())
                        || StringDecoder.decode("3B38323F39", "wwuvwvuuw").equals(requestParams.getScene())) {
                    ConfigHolder.getInstance().endCheck();
                }
                handleAuthSuccess(activity, resp);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Logger13 log = AdapterCore.getLogHandler();
                log.e("PasswordViewModel",
                        StringDecoder.decode("161D10161D250013571A1B3007041A054D", "uuuuvuwww") + errorCode + StringDecoder.decode("56555510070419043B05124F", "vuuuuvvvv") + errorMessage);
                // Loading is hidden before onAuthResult, so any toast or navigation it triggers
                // happens with loading already dismissed.
                hideLoadingEvent();
                onAuthResult(activity, errorCode, errorMessage);
            }

            @Override
            public void onSpecialError(String code, String msg) {
                // The superclass handles the special code. Only loading is cleared here, and
                // onAuthResult is not called.
                super.onSpecialError(code, msg);
                hideLoadingEvent();
            }
        });
    }

    /**
     * Fixed fallback scene. resolveMessage and getExtra use it.
     */
    public String getDefaultScene() {
        return StringDecoder.decode("3938313F3B282634262620392431282030273C312F", "uwvvuwvuu");
    }

    /**
     * Read from requestParams on every call, so it reflects whatever the bound arguments last set.
     */
    public String getScene() {
        return requestParams.getScene();
    }
}
