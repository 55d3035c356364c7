/*
 * Drives a phone-number entry screen: it checks the typed number, optionally confirms a referral
 * code, then sends a verification request and routes the reply to the next step or to error
 * handling. onPhoneNumSubmit is the entry point. It may wait for a device fingerprint before
 * calling verifyPhoneNumber, which either goes straight to requestPhoneVerification or confirms
 * the referral code first. Separately, preloadTemplates downloads contract texts, fills each into
 * a template and writes it to a file under templateDir, recording timing and outcome in a
 * ContractState per type. The click handlers open a contract only after its loaded flag is set,
 * and UI reactions reach the view through the SingleLiveEvent fields in events.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.DfpManager;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.FileUtils3;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SessionViewModel;
import com.dalveren.react_lib.core.SessionViewModelProvider;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ContentPayload;
import com.dalveren.react_lib.core.FileUtils6;
import io.reactivex.Single;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Passes itself as the ErrorCallback2 to every BaseRespV2Observer it creates, and to the helper
 * calls that take a callback.
 */
public class PhoneNumViewModel extends SofttokenViewModel<BaseApiHelper> implements ErrorCallback2 {
    public static final String TAG = PhoneNumViewModel.class.getSimpleName();
    public boolean submitting = false;
    public boolean isPrefillSubmit;
    /**
     * Resolved once, when the object is built. Scene-specific decisions are all delegated to it:
     * the white list, the request URL and headers, error-code handling, and opening contract pages
     * and the contract dialog.
     */
    public PhoneNumCallback helper = ServiceLocator2.getInstance().getService(PhoneNumCallback.class);

    /**
     * Counts finished template downloads rather than retries (see downloadTemplate). Being a boxed
     * Integer, it is null-checked before every update and comparison.
     */
    public Integer retryCount = 0;
    public ContractState privacyNoticeState = new ContractState();
    public ContractState termsState = new ContractState();
    /**
     * Stays null until preloadTemplates finds the terms accepted. Whether it is null decides
     * whether the dialog waits for 2 or 3 downloads, and until it is set getStateForType returns
     * null for the privacy type.
     */
    public ContractState privacyState;

    /**
     * requestTime and finishTime hold System.currentTimeMillis values. success is a Boolean, so
     * null means the download has not finished yet.
     */
    public class ContractState {
        public long requestTime;
        public long finishTime;
        public Boolean success;
    }

    /**
     * An empty value means no referral code, so verifyPhoneNumber skips the referral check.
     * Several referral error paths reset it to "" so that the next submit goes straight to
     * verification.
     */
    public ObservableField<String> referralCode = new ObservableField<>("");

    /**
     * Contract type keys. They are passed to CommonUserBiz.getContractInfo and matched in
     * getStateForType to pick the ContractState for a download.
     */
    public static final String PRIVACY_NOTICE_TYPE = StringDecoder.decode("45464646", "uvvwvvvvu");
    public static final String TERMS_TYPE = StringDecoder.decode("45474747", "uwwuvuuvu");
    public static final String PRIVACY_TYPE = StringDecoder.decode("4646474C", "vvwuwvvvv");
    public static final String TEMPLATE_ASSET_NAME = StringDecoder.decode("171D10280213180519140210580213180519140210591E021819", "uvuwvvuuu");
    public static final String TITLE_PLACEHOLDER = StringDecoder.decode("0E0D5637011F021A13550B0B", "uvvwuvvvv");
    public static final String CONTENT_PLACEHOLDER = StringDecoder.decode("0C0E55351519190113190155080B", "wuuuvvwuv");
    /**
     * Evaluated once when the class is initialised, so the application in AppProxy must
     * already be set before this class is first used.
     */
    public static final String templateDir = AppProxy.getInstance().getApplication().getFilesDir() + StringDecoder.decode("5A14191B01041416025A", "uwvuuvuuv");

    /**
     * Each event carries a Bundle holding the backend code and message. handleRequestError sets
     * exactly one of them for a matching resolved error code, and the view decides whether to show
     * a dialog, show a toast or navigate.
     */
    public ViewEvents events = new ViewEvents();

