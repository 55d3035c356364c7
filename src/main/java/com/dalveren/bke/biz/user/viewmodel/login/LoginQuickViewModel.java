/*
 * Drives the quick-login screen: it reads the PIN, works out which phone number and greeting to
 * show, decides whether the fingerprint icon appears and runs the biometric prompt, sends login
 * requests, and turns error codes into dialogs, toasts or one-shot live events. Most public
 * methods first ask the injected loginHelper contract, and when it returns non-empty text or true,
 * that answer is used and the local logic is skipped. refreshSavedPhone sets the useSavedPhone and
 * savedPhone pair, which getPhoneNumber, getDisplayName and getMaskedPhone then read. isPhoneLegit
 * caches its result in phoneLegit, which setAgreementChecked reads, so validation should run
 * before the agreement toggle. Results reach the UI through observable fields, QuickLoginLiveData
 * and the inherited liveDatas.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.fragment.LoginFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumCallback;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BiometricCallback;
import com.dalveren.react_lib.core.BiometricChecker;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.LoginQuickViewModelContract;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NetRequestHelper;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SignUtil;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

import id.co.zennevik.digitalbank.login.BackPressListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Quick Login ViewModel, Manage the business logic of Quick Login
 */
public class LoginQuickViewModel extends LoginViewModel<NetRequestHelper> {

    /**
     * Computed once when the class loads, from two constant arguments passed to
     * NativeCipher.applyKey.
     */
    public static final String STATIC_KEY = NativeCipher.applyKey("3A1A101F1B24031E151D231E1302381913131A", "vuwvuuvwv");
    /**
     * Host hook contract, looked up once per instance from the service locator; its answers take
     * priority over the local logic in most methods below.
     */
    public LoginQuickViewModelContract loginHelper = ServiceLocator2.getInstance().get(LoginQuickViewModelContract.class);
    /**
     * Used to normalise the phone with dillPhoneNumWithRule before every login call and to judge
     * phone validity in isPhoneLegit.
     */
    public IUserManager userManager3 = ServiceLocator2.getInstance().get(IUserManager.class);
    /**
     * Written only as a side effect of isPhoneLegit, so it reflects the last number validated, not
     * necessarily the one currently shown.
     */
    public boolean phoneLegit = false; // Phone number validity flag
    public boolean agreementChecked = false; // Whether the protocol is checked
    /**
     * Set only by refreshSavedPhone; while true, getPhoneNumber and getMaskedPhone use savedPhone
     * and getDisplayName returns an empty name.
     */
    public boolean useSavedPhone = false; // Whether to use the phone number saved on the device
    /**
     * Holds the stored user id copied by refreshSavedPhone; it is meaningful only while
     * useSavedPhone is true.
     */
    public String savedPhone = ""; // The phone number saved on the device
    // Fast login password
    public ObservableField<String> quickPassword = new ObservableField<String>("");
    /**
     * Starts false, so the button stays disabled until setAgreementChecked or a host hook enables
     * it; written through setLoginButtonEnabled.
     */
    public ObservableField<Boolean> loginButtonEnabled = new ObservableField<Boolean>(false); // Is the login button enabled
    /**
     * An inner instance, so its events belong to this view model and are rebuilt when the view
     * model is.
     */
    public QuickLoginLiveData liveData = new QuickLoginLiveData();

