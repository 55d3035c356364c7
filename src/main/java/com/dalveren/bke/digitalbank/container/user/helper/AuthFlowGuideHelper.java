/*
 * Routes a user who is stuck in an authentication step to a recovery step. The cases are a
 * forgotten password or PIN, an SMS or email OTP that never arrives, or too many wrong PIN or
 * password entries. nextStep sends each Scene code to a private handler. Each handler reads keys
 * from the optional Bundle and checks login state and email through IUserManager. It then either
 * calls the caller's AfterHandleCallback at once or shows a confirmation dialog whose positive
 * button starts the next step. Every dialog goes through the six-argument showDialog, which builds
 * it on the UI thread. The class keeps no mutable state.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.rn.helper.CommonBizHelper;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.util.MenuUtils;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.CallUtils;

import id.co.zennevik.digitalbank.R;

/**
 * 在登录、改密码、支付付款、支付设置等操作中，若输入账号、密码、pin 等错误次数超限
 * 需要引导用户到帮助中心或其他流程进行处理
 * <p>
 * 该类用于维护可能需要引导用户的流程
 */
public class AuthFlowGuideHelper {
    private static final String TAG = NativeCipher.applyKey("3700031E33191A0031031C13133D1019071304", "vuwvuuuwv");
    /**
     * Relative help-center path appended to the environment host by showGuideToHelpCenterPage;
     * handleCannotReceiveSmsOtp uses this one, handleCannotReceiveEmailOtp uses the next.
     */
    public static final String PATH_HELP_CENTER_DETAIL_SMS_OTP = NativeCipher.applyKey("591F101B075B15101B02120758131302141C1A045A474640", "vwuwwvvuu");
    public static final String PATH_HELP_CENTER_DETAIL_EMAIL_OTP = NativeCipher.applyKey("591E101B065B15121802130758121302161F1A055A46404E", "vvuwvvvwv");

    /**
     * Boolean Bundle key read by handleForgotPwd: true starts the forgot-password flow at once,
     * while false or absent shows the confirmation dialog first.
     */
    public static final String IS_NEED_DIALOG = NativeCipher.applyKey("1E0639101311311E161B1A10", "wuwuvuuww");

    /**
     * Codes matched by nextStep's switch; any other value is only logged, and no callback runs.
     */
    public interface Scene {
        /**
         * 忘记密码
         */
        int FORGET_PASSWORD = 1;
        /**
         * 忘记支付 pin
         */
        int FORGET_SECURE_PIN = 2;
        /**
         * 无法接收短信验证码
         */
        int CANNOT_RECEIVE_SMS_OTP = 3;
        /**
         * 无法接收邮箱验证码
         */
        int CANNOT_RECEIVE_EMAIL_OTP = 4;
        /**
         * PIN 错误次数超限
         */
        int PIN_ERROR_EXCEED = 5;
        /**
         * 密码错误次数超限
         */
        int PASSWORD_ERROR_EXCEED = 6;
    }

    public interface ExtraDataKey {
        String ERROR_MSG = NativeCipher.applyKey("1304041805291B0411", "vvvwwvvwv");
    }

    /**
     * Action run by showDialog after the positive button closes the dialog; the lambdas in this
     * class supply it.
     */
    public interface InnerNextStepCallback {
        void nextStep();
    }

    /**
     * Continuation supplied by the caller and may be null; it is only invoked by the
     * forgot-password, forgot-PIN and SMS-OTP scenes.
     */
    public interface AfterHandleCallback {
        /**
         * 引导用户完成既定流程后回调
         */
        void onNext();
    }

