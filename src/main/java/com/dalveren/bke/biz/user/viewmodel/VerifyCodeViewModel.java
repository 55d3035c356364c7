/*
 * Drives a verification-code screen. initWithBundle reads the arguments and lets the
 * VerifyCodeContract helper set up data and view state; when the helper does not, it builds the
 * tip text itself. It may then start SMS retrieval, and it always sends the first code and starts
 * the resend countdown. Observable fields feed bound views, while UiEvents carries one-shot
 * signals such as an auto-filled code, error bundles and mode changes. verifyCode submits the
 * entered code and routes each outcome first through the helper, then through fixed error-code
 * branches and handleVerifyError. The countdown timer, the SMS listener and the canResend flag are
 * shared across callbacks, and onDestroy cancels and clears the first two.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.VerifyCodeContract;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.VoidCallback;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.BooleanCallback;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.SmsRetrieverManager;
import com.dalveren.react_lib.core.ResultCallBackDefaults;

import java.util.HashMap;

/**
 * Every request goes through requestParams, which carries phone, email, scene, mode, verify way
 * and request id. Many branches compare its mode or scene with strings produced by
 * StringDecoder.applyKey.
 */
public class VerifyCodeViewModel extends BioViewModel<BaseApiHelper> implements ErrorCallback2 {
    public static final String DEFAULT_TAG = StringDecoder.applyKey("2313071F110E341A1210201C13003A18111319", "uvuvwwwuv");

    /**
     * SMS retriever callback
     */
    public SmsRetrieverManager.SmsCallback smsListener;

    /**
     * countdown until resend is enabled again
     */
    public CountDownTimer resendTimer;

    /**
     * Tip shown above the input. initWithBundle replaces the empty placeholder with a partly
     * colored span unless the helper's initViewData handles the view.
     */
    public ObservableField<SpannableString> tipText = new ObservableField<>(new SpannableString(""));
    public ObservableField<String> cannotReceiveText = new ObservableField<>("");
    /**
     * Starts false and becomes true only in the countdown's onFinish; startResendCountdown sets it
     * back to false.
     */
    public ObservableField<Boolean> resendEnabled = new ObservableField<>(false);
    /**
     * Holds a resolved color int, not a resource id, and stays 0 until initWithBundle or the
     * countdown sets it.
     */
    public ObservableField<Integer> textColor = new ObservableField<>(0);
    public ObservableField<String> resendText = new ObservableField<>("");

    /**
     * Initial transparent background, read from the application's resources when the view model is
     * constructed. The countdown later swaps it for the gray border, then the orange one.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public ObservableField<Drawable> buttonBackground =
            new ObservableField<>(getApplication().getResources().getDrawable(R.drawable.bke_bg_transparent));

    /**
     * Created once per view model, so the view observes the same event objects for its whole
     * lifetime.
     */
    public VerifyCodeViewModel.UiEvents uiEvents = new VerifyCodeViewModel.UiEvents();

    /**
     * Resolved once from ServiceLocator2 at construction. URLs, headers, view setup, navigation
     * and error handling are offered to this helper before the defaults in this class run.
     */
    @NonNull
    public VerifyCodeContract verifyHelper = ServiceLocator2.getInstance().getService(VerifyCodeContract.class);

    /**
     * Publishes the current mode and tracks the click
     */
    public BooleanCallback backCommand = new BooleanCallback(new VoidCallback() {
        @Override
        public void call() {
            // Uses postValue rather than setValue, so this may run off the main thread; the view
            // receives the current mode once through modeChange.
            uiEvents.modeChange.postValue(requestParams.getMode());
            AdapterCore.getTrackingHandler().track(StringDecoder.applyKey("353A3E353D2A36373938392329243036333E2033", "vvwvvuuvw"));
        }
    });

