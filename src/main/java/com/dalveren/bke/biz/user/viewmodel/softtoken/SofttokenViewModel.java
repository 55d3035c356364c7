/*
 * Runs the soft-token stage of a login and then loads the user's profile. handleAuthResult reads a
 * LoginResponse and picks one branch: a one-time-code dialog, direct success when a token is
 * present, soft-token verification with a seed, post-login verification, or a handoff to
 * softtokenService. Both verification methods call CommonUserBiz.softtokenVerify and send their
 * result back into handleAuthResult or doLoginSuccess. doLoginSuccess writes identity data into
 * IUserManager and then fetches user info, either at once or after SignCertPuller is done.
 * UserDataUtils request state coordinates these fetches (1 while in flight, 2 passed on success, 3
 * on failure), and ConfigHolder is told about each milestone along the way.
 */
package com.dalveren.bke.biz.user.viewmodel.softtoken;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModel;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.UserDataUtils;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.SignCertPuller;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.CharacterCryptoDelegate;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.SofttokenLoginService;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.TokenUtil;

/**
 * Uses requestParams and commonInterface, which it inherits from UserBaseViewModel, to get the
 * phone number, login type, login source and the next-step handler.
 */
public class SofttokenViewModel <M extends BaseApiHelper> extends UserBaseViewModel<M> {

    public static final String TAG8 = NativeCipher.applyKey("251A110302191E1018201C12003B1911101A", "vuwwvvuuv");

    /**
     * Only togglePasswordVisibility uses this, to transform the field's text when visibility
     * flips; that method returns early if this field is null.
     */
    public CharacterCryptoDelegate passwordCipher = new CharacterCryptoDelegate();

    /**
     * The UI observes eventHolder.oneTimeEvent, and handleAuthResult fills it with the Bundle
     * built by OneTimeHelper.
     */
    public EventHolder eventHolder = new EventHolder();

    /**
     * Holds the visibility flag that togglePasswordVisibility reads and then inverts when passed
     * as its passwordVisible argument.
     */
    public SingleLiveEvent<Boolean> pwdVisible = new SingleLiveEvent<>();

    /**
     * Resolved once, when the view model is built, from ServiceLocator2; every login branch
     * delegates its follow-up steps to this instance.
     */
    @NonNull
    public SofttokenLoginService softtokenService = ServiceLocator2.getInstance().getService(SofttokenLoginService.class);

    /**
     * Fixes hasReq2Next to true. verifyPostLogin's success path is the caller, so a verified
     * response goes back through the full branch selection.
     */
    public void handleAuthSuccess(Activity activity, LoginResponse response) {
        handleAuthResult(activity, response, true);
    }