    /**
     * @param activity   Activity
     * @param scene      场景，需要引导用户到帮助中心或其他流程进行处理的场景，在本类中定义，参考 {@link Scene}
     * @param extraData  流程所需的外部参数
     * @param okCallback 引导用户完成 Flow 流程跳转后的回调
     */
    public static void nextStep(@NonNull Activity activity, int scene, @NullnessQualifier Bundle extraData, AfterHandleCallback okCallback) {
        // A null activity ends the call silently: nothing is logged and the callback does not run.
        if (activity == null) {
            return;
        }
        AdapterCore.getLogHandler().d("AuthFlowGuideHelper", NativeCipher.applyKey("1B120E03240112065506141319125510130155", "uwvwwuwvu") + scene + NativeCipher.applyKey("5A571510111C18571E1719131913551F03", "vwwuvuvwv"));
        // Scenes 4 to 6 never receive okCallback, so for them the caller is never called back;
        // scene 4 also ignores extraData.
        switch (scene) {
            case Scene.FORGET_PASSWORD:
                handleForgotPwd(activity, extraData, okCallback);
                break;
            case Scene.FORGET_SECURE_PIN:
                handleForgotSecurePin(activity, extraData, okCallback);
                break;
            case Scene.CANNOT_RECEIVE_SMS_OTP:
                handleCannotReceiveSmsOtp(activity, extraData, okCallback);
                break;
            case Scene.CANNOT_RECEIVE_EMAIL_OTP:
                handleCannotReceiveEmailOtp(activity);
                break;
            case Scene.PIN_ERROR_EXCEED:
                handlePinErrorExceed(activity, extraData);
                break;
            case Scene.PASSWORD_ERROR_EXCEED:
                handlePwdErrorExceed(activity, extraData);
                break;
            default:
                // Unknown scene codes end here after the warning, with no dialog and no callback.
                AdapterCore.getLogHandler().w("AuthFlowGuideHelper", NativeCipher.applyKey("19120F0124011307560414121B125511120257", "wwwuwuvwv") + scene + NativeCipher.applyKey("5957141719181802551D1619121B13571F01", "uwwvwvwvu"));
                break;
        }
    }

    /**
     * Without a callback, paths that hand off to okCallback end differently: facial-verify dialogs
     * only log an error, and the SMS-OTP scene falls through to the help-center dialog even when
     * an email is known.
     */
    public static void nextStep(@NonNull Activity activity, int scene, @NullnessQualifier Bundle extraData) {
        nextStep(activity, scene, extraData, null);
    }

    /**
     * 帮助中心页面
     *
     * @param activity Activity
     * @param relPath  Help center page path
     */
    public static void showGuideToHelpCenterPage(Activity activity, String relPath) {
        // The activity must be non-null, since its resources are read before showDialog checks it.
        // The text is passed as the spanned message with title -1, so the dialog has no title.
        showDialog(activity, activity.getResources().getString(R.string.bke_alert_connot_receive_otp_msg), R.string.bke_alert_connot_receive_otp_btn, () -> {
            // The URL is built inside the lambda, so the TrueTimeControl timestamp is taken when
            // the button is tapped, not when the dialog appears. It is the current environment's
            // host, then relPath, a fixed key string, and the time.
            String url = AdapterCore.getAppEnvHandler().getHost(AdapterCore.getAppEnvHandler().getEnvType()) + relPath + NativeCipher.applyKey("482A48", "wuuwuvuvu") + TrueTimeControl.INSTANCE.currentTimeMillis();
            AdapterCore.getLogHandler().d("AuthFlowGuideHelper", NativeCipher.applyKey("1807121B571E101A065A14121B0313075603051B4D", "wwwuwvuvv") + url);
            MenuUtils.jumpToHelpCenter(activity, url);
        });
    }

    //////////////////////////////////////忘记密码/////////////////////////////////////////////////////////////////////////////////////////////////
    private static void forgotPasswordFlow(Activity activity, Bundle extraData) {
        // Login state is read when this runs, which for dialog paths is the moment the button is
        // tapped.
        if (ServiceLocator2.getInstance().get(IUserManager.class).isLogin()) {
            //登录后流程
            if (activity instanceof BaseActivity) {
                // Logged in with a BaseActivity uses the CommonBizHelper route and returns, so the
                // router below is skipped.
                CommonBizHelper.forgotPasswordPostLogin((BaseActivity) activity, NativeCipher.applyKey("170605", "vvuvvuuvw"));
                return;
            }
            // Logged in without a BaseActivity only warns, then falls through to the logged-out
            // navigation below.
            AdapterCore.getLogHandler().w("AuthFlowGuideHelper", "wrong activity when in forgot password flow");
        }
        //登录前流程（登录后 activity 类型不符时也走此流程）
        Bundle bundle = new Bundle();
        // The fixed entry is written before extraData is merged, so the same key in extraData
        // replaces it.
        bundle.putString(NativeCipher.applyKey("0615101910", "uvuwuwuwu"), NativeCipher.applyKey("313925313A2128273424252039273128272732293B39323C39", "wvwvuuwwu"));
        if (extraData != null) {
            bundle.putAll(extraData);
        }
        // Navigates with the merged bundle; with null extraData only the fixed entry is sent.
        AdapterCore.getRouter().navigate(activity, NativeCipher.applyKey("5A020412075A101B0310051A18171C191019001A151207", "uwwwuuuuw"), bundle);
    }

