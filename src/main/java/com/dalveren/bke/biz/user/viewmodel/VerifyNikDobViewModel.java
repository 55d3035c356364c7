/*
 * Runs the NIK and date-of-birth verification step of a login flow. Each edited date-of-birth
 * string is pushed out through a single-shot event for the page to observe. startVerifyNikAndDob
 * sends the NIK and DOB through CommonUserBiz, using a URL from a service looked up when the view
 * model is created. Loading is shown just before subscribing and hidden in both outcomes. Success
 * goes to the inherited handleAuthSuccess, while failure goes to handleVerifyError, which either
 * posts a Bundle for the page to display or shows a status toast.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.NikDobVerifyUrlProvider;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

public class VerifyNikDobViewModel extends SofttokenViewModel<BaseApiHelper> {
    public static final String TAG18 = StringDecoder.applyKey("2312041F100C381E1E311814201F10013A1A11121A", "uwvvvuvwu");

    /**
     * Resolved once, at construction; startVerifyNikAndDob calls it without a null check, so the
     * service must already be registered by then.
     */
    public NikDobVerifyUrlProvider nikDobApi = ServiceLocator2.getInstance().getService(NikDobVerifyUrlProvider.class);

    public ObservableField<String> dobText = new ObservableField<>("");
    public VerifyNikDobUiState uiState = new VerifyNikDobUiState();

    /**
     * Only afterTextChanged does any work: it forwards the whole current text to
     * uiState.dobChanged after every edit.
     */
    public ObservableField<TextWatcher> dobTextWatcher = new ObservableField<>(new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            uiState.dobChanged.setValue(s.toString());
        }
    });

    /**
     * Splits the date string, reverses the order of its pieces and joins them with no separator,
     * so pieces A, B, C become CBA. An empty input logs an error and returns an empty string. A
     * split that does not give exactly three pieces also returns an empty string, without logging.
     */
    public String formatDob(String dob) {
        if(TextUtils.isEmpty(dob)) {
            AdapterCore.getLogHandler().e("VerifyNikDobViewModel", "handleDobFormat dobDate is null ~");
            return "";
        }
        StringDecoder.applyKey("58", "uwuvwwuuu");
        String[] dobArray = dob.split(StringDecoder.applyKey("58", "uwuuuuwwv"));
        if (dobArray.length == 3) {
            StringBuilder dobText = new StringBuilder();
            dobText.append(dobArray[2]).append(dobArray[1]).append(dobArray[0]);
            return dobText.toString();
        }
        return "";
    }

    public final void handleVerifyError(String code, String message) {
        // Three specific error codes are treated as an incorrect NIK/DOB. For these, the code, the
        // message and a localized title and description are written into the inherited arguments
        // Bundle, which is then posted so the page can show it. Any other code only shows a status
        // toast carrying the server message.
        if (StringDecoder.applyKey("4347444545454F", "wwvwuuvuw").equals(code) ||
                StringDecoder.applyKey("41474444464647", "uwvvvwwwu").equals(code)||
                StringDecoder.applyKey("43454444454444", "wuvvuuuwu").equals(code)) {
            arguments.putString(StringDecoder.applyKey("141A1110", "wuuuvvvwu"), code);
            arguments.putString(StringDecoder.applyKey("180410", "uwwwvwvwu"), message);
            arguments.putString(StringDecoder.applyKey("011C021B13", "uuvwvuvwv"),
                    getApplication().getString(R.string.bke_title_incorrect_nik_dob));
            arguments.putString(StringDecoder.applyKey("1718120E", "uwvwvvwvu"),
                    getApplication().getString(R.string.bke_desc_incorrect_nik_dob));

            uiState.verifyErrorEvent.setValue(arguments);
        } else {
            ToastMessage toastMessage = new ToastMessage(message, StringDecoder.applyKey("10141E1A000710", "vuwvuuuvv"));
            ToastUtils2.showStatusToast(toastMessage);
        }
    }

    public void startVerifyNikAndDob(Activity activity, String nik, String dob) {
        // When the activity is null or either field is empty, nothing is sent and no loading is
        // shown.
        if (activity == null || TextUtils.isEmpty(nik)|| TextUtils.isEmpty(dob)) {
            AdapterCore.getLogHandler().e("VerifyNikDobViewModel", "[startVerifyNikAndDob] params invalid");
            return;
        }

        final String url = nikDobApi.getNikDobVerifyUrl(requestParams);
        SuperSingle<LoginResponse> single = CommonUserBiz.sendAuthRequest(url, nik, dob, requestParams);
        // A null single means no request was built; the method returns before showLoadingEvent, so
        // no loading indicator is left on screen.
        if (single == null) {
            AdapterCore.getLogHandler().e("VerifyNikDobViewModel", "[startVerifyNikAndDob] single is null ~");
            return;
        }
        showLoadingEvent();
        single.subscribe(new BaseRespV2Observer<LoginResponse>() {
            @Override
            public void onError(String code, String message) {
                // The base observer's handling runs first, then loading is hidden before the error
                // is routed.
                super.onError(code, message);
                hideLoadingEvent();
                handleVerifyError(code, message);
            }
            @Override
            public void onSuccess(LoginResponse resp) {
                AdapterCore.getLogHandler().d("VerifyNikDobViewModel", "[startVerifyNikAndDob] verify success ~");
                hideLoadingEvent();
                handleAuthSuccess(activity, resp);
            }
        });
    }

    public class VerifyNikDobUiState {
        public SingleLiveEvent<String> dobChanged = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> verifyErrorEvent = new SingleLiveEvent<>();
    }
}
