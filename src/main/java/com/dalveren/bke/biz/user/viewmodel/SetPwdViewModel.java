/*
 * Drives the set-password screen. submitPassword either registers a new user or changes the
 * password of an existing one, depending on the registration scene, and reports the outcome
 * through toasts, dialog events and tracking. After a successful registration,
 * checkBiometricAndSetPwd may offer biometric binding, either through bindBiometricAndLogin or,
 * from the activate dialog, through doFingerprintVerify and then submitBiometricBind. Failure
 * paths in the biometric flow generally fall back to finishLogin, which may first pull a signing
 * certificate and then calls saveUserAndLogin to reload the user and hand navigation to
 * setPwdService. requestParams comes from the superclass and supplies the phone and scene data
 * used throughout.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.ActivateDialog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.BiometricCallback;
import com.dalveren.react_lib.core.BiometricChecker;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.NativeHashUtils;
import com.dalveren.react_lib.core.PasswordModifiedEvent;
import com.dalveren.react_lib.core.RegisterUserHelper;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SetPwdCallback;
import com.dalveren.react_lib.core.SignCertPuller;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.TokenUtil;
import com.dalveren.react_lib.core.UserIdEncoder;
import com.dalveren.react_lib.core.UserDataUtils;
import com.dalveren.react_lib.core.VerifyResult;

import id.co.zennevik.digitalbank.setpwd.SetPwdActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Also acts as the ErrorCallback2 for the observers that submitPassword creates with
 * BaseRespV2Observer(this).
 */
public class SetPwdViewModel extends SofttokenViewModel<BaseApiHelper> implements ErrorCallback2 {

    public static final String TAG15 = StringDecoder.decrypt("261002270111201E12023819131319", "uuvwvuvww");

    /**
     * Looked up once per instance from ServiceLocator2; URLs, headers, the verify and confirm
     * switches, and result navigation are all delegated to it.
     */
    public SetPwdCallback setPwdService = ServiceLocator2.getInstance().getService(SetPwdCallback.class);

    /**
     * Debounce window for submitPassword, also reused as the delay before the activate dialog
     * reports a page view.
     */
    public static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Wall-clock time of the last accepted submit. Because it starts at 0, the first submit always
     * passes the debounce.
     */
    public long lastClickTime;
    /**
     * Data-binding targets for the two inputs; the constructor sets both to empty strings, so
     * neither starts as null.
     */
    public ObservableField<String> passwordField;
    public ObservableField<String> confirmPasswordField;

    /**
     * One-shot events the screen observes. bindStatus receives a bind response as JSON,
     * daDialogEvent and saDialogEvent receive a code and message Bundle from dispatchResult, and
     * activateEvent receives the message of one specific registration error code.
     */
    public static class LiveEvents {

        public SingleLiveEvent<String> loadingEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> tokenResult = new SingleLiveEvent<>();
        public SingleLiveEvent<String> bindStatus = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> passwordEncrypted = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> confirmEncrypted = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> daDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> saDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> activateEvent = new SingleLiveEvent<>();
    }

    /**
     * Clears the debounce time, empties both inputs and creates the event holder;
     * getApplication(), used elsewhere, comes from the base class.
     */
    public SetPwdViewModel(@NonNull Application application) {
        super();
        lastClickTime = 0;
        passwordField = new ObservableField<>("");
        confirmPasswordField = new ObservableField<>("");
        events = new LiveEvents();
    }

    /**
     * Assigned once in the constructor, so observers can subscribe to its members for the lifetime
     * of the view model.
     */
    public LiveEvents events;

    /**
     * Called on both the success path and the error path of saveUserAndLogin, with the token
     * passed as url; what happens next is up to setPwdService.onSetPwdResult.
     */
    public final void doFailureNavigate(Activity activity, String url) {
        setPwdService.onSetPwdResult(activity, requestParams, url);
    }

    /**
     * Fixed decoded value, used by dispatchResult when resolving error handling and returned by
     * getExtra for its first key.
     */
    public String getBizType() {
        return StringDecoder.decrypt("3A39303F382A25362425213824322A2332253F302E", "vvwvvuuww");
    }

    public String getPhoneNumber() {
        return requestParams.getPhone();
    }

    /**
     * Whether the title goes in the toolbar is decided by setPwdService from the current
     * requestParams.
     */
    public boolean isTitleInToolbar() {
        return setPwdService.needShowTitleInToolbar(requestParams);
    }

    /**
     * 校验手机号格式
     */
    public int getPhoneValidity(String cyCode) {
        // Combines the request's phone number, the app environment's cyCode and the caller's
        // cyCode; what the returned int means is up to NativeHashUtils.hashStrings3B.
        return validatePhoneFormat(requestParams.getPhoneNo(), AdapterCore.getAppEnvHandler().getCyCode(), cyCode);
    }

    public final int validatePhoneFormat(String phone, String env, String cyCode) {
        return NativeHashUtils.hashStrings3B(phone, env, cyCode);
    }