    private static void handleForgotPwd(Activity activity, Bundle extraData, AfterHandleCallback okCallback) {
        AdapterCore.getLogHandler().d("AuthFlowGuideHelper", "handleForgotPwd");
        // Stays empty when extraData is null, so neither the facial branch nor the skip-dialog
        // branch is taken.
        String errorMsg = "";
        boolean isNeedDialog = false;
        if (extraData != null) {
            // getString returns null when the key is absent; the constant-first equals below
            // treats that as no match.
            errorMsg = extraData.getString(NativeCipher.applyKey("04011306", "wuvvvuwvu"));
            isNeedDialog = extraData.getBoolean(IS_NEED_DIALOG);
        }
        // This one error code sends the user to facial verification, which okCallback must carry
        // out; every other value continues the password reset.
        if (NativeCipher.applyKey("3526213320", "wvvuvvuuw").equals(errorMsg)) {
            //引导人脸识别
            showGuideToFacialVerifyDialog(activity, R.string.bke_alert_forgot_password_title, okCallback);
        } else {
            //继续忘记密码流程
            if (isNeedDialog) {
                forgotPasswordFlow(activity, extraData);
            } else {
                // The flow starts only when the positive button is tapped; the negative button
                // just closes the dialog and ends the flow.
                showDialog(activity, R.string.bke_alert_forgot_password_title, R.string.bke_alert_forgot_password_reset_msg, R.string.bke_alert_forgot_password_reset_btn, () -> forgotPasswordFlow(activity, extraData));
            }
        }
    }
    //////////////////////////////////////忘记密码  END/////////////////////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////忘记 pin/////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 忘记 PIN：
     * 1、如果用户已登录，则需要先判断用户是否绑定了邮箱
     * 1.1 如果没绑定邮箱，则提示用户联系客服解决
     * 1.2 如果绑定了邮箱，则提示用户重置 PIN
     * 2、如果用户未登录，交由回调继续流程，或引导用户进行人脸认证
     */
    private static void handleForgotSecurePin(Activity activity, Bundle extraData, AfterHandleCallback okCallback) {
        AdapterCore.getLogHandler().d("AuthFlowGuideHelper", "handleForgotSecurePin");
        String errorMsg = "";
        if (extraData != null) {
            errorMsg = extraData.getString(NativeCipher.applyKey("06031206", "uwwvuwuwu"));
        }
        // This code leads to the facial-verify dialog whatever the login state, before login is
        // checked.
        if (NativeCipher.applyKey("34273021", "vwvwvuwuw").equals(errorMsg)) {
            //引导人脸识别
            showGuideToFacialVerifyDialog(activity, R.string.bke_alert_forgot_pin_title, okCallback);
        } else {
            if (ServiceLocator2.getInstance().get(IUserManager.class).isLogin()) {
                //登录后流程
                IUserInfo userInfo = ServiceLocator2.getInstance().get(IUserManager.class).getUserInfo();
                // A missing user profile is treated like a missing email, so the user is told to
                // contact customer service.
                String email = userInfo != null ? userInfo.getEmail() : "";
                if (TextUtils.isEmpty(email)) {
                    //如果邮箱为空，提示用户联系客服解决
                    showForgetPinCallServiceDialog(activity);
                } else {
                    //绑定了邮箱：重置 pin
                    showForgetPinGuideToResetPinDialog(activity);
                }
            } else {
                //登录前流程
                if (NativeCipher.applyKey("35273B33", "wwuwvwuww").equals(errorMsg) && null != okCallback) {
                    //交由回调继续后续流程
                    okCallback.onNext();
                } else {
                    //引导用户去人脸认证
                    Bundle bundle = new Bundle();
                    // Copies one value under a different key, defaulting to "" when absent; with
                    // null extraData an empty bundle is still passed on.
                    if (extraData != null) {
                        bundle.putString(NativeCipher.applyKey("3D323927353239223227282622342434333930", "uwuwvwwvw"), extraData.getString(NativeCipher.applyKey("0515101B12", "vvuuwuvvw"), ""));
                    }
                    showForgetPinGuideToFacialDialog(activity, bundle);
                }
            }
        }
    }