    /**
     * Wrapped in an ObservableField so a layout binding can attach the watcher; only
     * afterTextChanged does any work.
     */
    public ObservableField<TextWatcher> passwordWatcher = new ObservableField<TextWatcher>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sends the whole current text rather than the changed range, so an observer sees the
            // full PIN after every keystroke, e.g. "12" then "123".
            liveData.textValue.setValue(s.toString());
        }
    }); // Password listener


    /**
     * Start quick login
     *
     * @param activity The current activity
     */
    public void startQuickLogin(Activity activity, String pin, String phone) {
        // A null activity is logged and ignored before the loading indicator is shown, so no
        // spinner is left without a matching hide.
        if (activity == null) {
            AdapterCore.getLogHandler().d("LoginQuickViewModel", "activity is null");
            return;
        }
        showLoadingEvent();
        // The config is reset and disabled here, while the biometric success path resets it and
        // calls start instead, so the two entry points leave ConfigHolder in different states.
        ConfigHolder.reset();
        ConfigHolder.getInstance().disable();
        // The completion action clears the PIN field through clearPassword once the login call
        // reports back.
        loginWithCallback(activity, pin, phone, () -> {
            clearPassword();
        });
    }

    /**
     * Verify PIN and log in
     *
     * @param pin      The entered PIN
     * @param activity The current activity
     */
    public void checkPinAndLogin(String pin, BaseActivity activity) {
        // needMergePin selects merged-PIN login or plain PIN login; both send the phone normalised
        // by dillPhoneNumWithRule and handle errors the same way, differing only in the two codes
        // compared.
        if (!loginHelper.needMergePin(this)) {
            loginWithPincode(activity, pin, userManager3.dillPhoneNumWithRule(getPhoneNumber()), new LoginCallback() {
                @Override
                public void onResult(String errorCode, String errorMessage) {
                    // Process error messages
                    AdapterCore.getLogHandler().d("LoginQuickViewModel", "pin error %s, %s", errorCode, errorMessage);
                    // Host intercepts error flow
                    if (loginHelper.handleQuickLoginResult(LoginQuickViewModel.this, errorCode, errorMessage)) {
                        return;
                    }
                    // Only these two codes open the switch-login dialog and clear the input;
                    // clearValue uses postValue, so the clear is queued on the main thread rather
                    // than applied at once.
                    if (NativeCipher.applyKey("41444646454640", "uuvvuvwuu").equals(errorCode) || NativeCipher
                            .applyKey("4345414047464E", "wuwuwwvuw").equals(errorCode)) {
                        showSwitchLoginDialog(activity, errorMessage);
                        liveData.clearValue.postValue("");
                    } else {
                        // Every other code becomes inline error text; the null checks make a
                        // missing event holder a silent no-op.
                        if (liveData != null && liveData.errorValue != null) {
                            liveData.errorValue.setValue(errorMessage);
                        }
                    }
                }
            });
        } else {
            mergePinLogin(activity, pin, userManager3.dillPhoneNumWithRule(getPhoneNumber()), new LoginCallback() {
                @Override
                public void onResult(String errorCode, String errorMessage) {
                    // Process error messages
                    AdapterCore.getLogHandler().d("LoginQuickViewModel", "pin error %s, %s", errorCode, errorMessage);
                    // Host intercepts error flow
                    if (loginHelper.handleQuickLoginResult(LoginQuickViewModel.this, errorCode, errorMessage)) {
                        return;
                    }
                    if (NativeCipher.applyKey("41464745454642", "uwwuuvuuw").equals(errorCode) || NativeCipher
                            .applyKey("4346434246464E", "wvuwvwvww").equals(errorCode)) {
                        showSwitchLoginDialog(activity, errorMessage);
                        liveData.clearValue.postValue("");
                    } else {
                        if (liveData != null && liveData.errorValue != null) {
                            liveData.errorValue.setValue(errorMessage);
                        }
                    }
                }
            });
        }

    }

    /**
     * Set up the welcome message
     *
     * @param welcomeText Welcome language controls
     */
    @SuppressLint("SetTextI18n")
    public void setWelcomeText(TextView welcomeText) {
        // The name takes precedence over the masked phone, and when both are empty the TextView
        // keeps whatever text it already had.
        String displayName = getDisplayName();
        String maskedPhone = getMaskedPhone();
        if (!TextUtils.isEmpty(displayName)) {
            welcomeText.setText(getApplication().getResources().getString(
                    R.string.bke_field_welcome_back) + NativeCipher.applyKey("5A56", "vvwvwvuuw") + displayName
            );
        } else if (!TextUtils.isEmpty(maskedPhone)) {
            welcomeText.setText(getApplication().getResources().getString(
                    R.string.bke_field_welcome_back) + NativeCipher.applyKey("5A57", "vwvwvvwvu") + maskedPhone
            );
        }
    }


    /**
     * Update the visibility of the fingerprint icon
     *
     * @param fingerPrintFlag Fingerprint Icon Controls
     */
    public void updateTouchIdVisibility(ImageView fingerPrintFlag) {
        // The icon shows only when all of these hold: the user id is non-empty, the bio key map
        // contains the one key checked, BiometricChecker.check returns exactly 1, and the welcome
        // flag is set. A null map or any other check result hides it.
        Map<String, String> userBioKeyMap = SignUtil.loadBioKeyMap(LoginStateManager.getInstance().getUserManager().getUserId());
        AdapterCore.getLogHandler().d("LoginQuickViewModel", NativeCipher
                .applyKey("051001211800141D3F124F", "vuuuwuwuv") + LoginStateManager.getInstance()
                .getUserManager().getUserId());
        // Whether the device supports fingerprints
        boolean support = (1 == BiometricChecker
                .check(AppProxy
                        .getInstance()
                        .getContext()));
        if (!TextUtils.isEmpty(LoginStateManager.getInstance().getUserManager().getUserId()) &&
                userBioKeyMap != null
                && userBioKeyMap
                .containsKey(NativeCipher.applyKey("27243625041C001703103C120C", "uwwuvuvvw"))
                && support && AppProxy.getInstance().isShowWelcome()) {
            fingerPrintFlag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space, and tryTouchIdLogin relies
            // on this visibility to decide whether to prompt.
            fingerPrintFlag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Whether to display the pop-up box to switch the login method
     *
     * @param activity 当前Activity
     * @param msg      弹框的描述文案
     */
    public final void showSwitchLoginDialog(BaseActivity activity, String msg) {

        // 宿主拦截
        if (loginHelper.showSwitchToOtherLoginGuideDialog(this, activity, msg)) {
            return;
        }

        // Stops before building the dialog when ActivityUtil.isActive reports the activity as not
        // active.
        if (!ActivityUtil.isActive(activity)) {
            return;
        }
        CommonDialog dialog = new CommonDialog.Builder(activity).setHasTitle(false).setMsg(msg)
                .setNegativeId(R.string.bke_bt_cancel)
                .setPositiveId(R.string.bke_alert_login_with_password_btn).build();
        // Not cancelable, so the user must press one of the two buttons to leave the dialog.
        dialog.setCancelable(false);
        dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                // Cancel closes the dialog and sets the error text to an empty string, which
                // removes any inline error already shown.
                dialog.cancel();
                if (liveData != null && liveData.errorValue != null) {
                    liveData.errorValue.setValue("");
                }
            }

            @Override
            public void positiveButtonClick() {
                dialog.cancel();
                // Switch to password login.
                setLoginType(LoginType.QUICK);
                if (activity instanceof BackPressListener) {
                    ((BackPressListener) activity).showLoginTypeFragment(LoginType.QUICK);
                } else {

                    AdapterCore.getLogHandler().d("LoginQuickViewModel", "create password login fragment in other activity");
                    // Scans the fragments in the activity's fragment manager in list order and
                    // stops at the first LoginFragment.
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    List<Fragment> fragments = fragmentManager.getFragments();

                    if (!fragments.isEmpty()) {
                        boolean isLoginFragment = false;

                        // Find LoginFragment and call the method to exchange fragments.
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof LoginFragment) {
                                LoginFragment loginFragment = (LoginFragment) fragment;
                                loginFragment
                                        .showLoginTypeFragment(LoginType.QUICK);
                                isLoginFragment = true;
                                break;
                            }
                        }

                        // When no LoginFragment exists, the dialog has already closed and only a
                        // warning is logged, so the screen stays as it was.
                        if (!isLoginFragment) {
                            AdapterCore.getLogHandler().w("LoginQuickViewModel",
                                    "not found LoginFragment, cannot create password login fragment.");
                        }
                    } else {
                        AdapterCore.getLogHandler().w("LoginQuickViewModel", "No fragments found in the activity.");
                    }
                }
            }
        });
        // Guards against calling show on a dialog that is already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }


    /**
     * Return phone number
     *
     * @return The phone number on the page
     */
    public String getPhoneNumber() {
        // Host override
        String hostOverride = loginHelper.getLoginHintText(this);
        // A non-empty host hint replaces the phone; an empty one falls through to the local
        // choice.
        if (!TextUtils.isEmpty(hostOverride)) {
            return hostOverride;
        }
        String phoneNum;
        // The saved phone wins only when refreshSavedPhone has flagged it; otherwise the user
        // manager's phone is returned unchanged.
        if (useSavedPhone) {
            phoneNum = savedPhone;
        } else {
            phoneNum = LoginStateManager.getInstance().getUserManager().getPhoneNo();
        }
        return phoneNum;
    }

    /**
     * Return password
     *
     * @return password
     */
    public String getQuickPassword() {
        // Host rewrite
        String hostOverride = loginHelper.getQuickLoginText(this);
        // Host text, when present, is returned as is without the signing step below.
        if (!TextUtils.isEmpty(hostOverride)) {
            return hostOverride;
        }
        String password;
        // A null pwdVisible value counts as false, so the raw field text is returned unless the
        // flag is explicitly true.
        boolean isEncrypt = pwdVisible.getValue() != null && pwdVisible.getValue();
        if (isEncrypt) {
            AdapterCore.getLogHandler().d("LoginQuickViewModel", "quick pwd with decrypt");
            // When the flag is true, the field text is passed through passwordCipher.signString
            // and that output is returned instead of the typed value.
            password = passwordCipher.signString(quickPassword.get());
        } else {
            AdapterCore.getLogHandler().d("LoginQuickViewModel", "quick pwd with no decrypt");
            password = quickPassword.get();
        }
        return password;
    }


    /**
     * Verify that the phone number is legal
     *
     * @return true: compliant, false: non-compliant
     */
    public boolean validatePhoneNumber() {
        String phoneNumber = getPhoneNumber();
        // Also updates phoneLegit as a side effect, which changes the login-button logic in
        // setAgreementChecked.
        boolean legit = isPhoneLegit(phoneNumber);
        if (!legit) {
            // The log holds the number's length rather than its digits when it is non-empty; an
            // empty or null value is logged as is.
            AdapterCore.getLogHandler()
                    .e("LoginQuickViewModel", NativeCipher.applyKey(
                            "16171B1957020613140113271D1819133B10121F035505120202071B5611141B041357051D191910571E05321805020E48",
                            "uvwuwwvwu") + (
                            !TextUtils.isEmpty(phoneNumber) ? phoneNumber.length() : phoneNumber));
        }
        return legit;
    }


    /**
     * Start the flow of quick login, use fingerprint
     *
     * @param activity    Current activity
     * @param fingerFlag  fingerprint logo
     */
    public void tryTouchIdLogin(Activity activity, ImageView fingerFlag) {
        // The visibility set by updateTouchIdVisibility acts as the gate: a hidden icon means no
        // prompt.
        if (fingerFlag.getVisibility() == View.VISIBLE) {
            // A forced or advised update suppresses the automatic prompt entirely.
            if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
                // Pending app update, no automatic fingerprint login
            } else {
                // The prompt runs only inside a BaseActivity whose confirmDialog is not showing;
                // any other activity type returns without prompting.
                if (activity instanceof BaseActivity) {
                    Dialog dialog = ((BaseActivity) activity).confirmDialog;
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                } else {
                    return;
                }
                showBiometricPrompt(activity);
                // Tracking is recorded with the current login type after the prompt has been
                // started.
                loginHelper.trackingAutoFinger(LoginStateManager.getInstance().getLoginType());
            }
        }
    }

    /**
     * Displays the name of the user
     *
     * @param name Name to format
     * @return Name format
     */
    public final String capitalizeName(String name) {
        // Empty and one-character names are returned unchanged; otherwise, e.g. "sAM" becomes "S"
        // + "am" = "Sam". Both case changes use the default locale.
        if (!TextUtils.isEmpty(name) && name.length() > 1) {
            // Take the initial letter
            String wel = name.substring(0, 1).toUpperCase();
            // Rest of the name in lower case
            String behindString = name.substring(1).toLowerCase();
            // Name concatenation
            return wel + behindString;
        }
        return name;
    }


    /**
     * Display fingerprint FingerprintPrompt
     *
     * @param activity Current activity
     */
    public void showBiometricPrompt(Activity activity) {

        // Builds the system biometric prompt; each callback below reports its outcome through
        // toasts, live events or a login request.
        BiometricChecker.Builder builder = new BiometricChecker.Builder(activity);
        BiometricCallback callback = new BiometricCallback() {
            @Override
            public void onDataChange() {
                // Enrolled biometric data has changed
                ToastUtils2.showStatusToast(
                        new ToastMessage(getApplication()
                                .getString(R.string.bke_authen_touchid_changeinsettings),
                                NativeCipher.applyKey("13171F19020513", "uvvuwwvuv")));
                // After the user id is published to userIdLive, observers can react to the changed
                // biometric data.
                liveDatas.userIdLive.setValue(LoginStateManager.getInstance().getUserManager().getUserId());
            }

            @Override
            public void onLock() {
                Bundle bundle = new Bundle();
                // The lock description goes into a bundle on mergeData first, then the user id is
                // published, so observers receive the message before the id.
                bundle.putString(NativeCipher.applyKey("1B0511", "vvvuvvvww"),
                        getApplication().getString(R.string.bke_alert_biometric_lock_desc));
                liveDatas.mergeData.setValue(bundle);
                liveDatas.userIdLive.setValue(LoginStateManager.getInstance().getUserManager().getUserId());

            }

            @Override
            public void log(String s) {
                AdapterCore.getTrackingHandler().track(s);
            }

            @Override
            public void onHwUnavailable() {
                // Unavailable hardware reuses the failure toast, as does having no enrolled
                // biometrics.
                onFailed();
            }


            @Override
            public void onSucceeded() {
                // Success, trigger login
                ConfigHolder.reset();
                // Resets and starts the config, then sends the login code with the normalised
                // phone and the shared requestParams, and marks the event handler as logged in.
                ConfigHolder.getInstance().start();
                sendLoginCode(activity, userManager3
                                .dillPhoneNumWithRule(getPhoneNumber()),
                        requestParams);
                AdapterCore.getEventHandler().setLoggedIn(true);
            }

            @Override
            public void onFailed() {
                ToastUtils2.showStatusToast(
                        new ToastMessage(getApplication().getString(R.string.bke_authen_incorrecttouchid),
                                NativeCipher.applyKey("13171F19000513", "uvvuuwvww")
                        ));
            }

            @Override
            public void onNoneEnrolled() {
                onFailed();
            }

            @Override
            public void onCancel() {
                // The user cancelled the fingerprint prompt
                AdapterCore.getLogHandler().d("LoginQuickViewModel", "User actively cancel touch id.");
            }
        };
        builder.setCallback(callback);
        // The theme color is read from resources through getColor(int).
        builder.setThemeColor(getApplication().getResources().getColor(R.color.bke_orange));
        builder.start();

    }

    /**
     * Send the quick login request
     *
     * @param activity The current activity
     */
    public void submitQuickLogin(Activity activity) {

        // The token comes from a fresh service-locator lookup of IUserManager, not from the
        // userManager3 field, and travels as a request header.
        HashMap<String, String> header = new HashMap<>();
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        String token = iUserManager.getToken();
        header.put(NativeCipher.applyKey("051E19061312581714181D1F18115A1400011E19041F0C16011C1A18", "vvvvvwuuu"),
                token);
        // Passes empty strings for the first two arguments, a URL built by ApiUrlBuilder, the
        // token header, requestParams and true; the response is handled by the observer below.
        CommonUserBiz
                .requestToGetPhoneNumOrEmail("", "", ApiUrlBuilder
                                .build(NativeCipher.applyKey("590014051C5803475A101A071210035A0507135A191A121E1B5A050111", "vuuuuwuuu")),
                        header, requestParams, true).subscribe(new BaseRespV2Observer<LoginResponse>(this) {

                    @Override
                    public void onError(String errCode, String errMessage) {
                        AdapterCore.getLogHandler()
                                .e("LoginQuickViewModel", NativeCipher.applyKey("311905101A0226021231171E1B551304071905351813104B",
                                        "wvwwuvvuv") + errCode + NativeCipher
                                        .applyKey("5713070518073B06124A",
                                                "wvuwwuvuu") + errMessage);
                        // Loading is hidden before any error routing, so a dialog or toast from
                        // the branches below is not covered by the spinner.
                        hideLoadingEvent();
                        // One specific code is delegated to
                        // PhoneNumCallback.doRequestErrorInWhiteList with an empty string; all
                        // other codes go through handleLoginError.
                        if (NativeCipher.applyKey("46454745464745", "uuwuvwvuv").equals(errCode)) {
                            ServiceLocator2.getInstance().get(PhoneNumCallback.class)
                                    .doRequestErrorInWhiteList(activity, "", requestParams);
                        } else {
                            handleLoginError(activity, errCode, errMessage);
                        }
                    }

                    @Override
                    public void onSpecialError(String errCode, String errMessage) {
                        // The base observer handles special errors first; only the loading
                        // indicator is cleared here.
                        super.onSpecialError(errCode, errMessage);
                        hideLoadingEvent();
                    }

                    @Override
                    public void onSuccess(LoginResponse data) {
                        AdapterCore.getLogHandler().d("LoginQuickViewModel",
                                NativeCipher.applyKey("2402151413050657020516183E124C", "wwvwvvuwv") + data.code
                                        + NativeCipher
                                        .applyKey("56050113074F", "vvuvwuvvv") + data.message
                                        + NativeCipher.applyKey("5706161218134F",
                                        "wuuwvvuuv") + data.scene +
                                        NativeCipher.applyKey("550412300D0104163F1B10194F",
                                                "uvvuuuvwv") + data.data);
                        // Save the Token
                        AdapterCore.getUserHandler().setToken(data.data.accessToken);
                        // This local variable shadows the savedPhone field, which stays unchanged.
                        // A non-empty stepInfo phone replaces the request phone, e.g. a request
                        // "0812" with step phone "0899" passes "0899".
                        String savedPhone = requestParams.getPhone();
                        if (data.stepInfo != null && !TextUtils.isEmpty(data.stepInfo.phone)) {
                            savedPhone = data.stepInfo.phone;
                        }
                        // The next screen is chosen by commonInterface.nextStep from the same
                        // requestParams and the full response.
                        commonInterface
                                .nextStep(activity, requestParams, data, "", savedPhone);
                    }
                });
    }

    /**
     * Gets the name of the page
     *
     * @return User Name
     */
    public String getDisplayName() {

        // Obtain after host rewriting
        String hostOverride = loginHelper.getLoginTitleText(this);
        // Host title text wins; otherwise the name depends on whether the saved phone is in use.
        if (!TextUtils.isEmpty(hostOverride)) {
            return hostOverride;
        }
        String displayName = "";
        // With the saved phone in use, the name is always empty, so setWelcomeText falls back to
        // the masked phone.
        if (useSavedPhone) {
            return displayName;
        } else {
            // firstName precede
            if (!TextUtils.isEmpty(LoginStateManager.getInstance().getUserManager().getUserInfo().getFirstName())) {
                // Initials capitalized
                displayName = capitalizeName(LoginStateManager.getInstance().getUserManager().getUserInfo().getFirstName());
            } else if (!TextUtils.isEmpty(LoginStateManager.getInstance().getUserManager().getUserName())) {
                // Initials capitalized
                displayName = capitalizeName(LoginStateManager.getInstance().getUserManager().getUserName());
            } else {
                AdapterCore.getLogHandler().w("LoginQuickViewModel", "the user name is empty");
            }
            return displayName;
        }
    }

    /**
     * Returns the phone number
     *
     * @return After masking the phone number
     */
    public String getMaskedPhone() {
        // Obtain after host rewriting
        String hostOverride = loginHelper.getSwitchLoginText(this);
        // Host text replaces the masked phone entirely, including the country code.
        if (!TextUtils.isEmpty(hostOverride)) {
            return hostOverride;
        }
        String remainPhone = LoginStateManager.getInstance().getUserManager().getPhoneNo();
        // The saved phone overrides the user manager's number when flagged, matching
        // getPhoneNumber.
        if (useSavedPhone) {
            remainPhone = savedPhone;
        }
        // A non-empty phone number is masked
        if (!TextUtils.isEmpty(remainPhone)) {
            // The result is a prefix, the country code, a space, the first two digits, a fixed
            // middle part and the last three digits, e.g. "81234567890" keeps "81" and "890".
            // Numbers shorter than three characters make substring throw
            // StringIndexOutOfBoundsException.
            return NativeCipher.applyKey("5C", "wuvuvwwvv") +
                    LoginStateManager.getInstance().getUserManager().getUserInfo().getCyCode() + " " + remainPhone.substring(0, 2)
                    + NativeCipher.applyKey("5D5F5D", "wuwvwvwwv") + remainPhone.substring(remainPhone.length() - 3);
        }

        // Empty or null numbers produce an empty string, which setWelcomeText treats as nothing to
        // show.
        return "";
    }

    /**
     * Handling login errors
     *
     * @param errCode Error codes
     * @param errMessage Error messages
     */
    public void handleLoginError(Activity activity, String errCode, String errMessage) {
        // Classify error codes
        String handleErrorCode = ErrorFlowHandler.resolveMessage(errCode, getLoginMode(), getDefaultTarget());
        // resolveMessage maps the raw code, together with the login mode and default target, to
        // the category compared in the branches below.
        AdapterCore.getLogHandler()
                .d("LoginQuickViewModel", NativeCipher.applyKey("141A12104C", "wuvuvvuww") +
                        errCode + NativeCipher.applyKey("5756551A04104C", "wvuwwwvuu") + errMessage
                        + NativeCipher.applyKey("5755550712050319024D", "wuuuwvvuv") + handleErrorCode);
        PhoneNumCallback phoneNumCallback = ServiceLocator2.getInstance().get(PhoneNumCallback.class);
        // PhoneNumCallback gets the first chance at the category; when it returns true, no bundle
        // or toast is produced here.
        if (phoneNumCallback.handleErrorCode(activity, this, handleErrorCode, errCode, errMessage)) {
            return;
        }
        // Handle the error code
        if (handleErrorCode.equals(NativeCipher.applyKey("3234", "vuvvvvuuv"))) {
            // The first category sends the code and message in a bundle on errorBundle, while the
            // second sends them on mergeData under different keys.
            Bundle bundle = new Bundle();
            bundle.putString(NativeCipher.applyKey("161A1112", "uuuwuwwvv"), errCode);
            bundle.putString(NativeCipher.applyKey("180410", "uwwwvuuwv"), errMessage);
            liveDatas.errorBundle.setValue(bundle);
        } else if (handleErrorCode.equals(NativeCipher.applyKey("2636", "uwuvuwwuw"))) {
            Bundle bundle1 = new Bundle();
            bundle1.putString(NativeCipher.applyKey("16181313", "uwwvwwvvv"), errCode);
            bundle1.putString(NativeCipher.applyKey("180510", "uvwwwwwww"), errMessage);
            liveDatas.mergeData.setValue(bundle1);
        } else if (handleErrorCode.equals(NativeCipher.applyKey("2327", "wwwwwuuwu"))) {
            // The third category and the fallback both toast the message, differing only in the
            // second ToastMessage argument.
            ToastUtils2.showStatusToast(
                    new ToastMessage(errMessage, NativeCipher.applyKey("13171C19020713", "uvuuwuvvu")));
        } else {
            ToastUtils2.showStatusToast(
                    new ToastMessage(errMessage, NativeCipher.applyKey("11141E19020713", "wuwuwuvuu")));
        }
    }

    /**
     * Refresh phone number
     */
    public void refreshSavedPhone() {
        // Host override
        if (loginHelper.isQuickLoginAvailable(this)) {
            // When the host returns true, the phone flags are left exactly as they were.
            return;
        }
        String userPhone = LoginStateManager.getInstance().getUserId();
        String userPhoneNo = LoginStateManager.getInstance().getUserManager().getPhoneNo();
        // With no stored id, the saved phone is switched off and savedPhone keeps its old value,
        // which is unused while the flag is false.
        if (TextUtils.isEmpty(userPhone)) {
            useSavedPhone = false;
            return;
        }
        // No phone number on the user, use the stored phone number
        if (TextUtils.isEmpty(userPhoneNo) && !TextUtils.isEmpty(userPhone)) {
            savedPhone = userPhone;
            useSavedPhone = true;
            return;
        }
        // If the user's phone number does not match the stored phone number, the stored phone number is used
        if (!TextUtils.isEmpty(userPhoneNo) && !TextUtils.isEmpty(userPhone) && !userPhoneNo.equals(userPhone)) {
            savedPhone = userPhone;
            useSavedPhone = true;
        }
    }

    /**
     * Set the check status of the protocol
     *
     * @param checked Agreement verification status
     */
    public void setAgreementChecked(boolean checked) {
        // The flag is stored before the host is consulted, so it holds the new value even when the
        // host takes over the button.
        agreementChecked = checked;
        // The host intercepts and changes the login button status
        if (loginHelper.shouldShowQuickLogin(this, phoneLegit, checked)) {
            return;
        }
        // For this one login type only the agreement matters; all others also need the cached
        // phoneLegit from the last isPhoneLegit call.
        if (LoginStateManager.getInstance().getLoginType() == LoginType.SHOPEECONNECT) {
            setLoginButtonEnabled(agreementChecked);
        } else {
            setLoginButtonEnabled(phoneLegit && checked);
        }
    }


    /**
     * Set whether the login button is enabled
     *
     * @param activated Login button enabled flag
     */
    public void setLoginButtonEnabled(boolean activated) {
        loginButtonEnabled.set(activated);
    }


    /**
     * Phone number verification
     *
     * @param text Phone number
     * @return Whether the phone number is correct
     */
    public boolean isPhoneLegit(String text) {
        // Caches the user manager's verdict in phoneLegit and returns that same value.
        phoneLegit = userManager3.isPhoneLegit(text);
        return phoneLegit;
    }


    /**
     * Empty the password control .
     */
    private void clearPassword() {
        // Sets null rather than an empty string, so readers of quickPassword such as
        // getQuickPassword must cope with null.
        quickPassword.set(null);
    }

    /**
     * Live events of the quick login page
     */
    public class QuickLoginLiveData {
        /**
         * textValue carries the full typed text, errorValue the inline error (empty to clear), and
         * clearValue a request to clear the input.
         */
        public SingleLiveEvent<String> textValue = new SingleLiveEvent<>();
        public SingleLiveEvent<String> errorValue = new SingleLiveEvent<>();
        public SingleLiveEvent<String> clearValue = new SingleLiveEvent<>();
    }

}
