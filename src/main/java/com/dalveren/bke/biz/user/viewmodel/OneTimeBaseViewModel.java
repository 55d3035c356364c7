/*
 * Shared view-model logic for the one-time password and one-time PIN screens. checkOneTime asks
 * the located OneTimeUrlProvider for a check URL built from requestParams and sends the password
 * through PasswordUpdateApi. On success it packs the response into a Bundle for
 * commonInterface.nextStep and then finishes the activity. On error, handleCheckResult asks
 * ErrorFlowHandler for a flow and then fires a retry or navigate event, shows a toast and
 * finishes, or only shows a toast. requestEnabled is cleared when a check starts and set back on
 * each exit path, so subclasses can refuse repeat submissions while one is in flight.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.CharacterCryptoDelegate;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.OneTimeUrlProvider;
import com.dalveren.react_lib.core.PasswordUpdateApi;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.UserDataUtils;
import com.dalveren.react_lib.core.AppProxy;
import android.text.method.PasswordTransformationMethod;
import com.dalveren.react_lib.core.AdapterCore;

/**
 * Passes itself as the ErrorCallback2 to the BaseRespV2Observer in checkOneTime, so getExtra below
 * supplies values on that error path.
 */
public class OneTimeBaseViewModel<M extends BaseApiHelper> extends UserBaseViewModel<M> implements ErrorCallback2 {
    public static final String BASE_TAG = StringDecoder.applyKey("381B12211F1B1234140410211C13013A19111219", "wuwuvvwvu");
    /**
     * False only between the start of checkOneTime and its success, error or early return;
     * OneTimePinViewModel reads it to reject a second submission.
     */
    public boolean requestEnabled = true;//请求可用

    /**
     * Inner, non-static holder of one-shot UI events: errorMessage is set on both error callbacks,
     * while retryEvent and navigateEvent carry the code and message Bundles built in
     * handleCheckResult.
     */
    public class EventHolder {
        public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> retryEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> navigateEvent = new SingleLiveEvent<>();
    }

    //密码加密
    public CharacterCryptoDelegate passwordHelper = new CharacterCryptoDelegate();
    //密码重置验证的接口
    public OneTimeUrlProvider checkOneTimeService;
    //事件侦听
    public OneTimeBaseViewModel<M>.EventHolder events = new EventHolder();
    //密码可见
    public SingleLiveEvent<Boolean> passwordVisible = new SingleLiveEvent<>();

    /**
     * Chooses between two page names by the request scene, so requestParams must already be set;
     * the result feeds ErrorFlowHandler and getExtra.
     */
    public String getCheckPageName() {
        if (StringDecoder.applyKey("3A3B3329223E3833282534252521382732", "uuvvvwuvw").equals(requestParams.getScene())) {
            return StringDecoder.applyKey("3A38332A233F3832282537252620392733282333243C312F", "uvvuwvuww");
        } else {
            return StringDecoder.applyKey("3A393028233F383328253E3B282133273F312C", "uwuwwvuvw");
        }
    }

    /**
     * The provider is fetched once at construction, and every later checkOneTime call reuses it.
     */
    public OneTimeBaseViewModel() {
        checkOneTimeService = ServiceLocator2.getInstance().getService(OneTimeUrlProvider.class);
    }

    @Nullable
    @Override
    public Object getExtra(String paramName) {
        // Null or empty names return early, before any equals call on paramName.
        if (TextUtils.isEmpty(paramName)) {
            return null;
        }
        // Only three decoded keys are recognised, and any other name falls through to null.
        if (paramName.equals(StringDecoder.applyKey("1716031F1A1B5B1703021D34131B011304", "vuwvuuvvv"))) {
            return getCheckPageName();
        } else if (paramName.equals(StringDecoder.applyKey("0416131B125B1702021F36131B031304", "wuvuwvvwv"))) {
            return getAccountKey();//账号
        } else if (paramName.equals(StringDecoder.applyKey("1414031F011C020C5B1402031E341018011307", "uwwvwuvuv"))) {
            return getHost();
        } else {
            return null;
        }
    }

    /**
     * Fallback order is first name, then user name, then the localized default customer string.
     * For example, an empty first name with user name "abc" returns "abc".
     */
    public String getDisplayName() {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);