    //////////////////////////////////////忘记 pin  END/////////////////////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////无法收到短信验证码 OR 无法收到邮箱验证码/////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 无法接收短信验证码：
     * 1、满足参数条件时引导人脸识别
     * 2、能获取到邮箱时回调继续流程，否则引导至帮助中心
     */
    private static void handleCannotReceiveSmsOtp(Activity activity, Bundle extraData, AfterHandleCallback okCallback) {
        AdapterCore.getLogHandler().d("AuthFlowGuideHelper", "handleCannotReceiveSmsOtp");
        String email = "";
        String checkEmailStatusResult = "";
        String emailState = "";
        String needPin = "";
        if (extraData != null) {
            // emailState and needPin may be null if their keys are missing; checkEmailStatusResult
            // defaults to "".
            emailState = extraData.getString(NativeCipher.applyKey("04031305", "wwvuwuwvv"));
            needPin = extraData.getString(NativeCipher.applyKey("0615131B12", "uvvuwuwwu"));
            checkEmailStatusResult = extraData.getString(NativeCipher.applyKey("101A161E1B", "uwwwwuvuu"), "");
        }
        // Facial verification is offered when needPin matches either of two codes and emailState
        // matches one code; it returns, so no email lookup happens.
        if ((NativeCipher.applyKey("393B3328223F3A322A2634252421392533", "vuvwvvwwu").equals(needPin)
                || NativeCipher.applyKey("3839302A233F3B332A273E3B", "wwuuwvvvu").equals(needPin))
                && NativeCipher.applyKey("3426383320", "vuwuvuuwu").equals(emailState)) {
            //引导人脸识别
            showGuideToFacialVerifyWithRichText(activity, okCallback);
            return;
        }
        // For these two needPin codes the email comes from the Bundle's check result; for any
        // other value, including null, it comes from the logged-in user's profile.
        if (NativeCipher.applyKey("30392730392328253725252238243328252433293938313E39", "vvuwvwwuv").equals(needPin)
                || NativeCipher.applyKey("333A253138212927362626203925312927382621283A38323F39", "uuwvwuvww").equals(needPin)) {
            if (!TextUtils.isEmpty(checkEmailStatusResult)) {
                email = checkEmailStatusResult;
            }
        } else {
            // getUserInfo can return null, for example when logged out, leaving email empty.
            IUserInfo userInfo = ServiceLocator2.getInstance().get(IUserManager.class).getUserInfo();
            if (userInfo != null) {
                email = userInfo.getEmail();
            }
        }
        // Both a non-empty email and a callback are needed to continue; failing either leads to
        // the help-center dialog below.
        if (!TextUtils.isEmpty(email) && null != okCallback) {
            okCallback.onNext();
            return;
        }
        showGuideToHelpCenterPage(activity, PATH_HELP_CENTER_DETAIL_SMS_OTP);
    }

    /**
     * 无法接收邮箱验证码：引导至帮助中心
     */
    private static void handleCannotReceiveEmailOtp(Activity activity) {
        // No conditions: the help-center dialog for the email path is always offered.
        AdapterCore.getLogHandler().d("AuthFlowGuideHelper", "handleCannotReceiveEmailOtp");
        showGuideToHelpCenterPage(activity, PATH_HELP_CENTER_DETAIL_EMAIL_OTP);
    }

    //////////////////////////////////////无法收到短信验证码 OR 无法收到邮箱验证码  END/////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 错误次数超限，用于密码、pin 等错误次数场景
     */
    private static void handlePinErrorExceed(Activity activity, Bundle extraData) {
        String errorMsg = "";
        if (extraData != null) {
            // A missing key leaves errorMsg null; showDialog then sets no body text, because
            // TextUtils.isEmpty treats null as empty.
            errorMsg = extraData.getString(NativeCipher.applyKey("1007041907291B0411", "uuvvuvvwv"));
        }
        AdapterCore.getLogHandler().d("AuthFlowGuideHelper", NativeCipher.applyKey("1D1718121A13251F193004041904330D151210125A5613040719054F", "uvvvvvuvw") + errorMsg);
        // Logged-out users get the contact-service dialog; logged-in users are offered a PIN reset
        // through JsModule.
        if (!ServiceLocator2.getInstance().get(IUserManager.class).isLogin()) {
            showCallServiceDialog(activity, errorMsg);
        } else {
            showPinErrorExceedGuideToResetPinDialog(activity, errorMsg);
        }
    }