    /**
     * Starts a biometric bind step with fixed decoded arguments. A non-null response is published
     * as JSON on events.bindStatus. A null response or any error ends in finishLogin without
     * binding.
     */
    public final void bindBiometricAndLogin(Activity activity) {
        CommonUserBiz.stepBiometricsBind(
                        StringDecoder.decrypt("3436233E2336223328213A22343D3E32", "uuwwuwvvw"),
                        StringDecoder.decrypt("3730", "uuvvuwuuu"),
                        "",
                        StringDecoder.decrypt("213823353F293C33", "uwvvwvuwv"))
                .subscribe(new BaseRespV2Observer<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        // A null body counts as an error: calling onError here logs it and reaches
                        // finishLogin, so the user is still logged in.
                        if (loginResponse == null) {
                            AdapterCore.getLogHandler().d("SetPwdViewModel",
                                    "biometricsBindStart success but resp is null");
                            onError("", StringDecoder.decrypt("151E191A1003071F1504351F191124011704035705021614100505571503035505100506571E05571B02191A", "wwvwuwuvv"));
                            return;
                        }
                        AdapterCore.getLogHandler().d("SetPwdViewModel",
                                StringDecoder.decrypt("151C1913351E19181003071E14042402140703551819240215161012111213570304141B3E114D",
                                        "wuwwwwvuu")
                                        + loginResponse.id
                                        + StringDecoder.decrypt("55050312054C", "uvwwuvwuw")
                                        + loginResponse.key
                                        + StringDecoder.decrypt("550515131B104F", "uvvvuuuww")
                                        + loginResponse.data
                                        + StringDecoder.decrypt("550711300D0105163E1B131A4F", "uuuuuuwww")
                                        + loginResponse.extra);
                        // GsonUtils serializes the whole response, including the key and data
                        // fields logged above, into the event string.
                        events.bindStatus.setValue(GsonUtils.toJsonString(loginResponse));
                    }

                    @Override
                    public boolean intercept(String errorCode, String errorInfo, @Nullable ErrorCallback2 errorCallback2) {
                        return false;
                    }

                    @Override
                    public void onError(String errorCode, String errorInfo) {
                        AdapterCore.getLogHandler().w("SetPwdViewModel",
                                StringDecoder.decrypt("141F1812371C191A1302041F1506260216040256191830070418044C", "vvvvuuvwv") + errorCode + StringDecoder.decrypt("5755571B05114F", "wuwvvvuuu") + errorInfo);
                        // A failed bind does not block the user; login goes ahead without
                        // biometrics.
                        finishLogin(activity);

                    }
                });
    }

    /**
     * Resolves the error code into a handling type through ErrorFlowHandler, using the phone and
     * biz type, then picks a dialog event, a toast followed by closing the page, or a plain toast.
     */
    public void dispatchResult(Activity activity, String code, String msg) {
        String type = ErrorFlowHandler.resolveMessage(code, getPhoneNumber(), getBizType());
        AdapterCore.getLogHandler().d("SetPwdViewModel", StringDecoder.decrypt("141A12124D", "wuvwwvuvv") + code + StringDecoder.decrypt("5656551A05124C", "vvuwvuvuv")
                + msg + StringDecoder.decrypt("565555071304001B024C", "vuuuvwuwv") + type);
        int index;
        // The hash narrows the candidate and equals confirms it, so only an exact match of one of
        // the four decoded types gives index 0 to 3. Any other type, including one whose hash
        // collides, gives -1.
        int hashCode = type.hashCode();
        if (hashCode != 2173) {
            if (hashCode != 2638) {
                if (hashCode != 2684) {
                    if (hashCode == 2708 && type.equals(StringDecoder.decrypt("233C", "vuvwwuwuw"))) {
                        index = 3;
                    } else {
                        index = -1;
                    }
                } else if (type.equals(StringDecoder.decrypt("2325", "wuuuvuvww"))) {
                    index = 2;
                } else {
                    index = -1;
                }
            } else if (type.equals(StringDecoder.decrypt("2634", "uuvvwwvvu"))) {
                index = 1;
            } else {
                index = -1;
            }
        } else if (type.equals(StringDecoder.decrypt("3236", "vwuuwuuvw"))) {
            index = 0;
        } else {
            index = -1;
        }
        Bundle bundle = null;
        // Cases 0 and 1 each put code and msg into a new Bundle under their own decoded keys, so
        // each dialog's observer must read the keys used by its own case.
        switch (index) {
            case 0:
                bundle = new Bundle();
                bundle.putString(StringDecoder.decrypt("161A1112", "uuuwuvuuu"), code);
                bundle.putString(StringDecoder.decrypt("1A0410", "wwwvuwvwv"), msg);
                events.daDialogEvent.setValue(bundle);
                break;
            case 1:
                bundle = new Bundle();
                bundle.putString(StringDecoder.decrypt("14191213", "wvvvuwuuv"), code);
                bundle.putString(StringDecoder.decrypt("1B0411", "vwvuvvwvu"), msg);
                events.saDialogEvent.setValue(bundle);
                break;
            // The message is shown as a toast and then finishActivity closes the page.
            case 2:
                ToastUtils2.showStatusToast(new ToastMessage(msg,
                        StringDecoder.decrypt("13171F1B030413", "uvvwvvvwv")));
                finishActivity();
                break;
            // Index 3 has no case of its own, so it lands here with -1 and only shows the message
            // as a toast.
            default:
                ToastUtils2.showStatusToast(new ToastMessage(msg,
                        StringDecoder.decrypt("10161F1B000712", "vwvwuuwuw")));
                break;
        }
    }

    /**
     * Offers biometric binding only when AppProxy.isShowWelcome() is true and
     * BiometricChecker.check returns 1; otherwise login finishes at once.
     */
    public void checkBiometricAndSetPwd(Activity activity) {
        boolean enableSetPwd = AppProxy.getInstance().isShowWelcome();
        // Because of short-circuit evaluation, BiometricChecker.check runs only when enableSetPwd
        // is true.
        boolean enableFingerprint = enableSetPwd && 1 == BiometricChecker.check(AppProxy.getInstance().getContext());
        boolean shouldVerifyFingerprint = enableSetPwd && enableFingerprint;
        AdapterCore.getLogHandler().d("SetPwdViewModel", StringDecoder.decrypt("1716011E00140113341F1A181202071C1505561614193700011E1318011C1417011099CAEC", "vuuwvuuvv") + shouldVerifyFingerprint);
        if (shouldVerifyFingerprint) {
            // The server decides next. A null result or verify == false goes to onError, which
            // finishes login; only a verified result goes on to bindBiometricAndLogin.
            CommonUserBiz.obtainBiometricsParams().subscribe(new BaseRespV2Observer<VerifyResult>() {
                @Override
                public boolean intercept(String errorCode, String errorInfo, @Nullable ErrorCallback2 errorCallback2) {
                    return false;
                }

                @Override
                public void onSuccess(VerifyResult verifyResult) {
                    if (verifyResult == null) {
                        AdapterCore.getLogHandler().d("SetPwdViewModel",
                                "biometricsVerify success but biometricsResp is null");
                        onError("", StringDecoder.decrypt("151F191B1201041E14042013041E130F57040215151304065615020356141F18181303051E150524120606571E045618031B19", "wvvvwuvww"));
                    } else if (!verifyResult.verify) {
                        AdapterCore.getLogHandler().d("SetPwdViewModel",
                                "biometricsVerify success but device is not in whitelist");
                        onError("", StringDecoder.decrypt("141C1A1B1003041F14052310041C110F560403161613060456140202551113031E1513571F0655181A03561F1956021D1F01121A1F0402", "vuuvuwvvw"));
                    } else {
                        bindBiometricAndLogin(activity);
                    }
                }

                @Override
                public void onError(String errorCode, String errorInfo) {
                    AdapterCore.getLogHandler().w("SetPwdViewModel",
                            StringDecoder.decrypt("151E191B1001051F14042113041C130E5618193204041A074D", "wwvvuuwvw") + errorCode + StringDecoder.decrypt("5757561B06124F", "wwvvuuuwv") + errorInfo);
                    finishLogin(activity);
                }
            });
        } else {
            finishLogin(activity);
        }
    }

    /**
     * Shows a biometric prompt themed with bke_orange. Success submits the bind from protoStr and
     * tracks the attempt count. Cancel reopens the activate dialog when it can. Data change,
     * missing hardware, lockout and no enrolment each show a toast and then finish login after a
     * delay.
     */
    public final void doFingerprintVerify(Activity activity, String protoStr) {
        BiometricChecker.Builder builder = new BiometricChecker.Builder(activity);
        // counts failed attempts, reported once verification succeeds
        AtomicInteger attemptCount = new AtomicInteger(0);
        builder.setCallback(new BiometricCallback() {
                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().d("SetPwdViewModel", "onCancel");
                        // activateDialog is set by showActivateDialog, whose positive button calls
                        // this method. It is reshown only if the activity is alive and the dialog
                        // is not already showing; otherwise the user gets the error toast and
                        // login finishes.
                        if (ActivityUtil.isAlive(activity) && !activateDialog.isShowing()) {
                            activateDialog.show();
                        } else {
                            AdapterCore.getLogHandler().d("SetPwdViewModel", "Can not reshow the dialog when finger on cancel.");
                            showErrorAndRetry(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                        }
                    }

                    @Override
                    public void onDataChange() {
                        AdapterCore.getLogHandler().d("SetPwdViewModel", "onDataChange");
                        showErrorAndRetry(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                    }

                    @Override
                    public void onHwUnavailable() {
                        AdapterCore.getLogHandler().d("SetPwdViewModel", "onHwUnavailable");
                        showErrorAndRetry(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                    }

                    @Override
                    public void onLock() {
                        AdapterCore.getLogHandler().d("SetPwdViewModel", "onLock");
                        showErrorAndRetry(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                    }

                    @Override
                    public void onNoneEnrolled() {
                        AdapterCore.getLogHandler().d("SetPwdViewModel", "onNoneEnrolled");
                        showErrorAndRetry(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                    }

                    @Override
                    public void onSucceeded() {
                        AdapterCore.getLogHandler().d("SetPwdViewModel", "onSucceeded");
                        // The bind is submitted first; the tracking below does not depend on its
                        // result.
                        submitBiometricBind(activity, protoStr);
                        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
                        HashMap<String, Object> params = new HashMap<>();
                        // uid is added only when an IUserManager is registered; the other two
                        // params are always present.
                        if (userManager != null) {
                            params.put(StringDecoder.decrypt("021E11", "wwuwwvuww"), userManager.getUserId());
                        }
                        params.put(StringDecoder.decrypt("151F191A1001041E160429020E0510", "wvvwuuvwu"),
                                StringDecoder.decrypt("111F1811130407051F1902", "wvvvvvwwv"));
                        // incrementAndGet counts this success on top of the failures from
                        // onFailed; for example, two failures followed by a success report 3.
                        params.put(StringDecoder.decrypt("051301020528160102131B05032A1918", "vvuwuwwuv"), attemptCount.incrementAndGet());
                        AdapterCore.getTrackingHandler().track(StringDecoder.decrypt("0710121C04021305291607101403132907170606021A0512", "uuuuwvvwv"),
                                StringDecoder.decrypt("141C1A1A1201041F16052A1414031C0017011F1A1B281A1A121719", "vuuwwuvvu"),
                                "",
                                StringDecoder.decrypt("1414031E19192A151C1A1A1203041E16042A06021414130406", "uwwwvwuwu"),
                                params);
                    }

                    @Override
                    public void onFailed() {
                        AdapterCore.getLogHandler().d("SetPwdViewModel", "onFailed");
                        // Only counts the failure; onFailed neither closes nor reports anything.
                        attemptCount.getAndIncrement();
                    }

                    @Override
                    public void log(String message) {
                        // Forwards the checker's own log messages to tracking as single-argument
                        // events.
                        AdapterCore.getTrackingHandler().track(message);
                    }
                })
                .setThemeColor(getApplication().getResources().getColor(R.color.bke_orange))
                .start();
    }

    /**
     * Tells React Native that login succeeded, then either pulls a signing certificate and
     * continues in onNext, or goes straight on. Either way it ends in saveUserAndLogin with the
     * user manager's current token.
     */
    public void finishLogin(Activity activity) {
        // Sent before the user is reloaded, so React Native is told even if getCurrentUser fails
        // later.
        SendReactEvent.sendLoginSuccessToRN(true, false);
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        if (SignCertPuller.isEnabled()) {
            SignCertPuller.pull(userManager.getUserId(), userManager.getToken(), new SignCertPuller.PullCallback() {
                @Override
                public void onResult(boolean b) {
                    // Only delegates to the interface default; the flow continues in onNext, not
                    // here.
                    SignCertPuller.PullCallback.super.onResult(b);
                }

                @Override
                public void onNext() {
                    saveUserAndLogin(activity, userManager.getToken());
                }
            });
        } else {
            saveUserAndLogin(activity, userManager.getToken());
        }
    }

    /**
     * Parses protoStr into scene, step and tranId, shows loading and starts the bind step for the
     * current user. PasswordSetObserver handles the response and receives the user id as its
     * token.
     */
    public void submitBiometricBind(Activity activity, String protoStr) {
        String userId = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
        showLoadingEvent();
        LoginResponse bindInfo;
        try {
            bindInfo = GsonUtils.jsonToObject(protoStr, LoginResponse.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("SetPwdViewModel",
                    StringDecoder.decrypt("131401175707140706125510040518074F55", "wuuvwwuuu") + protoStr);
            bindInfo = null;
        }
        // An empty LoginResponse stands in for a failed parse, so startBiometricsBindStep receives
        // whatever defaults its fields hold.
        if (bindInfo == null) {
            bindInfo = new LoginResponse();
        }
        CommonUserBiz.startBiometricsBindStep(bindInfo.scene, bindInfo.step, bindInfo.tranId, userId)
                .subscribe(new PasswordSetObserver(this, activity, userId));
    }

    /**
     * Marks a request in progress with setRequestState(1) and fetches the current user. On success
     * it stores the user and token and then navigates; on error it navigates without updating the
     * user. finishRequest closes the state with (true, 2) on success and with (false, 3) on error
     * or special error.
     */
    public final void saveUserAndLogin(Activity activity, String token) {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        UserDataUtils.setRequestState(1);
        CommonUserBiz.getCurrentUser().subscribe(new BaseRespV2Observer<User>() {
            @Override
            public void onSpecialError(String errorCode, String errorInfo) {
                super.onSpecialError(errorCode, errorInfo);
                // Unlike onError, this path closes the request state but does not call
                // doFailureNavigate.
                UserDataUtils.finishRequest(false, 3);
            }

            @Override
            public void onSuccess(User user) {
                AdapterCore.getLogHandler().d("SetPwdViewModel",
                        StringDecoder.decrypt("261003260212231C1202381812101A5507120400120501230610053C1B111955191B260216161205064C",
                                "uuwvuvuuw") + user);
                // The user is applied and the token set before save(), so save() sees both
                // together.
                userManager.updateUser(user);
                userManager.setToken(token);
                userManager.save();
                // Navigation is handed over before the request state is marked finished.
                doFailureNavigate(activity, token);
                UserDataUtils.finishRequest(true, 2);
            }

            @Override
            public void onError(String errorCode, String errorInfo) {
                AdapterCore.getLogHandler().e("SetPwdViewModel",
                        StringDecoder.decrypt("251203270012211C13013A1813121A5707130702120403230410043F1911184D", "vwwwwvwuv") + errorCode
                                + StringDecoder.decrypt("56555612040719073805124C", "vuvwvuvuu") + errorInfo);
                // The stored user is left unchanged, but navigation still happens with the token
                // from finishLogin.
                doFailureNavigate(activity, token);
                UserDataUtils.finishRequest(false, 3);
            }

            @Override
            public boolean intercept(String errorCode, String errorInfo, @Nullable ErrorCallback2 errorCallback2) {
                return false;
            }
        });
    }

    @Override
    @Nullable
    public Object getExtra(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        int index = -1;
        int hashCode = name.hashCode();
        // Each hash constant is paired with an equals check, so a different name with the same
        // hash still leaves index at -1 and returns null.
        if (hashCode != 1027243006) {
            if (hashCode != 1345126811) {
                if (hashCode == 1732560916 && name.equals(StringDecoder.decrypt("1616031C191B581402031D341018011007", "wuwuvuuuw"))) {
                    index = 0;
                }
            } else if (name.equals(StringDecoder.decrypt("1615011F031C030C5B1603011E361019011305", "wvuvuuwuv"))) {
                index = 2;
            }
        } else if (name.equals(StringDecoder.decrypt("0614131B125A1703031D34131B031204", "uwvuwwvvw"))) {
            index = 1;
        }

        switch (index) {
            case 0:
                return getBizType();
            case 1:
                return getPhoneNumber();
            case 2:
                return getHost();
        }
        return null;
    }

    /**
     * After the debounce, a registration scene registers the entry-point user. Otherwise, if
     * setPwdService needs verification, the password is changed through the set-password URL.
     * Errors go to dispatchResult except two specific codes. Loading is shown at the end, once a
     * request has been subscribed.
     */
    public void submitPassword(Activity activity, String password, String resendTime) {
        // Example: if the last accepted submit was at t=5000 ms, a tap at 5600 gives 600 < 1000
        // and is dropped, while a tap at 6000 gives 1000, passes and becomes the new
        // lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        String phone = requestParams.getPhone();

        // Whether this is registration is decided by ICommonInterface from requestParams, not by
        // this class.
        if (ServiceLocator2.getInstance().getService(ICommonInterface.class).isRegistrationScene(requestParams)) {
            AdapterCore.getTraceIdHandler().put(StringDecoder.decrypt("25302229252131", "vuvvuvuww"));
            String setPwdUrl = setPwdService.getRegisterUrl(requestParams);
            // An empty URL is only logged; registration still goes ahead with it.
            if (TextUtils.isEmpty(setPwdUrl)) {
                AdapterCore.getLogHandler().d("SetPwdViewModel", "set pwd url is empty");
            }
            RegisterUserHelper.registerEntryPointUser(password, requestParams, setPwdUrl, setPwdService.getSetPwdHeaders(requestParams))
                    .subscribe(new BaseRespV2Observer<LoginResponse>(this) {
                        @Override
                        public void onError(String errorCode, String msg) {
                            AdapterCore.getTraceIdHandler().put(StringDecoder.decrypt("2732303E252130252933363E3B", "uwwwvuuwv"));
                            // One decoded error code is sent to activateEvent with the message and
                            // returns early. The loading state stays up and dispatchResult is
                            // skipped.
                            if (StringDecoder.decrypt("47474745474442", "vwvuwuwvw").equals(errorCode)) {
                                events.activateEvent.setValue(msg);
                                return;
                            }
                            hideLoadingEvent();
                            AdapterCore.getLogHandler().e("SetPwdViewModel",
                                    StringDecoder.decrypt("2610035525140604011A07135533141C1B561007051A07361A13139AC9ED", "uuwuuuuwv") + errorCode
                                            + StringDecoder.decrypt("5710050518043A04124D", "wuwwwvwwu") + msg);
                            SetPwdViewModel.this.dispatchResult(activity, errorCode, msg);
                        }

                        @Override
                        public void onSpecialError(String errorCode, String errorInfo) {
                            AdapterCore.getTraceIdHandler().put(StringDecoder.decrypt("2533323F262133272A31373C3A", "wvuvuuvuu"));
                            super.onSpecialError(errorCode, errorInfo);
                            hideLoadingEvent();
                        }

                        @Override
                        public void onSuccess(LoginResponse loginResponse) {
                            AdapterCore.getTraceIdHandler().put(StringDecoder.decrypt("2730303C262233272A26203436302525", "uuwuuvvuu"));
                            AdapterCore.getLogHandler().d("SetPwdViewModel",
                                    StringDecoder.decrypt("2613022602115726001615130506550307141B3F124C", "uvvvuuwuu") + loginResponse.id);
                            IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
                            // Old user info is erased before the new identity is written. The user
                            // id is taken from the returned token, not from loginResponse.id.
                            userManager.eraseUserInfo();
                            userManager.getUserInfo().setPhoneNo(requestParams.getPhoneNo());
                            String userId = TokenUtil.getUidFromToken(loginResponse.token);
                            userManager.setUserId(userId);
                            userManager.setToken(loginResponse.token);
                            userManager.setRefreshToken(loginResponse.refreshToken);
                            userManager.save();
                            // The soft-token seed, when the request carries one, is stored against
                            // the user id derived from the token above.
                            if (!TextUtils.isEmpty(requestParams.getSeed())) {
                                AdapterCore.getLogHandler().d("SetPwdViewModel",
                                        "setPwd onSuccess has get seed, goto call setSofttokenSeed to bind uid-seed.");
                                StorageProviderHelper.setSoftTokenSeed(userId, requestParams.getSeed());
                            }
                            // The biometric check starts before setPwdService.setPwdSuccess is
                            // told the result; this success path does not call hideLoadingEvent.
                            checkBiometricAndSetPwd(activity);
                            setPwdService.setPwdSuccess(loginResponse, requestParams);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put(StringDecoder.decrypt("031C11", "vuuuvwuuu"), userId);
                            params.put(StringDecoder.decrypt("0415131816051F1A", "wvvvwwvuv"), phone);
                            // Both tracking calls share the same params map holding the uid and
                            // the phone captured before the request.
                            AdapterCore.getTrackingHandler().track("", "", "",
                                    StringDecoder.decrypt("1716031F191B2A0510111C040213072A04001516120505", "vuwvvuuwu"),
                                    params);
                            AdapterCore.getTrackingHandler().track(StringDecoder.decrypt("1605131402102806170604011A0411", "uwvuvuwvv"),
                                    "",
                                    "",
                                    StringDecoder.decrypt("1607131703102807140606011905112804001616130504", "uuvvwuwwu"),
                                    params);
                        }
                    });
        } else {
            // When no verification is needed, nothing is sent and no loading is shown. This return
            // and the two below still leave lastClickTime updated, so another tap within 1000 ms
            // is ignored.
            if (!setPwdService.needVerify()) {
                return;
            }
            AdapterCore.getTraceIdHandler().put(StringDecoder.decrypt("23253237233028262032", "vuvvwuwvw"));
            String url = setPwdService.getSetPwdUrl(requestParams);
            if (TextUtils.isEmpty(url)) {
                AdapterCore.getLogHandler().d("SetPwdViewModel", "modify url is null");
                return;
            }
            SuperSingle<LoginResponse> single = RegisterUserHelper.registerUser(password, url, null, requestParams);
            // A null single means no request was built; this is logged with the phone and the
            // method returns before loading is shown.
            if (single == null) {
                AdapterCore.getLogHandler().e("UserBize",
                        StringDecoder.decrypt("0701113A19131E110C5705161218124D", "wvuwvwwwu") + phone + StringDecoder.decrypt("57041302000419571B021A1A", "wvvvuvwwu"));
                return;
            }
            single.subscribe(new BaseRespV2Observer<LoginResponse>(this) {
                @Override
                public void onSpecialError(String errorCode, String errorInfo) {
                    AdapterCore.getTraceIdHandler().put(StringDecoder.decrypt("222633362230282520332931363F39", "wvwwvuwuw"));
                    super.onSpecialError(errorCode, errorInfo);
                    hideLoadingEvent();
                }

                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    AdapterCore.getTraceIdHandler().put(StringDecoder.decrypt("232633342232292722322924203534332426", "vvwuvwvwu"));
                    AdapterCore.getLogHandler().d("SetPwdViewModel",
                            StringDecoder.decrypt("381A121E100E56261406060118041356250016161304055B560207141B3F134C", "uuvwvwvvu") + loginResponse.id);
                    hideLoadingEvent();
                    // Subscribers to PasswordModifiedEvent are notified before
                    // setPwdService.modifyPwdSuccess runs.
                    EventBus2.getDefault().post(new PasswordModifiedEvent());
                    IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
                    HashMap<String, Object> params = new HashMap<>();
                    if (userManager != null) {
                        params.put(StringDecoder.decrypt("021C11", "wuuvvvvuv"), userManager.getUserId());
                    }
                    params.put(StringDecoder.decrypt("0614121816041E19", "uwwvwvwvv"), phone);
                    AdapterCore.getTrackingHandler().track(StringDecoder.decrypt("150412160210290717050500180411", "vvwwvuvwv"),
                            "",
                            "",
                            StringDecoder.decrypt("1405101703102A06160404021905112A05021414100504", "wwuvwuuvw"),
                            params);
                    setPwdService.modifyPwdSuccess(activity, loginResponse, requestParams);
                }

                @Override
                public void onError(String errorCode, String msg) {
                    AdapterCore.getTraceIdHandler().put(StringDecoder.decrypt("2225323721332A2621332A30373C3A", "wuvvuvuvv"));
                    AdapterCore.getLogHandler().e("SetPwdViewModel",
                            StringDecoder.decrypt("3A18121F100F5525170404011904125533171E1B561304041A073518131399CAEC", "wwvvvvuuv") + errorCode + StringDecoder.decrypt("5510040719053805124F", "uuvuvwuvu") + msg);
                    hideLoadingEvent();
                    // The error is shown inline only when four things all hold: the decoded code
                    // matches, setPwdService.needConfirm() is true, the message is non-empty and
                    // the activity is a SetPwdActivity. Otherwise dispatchResult decides.
                    if (StringDecoder.decrypt("41474545454643", "uwwwuwvvv").equals(errorCode) && setPwdService.needConfirm() && !TextUtils.isEmpty(msg) && activity instanceof SetPwdActivity) {
                        ((SetPwdActivity) activity).setErrorText(msg);
                    } else {
                        SetPwdViewModel.this.dispatchResult(activity, errorCode, msg);
                    }
                }
            });
        }
        // Runs after either branch has subscribed, unless an early return was taken. The
        // change-password callbacks all hide loading; the registration callbacks hide it only on
        // errors other than the activateEvent code.
        showLoadingEvent();
    }

    /**
     * Posted 1000 ms after the activate dialog shows and removed when it is dismissed, so the page
     * view is reported only if the dialog stays up that long.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            SetPwdViewModel.reportPageView();
        }
    };

    /**
     * Created on first use by showActivateDialog and reused afterwards; doFingerprintVerify reads
     * it when the prompt is cancelled.
     */
    public ActivateDialog activateDialog;

    public void showActivateDialog(BaseActivity activity, final String protoStr) {
        activity.cancelDialog();
        // The dialog and its click callback are built only on the first call. Later calls reuse
        // them, and the callback keeps the activity and protoStr it captured then.
        if (activateDialog == null) {
            ActivateDialog.Builder builder = new ActivateDialog.Builder(activity);
            activateDialog = builder.build();
            activateDialog.setDialogClickCallback(new ActivateDialog.DialogClickCallback() {

                @Override
                public void negativeClick() {
                    // Declining cancels the dialog and finishes login without biometric binding,
                    // then tracks the choice.
                    activateDialog.cancel();
                    finishLogin(activity);
                    IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
                    HashMap<String, Object> params = new HashMap<>();
                    if (userManager != null) {
                        params.put(StringDecoder.decrypt("001F13", "uvwwwvuvw"), userManager.getUserId());
                    }
                    params.put(StringDecoder.decrypt("151E19181303041E160428020C0612", "wwvuvwvwu"), StringDecoder.decrypt("101F1811130706071E1802", "vvvvvuvuw"));
                    AdapterCore.getTrackingHandler().track(StringDecoder.decrypt("0710121F0501120528160710170210280716060602190411", "uuuvvuwww"),
                            StringDecoder.decrypt("171E181A1002051E1406281614011F0116031C181928181913161B", "uwwwuvwww"),
                            StringDecoder.decrypt("1B1702130428150219", "wvvvvwwvw"),
                            StringDecoder.decrypt("15191F161C", "vuvuwvuuu"),
                            params);
                }

                @Override
                public void positiveClick() {
                    // Accepting cancels the dialog before the biometric prompt starts, then tracks
                    // the choice.
                    activateDialog.cancel();
                    doFingerprintVerify(activity, protoStr);
                    IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
                    HashMap<String, Object> params = new HashMap<>();
                    if (userManager != null) {
                        params.put(StringDecoder.decrypt("031E11", "vwuvwuvvu"), userManager.getUserId());
                    }
                    params.put(StringDecoder.decrypt("141F181B1001051E150529030F0510", "vvwvuuwwv"), StringDecoder.decrypt("101E1912130405051E1803", "vwwuvvuww"));
                    AdapterCore.getTrackingHandler().track(StringDecoder.decrypt("0412111C060312052A1505131401122807140504011A0713", "vwvuuwwwu"),
                            StringDecoder.decrypt("171F191B1201041F1606291715031C0017011C1918291A1A121719", "uvvvwuvvu"),
                            StringDecoder.decrypt("1716021E011402122A140118", "vuvwwuvwu"),
                            StringDecoder.decrypt("14191E141E", "wuwwuvwvu"),
                            params);
                }
            });
        }
        // Cancelling an already visible dialog runs the dismiss listener set earlier, which
        // removes any pending refreshTask before the dialog is shown again.
        if (activateDialog.isShowing()) {
            activateDialog.cancel();
        }
        activateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                MainHandler.handler.postDelayed(refreshTask, CLICK_INTERVAL_MS);
            }
        });
        activateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MainHandler.handler.removeCallbacks(refreshTask);
            }
        });
        activateDialog.show();
    }

    /**
     * Static, so refreshTask can call it with no instance state. uid is added only when an
     * IUserManager is registered.
     */
    public static void reportPageView() {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        HashMap<String, Object> params = new HashMap<>();
        if (userManager != null) {
            params.put(StringDecoder.decrypt("021C11", "wuuwwvwuv"), userManager.getUserId());
        }
        params.put(StringDecoder.decrypt("151E18181001041F160428030C0510", "wwwuuuvvu"), StringDecoder.decrypt("111C1B12100407071F1901", "wuuuuvwuv"));
        AdapterCore.getTrackingHandler().track(StringDecoder.decrypt("0510111F040213042A140713170313290614040601190512", "wuvvwvvvu"),
                StringDecoder.decrypt("141F191A1001071C1405291714011C0314031F191828181A11141B", "vvvwuuuuw"),
                "",
                StringDecoder.decrypt("1E1A05041305041C1819", "wwuvvvwuw"),
                params);
    }

    /**
     * Nothing is retried: it shows msg as a status toast and calls finishLogin 2000 ms later on
     * the main handler.
     */
    public void showErrorAndRetry(Activity activity, String msg) {
        ToastUtils2.showStatusToast(new ToastMessage(msg,
                StringDecoder.decrypt("11161E1B000513", "wwwwuwvvu")));
        MainHandler.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLogin(activity);
            }
        }, 2000);
    }

    /**
     * Like the three trackers below, it reads the phone from requestParams at call time, so
     * requestParams must already be set.
     */
    public void trackSetPwdPageShow() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decrypt("1813021D1A11", "uvvuuuvuu"), StringDecoder.decrypt("3C322C29353939313E253A", "wwuvvvwww"));
        params.put(StringDecoder.decrypt("0616131914041F18", "uuvwuvvwv"), requestParams.getPhone());
        AdapterCore.getTrackingHandler().track(
                StringDecoder.decrypt("1507101402132905160506021A0412", "vuuuvvvuw"),
                "",
                StringDecoder.decrypt("15181B031C1B00102814031B", "vwuwuuuuw"),
                StringDecoder.decrypt("14191E151E", "wuwvuuwvv"),
                params);
    }

    /**
     * Same shape as trackSetPwdPageShow, but with its own decoded name and event values.
     */
    public void trackSetPwdError() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decrypt("1810011D1A13", "uuuuuwwvw"), StringDecoder.decrypt("38322F2228372239", "vwwvwuvwu"));
        params.put(StringDecoder.decrypt("0614131917041C19", "uwvwvvuvw"), requestParams.getPhone());
        AdapterCore.getTrackingHandler().track(StringDecoder.decrypt("1504101703122A0716050502190513", "vvuvwwuww"),
                "",
                StringDecoder.decrypt("14191B031C1900132815021B", "wvuwuwuvw"),
                StringDecoder.decrypt("141A1C161D", "wvuuvvuww"),
                params);
    }

    /**
     * Sends only the phone as a parameter, with no page-name entry.
     */
    public void trackPwdTipOpen() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decrypt("0515101816051F1A", "vvuvwwvuw"), requestParams.getPhone());
        AdapterCore.getTrackingHandler().track(
                StringDecoder.decrypt("160510170213290714060402190412", "uwuvvvvwu"),
                "",
                StringDecoder.decrypt("1516141C2A15031B", "wwwwuwwuv"),
                StringDecoder.decrypt("151A1F141E", "vvvwuuuuw"),
                params);
    }

    /**
     * Sends only the phone, leaving the second and third tracking arguments empty.
     */
    public void trackSubmitClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decrypt("0515101914071C19", "vvuwuuuvu"), requestParams.getPhone());
        AdapterCore.getTrackingHandler().track(
                StringDecoder.decrypt("1607101401132806170606021A0712", "uuuuuvwvv"),
                "",
                "",
                StringDecoder.decrypt("001E1002", "vwuuvvuuv"),
                params);
    }

}
