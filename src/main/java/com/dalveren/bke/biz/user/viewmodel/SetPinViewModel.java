/*
 * Runs a two-pass secure PIN entry. On the create pass (`firstPin` empty), the PIN is signed and
 * checked for weakness. It is then packed with the request fields into a Bundle on
 * `nextStepEvent`. On the confirm pass (`firstPin` supplied through `bindArguments`), the PIN is
 * signed again, compared with `firstPin`, rechecked and sent through `requestSetPin`. Outcomes
 * reach the screen through the single-shot events in `PinEvents`, and server errors are routed by
 * `handleCheckResult`. `bindArguments` must run before `submitPin`, because it fills
 * `requestParams`, `firstPin` and `verifyToken`.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.NativeHashUtils;
import com.dalveren.react_lib.core.PasswordUpdateApi;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

public class SetPinViewModel extends OneTimeBaseViewModel<BaseApiHelper> {
    public static final String TAG = StringDecoder.applyKey("261001271F1B201F1302381A131319", "uuuwvuvvv");
    /**
     * Compared directly against a signed PIN in the confirm pass, so it holds the signed form;
     * empty means the create pass, non-empty the confirm pass.
     */
    public String firstPin;
    /**
     * Read from the arguments with a default of "", so it is non-null after `bindArguments` with
     * non-null args; it feeds the weakness check and is forwarded to the next step.
     */
    public String verifyToken;

    /**
     * Filled by `bindArguments` with the create or the confirm description, depending on whether
     * `firstPin` is set.
     */
    public ObservableField<SpannableString> descriptionText = new ObservableField<>(new SpannableString(""));
    public PinEvents pinEvents = new PinEvents();

    /**
     * 防止重复提交
     */
    public boolean isSubmitting = true;

    @Override
    public boolean isRequestEnabled() {
        return isSubmitting;
    }

    /**
     * The branch depends only on `firstPin`; the create pass never touches `isSubmitting`, while
     * the confirm pass lowers it first.
     */
    public void submitPin(String pin) {
        if (TextUtils.isEmpty(firstPin)) {
            AdapterCore.getLogHandler().d("SetPinViewModel", "set pin");
            // Both the weakness check and the outgoing Bundle use the signed value; the raw PIN is
            // not stored or forwarded here.
            String encryptPwd = passwordHelper.signString(pin);
            // A result of 1 is handled as a weak PIN (weak toast, input cleared); any other value
            // lets the flow continue.
            if (NativeHashUtils.hashStrings3C(requestParams.getPhoneNo(), verifyToken, encryptPwd) == 1) {
                ToastUtils2.showStatusToast(new ToastMessage(getApplication().getResources()
                        .getString(R.string.bke_toast_pin_weak), StringDecoder.applyKey("13141F1A030713", "uuvvvuvuw")));
                // Clears the entry field so the user types a new PIN instead of resubmitting the
                // rejected one.
                pinEvents.inputResetEvent.setValue("");
                return;
            }
            // Everything the confirm step needs is copied here: phone, country code, signed PIN,
            // scene, channel and `verifyToken`.
            Bundle data = new Bundle();
            data.putString(StringDecoder.applyKey("071F181912", "wwwwwvvuw"),
                    requestParams.getPhoneNo());
            data.putString(StringDecoder.applyKey("0305171B3E11", "wwvuwuuwv"),
                    requestParams.getCountryCode());
            data.putString(StringDecoder.applyKey("071F1B14191312", "wvuwvwwww"),
                    encryptPwd);
            data.putString(StringDecoder.applyKey("0514101910", "vwuwuuwuv"),
                    requestParams.getScene());
            data.putString(StringDecoder.applyKey("06021007", "uvuwwvvuw"),
                    requestParams.getChannel());
            data.putString(StringDecoder.applyKey("151F07021E13170E", "wvuvvwvww"),
                    verifyToken);
            pinEvents.nextStepEvent.setValue(data);
        } else {
            isSubmitting = false;
            String secondPin = passwordHelper.signString(pin);
            // Matching relies on `signString` giving the same output for the same PIN, since only
            // signed forms are compared.
            if (!TextUtils.equals(firstPin, secondPin)) {
                AdapterCore.getLogHandler().e("SetPinViewModel", "Two pin code is not equals!");
                ToastUtils2.showStatusToast(new ToastMessage(getApplication().getResources()
                        .getString(R.string.bke_toast_pin_mismatch), StringDecoder.applyKey("13161E1B020510", "uwwwwwuvu")));
                pinEvents.inputResetEvent.setValue("");
                // Restored before returning, so the user can retry right after a mismatch.
                isSubmitting = true;
                return;
            }
            // The weakness check is repeated on the confirmed value with the same phone and token
            // as the create pass.
            if (NativeHashUtils.hashStrings3C(requestParams.getPhoneNo(), verifyToken, secondPin) == 1) {
                ToastUtils2.showStatusToast(new ToastMessage(getApplication().getResources()
                        .getString(R.string.bke_toast_pin_weak), StringDecoder.applyKey("11161C1B030512", "wwuwvwwuw")));
                pinEvents.inputResetEvent.setValue("");
                isSubmitting = true;
                return;
            }

            // Loading stays visible until one of the `requestSetPin` callbacks hides it.
            showLoadingEvent();
            requestSetPin(requestParams, secondPin);
        }
    }

    public String getFirstPin() {
        return firstPin;
    }

    @Nullable
    @Override
    public Object getExtra(String argName) {
        if (TextUtils.isEmpty(argName)) {
            return null;
        }

        if (argName.equals(StringDecoder.applyKey("1414021C1A19581602011F35101B031005", "uwvuuwuww"))) {
            return getCheckPageName();
        } else if (argName.equals(StringDecoder.applyKey("0414121812581603011F341218031005", "wwwvwuwvu"))) {
            return getAccountKey();
        } else if (argName.equals(StringDecoder.applyKey("1416031C011E030C5A1400031D341219011207", "uuwuwwwuw"))) {
            return getHost();
        }
        return null;
    }

    @Override
    public void bindArguments(Bundle args) {
        // The base call runs first so `requestParams` is parsed before the phone and country code
        // are logged below.
        super.bindArguments(args);
        if (args != null) {
            firstPin = args.getString(StringDecoder.applyKey("071F1B14191310", "wvuwvwuuv"));
            verifyToken = args.getString(StringDecoder.applyKey("141C07021E13160C", "vuuvvwwuw"), "");
            // The phone number is masked with the phone rule before logging; the country code is
            // logged as is.
            AdapterCore.getLogHandler().d("SetPinViewModel", StringDecoder.applyKey("071D1A1912561F0557", "wuuwwvvvw") + MaskUtils
                    .mask(requestParams.getPhoneNo(), MaskRule.PHONE)
                    + StringDecoder.applyKey("5B55020717193F13551E0656", "wuvuvwvwu") + requestParams.getCountryCode());
            // The title event is posted only in confirm mode; create mode keeps whatever title the
            // screen already has.
            if (!TextUtils.isEmpty(firstPin)) {
                pinEvents.titleEvent.setValue(getApplication().getResources()
                        .getString(R.string.bke_title_confirm_secure_pin_desc));
                descriptionText.set(new SpannableString(getApplication().getString(R.string.bke_description_confirm_secure_pin)));
            } else {
                descriptionText.set(new SpannableString(getApplication().getString(R.string.bke_description_create_secure_pin)));
            }
        }
    }

    @Override
    public void handleCheckResult(String code, String message) {
        String resolveCode = ErrorFlowHandler.resolveMessage(code, getAccountKey(), getCheckPageName());
        AdapterCore.getLogHandler().d("SetPinViewModel", StringDecoder.applyKey("141A11124D", "wuuwwuuvu") + code + StringDecoder.applyKey("5555551805114F", "uuuuvvuwv")
                + message + StringDecoder.applyKey("5657570412060019014C", "vwwvwuuuu") + resolveCode);
        if (resolveCode.equals(StringDecoder.applyKey("3137", "uvwuwwuvu"))) {
            // Code and message travel as a Bundle so the observer can show both in a confirm
            // dialog.
            Bundle failedArgs = new Bundle();
            failedArgs.putString(StringDecoder.applyKey("151A1210", "vuvuwwvww"), code);
            failedArgs.putString(StringDecoder.applyKey("1B0612", "vuuwvvvvw"), message);
            pinEvents.confirmEvent.setValue(failedArgs);
        } else if (resolveCode.equals(StringDecoder.applyKey("2634", "uuuuwuvuv"))) {
            Bundle weekArgs = new Bundle();
            weekArgs.putString(StringDecoder.applyKey("161A1310", "uuwuuvwwv"), code);
            weekArgs.putString(StringDecoder.applyKey("180612", "uuuvuuwuu"), message);
            pinEvents.toastEvent.setValue(weekArgs);
        } else if (resolveCode.equals(StringDecoder.applyKey("2127", "uwuvvuwwv"))) {
            ToastUtils2.showStatusToast(new ToastMessage(message, StringDecoder.applyKey("13141C1A000510", "uuuvuwuww")));
            // This is the only outcome that closes the page; the others leave the user on the PIN
            // screen.
            finishActivity();
        } else {
            ToastUtils2.showStatusToast(new ToastMessage(message, StringDecoder.applyKey("10161E19020413", "vwwuwvvvu")));
        }
    }

    @Override
    public String getCheckPageName() {
        // Constant page name passed to `ErrorFlowHandler` so the same server code can resolve
        // differently per page.
        return StringDecoder.applyKey("263C3B2A2133243F302F", "vuuuwvvvv");
    }

    @Override
    public String getAccountKey() {
        return getBizId();
    }

    public String getBizId() {
        // The scene from `requestParams` doubles as the account key used for error resolution.
        return requestParams.getScene();
    }

    /**
     * Single-shot events, so a rotation or re-subscription does not replay navigation, toasts or
     * input resets.
     */
    public class PinEvents {
        public SingleLiveEvent<Bundle> nextStepEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> successResetEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> titleEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> inputResetEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> confirmEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> toastEvent = new SingleLiveEvent<>();
    }

    /**
     * Each callback sets `isSubmitting` back to true and hides loading. Only `onSuccess` posts
     * success, only `onError` goes through `handleCheckResult`, and `onSpecialError` just resets
     * state.
     */
    public final void requestSetPin(LoginParams requestParams, String pin) {
        PasswordUpdateApi.updatePin(requestParams, pin)
                .subscribe(new BaseRespV2Observer<LoginResponse>(this) {
                    @Override
                    public void onSuccess(LoginResponse respBody) {
                        AdapterCore.getLogHandler().d("SetPinViewModel", "SetPin Success");
                        isSubmitting = true;
                        hideLoadingEvent();
                        // The empty string is only a signal; observers act on the event, not its
                        // payload.
                        pinEvents.successResetEvent.setValue("");
                    }

                    @Override
                    public void onError(String code, String errMsg) {
                        AdapterCore.getLogHandler().e("SetPinViewModel", StringDecoder.applyKey("261301251C1930141C19561007071804361A11139AC9EF", "uvuuuwvuu") + code
                                + StringDecoder.applyKey("571004071A053B05114D", "wuvuuwvvv") + errMsg);
                        isSubmitting = true;
                        hideLoadingEvent();
                        handleCheckResult(code, errMsg);
                    }

                    @Override
                    public void onSpecialError(String code, String errMsg) {
                        AdapterCore.getLogHandler().e("SetPinViewModel", StringDecoder.applyKey("241203271E1931141E1B5712050518053618131298CBED", "wwwwwwwuw") + code
                                + StringDecoder.applyKey("5512040718053A06114F", "uwvuwwwuv") + errMsg);
                        isSubmitting = true;
                        hideLoadingEvent();
                    }
                });

    }

}
