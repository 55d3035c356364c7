/*
 * Backs a login form that takes a phone number and a password. Two flags, one for each field, are
 * combined so the login button stays enabled only while both are valid. Every edit in a bound
 * field is forwarded through uiState.inputChanged. A click validates the phone when the login type
 * is NORMAL, shows loading and resets ConfigHolder. It then makes sure DfpManager has a dfp,
 * requesting one first if needed, before doLogin marks the login start and passes the stored phone
 * and password to the inherited loginWithCallback.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.DfpManager;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.NetRequestHelper;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

public class LoginNormalViewModel extends LoginViewModel<NetRequestHelper> {
    public static final String TAG19 = StringDecoder.applyKey("3B19111E193B18071B161A201E12023A1A12121A", "wvvwwuwuv");

    public boolean phoneValid = false;
    public boolean passwordValid = false;

    public ObservableField<String> phoneNum = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    /**
     * setPhoneValid and setPasswordValid keep this equal to phoneValid && passwordValid;
     * updatePhoneValid changes phoneValid without refreshing it.
     */
    public ObservableField<Boolean> loginEnabled = new ObservableField<>(false);

    public LoginUiState uiState = new LoginUiState();

    public class LoginUiState {
        public SingleLiveEvent<String> inputChanged = new SingleLiveEvent<>();
        public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    }

    public ObservableField<TextWatcher> textWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            uiState.inputChanged.setValue(s.toString());
        }
    });

    public LoginNormalViewModel() {

    }

    public String getPhoneNum() {
        return phoneNum.get();
    }

    public void setLoginEnabled(boolean enabled) {
        loginEnabled.set(enabled);
    }

    private void clearPassword() {
        password.set(null);
    }

    /**
     * Runs passwordCipher.signString over the password only when a cipher is set and pwdVisible
     * holds true; otherwise the plain field value is returned. The null check comes before the
     * Boolean is unboxed, which avoids a NullPointerException while pwdVisible has no value.
     */
    public String getDecryptedPassword() {
        String psw;
        if (passwordCipher != null && pwdVisible.getValue() != null && pwdVisible.getValue()) {
            AdapterCore.getLogHandler().d("LoginNormalViewModel", "normal pwd with decrypt");
            psw = passwordCipher.signString(password.get());
        } else {
            AdapterCore.getLogHandler().d("LoginNormalViewModel", "normal pwd with no decrypt");
            psw = password.get();
        }            
        return psw;
    }

    public void setPhoneValid(boolean isPhoneValid) {
        phoneValid = isPhoneValid;
        setLoginEnabled(phoneValid && passwordValid);
    }

    public void setPasswordValid(boolean isPasswordValid) {
        passwordValid = isPasswordValid;
        setLoginEnabled(phoneValid && passwordValid);
    }

    /**
     * The phone check runs only for LoginType.NORMAL. A failing number shows a length-error toast
     * and returns before loading is shown, so nothing has to be hidden.
     */
    public void onLoginClick(final Activity activity, final String phoneNumber, final String password) {
        if (null == activity) {
            return;
        }

        //先走电话号码校验，结束后登录
        if (LoginStateManager.getInstance().getLoginType() == LoginType.NORMAL) {
            final boolean phoneLegit = validatePhone();
            if (!phoneLegit) {

                final ToastMessage toastMessage = new ToastMessage(
                        getApplication().getString(R.string.bke_toast_user_phone_error_len), StringDecoder.applyKey("10171F19000513", "vvvuuwvuw"));
                ToastUtils2.showStatusToast(toastMessage);
                return;
            }
        }
        showLoadingEvent();

        // ConfigHolder is reset on each click, before markDfpReady and markLoginStart are called
        // for this attempt.
        ConfigHolder.reset();
        final DfpManager helper = new DfpManager();
        if (helper.hasDfp()) {
            //直接调登录
            doLogin(activity, phoneNumber, password);
        } else {
            //dfp为空，先获取dfp再登录
            AdapterCore.getLogHandler().d("LoginNormalViewModel", "The dfp is empty in normal login scene");
            // Without a dfp, login waits for the requestDfp callback, which marks the dfp ready
            // before calling doLogin. The callback handles only the success case.
            helper.requestDfp(new DfpManager.DfpCallback() {
                @Override
                public void getDfpSuccess() {
                    ConfigHolder.getInstance().markDfpReady();
                    doLogin(activity, phoneNumber, password);
                }
            });

        }
    }

    /*
    * 执行网络请求
    * */
    public final void doLogin(Activity activity, String loginId, String password) {
        // Reads the phone from the bound field and the password through getDecryptedPassword, then
        // passes clearPassword to loginWithCallback as its callback.
        ConfigHolder.getInstance().markLoginStart();
        loginWithCallback(activity, getPhoneNum(), getDecryptedPassword(), this::clearPassword);
    }


    /*
     * 验证手机号码并更新状态，返回是否合法
     * */
    public final boolean validatePhone() {
        String phone = getPhoneNum();

        return updatePhoneValid(phone);

    }

    public boolean updatePhoneValid(String phoneNum) {
        // Stores the result in phoneValid as well as returning it, but leaves loginEnabled
        // unchanged.
        phoneValid = userManager2.isPhoneLegit(phoneNum);

        return phoneValid;
    }
}