    private static void handlePwdErrorExceed(Activity activity, Bundle extraData) {
        String errorMsg = "";
        if (extraData != null) {
            errorMsg = extraData.getString(NativeCipher.applyKey("1204071A07291A0610", "wvuuuvwuw"));
        }
        AdapterCore.getLogHandler().d("AuthFlowGuideHelper", NativeCipher.applyKey("1D1418131A132702133007041804330F161210115A571304051A054F", "uuvwvvwuw") + errorMsg);
        // Login state is not checked here; forgotPasswordFlow checks it when the button is tapped
        // and picks the logged-in or logged-out route.
        showDialog(activity, errorMsg, R.string.bke_alert_forgot_password_reset_btn, () -> forgotPasswordFlow(activity, extraData));
    }

    private static void showDialog(Activity activity, int titleId, int msgId, int positiveBtnId, InnerNextStepCallback callback) {
        // The empty spanned text has no effect whenever msgId is positive, because showDialog
        // prefers msgId.
        showDialog(activity, titleId, msgId, "", positiveBtnId, callback);
    }

    private static void showDialog(Activity activity, String spannedMsg, int positiveBtnId, InnerNextStepCallback callback) {
        // Passing -1 for title and message leaves spannedMsg as the only body text and hides the
        // title.
        showDialog(activity, -1, -1, spannedMsg, positiveBtnId, callback);
    }

    private static boolean sureShowDialog(Activity activity) {
        // All three must hold: the activity must be usable and no forced or advised app-update
        // prompt may be active.
        return ActivityUtil.isActivityValid(activity) && !AppProxy.getInstance().isForcedUpdate() && !AppProxy.getInstance().isAdviceUpdate();
    }

