/*
 * Runs the login screen's flows: code login, PIN login, merged PIN login, password login with an
 * extra field, and session or user refresh. Each flow shows loading and resolves a user id from
 * stored state or a phone lookup. It then sends its request through the NetRequestHelper model or
 * a SuperSingle from CommonUserBiz or LoginBiz. Successful responses meet in saveLoginResult,
 * which stores the token and picks the next step: a one-time PIN/OTP step, softtoken verification,
 * commonInterface.nextStep, or fetching the current user. Failures pass through dispatchError,
 * handleLoginFailure and handleAccountError, and the UI hears of them through the SingleLiveEvent
 * fields in liveDatas. Shared state includes errorCount, the stored loginCallback and the
 * LoginStateManager singleton.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.mvvm.BaseMvvmFragment;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.HashUtils;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.dalveren.react_lib.core.LoginBiz;
import com.dalveren.react_lib.core.LoginCallbackBase;
import com.dalveren.react_lib.core.LoginHostCallback;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginRecordHelper;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.MaxLoginTimeControl;
import com.dalveren.react_lib.core.NetRequestHelper;
import com.dalveren.react_lib.core.PinCodeCallback;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.SignCertPuller;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.TokenUtil;
import com.dalveren.react_lib.core.UserDataUtils;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.sz.loguploader.LiveLogManager;

import org.jetbrains.annotations.NotNull;

/**
 * 登录页面viewModel
 */