    /**
     * Handles the result of sending a code, for both the first send in initWithBundle and
     * resendCommand. onFail, onSpecialFail and onSuccess hide the loading indicator. None of the
     * paths touches the countdown, which keeps running whatever the outcome.
     */
    public ResultCallBack<LoginResponse> resendCallback = new ResultCallBack<LoginResponse>() {
        @Override
        public void onFail(String code, String msg) {
            hideLoadingEvent();
            // When ErrorFlowHelper consumes the code into an error-flow bundle, that bundle
            // replaces the toast, so the user sees one reaction and not both.
            if (!ErrorFlowHelper.consumeErrorFlow(uiEvents.errorFlow, code, msg)) {
                ToastUtils2.showStatusToast(new ToastMessage(msg, StringDecoder.applyKey("10141C1A020713", "vuuvwuvwu")));
            }
            String applyKey = StringDecoder.applyKey("2410051319112310071F130F151811105533171C1A561207071A07351A121398C9EF", "vuvvwuuuu") + code
                    + StringDecoder.applyKey("551004071A043B05104F", "uuvuuvvvw") + msg;
            AdapterCore.getLogger().e("VerifyCodeViewModel", applyKey);
        }

        @Override
        public void onSpecialFail(String code, String msg) {
            String applyKey = StringDecoder.applyKey("2713061019132113041C100C1618131256250513161C161B31171F19561007051805351911139AC9ED", "uvuuwwwvv") + code
                    + StringDecoder.applyKey("5610070718073B04104C", "vuuuwuvww") + msg;
            AdapterCore.getLogger().e("VerifyCodeViewModel", applyKey);
            hideLoadingEvent();
        }

        @Override
        public void onSuccess(LoginResponse loginResponse) {
            hideLoadingEvent();
            String info = StringDecoder.applyKey("251006101B122110051E130C161A12125524021616100605570105161B3C114F", "wuuuuvwuw") + loginResponse.result;
            AdapterCore.getLogger().d("VerifyCodeViewModel", info);
        }

        @Override
        public void onNetError(Throwable throwable) {
            // Network errors are delegated to ResultCallBackDefaults, which receives this callback
            // as its first argument.
            ResultCallBackDefaults.handleNetError(this, throwable);
        }

        @Override
        public boolean intercept(String code, String msg) {
            // Answers false for every code and message.
            return false;
        }
    };

    /**
     * resend verify code
     */
    public BooleanCallback resendCommand = new BooleanCallback(new VoidCallback() {
        @Override
        public void call() {
            AdapterCore.getTrackingHandler().track(StringDecoder.applyKey("363B3E343E2A243326303933", "uwwwuuvvu"));
            CommonUserBiz.requestWithCallback(requestParams,
                    verifyHelper.getResendVerifyCodeUrl(requestParams),
                    verifyHelper.getResendVerifyCodeHeaders(requestParams),
                    resendCallback, null);
            // The countdown restarts as soon as the request is issued, not when it succeeds. The
            // resend button therefore stays disabled even while a failed send is being reported.
            startResendCountdown();
        }
    });

    /**
     * seconds until resend is enabled again
     */
    public int countdownSeconds = 60;
    /**
     * false while a verify request is running
     */
    public boolean canResend = true;

