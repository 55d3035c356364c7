/*
 * Runs a PIN entry screen. initialize binds the screen arguments, logs the masked phone number and
 * asks for the remaining retry count, which it turns into a tip. submitPin marks the model busy,
 * shows loading and passes the PIN to checkPinCode, which builds an encrypted request through
 * CommonUserBiz and subscribes to it. Every exit path of that check sets submitting back to true.
 * Page-specific behaviour goes to the PinCodeCallback taken from ServiceLocator2, which can
 * consume a success or an error before the default handling runs, and results reach the UI through
 * the SingleLiveEvent fields of UiEvents.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.PinRetryLimitInfo;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.PinCodeCallback;
import com.dalveren.react_lib.core.PinRetryApi;
import com.dalveren.react_lib.core.ResultCallBackDefaults;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

public class PinCodeViewModel extends BioViewModel<BaseApiHelper> implements ErrorCallback2 {
    public static final String PIN_PAGE_TAG = StringDecoder.applyKey("271E18341A1113211E12003B1811101A", "wwvwuuvww");
    /**
     * True while idle and false while a check is in flight: submitPin sets it to false, and each
     * return path of checkPinCode and each observer callback sets it back to true.
     */
    public boolean submitting = true;

    /**
     * Resolved once per instance and shared by every method that delegates page-specific work:
     * getExtra, checkPinCode, onPinError, updatePinErrorTips and shouldShowTitle.
     */
    public PinCodeCallback pinCodeCallback = ServiceLocator2.getInstance().get(PinCodeCallback.class);
    /**
     * One-shot events the screen observes. tipsEvent carries retry-limit text, errorEvent signals
     * a failed check with an empty string, and routeEvent and verifyErrorEvent carry code and
     * message bundles built in onPinError.
     */
    public class UiEvents {
        public SingleLiveEvent<String> tipsEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> bundleEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> verifyErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> routeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> extraEvent = new SingleLiveEvent<>();
    }

    public UiEvents uiEvents = new UiEvents();

    /**
     * Three fixed keys are answered by this model (page type, host and default tag). Any other
     * non-empty key is forwarded to pinCodeCallback.getValue, and a null or empty key returns
     * null.
     */
    @Override
    @Nullable
    public Object getExtra(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (key.equals(StringDecoder.applyKey("0416131810581400031F361318011007", "wuvvuuuuw"))) {
            return getPageType();
        } else if (key.equals(StringDecoder.applyKey("1415021C031F020E5A1403021D361318031207", "uvvuuvvww"))) {
            return getHost();
        } else if (key.equals(StringDecoder.applyKey("1615011F181B581600031E361319011005", "wvuvwuuwu"))) {
            return getDefaultTag();
        } else {
            return pinCodeCallback.getValue(key);
        }
    }

    /**
     * Copies the request parameters into a bundle and routes by flow type. Only two flow types
     * navigate and then finish the activity; for any other flow type nothing happens and the
     * bundle is dropped.
     */
    public void navigateNext() {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.applyKey("030417183F13", "wvvvvwuvw"), requestParams.getUserId());
        bundle.putString(StringDecoder.applyKey("0414131812", "wwvvwvuvu"), requestParams.getPageType());
        bundle.putString(StringDecoder.applyKey("06031007", "uwuwvvuwu"), requestParams.getFlowType());
        bundle.putString(StringDecoder.applyKey("051D181B12", "uuwuwuwvw"), requestParams.getPhoneNumber());
        bundle.putBoolean(StringDecoder.applyKey("181915191607131012", "wwwvwuwuv"), requestParams.isEnabled());
        bundle.putString(StringDecoder.applyKey("1318161F19", "vuwvuvwvu"), requestParams.getSource());
        bundle.putString(StringDecoder.applyKey("021E11", "wwuuuvuuw"), requestParams.getExtra());
        if (StringDecoder.applyKey("34273023", "vwvuuvwuu").equals(requestParams.getFlowType())) {
            AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), StringDecoder.applyKey("5903061205591116141F171907161112", "vvuwwvwww"), bundle);
            finishActivity();
        } else if (StringDecoder.applyKey("37273931", "uwwuwuvww").equals(requestParams.getFlowType())) {
            AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), StringDecoder.applyKey("580305120759191C1E131914", "wvvwuvwuu"), bundle);
            finishActivity();
        }
    }

    public final void checkPinCode(Activity activity, String p) {
        String url = pinCodeCallback.getCheckPinCodeUrl(requestParams.getPageType());
        // No URL for this page type means no request is sent, so submitting and loading are reset here.
        if (TextUtils.isEmpty(url)) {
            submitting = true;
            hideLoadingEvent();
            return;
        }
        // The request combines requestParams with the entered PIN, and its headers come from the
        // callback for the current parameters.
        SuperSingle<LoginResponse> single = CommonUserBiz.requestWithEncryptedPwd(requestParams.getPhoneNumber(),
                requestParams.getUserId(),
                requestParams.getPageType(),
                requestParams.getFlowType(),
                p,
                url,
                pinCodeCallback.getCheckPinCodeHeaders(requestParams),
                requestParams);
        // A null single means no request could be built. The page type is logged and errorEvent
        // fires so the screen leaves its waiting state.
        if (single == null) {
            AdapterCore.getLogHandler().e("UserBize", StringDecoder.applyKey("151E12151C251E1B35191212560416121B134C", "vvwvwuwuv") + requestParams.getPageType() + StringDecoder.applyKey("5504100103041B5519001A19", "uvuuvvuuw"));
            submitting = true;
            hideLoadingEvent();
            uiEvents.errorEvent.setValue("");
            return;
        }

        // For one page type the config holder records the start of the PIN step; onSuccess records
        // completion against its own encoded page-type constant.
        if (StringDecoder.applyKey("3A39303E3B", "vvwwuuuvu").equals(requestParams.getPageType())) {
            ConfigHolder.getInstance().markPinStart();
        }
        // The observer is given this model as its ErrorCallback2.
        single.subscribe(new BaseRespV2Observer<LoginResponse>(this) {
            @Override
            public void onSuccess(LoginResponse response) {
                AdapterCore.getLogHandler().d("PinCodeViewModel", StringDecoder.applyKey("141E12151E261F1935181212562603151413040557020717183E124D", "wvwvuvvwv") + response.code + StringDecoder.applyKey("57060312054F", "wuwwuuvuw") + response.message + StringDecoder.applyKey("550616121B104C", "uuuwuuvwv") + response.status + StringDecoder.applyKey("550411330F0205173E1B101A4C", "uvuvwvwvw") + response.extra);

                if (StringDecoder.applyKey("3B3A313C39", "wuvuwvvvv").equals(requestParams.getPageType())) {
                    ConfigHolder.getInstance().markPinDone();
                }
                submitting = true;
                // A true return means the callback has handled the response itself, so
                // handleAuthSuccess is skipped.
                if (pinCodeCallback.checkPinCodeOnSuccess(activity, PinCodeViewModel.this, response, requestParams)) {
                    return;
                }
                handleAuthSuccess(activity, response);
            }

            @Override
            public void onSpecialError(String errorCode, String errorMessage) {
                // After the base class handles the special error, the busy flag, loading and error
                // event are reset just as in onError.
                super.onSpecialError(errorCode, errorMessage);
                submitting = true;
                hideLoadingEvent();
                uiEvents.errorEvent.setValue("");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                AdapterCore.getLogHandler().e("PinCodeViewModel", StringDecoder.applyKey("253E3856161813125633161F1A5512050519073419121098CBED", "uwvvuwwwv") + errorCode + StringDecoder.applyKey("5710070418053A06104D", "wuuvwwwuw") + errorMessage);
                submitting = true;
                hideLoadingEvent();

                // errorEvent fires before the callback's error handler, so the screen resets
                // before any page-specific reaction.
                uiEvents.errorEvent.setValue("");
                pinCodeCallback.checkPinCodeOnError(activity, PinCodeViewModel.this, requestParams, errorCode, errorMessage);
            }
        });
    }

    public final void fetchRetryLimit() {
        // The retry limit is looked up by the request's phone number together with the signed-in
        // user's cyCode.
        String cyCode = ServiceLocator2.getInstance().get(IUserManager.class).getUserInfo().getCyCode();
        PinRetryApi.fetchPinRetryLimit(requestParams.getPhoneNumber(), cyCode, new ResultCallBack<PinRetryLimitInfo>() {
            @Override
            public void onSuccess(PinRetryLimitInfo info) {
                int times = info.getRemainVerifyLimit();

                AdapterCore.getLogHandler().d("PinCodeViewModel", StringDecoder.applyKey("30130255051E185507121B171C1B3419001B034C56", "wvvuuwvuu") + times);
                // Maps the remaining attempts to a message: 2 gives the two-attempts text, 1 the
                // last-attempt text, and 0 or below the locked text. Other counts, such as 3,
                // leave resId at -1, so no tip is emitted.
                int resId = -1;
                if (times == 2) {
                    resId = R.string.bke_error_secure_pin_times_desc_2;
                } else if (times == 1) {
                    resId = R.string.bke_error_secure_pin_times_desc;
                } else if (times <= 0) {
                    resId = R.string.bke_error_secure_pin_locked_desc;
                }

                // message starts null, so whenever resId was set the text always comes from the
                // string resource.
                String message = null;
                if (TextUtils.isEmpty(message) && resId != -1) {
                    message = AppProxy.getInstance().getContext().getString(resId);
                }

                if (!TextUtils.isEmpty(message)) {
                    uiEvents.tipsEvent.setValue(message);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().e("PinCodeViewModel", StringDecoder.applyKey("31130256051E1B551B1F1B1F025511141C1B13124C", "vvvvuwuuw") + errorMsg + StringDecoder.applyKey("0A", "vuvvuvvww") + errorCode);
                // A failed lookup emits an empty tip instead of a count message.
                uiEvents.tipsEvent.setValue("");
            }

            @Override
            public void onSpecialFail(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().e("PinCodeViewModel", StringDecoder.applyKey("32130356061C19561A1C1B1E025655040613161F161A5613161F1A10124D", "uvwvvuwvv") + errorMsg + StringDecoder.applyKey("09", "uvvwwuwvw") + errorCode);
                uiEvents.tipsEvent.setValue("");
            }

            @Override
            public void onNetError(Throwable throwable) {
                // Network failures go to the shared default handler with this callback.
                ResultCallBackDefaults.handleNetError(this, throwable);
            }

            @Override
            public boolean intercept(String errorCode, String msg) {
                // No error code is intercepted here.
                return false;
            }
        });
    }

    public void onPinError(Activity activity, String code, String msg) {
        // The code is resolved to a category key using the page type and the default tag. The
        // callback can take over any category; otherwise one key updates the PIN error tips, one
        // routes with a code and message bundle, one toasts and finishes, one raises
        // verifyErrorEvent, and any other key only shows a toast.
        String key = ErrorFlowHandler.resolveMessage(code, getPageType(), getDefaultTag());
        AdapterCore.getLogHandler().d("PinCodeViewModel", StringDecoder.applyKey("141811134F", "wwuvuuuuw") + code + StringDecoder.applyKey("5657571A06104F", "vwwwuwuww") + msg + StringDecoder.applyKey("555757051004001B014F", "uwwwuwuwu") + key);
        if (pinCodeCallback.handleErrorCode(activity, this, key, code, msg)) {
            return;
        }
        if (key.equals(StringDecoder.applyKey("223E", "wwwuwuwwv"))) {
            updatePinErrorTips(activity, code, msg);
        } else if (key.equals(StringDecoder.applyKey("2434", "wuuvwvuuu"))) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.applyKey("14191112", "wvuwvwwwv"), code);
            bundle.putString(StringDecoder.applyKey("1B0411", "vwvwvvvwu"), msg);
            uiEvents.routeEvent.setValue(bundle);
        } else if (key.equals(StringDecoder.applyKey("2225", "vuwuvvuww"))) {
            ToastUtils2.showStatusToast(new ToastMessage(msg, StringDecoder.applyKey("11171C19030410", "wvuuvvuuu")));
            finishActivity();
        } else if (key.equals(StringDecoder.applyKey("3236", "vwuwuvuuu"))) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.applyKey("15181310", "vwwuuwvww"), code);
            bundle.putString(StringDecoder.applyKey("180411", "uwvvvvvvv"), msg);
            uiEvents.verifyErrorEvent.setValue(bundle);
        } else {
            ToastUtils2.showStatusToast(new ToastMessage(msg, StringDecoder.applyKey("11161C19020413", "wwuuwvvwv")));
        }
    }

    public void initialize(Bundle bundle) {
        // Arguments are bound first, because the log line and fetchRetryLimit both read
        // requestParams.
        bindArguments(bundle);
        AdapterCore.getLogHandler().d("PinCodeViewModel", StringDecoder.applyKey("071D191813571F0555", "wuvvvwvvu") + MaskUtils.mask(requestParams.getPhoneNumber(), MaskRule.PHONE) + StringDecoder.applyKey("5A56010714193F13561F0555", "vvuuuwvwv") + requestParams.getUserId());
        fetchRetryLimit();
    }

    public void submitPin(Activity activity, String p) {
        AdapterCore.getTraceIdHandler().trace(StringDecoder.applyKey("3A3A313C3B2A263E3B", "vuvuuuvwu"));
        // Set to false before the request so the screen can block repeated submits until
        // checkPinCode resets it.
        submitting = false;
        showLoadingEvent();
        // Except for one page type, an empty stored card number replaces the PIN with an empty
        // string, and the check still goes ahead.
        if (!StringDecoder.applyKey("3838302A233C3A3028273F3B", "wvuuwuwuw").equals(requestParams.getPageType())
                && TextUtils.isEmpty(CardNumber.getCardNum())) {
            AdapterCore.getLogHandler().e("PinCodeViewModel", "The card number is empty!");
            p = "";
        }
        checkPinCode(activity, p);
    }

    /**
     * Returns the value it stored, so it can be used inside an expression.
     */
    public static boolean setSubmitting(PinCodeViewModel model, boolean submitting) {
        model.submitting = submitting;
        return submitting;
    }

    public final void updatePinErrorTips(Activity activity, String code, String msg) {
        pinCodeCallback.updatePinErrorTips(activity, this, code, msg);
    }

    public boolean getSubmitting() {
        return submitting;
    }

    /**
     * Fixed tag that getExtra answers for its default-tag key and that onPinError passes when
     * resolving error categories.
     */
    public String getDefaultTag() {
        return StringDecoder.applyKey("253E3B2A2132273E312C", "uwuuwwuww");
    }

    public String getPageType() {
        return requestParams.getPageType();
    }

    public boolean shouldShowTitle() {
        return pinCodeCallback.needShowTitleInToolbar(requestParams);
    }
}