        String fullName = "";
        if (!TextUtils.isEmpty(userManager.getUserInfo().getFirstName())) {
            fullName = userManager.getUserInfo().getFirstName();
        } else if (!TextUtils.isEmpty(userManager.getUserName())) {
            fullName = userManager.getUserName();
        }
        if (TextUtils.isEmpty(fullName)) {
            fullName = getApplication().getResources().getString(R.string.bke_text_seabank_customer);
        }
        return fullName;
    }

    /**
     * Maps a failed check to a UI action using the flow string that ErrorFlowHandler resolves from
     * the code, the account key and the page name.
     */
    public void handleCheckResult(String errorCode, String errorMessage) {
        String errorFlow = ErrorFlowHandler.resolveMessage(errorCode,
                getAccountKey(), getCheckPageName());
        Logger2.getLogHandler().d("OneTimeBaseViewModel", StringDecoder.applyKey("141912124F", "wvvwuuwwv") + errorCode + StringDecoder.applyKey("5656571806104F", "vvwuuwuvv") + errorMessage + StringDecoder.applyKey("555756051005001B024F", "uwvwuvuwv") + errorFlow);
        // Retry flow: the code and message go into a Bundle on retryEvent, and the screen stays
        // open for the observer to act on.
        if (errorFlow.equals(StringDecoder.applyKey("3234", "vuvuvwwuw"))) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.applyKey("14191210", "wvvuuwuvw"), errorCode);
            bundle.putString(StringDecoder.applyKey("1B0612", "vuuwvuwwu"), errorMessage);
            events.retryEvent.setValue(bundle);
        } else if (errorFlow.equals(StringDecoder.applyKey("2637", "uvwwwwvvv"))) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.applyKey("151A1110", "vuuuuuwuv"), errorCode);
            bundle.putString(StringDecoder.applyKey("180512", "uvuwvwvwv"), errorMessage);

            events.navigateEvent.setValue(bundle);
        } else if (errorFlow.equals(StringDecoder.applyKey("2225", "vuvwvuwwu"))) {
            ToastUtils2.showStatusToast(new ToastMessage(errorMessage, StringDecoder.applyKey("10171C1B020710", "vvuwwuuwu")));
            finishActivity();
        } else {
            // Any unrecognised flow only shows a toast and leaves the screen open.
            ToastUtils2.showStatusToast(new ToastMessage(errorMessage, StringDecoder.applyKey("13161E1A000512", "uwwvuwwvu")));
        }
    }

    /**
     * Syncs the masking flag with the field's real state: it acts only when the stored flag
     * differs from isPasswordHidden. A null flag counts as false, so with a null flag and a masked
     * field the text goes through decodeString and the flag becomes true.
     */
    public void togglePasswordVisibility(SingleLiveEvent<Boolean> singleLiveEvent, EditText editText) {
        if (passwordHelper == null || editText == null || singleLiveEvent == null) {
            return;
        }

        boolean currentHidden = singleLiveEvent.getValue() == null ? false : singleLiveEvent.getValue();
        if (currentHidden != isPasswordHidden(editText)
        ) {
            Logger2.getLogHandler().d("OneTimeBaseViewModel", "---hide pwd %s", currentHidden);
            String newPassword = null;
            if (editText.getText() != null && editText.getText().length() > 0) {
                if (currentHidden) {
                    newPassword = passwordHelper.signString(editText.getText().toString());
                } else {
                    newPassword = passwordHelper.decodeString(editText.getText().toString());
                }
            }
            // The flag is flipped even when the field is empty, and the text is replaced only when
            // the transform produced a non-empty string.
            singleLiveEvent.setValue(!currentHidden);
            if (!TextUtils.isEmpty(newPassword)) {
                editText.setText(newPassword);
            }
        } else {
            Logger2.getLogHandler().d("OneTimeBaseViewModel", "---else hide pwd %s", currentHidden);

        }

    }

    /**
     * Shows the type-specific success dialog and, on confirm, routes to the next page with a
     * type-specific Bundle value and finishes the screen.
     */
    public void showSuccessDialog(final BaseActivity activity, final OneTimeType oneTimeType) {
        // While an advised or forced update is pending, the dialog is skipped and the screen
        // simply finishes.
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            Logger2.getLogHandler().d("OneTimeBaseViewModel", "Can not show oneTimeSuccessDialog in advice update or forced update status.");
            finishActivity();
            return;
        }

        // 关闭loading 弹窗
        activity.cancelDialog();
        String title = "";
        String message = "";
        // For a type other than the two handled here, title and message stay empty strings.
        if (oneTimeType == OneTimeType.ONETIMEPASSWORD) {
            title = getApplication().getResources().getString(R.string.bke_text_one_time_password_success_title);
            message = getApplication().getResources().getString(R.string.bke_text_one_time_password_success_message);
        } else if (oneTimeType == OneTimeType.ONETIMEPIN) {
            title = getApplication().getResources().getString(R.string.bke_text_one_time_pin_success_title);
            message = getApplication().getResources().getString(R.string.bke_text_one_time_pin_success_message);
        }
        activity.confirmDialog = new CommonDialog.Builder(activity)
                .setTitleMsg(title)
                .setMsg(message)
                .setPositiveId(R.string.bke_ok)
                .build();
        // The confirm button is rewired to look up the dialog's callback at click time, so the
        // callback set just below is the one that runs.
        Button btnConfirm = activity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.CommonDialogClickCallback callback = activity.confirmDialog.getCommonDialogClickCallback();
                if (callback != null) {
                    callback.positiveButtonClick();
                }

            }
        });
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                // The dialog is dismissed before routing, and finishActivity runs after the page
                // is opened.
                activity.cancelDialog();
                Bundle bundle = new Bundle();
                if (oneTimeType == OneTimeType.ONETIMEPASSWORD) {
                    bundle.putString(StringDecoder.applyKey("0615121810", "uvwvuuvww"), StringDecoder.applyKey("3A383229213F3B33282537242522392432", "uvwvuvvvw"));
                } else if (oneTimeType == OneTimeType.ONETIMEPIN) {
                    bundle.putString(StringDecoder.applyKey("0616101B12", "uuuuwuvvu"), StringDecoder.applyKey("3839322A223C3B3028273E39", "wwwuvuvuw"));
                }
                AdapterCore.getRouter().openActivityPage(activity, StringDecoder.applyKey("5A00041305591B1A121C1B", "uuwvwvwuu"), bundle);
                finishActivity();
            }

            @Override
            public void negativeButtonClick() {

            }
        });
        activity.showConfirmDialog();
    }

    /**
     * Marks the request as in flight first, and every exit path below sets requestEnabled back to
     * true.
     */
    public void checkOneTime(final Activity activity, String password) {

        requestEnabled = false;
        String url = checkOneTimeService.getCheckOneTimeUrl(requestParams);
        // With no URL there is no request and no loading indicator, so only the flag is restored.
        if (TextUtils.isEmpty(url)) {
            Logger2.getLogHandler().d("OneTimeBaseViewModel", "checkOneTime url is null");
            requestEnabled = true;
            return;
        }
        SuperSingle<LoginResponse> resultSuperSingle = PasswordUpdateApi.updatePassword(password, requestParams, url);
        // A null request from PasswordUpdateApi is logged with the scene and aborts the same way.
        if (resultSuperSingle == null) {
            requestEnabled = true;
            Logger2.getLogHandler().e("UserBize",
                    StringDecoder.applyKey("161F12161E381910211C1A12550614121B104F", "uwwuuwwuu") + requestParams.getScene() + StringDecoder.applyKey("57051202020719551B021B1B", "wwwvwuwuu"));
            return;
        }
        // The loading indicator is shown only after both early checks pass, so those returns have
        // nothing to hide.
        showLoadingEvent();
        resultSuperSingle.subscribe(new BaseRespV2Observer<LoginResponse>(this) {
            @Override
            public void onSuccess(LoginResponse resp) {
                Logger2.getLogHandler().d("OneTimeBaseViewModel", StringDecoder.applyKey("141E12141D381913221E1B12571919240315141304044C", "wvwwvwwvv") + resp.nextStep);

                requestEnabled = true;
                hideLoadingEvent();
                // applyCardNumber runs on the response before its fields are copied into the
                // Bundle.
                UserDataUtils.applyCardNumber(resp);
                Bundle extra = new Bundle();
                extra.putString(StringDecoder.applyKey("0515121913", "vvwwvvuuw"), resp.token);
                extra.putString(StringDecoder.applyKey("04011005", "wuuuwvwvw"), resp.nextStep);
                extra.putString(StringDecoder.applyKey("020417193F11", "vvvwvuwvu"), resp.sessionId);
                // extraInfo is optional, so label and value may be null. The count key is added
                // only for a positive count, so a zero count leaves the key absent rather than
                // storing 0.
                extra.putString(StringDecoder.applyKey("131A171E1B", "vwvwwwwvw"), resp.extraInfo != null ? resp.extraInfo.label : null);
                extra.putString(StringDecoder.applyKey("071D1A1912", "wuuwwvuuu"), resp.extraInfo != null ? resp.extraInfo.value : null);
                if (resp.extraInfo != null && resp.extraInfo.count > 0) {
                    extra.putInt(StringDecoder.applyKey("04101B161C18231F181306", "vuvwuvwvu"), resp.extraInfo.count);
                }
                // Hands the next step and its extras to commonInterface, then closes this screen.
                commonInterface.nextStep(activity, resp.nextStep, extra);
                finishActivity();

            }

            @Override
            public void onError(String code, String msg) {
                requestEnabled = true;
                Logger2.getLogHandler().d("OneTimeBaseViewModel", StringDecoder.applyKey("141E10161E3A1912221E1B10551A1B32050418044F", "wvuuuuwwv") + code + StringDecoder.applyKey("5755561805114D", "wuvuvvwwv") + msg);
                hideLoadingEvent();
                events.errorMessage.setValue(msg);
                handleCheckResult(code, msg);
            }

            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
                //业务错误
                requestEnabled = true;
                hideLoadingEvent();
                events.errorMessage.setValue(msg);
            }
        });
    }

    /**
     * A field counts as hidden only when its transformation method is a
     * PasswordTransformationMethod, and a null field is never hidden.
     */
    public boolean isPasswordHidden(EditText editText) {
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    /**
     * Returns the scene, the same value getCheckPageName compares against.
     */
    public String getAccountKey() {
        return requestParams.getScene();
    }

    /**
     * Returns the phone number from requestParams.
     */
    public String getAccountToken() {
        return requestParams.getPhoneNo();
    }

    public boolean isRequestEnabled() {
        return requestEnabled;
    }
}