    /**
     * Sends an empty uid, unlike verifySofttoken. On success it reports the finish to ConfigHolder
     * and re-enters handleAuthResult, so the new response can lead to yet another step. If no
     * Single is returned, it only logs and returns.
     */
    public void verifyPostLogin(Activity activity, String token, String phoneNo, String seed, String pwd) {
        ConfigHolder.getInstance().onVerifyStart();
        // handleAuthResult passes loginResponse.scene into the seed parameter, so the verify URL
        // is chosen by scene.
        String verifyUrl = softtokenService.getSofttokenVerfifyUrlWithScene(seed);
        SuperSingle<LoginResponse> observer = CommonUserBiz.softtokenVerify(token, phoneNo, seed, pwd, "", requestParams.getLoginType(), verifyUrl);
        if (observer == null) {
            AdapterCore.getLogger().e("SofttokenViewModel", "softTokenVerifyPostLogin  single is null");
            return;
        }
        observer.subscribe(new BaseRespV2Observer<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                AdapterCore.getLogger().d("SofttokenViewModel", NativeCipher.applyKey("0518130122191E10192012071C100F251A04023B1A121F18551A19250216161305064F57", "vuwwvvuuw") + GsonUtils.toJsonString(loginResponse));
                ConfigHolder.getInstance().onVerifyFinish();
                handleAuthSuccess(activity, loginResponse);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogger().e("SofttokenViewModel", NativeCipher.applyKey("0618100321191E131B2312041E130F251906013B19101C1855191B30050418074C", "uwvwuvuvu") + errorCode + NativeCipher.applyKey("57565710040418053A04114D", "wvwuvvwww") + errorMsg);
                // Hides the loading indicator first, then passes the error to the base observer's
                // own handling.
                hideLoadingEvent();
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
                hideLoadingEvent();
            }
        });
    }

    /**
     * handleAuthResult passes extraInfo.seed as verifyPwd. getDecodeSeedWithSeedKey turns it into
     * uid, which is sent with the request and, on a completed login, handed to doLoginSuccess so
     * it can be stored against the user id.
     */
    public void verifySofttoken(Activity activity, String token, String phoneNo, String seed,String pwd, String verifyPwd) {
        ConfigHolder.getInstance().onVerifyStart();
        String uid = softtokenService.getDecodeSeedWithSeedKey(verifyPwd);

        String verifyUrl = softtokenService.getSofttokenVerfifyUrlWithScene(seed);
        SuperSingle<LoginResponse> observer = CommonUserBiz.softtokenVerify(token, phoneNo, seed, pwd, uid, requestParams.getLoginType(), verifyUrl);
        if (observer == null) {
            AdapterCore.getLogger().e("SofttokenViewModel", "softtokenVerify  single is null");
            return;
        }

        observer.subscribe(new BaseRespV2Observer<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ConfigHolder.getInstance().onVerifyFinish();
                // Either field empty means the login is complete. Example: ticket "t1" and
                // nextStep "" leads to doLoginSuccess with the decoded uid as uidSeed. Both
                // non-empty goes to commonInterface.nextStep instead.
                if (TextUtils.isEmpty(loginResponse.ticket) || TextUtils.isEmpty(loginResponse.nextStep)) {
                    doLoginSuccess(activity, loginResponse, uid, phoneNo);
                } else {
                    ConfigHolder.getInstance().onNextStep();
                    commonInterface.
                            nextStep(activity, requestParams, loginResponse, phoneNo, requestParams.getLoginType(), uid);
                    // Closes this screen after the handoff, because the next step runs elsewhere.
                    finishActivity();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoadingEvent();
                // Failures go to softtokenVerifyFailNext with the login type and login source, not
                // to the base observer's onError.
                softtokenService.softtokenVerifyFailNext(activity, phoneNo, errorCode, errorMsg, requestParams.getLoginType(), requestParams.getLoginSource());
            }

            // Returns false for every code and message, so no error is consumed here.
            @Override
            public boolean intercept(String code, String msg, @Nullable ErrorCallback2 callback) {
                return false;
            }
        });
    }


    /**
     * 请求用户信息
     * @param activity activity
     * @param uid uid
     * @param loginResponse loginResponse
     */
    public void requestUserInfoAsync(Activity activity, String uid, LoginResponse loginResponse) {
        // Reads the stored user before any new fetch and passes it to requestUserInfoSuccessNext
        // right away, so that callback gets cached data, not the fresh response.
        User currentUser = (User) ServiceLocator2.getInstance().getService(IUserManager.class).getUserInfo();
        ConfigHolder.getInstance().onUserInfoRequest();
        softtokenService.requestUserInfoSuccessNext(activity, loginResponse, currentUser);

        //签证书
        if (SignCertPuller.isEnabled()) {
            // The pull callback is empty, so in this method the user-info fetch below does not
            // wait for the certificate pull.
            SignCertPuller.pull(uid, loginResponse.token, new SignCertPuller.PullCallback() {
                @Override
                public void onNext() {
                }
            });
        }

        AdapterCore.getLogger().d("SofttokenViewModel", "SofttokenViewModel aysnc requestUserInfo");
        // The lock makes the check and the set of request state one step. Only the first caller
        // moves the state to 1 and fetches; any value other than 1 lets a new fetch start.
        synchronized (UserDataUtils.LOCK) {
            if (UserDataUtils.getRequestState() == 1) {
                AdapterCore.getLogger().d("SofttokenViewModel", "asyncReqAfterLogin user brief is req ing");
                // A caller that arrives while a fetch is in flight registers sendLoginEvent and
                // returns, instead of firing a second request.
                UserDataUtils.addRequestListener(SofttokenViewModel::sendLoginEvent);
                return;
            } else {
                UserDataUtils.setRequestState(1);
            }

            CommonUserBiz.getCurrentUserWithType().subscribe(new BaseRespV2Observer<User>() {
                @Override
                public void onSuccess(User data) {
                    ConfigHolder.getInstance().onUserInfoLoaded();
                    IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
                    // When the fresh data has an empty accStatus, the client status is copied from
                    // the stored user so it is not lost on update.
                    if (TextUtils.isEmpty(data.accStatus)) {
                        data.setClientStatus(userManager.getUserInfo().getClientStatus());
                    }
                    // The token from the login response is set, and the fetched data merged,
                    // before save() is called.
                    userManager.setToken(loginResponse.token);
                    userManager.updateUser(data);
                    userManager.save();
                    AdapterCore.getLogger().d("SofttokenViewModel", NativeCipher.applyKey("2619130103181D1019231F10023A1812101B5504100402120501220613073C19111955181B250016141205064D", "uvuuwwvuw") + data);
                    // Marks the request done with success and state 2, so the state leaves 1 and
                    // the next requestUserInfoAsync call fetches again.
                    UserDataUtils.finishRequest(true, 2);
                    SendReactEvent.sendLoginRelativeEvent(false, NativeCipher.applyKey("14041F12103F181019", "vvvwvvvvv"));
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    // Both failure paths finish with false and state 3, so the in-flight state 1
                    // is cleared and a retry is possible.
                    UserDataUtils.finishRequest(false, 3);
                    AdapterCore.getLogger().e("SofttokenViewModel", NativeCipher.applyKey("2419130301181E1318211F1000381811131A5704100600120602230413073E1B111A4C", "wvuwuwuvv") + errCode + NativeCipher.applyKey("5557551207051A053806104F", "uwuwuwuwu") + errMsg);
                }

                @Override
                public void onSpecialError(String code, String msg) {
                    super.onSpecialError(code, msg);
                    UserDataUtils.finishRequest(false, 3);
                }

                @Override
                public boolean intercept(String code, String msg, @Nullable ErrorCallback2 callback) {
                    return false;
                }
            });
        }
    }


    /**
     * 处理认证结果 找下一步
     * @param activity activity
     * @param loginResponse loginResponse
     * @param hasReq2Next 传给下一步的状态
     */
    public void handleAuthResult(Activity activity, LoginResponse loginResponse, boolean hasReq2Next) {
        // The service can claim the response first; when it does, no branch below runs. After
        // that, the order of checks sets priority. Example: token "abc" with userWaiting 0 and
        // oneTimeCode 0 goes to doLoginSuccess with a null uidSeed, so no seed is stored.
        if (softtokenService.interceptAuthResult(activity, loginResponse, requestParams)) {
            return;
        }
        // Either flag being 1 shows the one-time-code dialog even if a token is present, because
        // this check comes first.
        if (loginResponse.userWaiting == 1 || loginResponse.oneTimeCode == 1) {//弹出一次性动态码弹窗
            AdapterCore.getLogger().d("SofttokenViewModel", this + NativeCipher.applyKey("5518192600141610060657181B10231C18104F", "uwwuuwuuu") + GsonUtils.toJsonString(loginResponse));
            hideLoadingEvent();
            eventHolder.oneTimeEvent.setValue(OneTimeHelper.get().oneTimeHandle(loginResponse.userWaiting, loginResponse.oneTimeCode, loginResponse.oneTimeData));
        } else if (!TextUtils.isEmpty(loginResponse.token)) {
            doLoginSuccess(activity, loginResponse, null, requestParams.getPhoneNo());
        } else if (NativeCipher.applyKey("352521", "wvuwvuvvv").equals(loginResponse.nextStep) && loginResponse.extraInfo != null && !TextUtils.isEmpty(loginResponse.extraInfo.seed)) {
            AdapterCore.getLogger().d("SofttokenViewModel", this + NativeCipher.applyKey("56071003020418572522302524571F05573425215D92FDD69FDDFA25215C5B571718135611100157041313135A5690CFE392CBE590D1FB0610121393F0FA9FDCF99DD8F605025B56011C191B5715171B1A56065F5D035C5C2113041C130E", "vuuwwvvwv"));
            // Maps ticket to token, scene to seed, nextStep to pwd and extraInfo.seed to
            // verifyPwd.
            verifySofttoken(activity, loginResponse.ticket, requestParams.getPhoneNo(), loginResponse.scene, loginResponse.nextStep, loginResponse.extraInfo.seed);
        } else if (NativeCipher.applyKey("372421", "uwwuvuwvu").equals(loginResponse.nextStep)) {
            verifyPostLogin(activity, loginResponse.ticket, requestParams.getPhoneNo(), loginResponse.scene, loginResponse.nextStep);
        } else {
            softtokenService.authSuccessNextStep(activity, loginResponse, requestParams, hasReq2Next);
        }
    }

    /**
     * 登录成功 写入用户数据并拉取用户信息
     */
    public void doLoginSuccess(Activity activity, LoginResponse loginResponse, String uidSeed, String phoneSeed) {
        // doLoginSuccess fills in the user's identity, tells the listeners the login succeeded,
        // and then picks how user info is fetched. uidSeed is non-empty only when called from
        // verifySofttoken.
        AdapterCore.getLogger().d("SofttokenViewModel", NativeCipher.applyKey("3A1A111C192602141513060555030716193F124F", "vuvuwuwwv") + loginResponse.ticket + NativeCipher.applyKey("55060313074F", "uuwvwuwvv") + loginResponse.nextStep + NativeCipher.applyKey("5706161019134D", "wuuuwvwvw") + loginResponse.scene + NativeCipher.applyKey("550411300F0304173F1B101A4F", "uvuuwwvvv") + loginResponse.extraInfo);
        //拿到用户ID
        String uid = TokenUtil.getUidFromToken(loginResponse.token);
        // An empty uid is only logged, and the flow goes on with it, including setUserId.
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogger().d("SofttokenViewModel", "uid is empty");
        }

        // Stores the decoded seed under the uid taken from the token, and only when
        // verifySofttoken supplied one.
        if (!TextUtils.isEmpty(uidSeed)) {
            AdapterCore.getLogger().d("SofttokenViewModel", "doLoginSuccess has get seed, goto call setSofttokenSeed to bind uid-seed.");
            StorageProviderHelper.setSoftTokenSeed(uid, uidSeed);
        }

        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        // A missing extraInfo counts as no phone number. The phone number
        // from the response wins, and phoneSeed is only the fallback.
        if (loginResponse.extraInfo == null || TextUtils.isEmpty(loginResponse.extraInfo.phoneNo)) {
            userManager.getUserInfo().setPhoneNo(phoneSeed);
        } else {
            userManager.getUserInfo().setPhoneNo(loginResponse.extraInfo.phoneNo);
        }
        userManager.getUserInfo().setCyCode(AdapterCore.getAppEnvHandler().getCyCode());
        userManager.setUserId(uid);
        userManager.setToken(loginResponse.token);
        userManager.getUserInfo().setAccStatus(loginResponse.accStatus);
        // Only a value of exactly 1 sets the flag; any other value leaves the stored flag as it
        // is.
        if (loginResponse.newDevice == 1) {
            userManager.setNewD(true);
        }

        //发送登录状态
        SendReactEvent.sendLoginSuccessToRN(false, false);
        // An opened account whose UserDataUtils token matches the constant takes login mode 4 and
        // the lock-coordinated async fetch, where the certificate pull is not waited for. Any
        // other case takes mode 0 and fetches only after the pull.
        if (userManager.getUserInfo().isOpendedAccount() && NativeCipher.applyKey("44", "uuuvvuuvu").equals(UserDataUtils.getToken())) {
            ConfigHolder.getInstance().setLoginMode(4);
            requestUserInfoAsync(activity, uid, loginResponse);
        } else {
            ConfigHolder.getInstance().setLoginMode(0);
            // 签证书后再请求用户信息
            if (SignCertPuller.isEnabled()) {
                // loadUserInfo runs only when the puller calls onNext. The static
                // requestUserInfoFor is given the outer instance so the callback can reach it.
                SignCertPuller.pull(uid, loginResponse.token, new SignCertPuller.PullCallback() {
                    @Override
                    public void onNext() {
                        requestUserInfoFor(SofttokenViewModel.this, activity, phoneSeed, loginResponse);
                    }
                });
            } else {
                // With certificate pulling turned off, the fetch starts at once.
                loadUserInfo(activity, phoneSeed, loginResponse);
            }
        }
    }

    /**
     * 请求用户信息
     * @param activity activity
     * @param phone phone
     * @param loginResponse loginResponse
     */
    public final void loadUserInfo(Activity activity, String phone, LoginResponse loginResponse) {
        // Sets state 1 directly, without the lock or the in-progress check that
        // requestUserInfoAsync uses.
        UserDataUtils.setRequestState(1);
        CommonUserBiz.getCurrentUser().subscribe(new BaseRespV2Observer<User>() {
            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
                UserDataUtils.finishRequest(false, 3);
            }

            @Override
            public void onSuccess(User user) {
                //拉取用户信息结果
                AdapterCore.getLogger().d("SofttokenViewModel", NativeCipher.applyKey("2418110202181E1219211E12013B1811121B5705120703120603220412053F18111A571819240215151206044D", "wwwvvwuww") + user);
                ConfigHolder.getInstance().onUserInfoLoaded();
                ConfigHolder.getInstance().onUserInfoRequest();
                // Gets the service again from ServiceLocator2 rather than the field, and passes
                // along the freshly fetched user.
                ServiceLocator2.getInstance().getService(SofttokenLoginService.class).requestUserInfoSuccessNext(activity, loginResponse, user);
                UserDataUtils.finishRequest(true, 2);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                AdapterCore.getLogger().e("SofttokenViewModel", NativeCipher.applyKey("24181102011A1D1219211E1201381A12121B5705120700100503220412053F1B13194D", "wwwvuuvww") + errCode + NativeCipher.applyKey("55575510070419053A06104F", "uwuuuvvww") + errMsg);
                // Passes the phone number on to the failure handler, so the next step can go on
                // with it.
                ServiceLocator2.getInstance().getService(SofttokenLoginService.class).requestUserInfoFailNext(activity, phone, errCode, errMsg);
                UserDataUtils.finishRequest(false, 3);
            }

            @Override
            public boolean intercept(String code, String msg, @Nullable ErrorCallback2 callback) {
                return false;
            }
        });
    }

    /**
     * Acts only when the requested flag differs from the field's current masking. Example: the
     * value is null, so it counts as false, and the field is masked, which is true. They differ,
     * so the text goes through encodeString and the flag is set to true. The transformation method
     * itself is not changed here.
     */
    public void togglePasswordVisibility(SingleLiveEvent<Boolean> passwordVisible, EditText ev) {
        if (null == passwordCipher || null == ev || null == passwordVisible) {
            return;
        }
        Boolean p = passwordVisible.getValue() == null ? false : passwordVisible.getValue();
        boolean isHidePwd = p.booleanValue();
        if (isHidePwd != this.isPasswordHidden(ev)) {
            String p2 = null;
            AdapterCore.getLogger().d("SofttokenViewModel", "---hide pwd %s", isHidePwd);
            // With null or empty text, p2 stays null and setText is skipped, but the flag still
            // flips.
            if (ev.getText() != null && ev.getText().length() > 0) {
                if (isHidePwd) {
                    p2 = passwordCipher.signString(ev.getText().toString());
                } else {
                    p2 = passwordCipher.encodeString(ev.getText().toString());
                }
            }

            passwordVisible.setValue(!isHidePwd);
            if (!TextUtils.isEmpty(p2)) {
                ev.setText(p2);
            }
        } else {
            AdapterCore.getLogger().d("SofttokenViewModel", "---else hide pwd %s", isHidePwd);
        }
    }
    /**
     * True only when the transformation is a PasswordTransformationMethod or a subclass of it; a
     * null field gives false.
     */
    public boolean isPasswordHidden(EditText editText) {
        return null != editText && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    /**
     * An inner class, so each view model holds its own oneTimeEvent.
     */
    public class EventHolder {
        public SingleLiveEvent<Bundle> oneTimeEvent = new SingleLiveEvent<>();
    }


    /**
     * Static bridge that the anonymous certificate callback in doLoginSuccess uses to start
     * loadUserInfo on the given instance.
     */
    public static void requestUserInfoFor(SofttokenViewModel softtokenViewModel, Activity activity, String phoneSeed, LoginResponse loginResponse) {
        softtokenViewModel.loadUserInfo(activity, phoneSeed, loginResponse);
    }

    /**
     * Registered as a request listener by requestUserInfoAsync. It sends the login-relative event
     * only on success; false is ignored.
     */
    public static void sendLoginEvent(boolean success) {
        if (success) {
            SendReactEvent.sendLoginRelativeEvent(false, NativeCipher.applyKey("14071F12133C18111A", "vuvwuuvwu"));
        }
    }

    /**
     * Static accessor for the inherited commonInterface of the given instance.
     */
    public static ICommonInterface getCommonInterface(SofttokenViewModel softtokenViewModel) {
        return softtokenViewModel.commonInterface;
    }

    /**
     * This accessor and the three below it all return the same inherited requestParams object.
     */
    public static LoginParams getCurrentState(SofttokenViewModel softtokenViewModel) {
        return softtokenViewModel.requestParams;
    }

    public static LoginParams getLoginState(SofttokenViewModel softtokenViewModel) {
        return softtokenViewModel.requestParams;
    }

    public static LoginParams getNextState(SofttokenViewModel softtokenViewModel) {
        return softtokenViewModel.requestParams;
    }

    public static LoginParams getPendingState(SofttokenViewModel softtokenViewModel) {
        return softtokenViewModel.requestParams;
    }
}
