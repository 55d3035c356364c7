/*
 * Submits authorization data for a forgotten-password flow after login, then turns the server
 * reply into a Bundle for the registered ICommonInterface service, which routes to the next step.
 * forgotPasswordPostLogin shows the activity's loading indicator, calls
 * PasswordUpdateApi.submitAuth and subscribes a BaseRespV2Observer. Each of the three overridden
 * callbacks hides the indicator again. On success it copies phone, token, type, next step,
 * account, a flag, a search key and a count from the LoginResponse into the bundle. As a side
 * effect it records a card number in CardNumber, then hands the activity, response.nextStep and
 * the bundle to nextStep.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.PasswordUpdateApi;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

import org.jetbrains.annotations.NotNull;

public class CommonBizHelper {

    private static final String TAG = StringDecoder.applyKey("34191B181A18351F0F3F131A051004", "wvvuuvwvu");

    /**
     * A null activity only logs an error and returns, because every later step shows or hides
     * loading on it.
     */
    public static void forgotPasswordPostLogin(final BaseActivity activity, String authData) {
        if (null == activity) {
            AdapterCore.getLogHandler().e("CommonBizHelper", "--forgotPasswordPostLogin-- activity is null");
            return;
        }
        // Loading is shown before the request starts, so any new callback path added below must
        // also hide it.
        activity.showLoading();
        PasswordUpdateApi.submitAuth(StringDecoder.applyKey("333A25303A232826372626203827332826392621283B3A303E38", "uuwwuwwvv"), authData)
                .subscribe(new BaseRespV2Observer<LoginResponse>() {
                    // Hides loading, logs the code and message, and shows errMessage as a status
                    // toast; no navigation follows.
                    @Override
                    public void onError(String errCode, String errMessage) {
                        activity.hideLoading();
                        AdapterCore.getLogHandler().e("CommonBizHelper",
                            StringDecoder.applyKey("5B5A1119041019032617040401190512271905033B19111E185A5B561205041905351812134D", "vwwvvwvwv") + errCode + StringDecoder.applyKey("5B551304071A053B05104F", "wuvvuuwvv") + errMessage);
                        ToastUtils2.showStatusToast(new ToastMessage(errMessage, StringDecoder.applyKey("10161F1B020510", "vwvwwwuuw")));
                    }

                    // The base observer's handling runs first, then loading is hidden; no toast is
                    // shown here.
                    @Override
                    public void onSpecialError(String errCode, String errMessage) {
                        super.onSpecialError(errCode, errMessage);
                        activity.hideLoading();
                    }

                    @Override
                    public void onSuccess(@NotNull LoginResponse response) {
                        activity.hideLoading();
                        AdapterCore.getLogHandler().d("CommonBizHelper",
                                StringDecoder.applyKey("585A1119051119032614040401180412271906033B19101F185A5B551819250215151205064D", "uwwvwvvwv") + response.type + StringDecoder.applyKey("5A56050312074D", "vvvwwwwvv") + response.nextStep);
                        Bundle bundle = new Bundle();
                        // The phone comes from userInfo.phoneNo when userInfo exists and the
                        // number is non-empty. Otherwise it comes from the IUserManager service;
                        // for example, a null userInfo falls through to the user manager.
                        if (response.userInfo != null && !TextUtils.isEmpty(response.userInfo.phoneNo)) {
                            bundle.putString(StringDecoder.applyKey("071E181912", "wvwwwvuvw"), response.userInfo.phoneNo);
                        } else {
                            IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
                            String phoneNumber = userManager.getPhoneNo();
                            bundle.putString(StringDecoder.applyKey("051E191913", "uvvwvuwvw"), phoneNumber);
                        }
                        // The token, type and nextStep entries are put unconditionally, so they
                        // are null in the bundle when the response omits them.
                        bundle.putString(StringDecoder.applyKey("0204141B3C11", "vvuuuuvwv"), response.token);
                        bundle.putString(StringDecoder.applyKey("0516131B12", "vuvuwwuuw"), response.type);
                        bundle.putString(StringDecoder.applyKey("04021205", "wvwuwwwvw"), response.nextStep);
                        // Optional entries are added only when present. The account number needs
                        // to be non-empty, and the boolean flag is stored only when enabled is
                        // true, so false leaves the key absent.
                        if (response.userInfo != null && !TextUtils.isEmpty(response.userInfo.accountNo)) {
                            bundle.putString(StringDecoder.applyKey("101A161C1B", "uwwuwuwww"), response.userInfo.accountNo);
                        }
                        if (response.userInfo != null && response.userInfo.enabled) {
                            bundle.putBoolean(StringDecoder.applyKey("1918151A1405111011", "vvwuuwuuu"), true);
                        }
                        // The card number prefers cardNum, then defaultCardNum, each only if
                        // non-empty. When both are empty, CardNumber is left untouched. The value
                        // is stored in CardNumber, not in the bundle.
                        if (response.userInfo != null) {
                            String cardNum = response.userInfo.cardNum;
                            if (!TextUtils.isEmpty(cardNum)) {
                                CardNumber.setCardNum(cardNum);
                            } else {
                                cardNum = response.userInfo.defaultCardNum;
                                if (!TextUtils.isEmpty(cardNum)) {
                                    CardNumber.setCardNum(cardNum);
                                }
                            }
                        }
                        // searchKey is stored whenever extInfo exists, even if the key itself is
                        // null or empty.
                        if (response.extInfo != null) {
                            String searchKey = response.extInfo.searchKey;
                            bundle.putString(StringDecoder.applyKey("141C07021E12140F", "vuuvvvuvw"), searchKey);
                        }
                        // The count is added only when positive, so zero or a negative count
                        // leaves the key absent.
                        if (response.userInfo != null && response.userInfo.count > 0) {
                            bundle.putInt(StringDecoder.applyKey("07101B141E19221F1A1006", "uuvuwwvvw"), response.userInfo.count);
                        }
                        // The ICommonInterface service is looked up at call time; the bundle built
                        // above is the only response data passed on.
                        ServiceLocator2.getInstance().getService(ICommonInterface.class).nextStep(activity, response.nextStep, bundle);
                    }
                });
    }

}