    /**
     * The timer is cancelled so onTick and onFinish stop writing to fields once the screen is
     * gone. smsListener is cleared before stopListening, so any timeout or OTP callback that still
     * arrives sees null and does not start listening again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        if (smsListener != null) {
            smsListener = null;
            SmsRetrieverManager.getInstance().stopListening();
        }
    }

    @Nullable
    @Override
    public Object getExtra(String key) {
        // Null or empty keys return null before any comparison is made.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // Each known key is compared with a StringDecoder.applyKey string. The first match answers
        // with a fixed two-element string array, and the next three answer with the verify scene,
        // the verify mode and the host.
        if (StringDecoder.applyKey("17171418111A1B58151911105B010C0510", "vuuvuuuuv").equals(key)) {
            return new String[]{StringDecoder.applyKey("243C37", "vuvuwwvvv"), StringDecoder.applyKey("272237", "uuvwuvuuu")};
        } else if (StringDecoder.applyKey("1615011F1A185A1603031E36131B021205", "wvuvuvwwv").equals(key)) {
            return getVerifyScene();
        } else if (StringDecoder.applyKey("0414121B105B1400021F34121B011307", "wwwuuvuuv").equals(key)) {
            return getVerifyMode();
        } else if (StringDecoder.applyKey("1714011C001C030C5A1702011D351019011204", "vwuuvuwuw").equals(key)) {
            return getHost();
        }
        // Any other key falls through to the helper, so keys outside this chain are still
        // answered.
        return verifyHelper.getValue(key);
    }

    /**
     * Binds requestParams from the bundle, so it must run before verifyCode or
     * startResendCountdown can work with them. It always ends by sending the first code and
     * starting the countdown, so opening the screen sends a code without any user action.
     */
    public void initWithBundle(Bundle bundle) {
        this.bindArguments(bundle);
        // The user manager normalizes the phone before any logging, masking or display uses it.
        requestParams.setPhone(userManager.dillPhoneNumWithRule(requestParams.getPhone()));

        String verifyDesc = "";
        // When initData returns true the helper prepared the data itself, and both the diagnostic
        // log and the mode override below are skipped.
        boolean initData = verifyHelper.initData(requestParams);
        if (!initData) {
            // The log line masks the phone with MaskRule.PHONE; source, scene, verify way, mode
            // and request id are written as they are.
            verifyDesc = StringDecoder.applyKey("1E191E02351A1B02101903211F1302551110035714191801101801571105191B5517031B131B12565B55010414191E134C", "wwwvvuuvu")
                    + requestParams.getSource() + " " + MaskUtils.mask(requestParams.getPhone(), MaskRule.PHONE)
                    + StringDecoder.applyKey("5505141319124C", "uvwvwwvuw") + requestParams.getScene() + StringDecoder.applyKey("55060112054C", "uuuwuvvww")
                    + requestParams.getVerifyWay() + StringDecoder.applyKey("551B1913134D", "uvvwvwuvv") + requestParams.getMode() + StringDecoder.applyKey("57051206031306023D120E4D", "wwwwvvuvv")
                    + requestParams.getRequestId();
            AdapterCore.getLogger().d("VerifyCodeViewModel", verifyDesc);

            // When the verify way matches this string and an email is present, the mode is
            // overwritten with the value the log names as email. That value then drives the email
            // branches further down.
            if (StringDecoder.applyKey("37323A", "uwuvwwuuw").equals(requestParams.getVerifyWay()) &&
                    !TextUtils.isEmpty(requestParams.getEmail())) {
                AdapterCore.getLogger().d("VerifyCodeViewModel", "指定邮箱验证, chang mode to EMAIL");
                requestParams.setMode(StringDecoder.applyKey("46", "uuvwvuvuw"));
            }
        }

        Context app = AppProxy.getInstance().getContext();
        // When initViewData returns true the helper has set up the view; otherwise the default
        // tip, color and cannot-receive text are built here.
        if (!verifyHelper.initViewData(this, requestParams)) {
            textColor.set(app.getResources().getColor(R.color.bke_type_secondary));
            cannotReceiveText.set(app.getString(R.string.bke_bt_cannot_receive));

            if (StringDecoder.applyKey("44", "wvvvwuwvv").equals(requestParams.getMode())) {
                uiEvents.titleResId.setValue(R.string.bke_title_otp_email_desc);
            }

            String pre = app.getString(R.string.bke_description_otp_send_prefix);
            String phone;
            if (StringDecoder.applyKey("44", "wwwvuuuwu").equals(requestParams.getMode())) {
                if (!TextUtils.isEmpty(requestParams.getEmail())) {
                    phone = requestParams.getEmail().substring(0, 2) + StringDecoder.applyKey("5D5D5D", "wwwwuuwuv") +
                            requestParams.getEmail().substring(requestParams.getEmail().indexOf('@')) + StringDecoder.applyKey("59", "wvvvuwwvv");
                } else {
                    // Without an email, a single fixed string is shown and a warning is logged.
                    phone = StringDecoder.applyKey("5B", "uvwvwuvvv");
                    AdapterCore.getLogger().w("VerifyCodeViewModel", "No email in mode email");
                }
            } else {
                // An empty phone yields a fixed placeholder. A phone such as 13812345678 keeps its
                // first two and last three characters, 13 and 678, around a fixed middle part, so
                // it needs at least three characters.
                phone = (TextUtils.isEmpty(requestParams.getPhone()) ? StringDecoder.applyKey("051D191812571F0456101806020E", "uuvvwwvwv") : StringDecoder.applyKey("46", "vvuwvuuvv") + requestParams.getPhone().substring(0, 2) + StringDecoder.applyKey("5F5D5C", "uwvwvwwuu")
                        + requestParams.getPhone().substring(requestParams.getPhone().length() - 3)) + StringDecoder.applyKey("58", "vwuvwvwvu");
            }
            String des;
            // Only the three scenes compared here can switch to the email tip, and only when the
            // mode also matches; every other combination uses the generic tip.
            if (StringDecoder.applyKey("333A27323A212825362626223A2731", "uuuuuuwuw").equals(requestParams.getScene()) ||
                    StringDecoder.applyKey("333A25313821282737262620392531282724302A3B39303C39", "uuwvwuwwv").equals(requestParams.getScene()) ||
                    StringDecoder.applyKey("333A24303A232925372626213827332925392621293B3A303F3B", "uuvwuwvuv").equals(requestParams.getScene())) {
                if (StringDecoder.applyKey("46", "uuwuwuwuu").equals(requestParams.getMode())) {
                    des = app.getString(R.string.bke_description_user_verificode_tips_email);
                } else {
                    des = app.getString(R.string.bke_description_user_verificode_tips);
                }
            } else {
                des = app.getString(R.string.bke_description_user_verificode_tips);
            }
            SpannableString spannableString = new SpannableString(pre +
                    " " + phone + " " + des);
            int start = pre.length();
            // The span starts at pre.length(), which is the index of the first space, and runs one
            // past the contact's length, so it colors that space plus the whole contact. With a
            // 10-character prefix and a 12-character contact, it covers indices 10 to 22.
            spannableString.setSpan(new ForegroundColorSpan(app.getResources().getColor(R.color.bke_type_primary)),
                    start, start + phone.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipText.set(spannableString);
            // 0 is the value of View.VISIBLE, so the view can reveal the tip once it is built.
            uiEvents.visibility.setValue(0);
        }
        // SMS retrieval starts only when the helper reports the page as not valid and the mode
        // matches this string.
        if (!verifyHelper.isValidPage(requestParams) &&
                StringDecoder.applyKey("43", "wvuwuuuww").equals(requestParams.getMode())) {
            registerSmsRetriever();
        }
        // The first code is sent with the same callback as a manual resend, and the countdown
        // begins right after.
        CommonUserBiz.requestWithCallback(requestParams,
                verifyHelper.getResendVerifyCodeUrl(requestParams),
                verifyHelper.getResendVerifyCodeHeaders(requestParams),
                resendCallback, null);
        startResendCountdown();
    }

    /**
     * Submits the entered code. canResend stays false from here until a result arrives or the
     * request cannot be built, and each of those exits sets it back to true.
     */
    public void verifyCode(final Activity activity, final String verifyCode) {
        canResend = false;
        String desc = StringDecoder.applyKey("9FC9E590F0D290EDF29EDDFA9DDAF690D7F798CBEC", "wwvuuwwwv");
        AdapterCore.getLogger().d("VerifyCodeViewModel", desc);
        SuperSingle<LoginResponse> observable = CommonUserBiz.postVerifyRequest(requestParams, verifyHelper.getCheckVerifyCodeUrl(requestParams),
                verifyHelper.getCheckVerifyCodeHeaders(requestParams), verifyCode);
        // A null result from postVerifyRequest means no request could be built for this scene. The
        // input is cleared and the error is shown as a toast, without ever showing loading.
        if (observable == null) {
            String error = StringDecoder.applyKey("0602113818131F130F56161D10141C2602124C", "vuuuwwvuv") + requestParams.getScene() + StringDecoder.applyKey("56051201000519571B031B1B", "vwwuuwwwu");
            AdapterCore.getLogger().e("UserBize", error);
            canResend = true;
            uiEvents.verifyCode.setValue("");
            ToastUtils2.showToast(error);
            return;
        }
        // Loading is shown only once a request exists; onError and onSpecialError hide it again.
        showLoadingEvent();
        // For this scene, ConfigHolder records that verification started; onSuccess records
        // success for the scene string it compares.
        if (StringDecoder.applyKey("3B39323C38", "wvuuvvuvw").equals(requestParams.getScene())) {
            ConfigHolder.getInstance().markVerifyStart();
        }

        observable.subscribe(new BaseRespV2Observer<LoginResponse>(this) {

            // Clears the session in a fixed order: user logout, empty card number, login-session
            // cleanup, then closing the screen.
            private void forceLogout() {
                ServiceLocator2.getInstance().getService(IUserManager.class).logout();
                CardNumber.setCardNum("");
                ServiceLocator2.getInstance().getService(LoginService.class).clearSession();
                VerifyCodeViewModel.this.finishActivity();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                AdapterCore.getLogger().e("VerifyCodeViewModel", StringDecoder.applyKey("2012051E130F161A12135731161C1A551004041805341A12109ACAEC", "vwwwuvuuv") + errCode + StringDecoder.applyKey("571207071A073806104D", "wwuuuuuuw") + errMsg);
                canResend = true;
                hideLoadingEvent();
                // The input is cleared before any error handling, so the next attempt starts from
                // an empty field.
                uiEvents.verifyCode.setValue("");
                // The helper gets the first chance to consume the error, and when it returns true
                // none of the built-in branches below run.
                if (verifyHelper.handleSubmit(activity,
                        VerifyCodeViewModel.this, requestParams, errCode, errMsg)) {
                    return;
                }
                // Fixed error codes are checked in order. One opens the login page after 2500 ms,
                // one forces logout after 2500 ms, and two show the already-registered dialog, the
                // second adding the server message. Any other code goes to handleVerifyError.
                if (StringDecoder.applyKey("4146464745454F", "uwvwuuvuu").equals(errCode)) {
                    ThreadUtils2.postMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // LoginService is looked up again when the delayed task runs, and the
                            // task does nothing if no service is registered at that point.
                            if (ServiceLocator2.getInstance().getService(LoginService.class) != null) {
                                ServiceLocator2.getInstance().getService(LoginService.class).gotoLoginPage(getApplication(), null);
                            }
                        }
                    }, 2500);
                } else if (StringDecoder.applyKey("42464645464744", "vwvuvvwvv").equals(errCode)) {
                    MainHandler.handler.postDelayed(this::forceLogout, 2500);
                } else if (StringDecoder.applyKey("42464447464645", "vvuwvvvwu").equals(errCode)) {
                    DialogUtils.showHasRegisteredDialog(requestParams.getPhone(), requestParams.getRequestId(), requestParams.getScene());
                } else if (StringDecoder.applyKey("43454340454745", "wuuuwwvvw").equals(errCode)) {
                    DialogUtils.showHasRegisteredDialogWithContent(requestParams.getPhone(), requestParams.getRequestId(), requestParams.getScene(), errMsg);
                } else {
                    VerifyCodeViewModel.this.handleVerifyError(activity, errCode, errMsg);
                }
            }

            @Override
            public void onSpecialError(String errorCode, String errorMsg) {
                // After the base class handles the special error, the same reset as in onError
                // runs and a tracking event is sent with empty strings and an empty map.
                super.onSpecialError(errorCode, errorMsg);
                canResend = true;
                hideLoadingEvent();
                uiEvents.verifyCode.setValue("");
                HashMap map = new HashMap();
                AdapterCore.getTrackingHandler().track(StringDecoder.applyKey("0112041E110F29180207", "wwvwwvvwv"),
                        "", "", StringDecoder.applyKey("1414031E1A19291A0205280112071E101C1514031E181B2810141F191213", "uwwwuwvuv"), map);
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                String info = StringDecoder.applyKey("161F10141E2110051E130E361811125524021614100406570105161B3E114D", "uwuwuwuww") + loginResponse.result
                        + StringDecoder.applyKey("550513300E0304163C1B11184F", "uwwuvwvwu") + loginResponse.extra;
                AdapterCore.getLogger().d("VerifyCodeViewModel", info);
                canResend = true;
                if (StringDecoder.applyKey("3A3A303F3B", "vuwvuwwvu").equals(requestParams.getScene())) {
                    ConfigHolder.getInstance().markVerifySuccess();
                }

                // When handleNavigation returns true, the helper owns navigation after success;
                // otherwise loadUserInfo continues with the phone and the response.
                if (verifyHelper.handleNavigation(activity, VerifyCodeViewModel.this, loginResponse,
                        requestParams)) {
                    return;
                }
                loadUserInfo(activity, requestParams.getPhone(), loginResponse);
            }
        });
    }

    /**
     * Registers a callback that keeps the retriever listening. onTimeout and onOtpReceived both
     * start listening again while smsListener is still set, and onFailure stops listening. A
     * non-empty OTP is pushed through uiEvents.verifyCode, the same event that verifyCode clears
     * on errors.
     */
    public final void registerSmsRetriever() {
        smsListener = new SmsRetrieverManager.SmsCallback() {

            @Override
            public void onTimeout() {
                AdapterCore.getLogger().d("VerifyCodeViewModel", "SmsRetriever onTimeout");
                if (smsListener != null) {
                    SmsRetrieverManager.getInstance().startListening(AppProxy.getInstance().getContext(), smsListener);
                }
            }

            @Override
            public void onOtpReceived(String otp) {
                if (!TextUtils.isEmpty(otp)) {
                    uiEvents.verifyCode.setValue(otp);
                }
                if (smsListener != null) {
                    SmsRetrieverManager.getInstance().startListening(AppProxy.getInstance().getContext(), smsListener);
                }
            }

            @Override
            public void onFailure() {
                SmsRetrieverManager.getInstance().stopListening();
            }
        };
        SmsRetrieverManager.getInstance().startListening(AppProxy.getInstance().getContext(), smsListener);
    }

    /**
     * Puts the resend controls back in their disabled look, then counts down in one-second steps.
     * The length comes from countdownSeconds, which is raised to 120 when the mode matches the
     * string below, turning a 60-second wait into 120000 ms.
     */
    public final void startResendCountdown() {
        Context app = AppProxy.getInstance().getContext();
        textColor.set(app.getResources().getColor(R.color.bke_type_secondary));
        resendEnabled.set(false);
        final String countdownFormat = app.getString(R.string.bke_text_user_resend_countdown);
        if (StringDecoder.applyKey("44", "wuuvwuuuu").equals(requestParams.getMode())) {
            countdownSeconds = 120;
        }
        final String resend = app.getString(R.string.bke_bt_resend);
        // onTick receives the remaining milliseconds, and integer division shows whole seconds, so
        // 45300 ms appears as 45 in the countdown format.
        resendTimer = new CountDownTimer(countdownSeconds * 1000L, 1000) {
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onTick(long milliSec) {
                buttonBackground.set(getApplication().getResources().getDrawable(R.drawable.bke_btn_bg_broder_gray));
                resendText.set(String.format(countdownFormat, milliSec / 1000));
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onFinish() {
                resendEnabled.set(true);
                buttonBackground.set(getApplication().getResources().getDrawable(R.drawable.bke_btn_bg_broder_orange));
                resendText.set(resend);
                textColor.set(app.getResources().getColor(R.color.bke_orange));
            }
        }.start();
    }

    /**
     * One-shot events for the view. Each value is delivered once, unlike the observable fields,
     * which hold state.
     */
    public class UiEvents {
        public SingleLiveEvent<Integer> titleResId = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> visibility = new SingleLiveEvent<>();
        public SingleLiveEvent<String> verifyCode = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> errorFlow = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> resendBundle = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> checkBundle = new SingleLiveEvent<>();
        public SingleLiveEvent<String> modeChange = new SingleLiveEvent<>();
    }

    /**
     * Returns one of two scene strings, chosen by the mode; getExtra and handleVerifyError use it.
     */
    public String getVerifyScene() {
        if (StringDecoder.applyKey("44", "wvuuuvvvv").equals(requestParams.getMode())) {
            return StringDecoder.applyKey("3A2225293338343E392A2030243F332C", "uvuvvuuwu");
        }
        return StringDecoder.applyKey("3A222529253B25292330243C302F", "uvuvvvvvu");
    }

    /**
     * Maps a verification error to a flow name through ErrorFlowHandler, passing getVerifyMode and
     * the mode-based scene. The helper may consume the flow. Otherwise one flow sends the code and
     * message to the view as resendBundle and another as checkBundle. A third shows a toast and
     * closes the screen, and any other flow only shows a toast.
     */
    public void handleVerifyError(Activity activity, String errCode, String errMsg) {
        String verifyCodeErrorFlow = ErrorFlowHandler.resolveMessage(errCode, getVerifyMode(), getVerifyScene());
        AdapterCore.getLogger().d("VerifyCodeViewModel", StringDecoder.applyKey("141811134F", "wwuvuuvvw") + errCode + StringDecoder.applyKey("5656571B04124F", "vvwvwuuvw") + errMsg + StringDecoder.applyKey("575755071204031A024D", "wwuuwwvvv") + verifyCodeErrorFlow);
        if (verifyHelper.handleErrorCode(activity, this, verifyCodeErrorFlow, errCode, errMsg)) {
            return;
        }

        if (StringDecoder.applyKey("3136", "uwuwuvuuw").equals(verifyCodeErrorFlow)) {
            // Both bundles carry the same two entries, error code and message, under keys made by
            // StringDecoder.applyKey.
            Bundle resendBundle = new Bundle();
            resendBundle.putString(StringDecoder.applyKey("141A1312", "wuwwuwuvu"), errCode);
            resendBundle.putString(StringDecoder.applyKey("1A0510", "wvwuuuvwu"), errMsg);
            uiEvents.resendBundle.setValue(resendBundle);
        } else if (StringDecoder.applyKey("2637", "uvuvvuwvu").equals(verifyCodeErrorFlow)) {
            Bundle checkBundle = new Bundle();
            checkBundle.putString(StringDecoder.applyKey("161A1312", "uuwwwvvwv"), errCode);
            checkBundle.putString(StringDecoder.applyKey("180511", "uvvuvvuvv"), errMsg);
            uiEvents.checkBundle.setValue(checkBundle);
        } else if (StringDecoder.applyKey("2225", "vuwwwvwuu").equals(verifyCodeErrorFlow)) {
            ToastUtils2.showStatusToast(new ToastMessage(errMsg, StringDecoder.applyKey("13141E19020512", "uuwuwwwvu")));
            finishActivity();
        } else {
            ToastUtils2.showStatusToast(new ToastMessage(errMsg, StringDecoder.applyKey("11141C19000412", "wuuuuvwuu")));
        }
    }

    public boolean needShowTitleInToolbar() {
        return verifyHelper.needShowTitleInToolbar(requestParams);
    }

    /**
     * Lets the view ask whether resending is allowed; verifyCode switches it off and back on.
     */
    public boolean canResend() {
        return canResend;
    }

    public void trackBackClick() {
        verifyHelper.trackingBackBtnClick(requestParams);
    }

    public void trackOtpView() {
        verifyHelper.trackingVerifyOtpView(requestParams);
    }

    /**
     * Returns the request's scene; getExtra and handleVerifyError both pass this value on.
     */
    public String getVerifyMode() {
        return requestParams.getScene();
    }
}