    public class ViewEvents {
        public SingleLiveEvent<Bundle> dialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> toastEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> navigateEvent = new SingleLiveEvent<>();
    }

    /**
     * Set only after a filled template has been written to disk. The three click handlers check
     * them before opening a contract page.
     */
    public boolean termsLoaded = false;
    public boolean privacyNoticeLoaded = false;
    public boolean privacyLoaded = false;

    /**
     * Arguments are bound into requestParams first, because the helper's white-list check reads
     * them. If the helper takes over the number, the method returns and the scene stays as bound.
     * Otherwise an empty scene is replaced by a fixed decoded default.
     */
    public void initialize(Bundle bundle) {
        bindArguments(bundle);

        if (helper.checkPhoneNumInWhiteList(requestParams, bundle)) {
            return;
        }
        if (TextUtils.isEmpty(requestParams.getScene())) {
            requestParams.setScene(StringDecoder.decode("2533313C25212436223E3938", "wvvuvuvwv"));
        }
    }


    /**
     * Returns a fixed decoded scene name. handleRequestError passes it, together with the current
     * scene, to ErrorFlowHandler.resolveMessage.
     */
    public String getDefaultScene() {
        return StringDecoder.decode("3A38313F3B292636252520392431292032243F312F", "vwvvuvvwv");
    }

    public String getCurrentScene() {
        return requestParams.getScene();
    }

    /**
     * Maps three fixed keys to the default scene, the current scene and getHost(). An empty key or
     * any other key gives null.
     */
    @Nullable
    @Override
    public Object getExtra(String sceneType) {
        if (TextUtils.isEmpty(sceneType))
            return null;
        if (sceneType.equals(StringDecoder.decode("1416021E1A1B5B1600011D35121B011305", "uuvwuuvwu"))) {
            return getDefaultScene();
        }
        if (sceneType.equals(StringDecoder.decode("0615131B13581400011D35131B021007", "uvvuvuuuu"))) {
            return getCurrentScene();
        }
        if (sceneType.equals(StringDecoder.decode("1716011E011F010C5B1700011F34131B011304", "vuuwwvuuv"))) {
            return getHost();
        }
        return null;
    }

    /**
     * Clears ConfigHolder at the start of every attempt. With a referral code present,
     * helper.validatePhoneNum gets the first say: if it returns true, this method only logs and
     * does not call requestPhoneVerification itself.
     */
    public final void verifyPhoneNumber(Activity activity, String phoneNumStr) {
        ConfigHolder.clearInstance();
        // verify the referral code first
        if (!TextUtils.isEmpty(referralCode.get())) {
            if (helper.validatePhoneNum(phoneNumStr, referralCode, activity, this)) {
                AdapterCore.getLogHandler().debug(TAG, "verifyReferralCode in phoneNumViewModelImpl");
            } else {
                // Checks the referral code through txInfo, using a session built with the code as
                // its token. Verification continues only when the backend answers true.
                CommonUserBiz.txInfo(
                        new SessionViewModelProvider().setToken(referralCode.get()).build(SessionViewModel.class))
                        .subscribe(new BaseRespV2Observer<Boolean>(this) {

                            @Override
                            public void onSuccess(Boolean data) {
                                super.onSuccess(data);
                                hideLoadingEvent();
                                // On true, a success toast is shown. After 1000 ms it is
                                // cancelled, loading is shown again and verification starts, so
                                // the toast is visible while no spinner covers it.
                                if (data) {
                                    ToastUtils2.showStatusToast(new ToastMessage(AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_referral_code_success), StringDecoder.decode("04031616120406", "wvuuwwuuw")));
                                    MainHandler.handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils2.cancelToast();
                                            showLoadingEvent();
                                            requestPhoneVerification(activity, phoneNumStr);
                                        }
                                    }, 1000L);
                                } else {
                                    // On false, only an error toast appears. The referral code is
                                    // kept for editing, and no verification request is sent.
                                    ToastUtils2.showIconTextToast(R.drawable.bke_ic_variants, AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_label_referral_error));
                                }
                            }