    /**
     * @param activity      Activity
     * @param titleId       optional param for dialog title res id
     * @param msgId         optional param for dialog msg res id
     * @param spannedMsg    optional param for spanned msg
     * @param positiveBtnId optional param for positive button res id
     * @param listener      listener when user click positive button
     */
    private static void showDialog(Activity activity, int titleId, int msgId, String spannedMsg,
                                   int positiveBtnId, InnerNextStepCallback listener) {
        // When refused, no dialog appears and the listener never runs, so the whole recovery flow
        // ends here.
        if (!sureShowDialog(activity)) {
            AdapterCore.getLogHandler().w("AuthFlowGuideHelper", "showDialog but activity status is wrong,cannot show this dialog");
            return;
        }
        // runOnUiThread runs the block at once on the main thread, or posts it there from other
        // threads, so handlers may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonDialog.Builder commonDialogBuilder = new CommonDialog.Builder(activity)
                        .setPositiveId(positiveBtnId)
                        .setNegativeId(com.dalveren.bke.lib.cmd.R.string.bke_bt_cancel);
                // A positive msgId wins over spannedMsg; 0 or -1 falls back to spannedMsg, and a
                // null or empty value leaves the dialog with no message.
                if (msgId > 0) {
                    commonDialogBuilder.setMsgId(msgId);
                } else {
                    if (!TextUtils.isEmpty(spannedMsg)) {
                        commonDialogBuilder.setSpannedMsg(spannedMsg);
                    }
                }
                // Only negative ids hide the title; 0 is still passed to setTitleId.
                if (titleId < 0) {
                    commonDialogBuilder.setHasTitle(false);
                } else {
                    commonDialogBuilder.setTitleId(titleId);
                }
                CommonDialog guideDialog = commonDialogBuilder.build();
                // Not cancelable, so back or an outside tap cannot dismiss it; the user must
                // choose a button.
                guideDialog.setCancelable(false);
                guideDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {
                        // The dialog closes before the listener runs, so the next screen or call
                        // starts without it.
                        guideDialog.cancel();
                        if (listener != null) {
                            listener.nextStep();
                        }
                    }

                    @Override
                    public void negativeButtonClick() {
                        // Cancel only closes the dialog; no callback follows, so the flow stops
                        // for the caller.
                        guideDialog.cancel();
                    }
                });
                if (!guideDialog.isShowing()) {
                    guideDialog.show();
                }
            }
        });
    }

    //pin 错误次数超限时引导用户重置 pin
    private static void showPinErrorExceedGuideToResetPinDialog(Activity activity, String errorMsg) {
        // The positive button makes a JsModule call with two fixed key strings and an empty
        // argument; nothing further is reported back to the caller.
        showDialog(activity, errorMsg, R.string.bke_alert_forgot_pin_reset_btn, () -> JsModule.callFunction(NativeCipher.applyKey("3703031E3A1A12021913", "vvwvwuvwu"), NativeCipher.applyKey("0501140403311805101901251F19", "vuuvwwwww"), ""));
    }

    private static void showGuideToFacialVerifyDialog(Activity activity, int titleId, AfterHandleCallback okCallback) {
        // The callback carries out the facial verification; with a null callback the tap only logs
        // an error and nothing happens.
        showDialog(activity, titleId, R.string.bke_alert_forgot_facial_verify_msg, R.string.bke_alert_do_facial_verify_btn, () -> {
            if (null != okCallback) {
                okCallback.onNext();
            } else {
                AdapterCore.getLogHandler().e("AuthFlowGuideHelper", "alternative to use facial verify flow, but callback is null..flow abort!");
            }
        });
    }

    private static void showGuideToFacialVerifyWithRichText(Activity activity, AfterHandleCallback okCallback) {
        // Same action as showGuideToFacialVerifyDialog, but the body is a resource string given as
        // spanned text and the dialog has no title.
        showDialog(activity, activity.getResources().getString(R.string.bke_alert_connot_receive_otp_facial_verify_msg), R.string.bke_alert_do_facial_verify_btn, () -> {
            if (null != okCallback) {
                okCallback.onNext();
            } else {
                AdapterCore.getLogHandler().e("AuthFlowGuideHelper", "alternative to use facial verify flow, but callback is null..flow abort!");
            }
        });
    }

    private static void showCallServiceDialog(Activity activity, String errorMsg) {
        showDialog(activity, errorMsg, com.dalveren.bke.biz.user.R.string.bke_bt_contact_service, () -> {
            // Built at tap time from a fixed key-string prefix and the customer-service phone
            // resource, then handed to CallUtils.makeCall.
            Uri uri = Uri.parse(NativeCipher.applyKey("03131A4D", "wvvwvvvvu") + activity.getString(com.dalveren.bke.biz.user.R.string.bke_field_customer_service_phone));
            CallUtils.makeCall(activity, uri);
        });
    }

    private static void showCallServiceDialog(Activity activity, int nameResId) {
        // Resolves the resource id to text, which becomes the dialog body rather than a title.
        showCallServiceDialog(activity, activity.getResources().getString(nameResId));
    }

    private static void showForgetPinCallServiceDialog(Activity activity) {
        // Used when a logged-in user who forgot the PIN has no email on file.
        showCallServiceDialog(activity, R.string.bke_error_no_email_desc);
    }

    //引导用户重置 pin
    private static void showForgetPinGuideToResetPinDialog(Activity activity) {
        showDialog(activity, R.string.bke_alert_forgot_pin_title, R.string.bke_alert_forgot_pin_reset_msg, R.string.bke_alert_forgot_pin_reset_btn,
                () -> JsModule.callFunction(NativeCipher.applyKey("3600031D3B1813001B12", "wuwuvwwuw"), NativeCipher.applyKey("0503140401301A05111903251F1B", "vwuvuvuwv"), ""));
    }

    //用户未登录时，在重置 pin 之前引导用户进行人脸识别（data 为人脸识别需要用到的参数）
    private static void showForgetPinGuideToFacialDialog(Activity activity, Bundle data) {
        showDialog(activity, R.string.bke_alert_forgot_pin_title, R.string.bke_alert_forgot_pin_facial_msg, R.string.bke_alert_forgot_pin_facial_btn,
                () -> AdapterCore.getRouter().openPage(activity, NativeCipher.applyKey("5903061004591116151F171905171112", "vvuuvvwwv"), data));
    }
}