public class LoginViewModel<M extends NetRequestHelper> extends SofttokenViewModel<M>
        implements ErrorCallback2 {

    /**
     * Decoded once when the class loads. loginWithPincode passes it to loginService.showError when
     * no user id can be resolved for the phone.
     */
    public static final String fallbackKey = StringDecoder.decode("06031C151E2A1B19111E182A1B1C06041F181029001F11", "wvuvuuwvv");

    /**
     * Tag for every logger call in this class: the simple class name.
     */
    public static final String logTag = LoginViewModel.class.getSimpleName();
    /**
     * Looked up in the constructor. It supplies the PIN-check URLs and headers that mergePinLogin
     * and performPinLogin send.
     */
    public PinCodeCallback pinConfig;
    /**
     * Also from the constructor. It supplies login URLs and headers, gets the first chance at
     * error codes in handleLoginFailure, decides on toasts, and decides whether a throwable shows
     * the network diagnosis.
     */
    public LoginHostCallback loginService;

    /**
     * Used to normalise phone numbers and to read the stored phone hash. It is separate from the
     * user manager held by LoginStateManager, which most methods here write to.
     */
    public IUserManager userManager2;
    public ILogin loginApi;

    /**
     * Every call in this class passes true to setLoadingShown, at the end of each PIN-flow branch.
     * Callers read it through getLoadingShown.
     */
    public boolean loadingShown = true;

    /**
     * Only getInProgress and setInProgress touch this; no login method here changes it.
     */
    public boolean inProgress = false;

    /**
     * Set by the PIN flows when a request fails, so that handleLoginFailure, reached later through
     * dispatchError, can report the error code. handleLoginFailure sets it back to null once it
     * has called it.
     */
    public LoginCallback loginCallback = null;

    public boolean pendingReset = false;

    /**
     * One LoginLiveData per view model. Failure handling, the one-time step and network diagnosis
     * all reach the UI through its events.
     */
    public LoginViewModel<M>.LoginLiveData liveDatas = new LoginLiveData();

    /**
     * Read from the inherited requestParams, which several methods below change, for example
     * through setAction.
     */
    public String getSceneCode(){
        return requestParams.getSceneCode();
    }


    //登录时输入错误次数统计 连续5次输错时上报
    public int errorCount = 0;


    /**
     * Resolves the four services from ServiceLocator2 once. The instances registered at
     * construction time serve this view model for its whole life.
     */
    public LoginViewModel() {
        super();
        pinConfig = ServiceLocator2.getInstance().getService(PinCodeCallback.class);
        loginService = ServiceLocator2.getInstance().getService(LoginHostCallback.class);
        userManager2 = ServiceLocator2.getInstance().getService(IUserManager.class);
        loginApi = ServiceLocator2.getInstance().getService(ILogin.class);
    }

    /**
     * Sends a user-info request for the phone with a null device id, after setting a decoded
     * action on the shared request params. isLoading picks the loading indicator: the activity's
     * own dialog when true, the loading event when false. A successful response goes to the
     * inherited handleAuthResult with false.
     */
    public void refreshLogin(Activity activity, String phone, boolean isLoading) {
        showLoadingDialog(activity, isLoading);
        // This changes the shared requestParams object. Every later request that reads
        // getRequestParams carries this action until something else sets one, as refreshSession
        // does.
        getRequestParams().setAction(StringDecoder.decode("303A243138232924323520243328273F3928262733293B38313E39", "vuvvwwvww"));
        CommonUserBiz.sendUserInfoRequest(phone, null, getRequestParams()).subscribe(new BaseRespV2Observer<LoginResponse>() {
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog(activity, isLoading);
                // A business error only hides loading and shows the server message as a status
                // toast. It does not go through dispatchError.
                ToastUtils2.showStatusToast(new ToastMessage(msg, StringDecoder.decode("13141F19020510", "uuvuwwuuu")));
            }

            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
                // A special error only hides loading here. refreshSession, by contrast, also sends
                // the code to handleAccountError.
                hideLoadingDialog(activity, isLoading);
            }

            @Override
            public void onSuccess(LoginResponse data) {
                super.onSuccess(data);
                hideLoadingDialog(activity, isLoading);
                handleAuthResult(activity, data, false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A throwable goes only to handleNetworkError, which may raise the net-diagnosis
                // event.
                handleNetworkError(activity, e);
            }
        });
    }

    /**
     * Code login. It sends through NetRequestHelper.sendRequest, taking the URL and headers from
     * the params argument rather than from requestParams. Success sets the kicked-out flag to true
     * and hands the response to saveLoginResult. Each failure path sets the flag to false first.
     */
    public void sendLoginCode(Activity activity, String phone, LoginParams params) {
        showLoadingEvent();
        // This is the current user manager's id. If it is empty, resolveUserId looks up the id
        // stored for this phone and, when one is found, saves it.
        String userId = LoginStateManager.getInstance().getUserManager().getUserId();
        userId = resolveUserId(userId, phone);
        // The phone is masked before it is logged.
        AdapterCore.getLogger().d(logTag, StringDecoder.decode("171C193A1A121C195E", "uuvvuuuwv") + MaskUtils.mask(phone, MaskRule.PHONE) +
                StringDecoder.decode("5B55", "wuwvuwuvu") + userId + StringDecoder.decode("5F", "vwuuwuvvw"));
        String checkCodeUrl = loginService.getLoginUrl(params);
        // The phone is saved to the login record before the request, so it is kept even if the
        // request fails.
        LoginRecordHelper.savePhone(phone);
        ((NetRequestHelper) this.getModel(NetRequestHelper.class)).sendRequest(phone, userId, checkCodeUrl, loginService.getLoginHeaders(params), params, new ResultCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse data) {
                // This is set before saveLoginResult runs, so anything saveLoginResult triggers
                // sees the flag already set to true.
                LoginStateManager.getInstance().setKickedOut(true);
                ConfigHolder.getInstance().onUserInfoLoaded();
                saveLoginResult(activity, data, phone);
            }

            @Override
            public void onFail(String code, String msg) {
                LoginStateManager.getInstance().setKickedOut(false);
                // dispatchError hides loading (except for one code), works out the tips message
                // and handles account codes.
                dispatchError(activity, code, msg);
            }

            @Override
            public void onSpecialFail(String code, String msg) {
                LoginStateManager.getInstance().setKickedOut(false);
                // Special failures hide loading here, because handleAccountError does not touch
                // loading.
                hideLoadingEvent();
                AdapterCore.getLogger().d(logTag, StringDecoder.decode("1818250613151E141A5733040419044D55", "wvvvvvwuv") + msg
                        + StringDecoder.decode("550A57", "uvwuvvvwv") + code);
                handleAccountError(code);
            }

            @Override
            public void onNetError(Throwable e) {
                // Throwable failures do not hide loading here; only the diagnosis check runs.
                handleNetworkError(activity, e);
            }
        }, LoginViewModel.this);
    }


    /**
     * PIN login through sendRequestV2 with requestParams. A response with one of three decoded
     * codes goes on to the PIN check in performPinLogin. Any other response with card info is
     * treated as a finished login and passed to saveLoginResult. A null response, or one without
     * card info, ends the flow with a system-error toast and an empty result.
     */
    public void loginWithPincode(Activity activity, String pincode, String phone, LoginCallback callback) {
        // Only the PIN's length is logged, or a decoded placeholder when the PIN is empty.
        AdapterCore.getLogger().d(logTag, StringDecoder.decode("061F1B3B18111E194F", "vvuwwvwwu")
                + (TextUtils.isEmpty(pincode) ? StringDecoder.decode("121A06020E", "wwvvwwuww") : pincode.length()));
        showLoadingEvent();
        String oldUserId = LoginStateManager.getInstance().getUserManager().getUserId();
        String userId = resolveUserId(oldUserId, phone);
        AdapterCore.getLogger().d(logTag, StringDecoder.decode("15161A19551213013A191313195D3919121E183A191110195F5B071F193A1A121C185D", "vwvuuuvuw")
                + MaskUtils.mask(phone, MaskRule.PHONE) + StringDecoder.decode("97F6D057", "uvvwuvvwv")
                + (TextUtils.isEmpty(userId) ? "" : StringDecoder.decode("561F140556001F13", "vwuvvuvww")));
        // An empty user id shows the fallbackKey error but does not return; the request is still
        // sent with the empty id.
        if (TextUtils.isEmpty(userId)) {
            loginService.showError(fallbackKey);
        }
        String checkCodeUrl = loginService.getLoginUrl(requestParams);
        LoginRecordHelper.savePhone(phone);
        ((NetRequestHelper) this.getModel(NetRequestHelper.class)).sendRequestV2(phone, userId, checkCodeUrl,
                loginService.getLoginHeaders(requestParams), requestParams, new ResultCallBack<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        // Unlike mergePinLogin, a response without card info counts as a failure
                        // here, not as a finished login.
                        if (data == null || data.cardInfo == null) {
                            hideLoadingEvent();
                            ToastUtils2.showStatusToast(new ToastMessage(getApplication().getString(R.string.bke_toast_auth_system_errror), StringDecoder.decode("10161E19030412", "vwwuvvwvw")));
                            AdapterCore.getLogger().e(logTag, StringDecoder.decode("071F19391A111F195605130400190256151704133E1B13192412050756121805020F56", "wvwuuvvwv"));
                            if (callback != null) {
                                callback.onResult("", "");
                            }
                            return;
                        }
                        // Example: data.code equal to the first of these decoded codes leads to
                        // applyCardNumber and then performPinLogin. Any other code leads to
                        // saveLoginResult.
                        if (StringDecoder.decode("3526", "wvuvwvuvu").equals(data.code) || StringDecoder.decode("37252621", "uuuuvwvuu").equals(data.code) || StringDecoder.decode("35263323", "wvuuwvwvu").equals(data.code)) {
                            AdapterCore.getLogger().d(logTag, StringDecoder.decode("05131419251C183919101F1B4F", "wvuuuuvuv") + GsonUtils.toJsonString(data));
                            // The card number is applied to the response before the PIN check,
                            // which receives the user id and scene from this same response.
                            UserDataUtils.applyCardNumber(data);
                            // resolvePhone can swap in the card's phone when its MD5 differs from
                            // the typed phone's hash. The PIN check is then sent for that phone.
                            performPinLogin(activity, resolvePhone(data, phone), pincode, data.userId, data.scene, data.code, callback);
                        } else {
                            saveLoginResult(activity, data, phone);
                            setLoadingShown(true);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        AdapterCore.getLogger().e(logTag, StringDecoder.decode("171F0F0004120457061C18391A101E1857191B30141C1B5747464744", "uvuuwwvwv"));
                        setLoadingShown(true);
                        if (callback != null) {
                            // The callback is told here, with the code and an empty message,
                            // before dispatchError runs. This flow does not store it in
                            // loginCallback.
                            callback.onResult(code, "");
                        }
                        dispatchError(activity, code, msg);
                    }

                    @Override
                    public void onSpecialFail(String code, String msg) {
                        setLoadingShown(true);
                        if (callback != null) {
                            callback.onResult(code, "");
                        }
                        hideLoadingEvent();
                        // Special failures log the code and message, then go to handleAccountError
                        // instead of dispatchError.
                        AdapterCore.getLogger().d(logTag, StringDecoder.decode("1818260713151C171932040718044C5556", "wvuwvvuvu") + code + " " + msg);
                        handleAccountError(code);
                    }

                    @Override
                    public void onNetError(Throwable e) {
                        handleNetworkError(activity, e);
                    }
                }, this);
    }

    /**
     * PIN login for a fixed decoded scene, using LoginBiz.loginWithPin with pinConfig's headers.
     * ConfigHolder is told when the request starts and when a response or server error ends it.
     * The three decoded codes checked in onSuccess continue to performPinLogin, as in
     * loginWithPincode.
     */
    public void mergePinLogin(Activity activity, String pin, String phone, LoginCallback callback) {
        AdapterCore.getLogger().d(logTag, StringDecoder.decode("1A13041110271F193918111F184F", "wvvvuwvwu")
                + (TextUtils.isEmpty(pin) ? StringDecoder.decode("121806020C", "wuvvuwvvu") : pin.length()));
        showLoadingEvent();
        String oldUserId = LoginStateManager.getInstance().getUserManager().getUserId();
        // As in loginWithPincode, a missing id is looked up by phone. Here, though, an empty
        // result does not show an error.
        String userId = resolveUserId(oldUserId, phone);
        AdapterCore.getLogger().d(logTag, StringDecoder.decode("14171B1A57121001381812121A5F391A121C193B181212195C5B051E183B19101C1B5D", "wvwvwuuuu")
                + MaskUtils.mask(phone, MaskRule.PHONE)
                + StringDecoder.decode("94F6D056", "vvvvuvvvu")
                + (TextUtils.isEmpty(userId) ? "" : StringDecoder.decode("561F160655031E12", "vwwuuvwvv")));
        LoginRecordHelper.savePhone(phone);
        // The scene goes into the request and into the error text built when no request can be
        // created.
        String loginScene = StringDecoder.decode("3A38313F39", "vwvvwvuuv");
        String checkCodeUrl = loginService.getLoginUrl(requestParams);
        // Without a login URL nothing is sent. Loading is hidden and the callback gets empty code
        // and message.
        if (TextUtils.isEmpty(checkCodeUrl)) {
            AdapterCore.getLogger().w(logTag, "mergePinLogin url is null");
            hideLoadingEvent();
            if (callback != null) {
                callback.onResult("", "");
            }
            return;
        }
        SuperSingle<LoginResponse> req = LoginBiz.loginWithPin(
                phone,
                userId,
                loginScene,
                pin,
                checkCodeUrl,
                pinConfig.getCheckPinCodeHeaders(requestParams),
                requestParams);
        // A null SuperSingle means no request could be built for this scene. dispatchError gets a
        // decoded code and a message that includes the scene, and returns after hiding loading and
        // routing the message.
        if (req == null) {
            String emsg = StringDecoder.decode("151E10161C251E18341912105504161218124C", "vvuuwuwvw") + loginScene
                    + StringDecoder.decode("5504130300051B5718001A1A", "uvvwuwuwv");
            AdapterCore.getLogger().e("UserBize", emsg);
            setLoadingShown(true);
            dispatchError(activity, StringDecoder.decode("5B444746474647", "vuwvwvvvw"),
                    StringDecoder.decode("04151019104D", "wvuwuwvwv") + loginScene + StringDecoder.decode("561004051904", "vuvwvvuvv"));
            return;
        }

        LoginRecordHelper.savePhone(phone);
        // Paired with onLoginDone in the success, error and special-error handlers below.
        ConfigHolder.getInstance().onLoginRequest();
        req.subscribe(new BaseRespV2Observer<LoginResponse>(LoginViewModel.this) {
            @Override
            public void onSuccess(LoginResponse data) {
                // A missing response ends the flow: loading is hidden and the callback gets empty
                // code and message.
                if (data == null) {
                    ConfigHolder.getInstance().onLoginDone();
                    setLoadingShown(true);
                    hideLoadingEvent();
                    if (callback != null) {
                        callback.onResult("", "");
                    }
                    return;
                }
                // Any other response without card info and one of these three codes is
                // handled as a completed login: counters are reset and the result is saved. Those
                // three codes instead go on to the PIN check through performPinLogin.
                if (data.cardInfo == null || !(StringDecoder.decode("3525", "wuuwuwwvw").equals(data.code)
                        || StringDecoder.decode("35252521", "wuvuuwuvv").equals(data.code)
                        || StringDecoder.decode("35273120", "wwwvwuwwu").equals(data.code))) {
                    // A tracking event is recorded for the finished-login path before the result
                    // is saved.
                    AdapterCore.getTrackingHandler().track(StringDecoder.decode("3939313C3B28263E3B2A25233636322524", "uvvuuwvwu"));
                    AdapterCore.getLogger().d(logTag, StringDecoder.decode("141D12141D271E1B35181112572502141613040657030416193C124D", "wuwwvwwuv") + data.userId
                            + StringDecoder.decode("57040113074C", "wwuvwvwvv") + data.code + StringDecoder.decode("560615101B124C", "vuvuuwvvw") + data.scene
                            + StringDecoder.decode("570413300D0204163F1910184F", "wvwuuvvwv") + data.cardInfo);
                    ConfigHolder.getInstance().onLoginDone();
                    setLoadingShown(true);
                    saveLoginResult(activity, data, phone);
                    // A finished login clears the failure counter that onError and onSpecialError
                    // build up.
                    errorCount = 0;
                } else {
                    AdapterCore.getLogger().d(logTag, StringDecoder.decode("0710161A261C1B3918121C194C", "uuwvvuuuw") + GsonUtils.toJsonString(data));
                    UserDataUtils.applyCardNumber(data);
                    // The phone passed on is the one from resolvePhone, so a card phone with a
                    // different hash replaces the typed one.
                    performPinLogin(activity, resolvePhone(data, phone), pin, data.userId, data.scene, data.code, callback);
                }
            }

            @Override
            public void onError(String code, String msg) {
                AdapterCore.getTrackingHandler().track(StringDecoder.decode("3A3A303F3B2A273C382933363F39", "vuwvuuwuv"));
                // The error code and message are logged before the failure count is updated.
                AdapterCore.getLogger().e(logTag, StringDecoder.decode("273F3B57151911105531171C1B561307071A05351A131399C9EF", "wvuwvvuuu") + code
                        + StringDecoder.decode("561005051A043A05104C", "vuwwuvwvw") + msg);
                ConfigHolder.getInstance().onLoginDone();
                setLoadingShown(true);
                // errorCount is shared with performPinLogin, so failures from both flows add up.
                // Example: four earlier failures leave it at 4. This failure makes it 5, which
                // logs, tracks an event and resets it to 0, so the next report needs five more
                // failures.
                errorCount++;
                if (errorCount >= 5) {
                    AdapterCore.getLogger().w(logTag, StringDecoder.decode("051F183919121F195713171F1913115603181A561B00151D57", "uvvuvuvww"));
                    errorCount = 0;
                    AdapterCore.getTrackingHandler().track(StringDecoder.decode("271E193A1A121E1931161E1B13113001121903", "wwwvuuwww"));
                }

                if (callback != null) {
                    // The callback is stored, not called, so handleLoginFailure can report to it
                    // during dispatchError. A null callback leaves any earlier stored callback in
                    // place.
                    loginCallback = callback;
                }
                dispatchError(activity, code, msg);
            }

            @Override
            public void onSpecialError(String code, String msg) {
                // Counted the same way as onError, but it hides loading itself and routes only
                // through handleAccountError.
                super.onSpecialError(code, msg);
                ConfigHolder.getInstance().onLoginDone();
                setLoadingShown(true);
                hideLoadingEvent();
                errorCount++;
                if (errorCount >= 5) {
                    AdapterCore.getLogger().w(logTag, StringDecoder.decode("051C1B3A18121C1B5713141C1A12115501181A551803141D54", "uuuvwuuuw"));
                    errorCount = 0;
                    AdapterCore.getTrackingHandler().track(StringDecoder.decode("261E193A19121C1931171E1B13123003121902", "vwwvvuuww"));
                }

                if (callback != null) {
                    loginCallback = callback;
                }
                handleAccountError(code);
            }

            @Override
            public void onError(Throwable e) {
                // Throwable errors neither count toward errorCount nor touch loginCallback.
                super.onError(e);
                handleNetworkError(activity, e);
            }
        });
    }

    /**
     * Meeting point for successful login responses. It writes the phone and country code to the
     * user manager and, when a token is present, the user id decoded from the token plus both
     * tokens. It then picks one of four paths. Example: needPin=1 posts the one-time bundle.
     * needPin=0, needOtp=0 with userId and code set leads to softtoken verification or nextStep.
     * With userId or code empty, the login counts as finished and the user is fetched.
     */
    public void saveLoginResult(Activity activity, LoginResponse data, String phoneNo) {
        AdapterCore.getLogger().d(logTag, StringDecoder.decode("3A1A101F18250214141306045604130407575B551802261F194D", "vuwvvvwww") + data.needOtp
                + StringDecoder.decode("5518012600134F", "uwuvwwuvw") + data.needPin
                + StringDecoder.decode("560104141B3E124C", "vuvuuwvvw") + data.userId
                + StringDecoder.decode("56040210054F", "vwvuuuvuu") + data.code
                + StringDecoder.decode("55330E0107143E1B111A56", "uvvuuuwuw") + data.cardInfo);
        // resolvePhone may replace phoneNo with the card's phone, and this chosen phone is what
        // gets stored and passed on.
        String phone = resolvePhone(data, phoneNo);
        IUserManager userManager = LoginStateManager.getInstance().getUserManager();
        userManager.getUserInfo().setPhoneNo(phone);
        userManager.getUserInfo().setCyCode(AdapterCore.getAppEnvHandler().getCyCode());
        if (!TextUtils.isEmpty(data.token)) {
            // The id parsed from the token is stored even when it is empty. An empty id is also
            // logged as a live-log event.
            String userId = TokenUtil.getUidFromToken(data.token);
            if (TextUtils.isEmpty(userId)) {
                LiveLogManager.logEvent(StringDecoder.decode("12130228031E112A121806020E", "uvvwvwuuw"));
            }
            userManager.setUserId(userId);
            userManager.setToken(data.token);
            userManager.setRefreshToken(data.refreshToken);
        }
        // Both flags must differ from 1. Any other value, including 0, counts as not needed.
        if (data.needPin != 1 && data.needOtp != 1) {
            // A response carrying both userId and code is an intermediate step, not a completed
            // login.
            if (!TextUtils.isEmpty(data.userId) && !TextUtils.isEmpty(data.code)) {
                // Softtoken verification needs the decoded code match, non-null cardInfo and a
                // non-empty card number. Anything else goes to commonInterface.nextStep.
                if (data.code.equals(StringDecoder.decode("352421", "wwuuvuvvu")) && data.cardInfo != null && !TextUtils.isEmpty(data.cardInfo.cardNumber)) {
                    verifySofttoken(activity, data.userId, phone, data.scene, data.code, data.cardInfo.cardNumber);
                } else {
                    // ConfigHolder is told that login started before control passes to the
                    // inherited commonInterface.
                    ConfigHolder.getInstance().onLoginStart();
                    commonInterface.nextStep(activity, requestParams, data, phone);
                }
            } else {
                // Completed-login branch: account status and the new-device flag are stored before
                // the React Native side is notified.
                userManager.getUserInfo().setAccStatus(data.accountStatus);
                if (data.newDevice == 1) {
                    userManager.setNewD(true);
                }
                SendReactEvent.sendLoginSuccessToRN(false, AppProxy.getInstance().isUseCustomLog());
                // An opened account whose stored token equals the decoded one-character value gets
                // login status 4 and an async user fetch. Every other case gets status 0 and the
                // regular fetch.
                if (userManager.getUserInfo().isOpendedAccount()
                        && StringDecoder.decode("44", "uwwvwwwvu").equals(UserDataUtils.getToken())) {
                    ConfigHolder.getInstance().setLoginStatus(4);
                    requestUserInfoAsync(activity, userManager.getUserId(), data);
                } else {
                    ConfigHolder.getInstance().setLoginStatus(0);
                    // When cert pulling is enabled, requestUserInfo runs only after the puller's
                    // onNext callback. Otherwise it runs at once.
                    if (SignCertPuller.isEnabled()) {
                        SignCertPuller.pull(userManager.getUserId()
                                , userManager.getToken(), new SignCertPuller.PullCallback() {

                                    @Override
                                    public void onNext() {
                                        requestUserInfo(activity, data);
                                    }
                                });
                    } else {
                        requestUserInfo(activity, data);
                    }
                }
            }
        } else {
            AdapterCore.getLogger().d(logTag, StringDecoder.decode("040316141206053D1719121912571A182603141510040455191B13231F18124D", "wvuwwuvuv")
                    + GsonUtils.toJsonString(data));
            // Loading is hidden before the one-time event, so the PIN/OTP step is not shown under
            // a loading indicator.
            hideLoadingEvent();
            // OneTimeHelper builds the bundle from needPin, needOtp and oneTimeParam. Observers of
            // oneTimeData take the user to that step.
            liveDatas.oneTimeData.setValue(OneTimeHelper.get().oneTimeHandle(data.needPin, data.needOtp, data.oneTimeParam));
        }
    }

    /**
     * Returns a value for a decoded key. An empty key or an unknown key gives null. Three keys map
     * to getDefaultTarget, getLoginMode and the host activity. A fourth key, and the host-activity
     * key when no activity is found, both return the same two-element array of decoded codes.
     */
    @Override
    public Object getExtra(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (key.equals(StringDecoder.decode("1415011C19195A1402011E361018031207", "uvuuvwwuw"))) {
            return getDefaultTarget();
        }
        if (key.equals(StringDecoder.decode("0516131B105B1700011E36131B011304", "vuvuuvvuu"))) {
            return getLoginMode();
        }
        if (key.equals(StringDecoder.decode("1615011F001E010E581603011E35121B031005", "wvuvvwuwu"))) {
            // A host that is a BaseActivity is returned as is. For a BaseMvvmFragment host, its
            // activity is returned instead.
            LifecycleProvider provider = getHost();
            if (provider instanceof BaseActivity) {
                return provider;
            }
            if (provider instanceof BaseMvvmFragment) {
                return ((BaseMvvmFragment) provider).getActivity();
            }
        } else if (!key.equals(StringDecoder.decode("141517191218185B151A1313", "uwvwvwvvv"))) {
            return null;
        }
        // no activity found, or the key asks for the code list
        return new String[]{StringDecoder.decode("4347434245444F", "wwuwuuwwv"), StringDecoder.decode("42444747454742", "vuwwuwuuw")};
    }

    /**
     * Password login through sendRequestWithExtra. The user id is kept only when the normalised
     * account matches the normalised stored phone, or when the account is empty. Example: stored
     * phone P and account P keeps the stored id. Account Q gives "", so resolveUserId looks up Q's
     * stored id. An empty stored phone also gives "".
     */
    public void loginWithCallback(Activity activity, String account, String pwd, ActionCallback callback) {
        String phone = userManager2.dillPhoneNumWithRule(account);
        String oldPhone = userManager2.dillPhoneNumWithRule(LoginStateManager.getInstance().getUserManager().getPhoneNo());
        String userId = TextUtils.isEmpty(phone) ? LoginStateManager.getInstance().getUserManager().getUserId() :
                (TextUtils.isEmpty(oldPhone) ? "" : (phone.equals(oldPhone) ? LoginStateManager.getInstance().getUserManager().getUserId() : ""));
        userId = resolveUserId(userId, phone);
        // The phone is masked, and the user id is reported only as present or absent.
        AdapterCore.getLogger().d(logTag, StringDecoder.decode("16141A1A551012023B1A11131A5D3B18111F1B381912101B5E58151D10151D3918101F185D", "uuvvuwwvv")
                + MaskUtils.mask(phone, MaskRule.PHONE) + StringDecoder.decode("94F6D155", "vvwuuuwvu") +
                (!TextUtils.isEmpty(userId) ? StringDecoder.decode("561D170657021E11", "vuvuwwwuw") : ""));
        String checkCodeUrl = loginService.getLoginUrl(requestParams);
        LoginRecordHelper.savePhone(phone);
        ((NetRequestHelper) this.getModel(NetRequestHelper.class)).sendRequestWithExtra(phone, userId, pwd, checkCodeUrl, loginService.getLoginHeaders(requestParams), requestParams, new ResultCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse data) {
                // On success the card token goes to the security adapter, the result is saved, and
                // then the caller's ActionCallback runs.
                ConfigHolder.getInstance().onLoginSuccess();
                AdapterCore.getTrackingHandler().track(StringDecoder.decode("3A38323C382A2720322924203635302424", "vwuuvuwwv"));
                AdapterCore.getSecurityAdapterHandler().onLog(data.cardInfo.cardToken);
                saveLoginResult(activity, data, phone);
                if (callback != null) {
                    // The ActionCallback runs only on success, after saveLoginResult has started
                    // the next step. Failures do not call it.
                    callback.callback();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                AdapterCore.getTrackingHandler().track(StringDecoder.decode("3B39313C3B2A2521322830373C39", "wvvuuuuvv"));
                dispatchError(activity, code, msg);
            }

            @Override
            public void onSpecialFail(String code, String msg) {
                // Special failures are tracked, then hide loading and go to handleAccountError
                // only.
                AdapterCore.getTrackingHandler().track(StringDecoder.decode("3B3A313F38292722312833373F3A", "wuvvvvwuu"));
                AdapterCore.getLogger().d(logTag, StringDecoder.decode("191957040712161C161A5712050518074F57", "vwwwwwuuw") + code
                        + StringDecoder.decode("09", "uuvuuvuvw") + msg);
                hideLoadingEvent();
                handleAccountError(code);
            }

            @Override
            public void onNetError(Throwable e) {
                handleNetworkError(activity, e);
            }
        }, this);
    }

    /**
     * Picks the phone to use for a response. The reference hash is the MD5 of the given phone, or
     * the stored phone hash when the phone is empty. The card's phone is adopted, saved and bound
     * to the user id only when its text differs and its MD5 differs from that hash. Example: phone
     * empty, card phone C, MD5(C) equal to the stored hash: the empty phone is returned unchanged.
     */
    public final String resolvePhone(LoginResponse data, String phone) {
        String phoneHash;
        if (TextUtils.isEmpty(phone)) {
            phoneHash = userManager2.getUserInfo().getPhoneHash();
        } else {
            phoneHash = HashUtils.getMd5(phone);
        }
        IUserManager userManager = LoginStateManager.getInstance().getUserManager();
        if (data != null
                && data.cardInfo != null
                && !TextUtils.isEmpty(data.cardInfo.phoneNo) && !data.cardInfo.phoneNo.equals(phone)) {
            // Both sides are compared as MD5 strings. This lets an empty input phone be checked
            // against the stored hash without the stored plain number.
            if (!HashUtils.getMd5(data.cardInfo.phoneNo).equals(phoneHash)) {
                AdapterCore.getLogger().d(logTag, StringDecoder.decode("14131A1F1991C9D891E1CE93CCF192E2DE91FDC091FFFC93EACC92FAC090D6F6551E1704551512131955191403141E19131355", "uwwvwuvvw")
                        + MaskUtils.mask(phone, MaskRule.PHONE)
                        + StringDecoder.decode("565613071A1856021E135607100100041856330E0107143C181019", "vvuuuuvvv"));
                phone = data.cardInfo.phoneNo;
                userManager.getUserInfo().setPhoneNo(phone);
                userManager.getUserInfo().setCyCode(AdapterCore.getAppEnvHandler().getCyCode());
                // Saves the replaced phone and country code before the storage binding below.
                userManager.save();
                // The storage binding needs a user id. Without one, only the user manager holds
                // the new phone.
                if (!TextUtils.isEmpty(userManager.getUserInfo().getUserId())) {
                    StorageProviderHelper.bindPhone(phone, userManager.getUserInfo().getUserId());
                }
            }
        }
        return phone;
    }

    /**
     * Does nothing when LoginStateManager has no user manager.
     */
    public void eraseUserInfo() {
        if (LoginStateManager.getInstance().getUserManager() != null) {
            LoginStateManager.getInstance().getUserManager().eraseUserInfo();
        }
    }

    public void clearUserState() {
        LoginStateManager.getInstance().ensureUserManager();
    }

    public void clearAccountState() {
        LoginStateManager.getInstance().switchAccount();
    }

    /**
     * reset runs first, then clearUserState calls ensureUserManager.
     */
    public void logout() {
        LoginStateManager.getInstance().reset();
        clearUserState();
    }



    /**
     * Sets UserDataUtils status to 1 and subscribes to the current-user request while holding
     * UserDataUtils.LOCK. The observer runs when the request completes. Success refreshes and
     * resets the session, passes the user to softtokenService, and sets login state (true, 2).
     * Business and special errors set it to (false, 3).
     */
    public void requestUserInfo(Activity activity, LoginResponse data) {
        synchronized (UserDataUtils.LOCK) {
            UserDataUtils.setStatus(1);
            CommonUserBiz.getCurrentUser().subscribe(new BaseRespV2Observer<User>(LoginViewModel.this) {
                @Override
                public void onError(String code, String msg) {
                    AdapterCore.getLogger().e(logTag, StringDecoder.decode("3A18101E1B201E12023B181312195605120403120403200512053C1811184D", "vwwwuvwwu") + code
                            + StringDecoder.decode("57575512050419043A04104F", "wwuwwvvvw") + msg);
                    UserDataUtils.updateLoginState(false, 3);
                    dispatchError(activity, code, msg);
                }

                @Override
                public void onSpecialError(String code, String msg) {
                    super.onSpecialError(code, msg);
                    UserDataUtils.updateLoginState(false, 3);
                    hideLoadingEvent();
                    handleAccountError(code);
                }

                @Override
                public void onSuccess(User user) {
                    AdapterCore.getLogger().d(logTag, StringDecoder.decode("3919111C18201F1302381912101A5604130400130501230513043C1B1019551918250316161305064C", "uvvuvvvvu") + user);
                    ConfigHolder.getInstance().onSessionRefresh();
                    ConfigHolder.getInstance().onSessionReset();
                    // The inherited softtokenService receives the activity, the login response and
                    // the fetched user. Login state is updated only after it returns.
                    softtokenService.requestUserInfoSuccessNext(activity, data, user);
                    UserDataUtils.updateLoginState(true, 2);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Throwable failures leave the login state as it was and only check for
                    // network diagnosis.
                    handleNetworkError(activity, e);

                }
            });
        }
    }

    /**
     * Reads a decoded key, defaulting to "", and passes the value to LoginStateManager.setUserId.
     * The bundle must be non-null; processLoginIntent checks that before calling this.
     */
    public final void saveLoginPhone(Bundle bundle) {
        String phone = bundle.getString(StringDecoder.decode("021B07261E181910", "vvwvvwwuv"), "");
        LoginStateManager.getInstance().setUserId(phone);
    }


    /**
     * Same request as refreshLogin with isLoading false, so the loading event is used rather than
     * the activity's own dialog.
     */
    public void loginWithPhone(Activity activity, String phone) {
        refreshLogin(activity, phone, false);
    }

    /**
     * Not final and returns null here. getExtra and dispatchError read it, the latter through
     * ErrorFlowHandler.resolveMessage.
     */
    public String getDefaultTarget() {
        return null;
    }

    /**
     * A decoded constant, passed to ErrorFlowHandler.resolveMessage and returned by getExtra.
     */
    public String getLoginMode() {
        return StringDecoder.decode("3A3A313C38", "vuvuvwwvu");
    }

    /**
     * Returns the login method that processLoginIntent stored from the intent.
     */
    public String getLoginToken() {
        return LoginStateManager.getInstance().getLoginMethod();
    }


    /**
     * Sends a user-info request with a decoded action, using the login tag from loginService as
     * the phone and the stored device id. Unlike refreshLogin, errors go through dispatchError and
     * handleAccountError.
     */
    public void refreshSession(Activity activity) {
        showLoadingEvent();
        String phone = loginService.getLoginTag();
        String deviceId = StorageProviderHelper.getDeviceId();
        getRequestParams().setAction(StringDecoder.decode("24323A332A22253B3F3123", "wwvuuwuwv"));
        // The stored device id fills requestParams only when it has none. The request itself
        // always receives the stored device id.
        if (TextUtils.isEmpty(getRequestParams().getDeviceId())) {
            getRequestParams().setDeviceId(deviceId);
        }
        CommonUserBiz.sendUserInfoRequest(phone, deviceId, getRequestParams()).subscribe(new BaseRespV2Observer<LoginResponse>() {
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                hideLoadingEvent();
                dispatchError(activity, code, msg);
            }

            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
                hideLoadingEvent();
                handleAccountError(code);
            }

            @Override
            public void onSuccess(LoginResponse data) {
                super.onSuccess(data);
                hideLoadingEvent();
                handleAuthResult(activity, data, false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                handleNetworkError(activity, e);
            }
        });
    }


    /**
     * Run by loginWithCallback once a login request succeeds.
     */
    public interface ActionCallback {
        void callback();
    }

    /**
     * One-shot events observed by the login UI. In this class, values come from
     * handleLoginFailure, dispatchError, handleAccountError, saveLoginResult and showNetDiagnosis.
     */
    public class LoginLiveData {
        /**
         * Posted by handleLoginFailure for one decoded code, as a bundle holding a fixed type, the
         * code and the message.
         */
        public SingleLiveEvent<Bundle> loginBundleData = new SingleLiveEvent<>();
        /**
         * Set by handleAccountError with the error code.
         */
        public SingleLiveEvent<String> accountData = new SingleLiveEvent<>();
        /**
         * Set by saveLoginResult when a PIN or OTP step is required.
         */
        public SingleLiveEvent<Bundle> oneTimeData = new SingleLiveEvent<>();
        public SingleLiveEvent<String> phoneData = new SingleLiveEvent<>();
        /**
         * Posted by handleLoginFailure with the server message for one tips type and code.
         */
        public SingleLiveEvent<String> toastData = new SingleLiveEvent<>();
        /**
         * Set by dispatchError for one decoded code. That code skips loading-hide and every other
         * handling.
         */
        public SingleLiveEvent<String> errorData = new SingleLiveEvent<>();
        /**
         * Set by handleLoginFailure with code and message for one tips type.
         */
        public SingleLiveEvent<Bundle> mergeData = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> resultData = new SingleLiveEvent<>();
        /**
         * Set by handleLoginFailure with code and message for another tips type.
         */
        public SingleLiveEvent<Bundle> pinData = new SingleLiveEvent<>();
        /**
         * Set to true on the main thread when loginService asks for network diagnosis.
         */
        public SingleLiveEvent<Boolean> netDiagnosisData = new SingleLiveEvent<>();
        public SingleLiveEvent<String> userIdLive = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> errorBundle = new SingleLiveEvent<>();
    }

    /**
     * Keeps a non-empty id unchanged. An empty id is replaced by the id stored for the phone, and
     * a found id is also written with the phone into the user manager. Example: an empty id with
     * no stored mapping returns whatever the lookup gives, still empty, and stores nothing.
     */
    public final String resolveUserId(String userId, String phone) {
        if (TextUtils.isEmpty(userId)) {
            userId = StorageProviderHelper.getUidByPhone(phone);
            if (!TextUtils.isEmpty(userId)) {
                //持久化uid
                LoginStateManager.getInstance().getUserManager().setUserId(userId);
                LoginStateManager.getInstance().getUserManager().getUserInfo().setPhoneNo(phone);
            }
        }
        return userId;
    }

    /**
     * Routes a failure that already has a tips message. loginService.handleErrorCode gets the
     * first chance and stops everything by returning true. After that come two code checks and
     * then the tips-message branches, most of which return early. tipsMsg must be non-null,
     * because equals is called on it.
     */
    public void handleLoginFailure(Activity activity, String code, String msg, String tipsMsg) {
        AdapterCore.getLogger().d(logTag, StringDecoder.decode("141811134C", "wwuvvwvuv") + code
                + StringDecoder.decode("5555561B05104D", "uuvvvwwvu") + msg
                + StringDecoder.decode("575556041005001B034D", "wuvvuvuww") + tipsMsg);
        if (loginService.handleErrorCode(activity, this, tipsMsg, code, msg)) return;
        // For these two codes with a stored callback, this only logs. Control then falls through
        // to the tips-message checks below.
        if (loginCallback != null && (StringDecoder.decode("42464745464640", "vwwuvvwuv").equals(code) || StringDecoder.decode("4146414245474D", "uvwwuvuww").equals(code))) {
            AdapterCore.getLogger().d(logTag, StringDecoder.decode("161811134D", "uwuvwwvww") + code
                    + StringDecoder.decode("575655191A0356141A1905001A103204051A0530191802", "wvuwuwvwu"));
        } else if (StringDecoder.decode("4145414347464F", "uuwvwwwuu").equals(code)) {
            // This code always ends in loginBundleData via postValue, whatever the tips message,
            // and leaves loginCallback untouched.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("1007041A042A131B1A022A18141B10", "uuvuvuuwu"),
                    StringDecoder.decode("253C36", "wuwvuvvwv"));
            bundle.putString(StringDecoder.decode("1004051A072814191210", "uvwuuwwvv"), code);
            bundle.putString(StringDecoder.decode("13050718042A1B0411", "vwuwvuvwv"), msg);
            liveDatas.loginBundleData.postValue(bundle);
            return;
        }
        // For this tips type, one code posts a toast event and returns. Other codes fall through
        // to the callback-or-toast block at the end.
        if (tipsMsg.equals(StringDecoder.decode("233C", "vuvvuuwww"))) {
            if (StringDecoder.decode("43474645474642", "wvvuwvvuw").equals(code)) {
                liveDatas.toastData.postValue(msg);
                return;
            }
        } else if (tipsMsg.equals(StringDecoder.decode("253F36", "wvwuwwvww"))) {
            // handled by the callback below
        } else if (tipsMsg.equals(StringDecoder.decode("2636", "uwvwwuvuw"))) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("16181213", "uwvvuuuvv"), code);
            bundle.putString(StringDecoder.decode("1B0410", "vwwwwwwwu"), msg);
            liveDatas.mergeData.setValue(bundle);
            return;
        } else if (tipsMsg.equals(StringDecoder.decode("383734", "uuvuvvvvv"))) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("14181312", "wwwwvwwuv"), code);
            bundle.putString(StringDecoder.decode("180511", "uvvvvuwvu"), msg);
            liveDatas.pinData.setValue(bundle);
            return;
        } else {
            // For an unmatched tips type, the toast depends on loginService, and a stored callback
            // gets only the code, with an empty message.
            if (loginService == null || loginService.isNeedShowToast(code)) {
                ToastUtils2.showStatusToast(new ToastMessage(msg, StringDecoder.decode("11141F19020713", "wuvuwuvvu")));
            }

            if (loginCallback != null) {
                loginCallback.onResult(code, "");
                loginCallback = null;
            }
            return;
        }
        // Example: tipsMsg of the second type with a callback stored by a PIN error. The callback
        // gets code and message and is cleared. Without a stored callback, the message shows as a
        // toast instead.
        if (loginCallback != null) {
            loginCallback.onResult(code, msg);
            loginCallback = null;
        } else {
            ToastUtils2.showStatusToast(new ToastMessage(msg, StringDecoder.decode("13141C19000712", "uuuuuuwvu")));
        }
    }

    /**
     * Common entry for business failures. One decoded code only sets errorData and returns,
     * leaving loading as is. Every other code hides loading, resolves the tips message from code,
     * login mode and default target, then runs handleLoginFailure and handleAccountError in that
     * order. handleAccountError runs even when handleLoginFailure returns early.
     */
    public final void dispatchError(Activity activity, String code, String msg) {
        if (StringDecoder.decode("44454747454642", "uuvwuwwuw").equals(code)) {
            liveDatas.errorData.setValue(msg);
            return;
        }
        hideLoadingEvent();
        AdapterCore.getLogger().e(logTag, StringDecoder.decode("10161E1A10123F141B121B124C", "vwwvuvwuu") + code
                + StringDecoder.decode("5757561307071A073A04104C", "wwvvuuuuw") + msg);
        String tipsMsg = ErrorFlowHandler.resolveMessage(code, getLoginMode(), getDefaultTarget());
        handleLoginFailure(activity, code, msg, tipsMsg);
        handleAccountError(code);
    }

    /**
     * For NORMAL login while not switching accounts, accountData is set only in two cases. One is
     * the first decoded code when the service asks to go to registration for inactive accounts;
     * the other is the second code when it asks for user-not-found. Outside that case, one
     * NORMAL-login code is only logged when the service does not ask for user-not-found
     * registration. Example: a non-NORMAL login type sets accountData for any code.
     */
    public final void handleAccountError(String code) {
        Object callback = ServiceLocator2.getInstance().getService(LoginCallbackBase.class);
        if (LoginType.NORMAL == LoginStateManager.getInstance().getLoginType() && !LoginStateManager.getInstance().getSwitchingAccount()) {
            if ((LoginStateManager.getInstance().getLoginType() != LoginType.NORMAL || !StringDecoder.decode("42464745474246", "vvvuwwuwv").equals(code) || !((LoginCallbackBase) callback).needGotoRegisterActivityWhenAccountInactive()) && (!StringDecoder.decode("43464446464644", "wvuvvvvwu").equals(code) || !((LoginCallbackBase) callback).needGotoRegisterActivityWhenUserNotFound())) {
                return;
            }
            liveDatas.accountData.setValue(code);
        } else if (LoginStateManager.getInstance().getLoginType() == LoginType.NORMAL && StringDecoder.decode("42454747454545", "vuvwuuwuw").equals(code) && !((LoginCallbackBase) callback).needGotoRegisterActivityWhenUserNotFound()) {
            AdapterCore.getLogger().d(logTag, "Don't clear cache when normal login");
        } else {
            liveDatas.accountData.setValue(code);

        }

    }

    /**
     * The activity parameter is not read here. loginService decides from the throwable, and the
     * event is then set on the main thread.
     */
    public final void handleNetworkError(Activity activity, Throwable e) {
        if (loginService.isShowNetDiagosisView(e)) {
            ThreadUtils2.runOnMain(() -> this.showNetDiagnosis());
        }
    }

    private void showNetDiagnosis() {
        this.liveDatas.netDiagnosisData.setValue(true);
    }

    /**
     * Three cases. If the extended-login flag is set and popups are allowed, the flag is cleared
     * and the dialog shown. If a stored AppProxy boolean is true and popups are allowed, a boolean
     * is written false and the dialog shown. Otherwise both the extended-login flag and a stored
     * boolean are set false. A shown dialog first cancels the activity's current dialog, then
     * reuses the given TipsDialog or builds one, and shows it only if it is not already showing.
     * The dialog is returned so the caller can pass it back next time. It is the given one,
     * possibly null, when nothing was shown.
     */
    public TipsDialog showExpiredDialog(BaseActivity activity, TipsDialog dialog, @NotNull String msg) {
        if (MaxLoginTimeControl.getInstance().getExtendedLogin() && !AppProxy.getInstance().isPopupBlocked()) {
            AdapterCore.getLogger().d(logTag, "showMaxLoginTimeDialog");
            MaxLoginTimeControl.getInstance().setExtendedLogin(false);
            activity.cancelDialog();
            if (dialog == null) {
                dialog = new TipsDialog.Builder(activity).setMsg(msg).build();
            } else {
                dialog.setMsg(msg);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (AppProxy.getInstance().getBoolean(StringDecoder.decode("061306061C1A1B311F141A1A12211C0506", "uvuuuuuuv")) && !AppProxy.getInstance().isPopupBlocked()) {
            AdapterCore.getLogger().d(logTag, "showSessionDialog");
            AppProxy.getInstance().putBoolean(StringDecoder.decode("061304051E1918331E141A1811231F0604", "uvwvwvvww"), false);
            activity.cancelDialog();
            if (dialog == null) {
                dialog = new TipsDialog.Builder(activity).setMsg(msg).build();
            } else {
                dialog.setMsg(msg);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            MaxLoginTimeControl.getInstance().setExtendedLogin(false);
            AppProxy.getInstance().putBoolean(StringDecoder.decode("061306061E191B321E141A1A12231F0505", "uvuuwvuvw"), false);
        }
        return dialog;
    }

    /**
     * Uses the session-expired string resource as the message.
     */
    public TipsDialog showExpiredDialog(BaseActivity activity, TipsDialog dialog) {
        return showExpiredDialog(activity, dialog, activity.getResources().getString(R.string.bke_toast_session_expired_invalid));
    }

    /**
     * Runs on the main thread. A null activity, or isLoading false, raises the loading event.
     * isLoading true with a BaseActivity uses that activity's showLoading. Any other activity only
     * logs a warning, and no loading is shown.
     */
    public final void showLoadingDialog(Activity activity, boolean isLoading) {
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    showLoadingEvent();
                    return;
                }
                if (isLoading) {
                    if (!(activity instanceof BaseActivity)) {
                        AdapterCore.getLogger().w(logTag, StringDecoder.decode("051D1901391814121E18125A561414011F011F010F561C045518180255341706123415031F031F020C", "vuvvuwuvw"));
                    } else {
                        ((BaseActivity) activity).showLoading();
                    }
                } else {
                    showLoadingEvent();
                }
            }
        });
    }

    /**
     * Mirror of showLoadingDialog, so a flow should hide with the same activity and isLoading it
     * showed with to reach the same indicator.
     */
    public final void hideLoadingDialog(Activity activity, boolean isLoading) {
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    hideLoadingEvent();
                    return;
                }
                if (isLoading) {
                    if (!(activity instanceof BaseActivity)) {
                        AdapterCore.getLogger().w(logTag, StringDecoder.decode("1F1F1110391817131F191159551414021E001E020C551C045619190356371406123714021E001C010C", "wvuuuwvwv"));
                    } else {
                        ((BaseActivity) activity).hideLoading();
                    }
                } else {
                    hideLoadingEvent();
                }
            }
        });
    }

    /**
     * Sends the PIN check for the given scene. With no URL for the scene it hides loading, gives
     * the callback empty code and message, and returns without sending anything. errorCode is the
     * response code that led here and is passed to the request.
     */
    public final void performPinLogin(Activity activity, String phone, String pin, String userId, String verifyCodeScene,
                                 String errorCode, LoginCallback callback) {
        // The PIN-check URL depends on the scene from the earlier response, so a scene with no
        // configured URL ends the flow quietly.
        String url = pinConfig.getCheckPinCodeUrl(verifyCodeScene);
        if (TextUtils.isEmpty(url)) {
            setLoadingShown(true);
            hideLoadingEvent();
            if (callback != null) {
                callback.onResult("", "");
            }
            return;
        }
        // The PIN goes to CommonUserBiz.requestWithEncryptedPwd together with the earlier response
        // code. A null result means no request could be built.
        SuperSingle<LoginResponse> req = CommonUserBiz.requestWithEncryptedPwd(phone, userId,
                verifyCodeScene, errorCode, pin, url, pinConfig.getCheckPinCodeHeaders(requestParams), requestParams);
        if (req == null) {
            String emsg = StringDecoder.decode("151E10151E251E1B35191210560616121B134C", "vvuvuuwuv") + verifyCodeScene
                    + StringDecoder.decode("570510030207185618021B19", "wwuwwuvvv");
            AdapterCore.getLogger().e("UserBize", emsg);
            setLoadingShown(true);
            // Ends through dispatchError with a decoded code and a message that includes the
            // scene.
            dispatchError(activity, StringDecoder.decode("58444645474644", "uuvuwvuvv"),
                    StringDecoder.decode("05161218124C", "vuwvwvwvw") + verifyCodeScene + StringDecoder.decode("561304041804", "vvvvwvwwv"));
            return;
        }

        // The resolved phone, possibly the card's phone, is what gets saved to the login record.
        LoginRecordHelper.savePhone(phone);
        req.subscribe(new BaseRespV2Observer<LoginResponse>(LoginViewModel.this) {
            @Override
            public void onSuccess(LoginResponse data) {
                AdapterCore.getTrackingHandler().track(StringDecoder.decode("393A313C3B2A263C382A26233636302526", "uuvuuuvuv"));
                AdapterCore.getLogger().d(logTag, StringDecoder.decode("161F10161D271C19341A13105525021614120604550104161B3E134F", "uwuuvwuww") + data.userId
                        + StringDecoder.decode("57060213064F", "wuvvvuwvv") + data.code + StringDecoder.decode("5604141219134F", "vwwwwvuuu") + data.scene
                        + StringDecoder.decode("560711320F0205143F18131A4D", "vuuwwvwuv") + data.cardInfo);
                ConfigHolder.getInstance().onLoginDone();
                setLoadingShown(true);
                // The return value is dropped. The call matters for its side effect of storing the
                // card's phone when its hash differs.
                resolvePhone(data, phone);
                errorCount = 0;
                // With a token, the login completes through saveLoginResult. Without one, the
                // response is a further step: softtoken verification when the decoded code and a
                // card number are present, otherwise commonInterface.nextStep.
                if (!TextUtils.isEmpty(data.token)) {
                    saveLoginResult(activity, data, phone);
                } else {
                    if (StringDecoder.decode("342421", "vwuvvuuuv").equals(data.code) && data.cardInfo != null && !TextUtils.isEmpty(data.cardInfo.cardNumber)) {
                        AdapterCore.getLogger().d(logTag, StringDecoder.decode("161F13141C261F1B341A13135705130200051B572523322625551E06573424235E93FFD79CDDFA24235F5A55161B135610120256061210135A5792CCE290CAE690D1FA0413131192F3FA9FDDFB9ED9F404015B56001E1A1A5514141B1A57045C5C015D5F2113051E100F",
                                "uwvwwvvuw"));
                        verifySofttoken(activity, data.userId, phone, data.scene, data.code, data.cardInfo.cardNumber);
                    } else {
                        commonInterface.nextStep(activity, requestParams, data, phone);
                    }

                }

            }

            @Override
            public void onError(String code, String msg) {
                AdapterCore.getTrackingHandler().track(StringDecoder.decode("3A39303F392A263F382930363F3B", "vvwvwuvvv"));
                AdapterCore.getLogger().e(logTag, StringDecoder.decode("273F3855151A12125631171F19561004051905351911139ACAED", "wvvuvuvwv") + code
                        + StringDecoder.decode("5713070419043A04104D", "wvuvvvwww") + msg);
                setLoadingShown(true);
                // Shares errorCount with mergePinLogin. Example: three merge-login failures
                // followed by two PIN-check failures reach 5 on the last one and reset to 0.
                errorCount++;
                if (errorCount >= 5) {
                    AdapterCore.getLogger().w(logTag, StringDecoder.decode("071C193919101E1B5711141E19131357011818551A00151F56", "wuwuvwwuw"));
                    errorCount = 0;
                    AdapterCore.getTrackingHandler().track(StringDecoder.decode("271C193B1A101E1831161C1B12113201131903", "wuwwuwwvw"));
                }

                if (callback != null) {
                    // Stored for handleLoginFailure as in mergePinLogin. A null callback keeps any
                    // earlier stored one.
                    loginCallback = callback;
                }
                dispatchError(activity, code, msg);
            }

            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
                setLoadingShown(true);
                hideLoadingEvent();
                errorCount++;
                if (errorCount >= 5) {
                    AdapterCore.getLogger().w(logTag, StringDecoder.decode("061E193918111E195510161E19121257031A19571A00141E56", "vwwuwvwwu"));
                    errorCount = 0;
                    AdapterCore.getTrackingHandler().track(StringDecoder.decode("271F193B1A121E1931161F1B12113001121903", "wvwwuuwww"));
                }

                if (callback != null) {
                    loginCallback = callback;
                }
                // Special failures bypass dispatchError, so only account handling runs and no tips
                // message is resolved.
                handleAccountError(code);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                handleNetworkError(activity, e);
            }
        });
    }

    /**
     * True for four decoded codes. A null code gives false, because equals is called on the
     * constants.
     */
    public boolean isSpecialAccountCode(String code) {
        return StringDecoder.decode("41474446474345", "uwuvwvvvu").equals(code) || StringDecoder.decode("41464745454444", "uwwuuuwuw").equals(code)
                || StringDecoder.decode("41464647454647", "uvwwuvuvv").equals(code) || StringDecoder.decode("42454745454044", "vuvuuuvvu").equals(code);
    }



    /**
     * equals is called on errorCode, so a null argument throws a NullPointerException. Returns
     * true for four decoded codes.
     */
    public boolean isPasswordErrorCode(String errorCode) {
        return errorCode.equals(StringDecoder.decode("41454745464144", "uuuuvuuwv")) || errorCode.equals(StringDecoder.decode("42474445454244", "vwvuuvvuw"))
                || errorCode.equals(StringDecoder.decode("41464647454741", "uwvwuvuuu")) || errorCode.equals(StringDecoder.decode("41464745464440", "uwwuvuuwv"));
    }

    /**
     * Same null rule as isPasswordErrorCode. Returns true for nine decoded codes.
     */
    public boolean isSecurityErrorCode(String errorCode) {
        return errorCode.equals(StringDecoder.decode("42464546454741", "vvwvuwwwu")) || errorCode.equals(StringDecoder.decode("41464745474245", "uvuuwvuvw"))
                || errorCode.equals(StringDecoder.decode("43454547474146", "wuwwwuuuw")) || errorCode.equals(StringDecoder.decode("41464445474142", "uvvuwuvuu"))
                || errorCode.equals(StringDecoder.decode("43464746454140", "wvuvuuuwv")) || errorCode.equals(StringDecoder.decode("42454546454340", "vuwvuwvww"))
                || errorCode.equals(StringDecoder.decode("41454747454241", "uuuwuvvwv")) || errorCode.equals(StringDecoder.decode("4246474646424D", "vvuvvvuvu"))
                || errorCode.equals(StringDecoder.decode("42474545454247", "vwwuuuwuv"));
    }

    /**
     * Applies a login intent's extras in order: arguments, login method, access token, a ready
     * flag that defaults to true, the connect-login check and the login phone. refreshLoginType
     * runs only after those have written their state, and loginService sees the bundle last. A
     * null intent or null extras only logs.
     */
    public void processLoginIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            AdapterCore.getLogger().e(logTag, "processIntent error in login page");
            return;
        }
        Bundle bundle = intent.getExtras();
        bindArguments(bundle);
        LoginStateManager.getInstance().setLoginMethod(bundle.getString(StringDecoder.decode("10051918", "vwvuwvuuu"), ""));
        LoginStateManager.getInstance().setAccessToken(bundle.getString(StringDecoder.decode("0603041E2415101910", "vvwvwvuwu"), ""));
        LoginStateManager.getInstance().setLoginReady(bundle.getBoolean(StringDecoder.decode("161A1B0104141603250114010005", "uuuuvuuwv"), true));
        handleConnectLogin(bundle);
        saveLoginPhone(bundle);
        LoginStateManager.getInstance().refreshLoginType();
        if (loginService != null) {
            loginService.processIntent(LoginViewModel.this, bundle);
        }
        AdapterCore.getLogger().d(logTag, StringDecoder.decode("1919121F18220E06134F", "uvuvvvwvv")
                + getLoginType()
                + StringDecoder.decode("551E1B57031F1C0555011E181259", "uwuwwwuvu"));
    }

    /**
     * When a decoded key in the bundle holds a decoded value, the login type is set to the connect
     * type. The user manager's user info is then replaced by a new User with the id and phone from
     * the bundle, each defaulting to "". Only whether those two are empty is logged.
     */
    public final void handleConnectLogin(Bundle bundle) {
        if (StringDecoder.decode("3538393B33362129203F233F2A253D3A263233", "vwwuvuuvw").equals(bundle.getString(StringDecoder.decode("0415131B12", "wvvuwuuww")))) {
            LoginStateManager.getInstance().setLoginType(LoginType.SHOPEECONNECT);
            User user = new User();
            user.userId = bundle.getString(StringDecoder.decode("021E13", "wwwvvvuuv"), "");
            user.phoneNo = bundle.getString(StringDecoder.decode("051F181913", "uwwwvvuuv"), "");
            AdapterCore.getLogger().d(logTag, StringDecoder.decode("14181819131601261E1807131256000610043E134C", "wwvwvuuuv") + TextUtils.isEmpty(user.userId)
                    + StringDecoder.decode("575655051F1818134C", "wvuuwwvvv") + TextUtils.isEmpty(user.phoneNo));
            LoginStateManager.getInstance().getUserManager().setUserInfo(user);
        }
    }

    /**
     * Returns LoginStateManager's login type, which processLoginIntent refreshes after the connect
     * check.
     */
    public LoginType getLoginType() {
        return LoginStateManager.getInstance().getLoginType();
    }

    public void setLoginType(LoginType type) {
        LoginStateManager.getInstance().setLoginType(type);
    }

    /**
     * Delegates to LoginStateManager.recoverLogin.
     */
    public void clearLoginSession() {
        LoginStateManager.getInstance().recoverLogin();
    }

    /**
     * Gets the error code and message. Both are empty strings when a flow ends without a server
     * code, such as a missing URL or a null response.
     */
    public interface LoginCallback {
        void onResult(String code, String msg);
    }

    public boolean getInProgress() {
        return this.inProgress;
    }

    public boolean getLoadingShown() {
        return this.loadingShown;
    }

    /**
     * Delegates to LoginStateManager.clearToken. The tokens saveLoginResult writes go to the user
     * manager.
     */
    public void clearToken() {
        LoginStateManager.getInstance().clearToken();
    }

    public void setInProgress(boolean b) {
        this.inProgress = b;
    }

    /**
     * Every caller in this class passes true, after a PIN-flow response has been handled.
     */
    public void setLoadingShown(boolean b) {
        this.loadingShown = b;
    }

}
