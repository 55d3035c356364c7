/*
 * Checks a user's date of birth against the server. `startVerifyDob` validates its input, gets the
 * URL from `VerifyDobContract` and builds the request with `CommonUserBiz.backToLoginOrPin`.
 * Success goes to `handleAuthSuccess`, while errors go to `handleVerifyResult`, which either posts
 * the stored arguments to `dobLiveData` or shows a toast. `formatDob` reorders a three-part date
 * string.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.VerifyDobContract;

public class VerifyDobViewModel extends SofttokenViewModel<BaseApiHelper> {
    public static final String TAG = StringDecoder.applyKey("2312051E130E331A15231E1200381813101B", "uwwwuwwuw");


    public DobEvents dobEvents = new DobEvents();

    // 验证 DOB
    @NonNull
    public VerifyDobContract dobApi;

    public VerifyDobViewModel() {
        super();
        dobApi = ServiceLocator2.getInstance().getService(VerifyDobContract.class);
    }

    /**
     * Splits on a fixed separator and returns the parts in reverse order with no separator: parts
     * "A", "B", "C" give "CBA". Empty input or any part count other than three returns "".
     */
    public String formatDob(String dobStr) {
        if (TextUtils.isEmpty(dobStr)) {
            AdapterCore.getLogHandler().e("VerifyDobViewModel", "handleDobFormat dobDate is null ~");
            return "";
        }

        StringDecoder.applyKey("5B", "vvvvuwwuu");
        String[] array = dobStr.split(StringDecoder.applyKey("5B", "vvvuvvvvv"));

        if (array == null || array.length != 3) {
            return "";
        }

        return array[2] + array[1] + array[0];
    }

    public void startVerifyDob(Activity activity, String dobDate) {
        // Invalid input only logs; no loading is shown and nothing is posted.
        if (activity == null || TextUtils.isEmpty(dobDate)) {
            AdapterCore.getLogHandler().e("VerifyDobViewModel", "[startVerifyDob] params invalid");
            return;
        }
        String verifyDobUrl = dobApi.getDobVerifyUrl(requestParams);

        SuperSingle<LoginResponse> testObservable = CommonUserBiz
                .backToLoginOrPin(verifyDobUrl, dobDate, requestParams);
        // Returns before `showLoadingEvent`, so there is no loading state to undo here.
        if (testObservable == null) {
            AdapterCore.getLogHandler().e("VerifyDobViewModel", "[startVerifyDob] single is null ~");
            return;
        }

        showLoadingEvent();
        testObservable.subscribe(new BaseRespV2Observer<LoginResponse>() {
            @Override
            public void onSuccess(final LoginResponse respBody) {
                AdapterCore.getLogHandler().d("VerifyDobViewModel", "[startVerifyDob] verify success ~");
                hideLoadingEvent();
                handleAuthSuccess(activity, respBody);
            }

            @Override
            public void onError(final String code, final String msg) {
                // Base error handling runs first, then loading is hidden before the code-specific
                // routing.
                super.onError(code, msg);
                hideLoadingEvent();
                handleVerifyResult(code, msg);
            }

            @Override
            public void onSpecialError(final String code, final String msg) {
                super.onSpecialError(code, msg);
                hideLoadingEvent();
            }
        });
    }

    /**
     * One specific code adds code, message and a failure popup title to the shared arguments
     * Bundle and posts it. This assumes `bindArguments` stored a non-null Bundle. Every other code
     * shows the message as a toast.
     */
    public final void handleVerifyResult(String code, String errMsg) {
        if (StringDecoder.applyKey("42464445454443", "vvvwuuuuu").equals(code)) {
            arguments.putString(StringDecoder.applyKey("15191110", "vvuuwuvww"), code);
            arguments.putString(StringDecoder.applyKey("1A0510", "wvwwvwwuu"), errMsg);
            arguments.putString(StringDecoder.applyKey("011C011A10", "uuuvuuuvu")
                    , getApplication().getString(R.string.bke_popup_title_failed_dob_verification));
            dobEvents.dobLiveData.setValue(arguments);
        } else {
            ToastUtils2.showStatusToast(new ToastMessage(errMsg, StringDecoder.applyKey("13171C1A030513", "uvuvvwvvw")));
        }
    }

    /**
     * dob 验证result 通过Bundle 进行多字段传递
     */
    public class DobEvents {
        /**
         * Carries the failure Bundle to the screen once per posting.
         */
        public SingleLiveEvent<Bundle> dobLiveData = new SingleLiveEvent<>();
    }

}