                            @Override
                            public void onError(String code, String message) {
                                super.onError(code, message);
                                hideLoadingEvent();
                                // This one backend code means the referral code is invalid. The
                                // code is cleared after the toast.
                                if (StringDecoder.decode("43444645464545", "wvwuwwwvu").equals(code)) {
                                    ToastUtils2.showIconTextToast(R.drawable.bke_ic_variants, AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_referral_code_invalid));
                                    referralCode.set("");
                                } else {
                                    String errMsg = message;
                                    // Two further codes replace the server message with a local
                                    // string and clear the referral code; the inner test chooses
                                    // between the attempt-limit and unable-to-participate strings.
                                    // Any other code shows the server message unchanged.
                                    if (StringDecoder.decode("41474446444447", "uuuvuvvuw").equals(code) || StringDecoder.decode("41444447474746", "uvuwvuuvu").equals(code)) {
                                        errMsg = StringDecoder.decode("43444445464546", "wvuuwwuuw").equals(code) ?
                                                AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_referral_attempt_limit) :
                                                AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_referral_unable_participate);
                                        referralCode.set("");
                                    }
                                    ToastUtils2.showStatusToast(new ToastMessage(errMsg, StringDecoder.decode("13141C19030512", "uuuuvwwuv")));
                                }
                            }

                            @Override
                            public boolean intercept(String s, String s1, @Nullable ErrorCallback2 errorCallback) {
                                // 是否拦截，false为不拦截
                                return false;
                            }
                        });
            }
        } else {
            // Without a referral code, the verification request is sent at once.
            requestPhoneVerification(activity, phoneNumStr);
        }
    }

    /**
     * The number is normalised by userManager once and reused in the request and all callbacks. An
     * empty url logs and hides loading, and a null request does the same and returns.
     */
    public void requestPhoneVerification(Activity activity, String phoneNumber) {
        String pureNumber = userManager.dillPhoneNumWithRule(phoneNumber);
        String url = helper.getPhoneNumUrl(requestParams);
        if (!TextUtils.isEmpty(url)) {
            // The URL and headers both come from the helper and depend on requestParams, so the
            // scene must already be set (see initialize).
            HashMap<String, String> checkPhoneNumParam = helper.getPhoneNumHeaders(requestParams);


            SuperSingle<LoginResponse> request = CommonUserBiz.requestToGetPhoneNumOrEmail(
                    pureNumber, referralCode.get(), url, checkPhoneNumParam, requestParams);
            if (null == request) {
                AdapterCore.getLogHandler().error("UserBize", StringDecoder.decode("0713051019132110051C100F161813125504161318104D", "uvvuwwwuw") + requestParams.getScene() + StringDecoder.decode("56041303030418551B031A1A", "vvvwvvvuu"));
                hideLoadingEvent();
                return;
            }
            request.subscribe(new BaseRespV2Observer<LoginResponse>(this) {
                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    // Logs the response code, message, request id and user info before anything
                    // else uses them.
                    AdapterCore.getLogHandler().debug(TAG, StringDecoder.decode("0512121F060212052603160702552502141612040656010416193C134D", "wwuvuvwwu") + loginResponse.code +
                            StringDecoder.decode("55060312064F", "uuwwvuuvu") + loginResponse.message + StringDecoder.decode("5704141319134D", "wwwvwvwuu") + loginResponse.requestId + StringDecoder.decode("560712300F0305163E1813194F", "vuvuwwwww") + loginResponse.userInfo);
                    AdapterCore.getSecurityAdapterHandler().onLog(loginResponse.userInfo.token);
                    // The display number defaults to the one held in requestParams. The server's
                    // contact phone replaces it only when contact exists and phone is non-empty;
                    // for example, an empty contact.phone keeps the requestParams value.
                    String displayMobile = requestParams.getPhoneNo();
                    if (loginResponse.contact != null && !TextUtils.isEmpty(loginResponse.contact.phone)) {
                        displayMobile = loginResponse.contact.phone;
                    }
                    // nextStep receives both the normalised number and the display number, and
                    // this screen then closes.
                    commonInterface.nextStep(activity, requestParams, loginResponse, pureNumber, displayMobile);
                    finishActivity();
                }

                @Override
                public void onSpecialError(String code, String message) {
                    // After the base handling, special errors only hide loading. No routing or
                    // toast happens here.
                    super.onSpecialError(code, message);
                    hideLoadingEvent();
                }

                @Override
                public void onError(String code, String message) {
                    AdapterCore.getLogHandler().error(TAG, StringDecoder.decode("311A05101A0226021331141E1B551304071805361813104B", "wuwwuvvuw") + code +
                            StringDecoder.decode("5613040419043806124B", "vvvvvvuuu") + message);
                    hideLoadingEvent();
                    // One backend code hands control to the helper's white-list error path and
                    // closes the screen. Every other code first stores the normalised number in
                    // the request params, then goes through handleRequestError, so later steps see
                    // the cleaned number.
                    if (StringDecoder.decode("46474647464745", "uwvwvwvuv").equals(code)) {
                        helper.doRequestErrorInWhiteList(activity, pureNumber, requestParams);
                        finishActivity();
                    } else {
                        getRequestParams().setPhoneNumber(pureNumber);
                        handleRequestError(activity, code, message);
                    }

                }
            });
        } else {
            AdapterCore.getLogHandler().debug(TAG, "the scene is %s, and the url is null", requestParams.getScene());
            hideLoadingEvent();
        }
    }

    /**
     * Starts two or three independent downloads. privacyState is created before the privacy
     * download starts, because getStateForType and the dialog count both read it; without it, the
     * count would wait for only two downloads.
     */
    public void preloadTemplates(Activity activity) {
        downloadTemplate(activity, PRIVACY_NOTICE_TYPE);
        downloadTemplate(activity, TERMS_TYPE);
        if (helper.isTermsAccepted()){
            privacyState = new ContractState();
            downloadTemplate(activity, PRIVACY_TYPE);
        }
    }

    /**
     * Checks only the terms and privacy flags; the privacy-notice flag plays no part. If the
     * privacy template was never requested because the terms were not accepted, this stays false.
     */
    public boolean isAllContractsLoaded() {
        return termsLoaded && privacyLoaded;
    }

    /**
     * The file name is the type plus a fixed decoded suffix. Any existing file is deleted before
     * the request, so the later appendStringToFile call writes fresh content instead of adding to
     * an old copy, and a failed download leaves no stale file behind.
     */
    public final void downloadTemplate(final Activity activity, String type) {
        final String fileName = type + StringDecoder.decode("591F021A1B", "wwvwwuwwu");
        final String filePath = templateDir + fileName;
        ContractState state = getStateForType(type);
        if (state != null) {
            // Only known types with an existing state get a requestTime. For the privacy type,
            // that means only after preloadTemplates has created privacyState.
            state.requestTime = System.currentTimeMillis();
        }
        File tempFile = new File(filePath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        Single<ContentPayload> superSingle = CommonUserBiz.getContractInfo(type);
        superSingle.subscribe(new BaseRespV2Observer<ContentPayload>(this) {

            @Override
            public void onSuccess(ContentPayload templateResult) {
                AdapterCore.getLogHandler().debug(TAG, StringDecoder.decode("1A19250014161306064F", "uwvuwuvuu") + templateResult.content);
                String postContent = null;
                // Empty server content writes nothing and sets no loaded flag, but the completion
                // bookkeeping below still runs.
                if (!TextUtils.isEmpty(templateResult.content)) {
                    // A template supplied by the helper takes priority. When it is empty, the
                    // bundled asset is used instead; if that is empty too, nothing is written.
                    String tempPrivacy = helper.getContactTemplatePath(activity);
                    if (TextUtils.isEmpty(tempPrivacy)) {
                        // fall back to the bundled asset template
                        tempPrivacy = FileUtils6.getStringFromAssets(getApplication(), StringDecoder.decode("151D122803101B07191602125803101B0719160212591F011B1B", "wvwwwuvwu"));
                        AdapterCore.getLogHandler().debug(TAG, StringDecoder.decode("21323B273A3723332A2536223F4C141C132A01121B071A1703135A01121B071A1703135B1D031B1B", "uwvwvvwvu"));
                    }
                    if (!TextUtils.isEmpty(tempPrivacy)) {
                        // The type picks the title string. Each branch replaces the title
                        // placeholder with a localised title, then replaces the content
                        // placeholder with the server content. String.replace swaps every
                        // occurrence, and the last branch covers any type not matched earlier.
                        if (StringDecoder.decode("4745454C", "wuuuwuwvw").equals(type)) {
                            postContent = tempPrivacy.replace(StringDecoder.decode("0C0C5537031E021A12570A08", "wwuwwwvvw"), getApplication().getResources().getString(R.string.bke_title_privacy_notice_page));
                            postContent =
                                    postContent.replace(StringDecoder.decode("0D0C563714181803101803560A0A", "vwvwwwvwu"), templateResult.content);
                        } else if (StringDecoder.decode("46464647", "vvvvuwvvu").equals(type)) {
                            postContent = tempPrivacy.replace(StringDecoder.decode("0C0C5736011F011912570A0A", "wwwvuvuuw"), getApplication().getResources().getString(R.string.bke_btn_sa_tos));
                            postContent =
                                    postContent.replace(StringDecoder.decode("0D0C563714181803101803560A0A", "vwvwwwvwu"), templateResult.content);
                        } else {
                            postContent = tempPrivacy.replace(StringDecoder.decode("0C0E5635031C011A1057080B", "wuvuwuuvu"), getApplication().getResources().getString(R.string.bke_btn_sa_pp));
                            postContent =
                                    postContent.replace(StringDecoder.decode("0D0C563714181803101803560A0A", "vwvwwwvwu"), templateResult.content);
                        }
                        try {
                            // Writes the filled template into templateDir. An IOException only
                            // logs a warning, leaving the loaded flag unset so the matching click
                            // handler shows the retrieval-error toast.
                            FileUtils6.appendStringToFile(postContent, templateDir, fileName);
                            // Picks which loaded flag to set by type. Any type not matched by the
                            // first two tests sets privacyLoaded.
                            if (StringDecoder.decode("4547454E", "uwuwwwvuv").equals(type)) {
                                privacyNoticeLoaded = true;
                            } else if (StringDecoder.decode("47464544", "wvuuuwvwu").equals(type)) {
                                termsLoaded = true;
                            } else {
                                privacyLoaded = true;
                            }
                        } catch (IOException e) {
                            AdapterCore.getLogHandler().warn(TAG, StringDecoder.decode("181824001414100504571F0455031F0719004D56", "wvwuwwuvw"), e);
                        }
                    }
                }

                // Every finished download, success or failure, adds one to this shared counter,
                // and the contract dialog opens only when it equals the number of downloads
                // started: 2, or 3 when privacyState is set. That happens after all of them
                // finish. The counter starts at 0 and is never reset here, so a later
                // preloadTemplates call does not show the dialog again.
                if(retryCount!=null){
                    retryCount = retryCount + 1;
                }
                // Records the finish time and marks the state successful even when no file was
                // written above.
                ContractState state = getStateForType(type);
                if (state != null) {
                    state.finishTime = System.currentTimeMillis();
                    state.success = true;
                }
                // the dialog is shown once every started download has finished
                if(retryCount != null && retryCount == (privacyState != null ? 3 : 2)){
                    helper.showContractDialog(privacyNoticeState, termsState, privacyState, PhoneNumViewModel.this);
                }
            }

            @Override
            public void onError(String code, String message) {
                AdapterCore.getLogHandler().debug(TAG, StringDecoder.decode("19193205051A0455161913124D", "vwwwwuvuu") + code + StringDecoder.decode("5555561806124C", "uuvuuuvww") + message);
                // Shows the server message as a toast, then records the failure and counts the
                // download as finished, so the dialog still appears once the others are done.
                ToastUtils2.showStatusToast(new ToastMessage(message, StringDecoder.decode("10161C19030513", "vwuuvwvuw")));

                ContractState state = getStateForType(type);
                if (state != null) {
                    state.finishTime = System.currentTimeMillis();
                    state.success = false;
                }
                if(retryCount !=null){
                    retryCount = retryCount + 1;
                }
                if(retryCount != null && retryCount == (privacyState != null ? 3 : 2)){
                    helper.showContractDialog(privacyNoticeState, termsState, privacyState, PhoneNumViewModel.this);
                }
            }

            @Override
            public void onSpecialError(String code, String message) {
                // Base handling runs first. No toast is shown here, but the failure is recorded
                // and counted the same way as in onError.
                super.onSpecialError(code, message);
                ContractState state = getStateForType(type);
                if (state != null) {
                    state.finishTime = System.currentTimeMillis();
                    state.success = false;
                }
                if(retryCount !=null){
                    retryCount = retryCount + 1;
                }
                if(retryCount != null && retryCount == (privacyState != null ? 3 : 2)){
                    helper.showContractDialog(privacyNoticeState, termsState, privacyState, PhoneNumViewModel.this);
                }
            }
        });
    }

    /**
     * Returns null for an empty or unknown type. For the privacy type it returns privacyState,
     * which may itself be null, so every caller checks the result for null.
     */
    public final ContractState getStateForType(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        if (type.equals(PRIVACY_NOTICE_TYPE)) {
            return privacyNoticeState;
        } else if (type.equals(TERMS_TYPE)) {
            return termsState;
        } else if (type.equals(PRIVACY_TYPE)) {
            return privacyState;
        }
        return null;
    }

    /**
     * Resolves the effective error code from the backend code and the current and default scenes.
     * The helper gets the first chance to handle it; otherwise four resolved codes map to a dialog
     * event, a toast event, a toast followed by closing the screen, or a navigate event.
     */
    public void handleRequestError(Activity activity, String bcpCode, String bcpMsg) {
        String realErrorCode = ErrorFlowHandler.resolveMessage(bcpCode, getCurrentScene(), getDefaultScene());
        AdapterCore.getLogHandler().debug(TAG, StringDecoder.decode("151913134C", "vvwvvwwwv") + bcpCode + StringDecoder.decode("5556551A05104F", "uvuwvwuwu") + bcpMsg + StringDecoder.decode("5757570710050019014D", "wwwuuvuuu") + realErrorCode);

        // 处理错误码，只要有一个处理的，即return
        if (helper.handleErrorCode(activity, this, realErrorCode, bcpCode, bcpMsg)) {
            return;
        }

        // ErrorFlowHandler.resolveMessage must not return null here, because equals is called on
        // its result.
        if (realErrorCode.equals(StringDecoder.decode("3237", "vvvwuwwvw"))) {
            Bundle touristBundle = new Bundle();
            touristBundle.putString(StringDecoder.decode("16191210", "uvvuvuvuu"), bcpCode);
            touristBundle.putString(StringDecoder.decode("1B0511", "vvvwvvuuw"), bcpMsg);
            events.dialogEvent.setValue(touristBundle);
        } else if (realErrorCode.equals(StringDecoder.decode("2436", "wwwwuuuvw"))) {
            Bundle skipBundle = new Bundle();
            skipBundle.putString(StringDecoder.decode("14181313", "wwwvuwvuu"), bcpCode);
            skipBundle.putString(StringDecoder.decode("1A0610", "wuwvuvuwv"), bcpMsg);
            events.toastEvent.setValue(skipBundle);
        } else if (realErrorCode.equals(StringDecoder.decode("2127", "uwvwvvwuv"))) {
            // Shows the backend message and then closes the screen. Unlike the event branches,
            // nothing is handed to the view.
            ToastUtils2.showStatusToast(new ToastMessage(bcpMsg, StringDecoder.decode("10171E19020412", "vvwuwvwvw")));
            finishActivity();
        } else if (realErrorCode.equals(StringDecoder.decode("3A3737", "wuuvuwuwv"))) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("14181210", "wwvuvuvww"), bcpCode);
            bundle.putString(StringDecoder.decode("1A0412", "wwuwwvwww"), bcpMsg);
            events.navigateEvent.setValue(bundle);
        } else {
            // Any unmatched code falls back to a status toast with the backend message.
            ToastUtils2.showStatusToast(new ToastMessage(bcpMsg, StringDecoder.decode("13161E1A020713", "uwwvwuvwv")));
        }
    }

    /**
     * The number format is checked through IUserManager first. An illegal number shows a toast and
     * returns before loading is shown, so no spinner needs hiding.
     */
    public void onPhoneNumSubmit(final Activity activity, final String phoneNumStr) {
        final IUserManager userService = ServiceLocator2.getInstance().getService(IUserManager.class);
        if (!userService.isPhoneLegit(phoneNumStr)) {
            ToastUtils2.showStatusToast(new ToastMessage(getApplication().getString
                    (R.string.bke_toast_user_phone_error), StringDecoder.decode("13171E1B020712", "uvwwwuwuv")));
            return;
        }
        showLoadingEvent();
        DfpManager dfpManager = new DfpManager();
        ICommonInterface commonInterface = ServiceLocator2.getInstance().getService(ICommonInterface.class);
        boolean isRegisterScene = commonInterface.isRegistrationScene(requestParams);
        // in the registration flow, wait for the dfp before verifying
        if (!dfpManager.hasDfp() && isRegisterScene) {
            AdapterCore.getLogHandler().debug(TAG, "The dfp is empty in register scene.");
            dfpManager.requestDfp(new DfpManager.DfpCallback() {
                @Override
                public void getDfpSuccess() {
                    verifyPhoneNumber(activity, phoneNumStr);
                }
            });
        } else {
            verifyPhoneNumber(activity, phoneNumStr);
        }
    }

    /**
     * Opens the terms only after the filled template file has been written. Otherwise it shows the
     * retrieval-error toast.
     */
    public void onTermsClick(Activity activity) {
        ToastUtils2.showToastIfEnabled(StringDecoder.decode("141B1F141C1213550201280212051A042A191128051205011E1613", "wwvwwwwuv"));
        if (termsLoaded) {
            helper.openTerms(activity);
        } else {
            ToastUtils2.showStatusToast(new ToastMessage(getApplication().getString(R.string.bke_toast_contract_retrieval_error), StringDecoder.decode("10171E19000712", "vvwuuuwuv")));
        }
    }

    /**
     * Same gate as onTermsClick, but using privacyLoaded, which is set only when the privacy
     * template was requested and written.
     */
    public void onPrivacyClick(Activity activity) {
        ToastUtils2.showToastIfEnabled(StringDecoder.decode("15191C161D12135603002A05071F0116150E29051A191F140E", "vuuuvwwvw"));
        if (privacyLoaded) {
            helper.openPrivacy(activity);
        } else {
            ToastUtils2.showStatusToast(new ToastMessage(getApplication().getString(R.string.bke_toast_contract_retrieval_error), StringDecoder.decode("10141E1B020710", "vuwwwuuwv")));
        }

    }

    /**
     * Gated on privacyNoticeLoaded. The helper opens the contract template page.
     */
    public void onPrivacyNoticeClick(Activity activity) {
        AdapterCore.getLogHandler().debug(TAG, "clicked tv_privacy_notice");
        if (privacyNoticeLoaded) {
            helper.openContractTemplate(activity);
        } else {
            ToastUtils2.showStatusToast(new ToastMessage(getApplication().getString(R.string.bke_toast_contract_retrieval_error), StringDecoder.decode("10161C19020512", "vwuuwwwvu")));

        }
    }

    /**
     * Forwards the scene, scene code and flow type, plus one fixed decoded value, to a fixed
     * router page, then closes this screen.
     */
    public void reportPageInfo() {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode("0514101810", "vwuvuwuuv"), requestParams.getScene());
        bundle.putString(StringDecoder.decode("001E11", "uwuwuuuww"), requestParams.getSceneCode());
        bundle.putString(StringDecoder.decode("071E191B10", "wvvuuuvvv"), requestParams.getFlowType());
        bundle.putString(StringDecoder.decode("10051918", "vwvuvwuuu"), StringDecoder.decode("061F1A0612131519191B121602", "uwvuwvvvw"));

        AdapterCore.getRouter().openPage(getApplication(), StringDecoder.decode("5A020510055A1B19101C19", "uwvuwuwvw"), bundle);
        finishActivity();
    }

    /**
     * Opens a fixed route with no arguments, then closes this screen.
     */
    public void onPageExposed() {
        AdapterCore.getRouter().openPage(getApplication(), StringDecoder.decode("5803051007590713121E05021007", "wvvuuvuvu"), null);
        finishActivity();
    }
}
