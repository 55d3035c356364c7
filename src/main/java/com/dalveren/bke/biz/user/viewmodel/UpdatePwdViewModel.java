/*
 * Starts the password update by asking the server for a verification step tied to the signed-in
 * user's phone. `initFromBundle` fixes the scene in `requestParams`; `startPhoneVerification` then
 * gets the callback URL and headers from `PhoneNumCallback`. It builds the request with
 * `CommonUserBiz` and, on success, hands phone, token, scene, step and any countdown to
 * `commonInterface.nextStep` before finishing. `initFromBundle` should run first, since the URL
 * and header lookup read the scene it sets.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

import java.util.HashMap;

public class UpdatePwdViewModel extends UserBaseViewModel<BaseApiHelper> {

    public final static String TAG = StringDecoder.applyKey("200712160313260211231E13003A19121019", "uwvwwvvuu");

    /**
     * Resolved once through the service locator in the constructor; supplies the URL and headers
     * for the lookup.
     */
    public PhoneNumCallback phoneNumApi;
    public String sceneKey;

    public UpdatePwdViewModel() {
        phoneNumApi = ServiceLocator2.getInstance().getService(PhoneNumCallback.class);
    }

    public void initFromBundle(Bundle args) {
        super.bindArguments(args);
        if (args != null) {
            // The second argument is the fallback scene when the bundle lacks the key.
            sceneKey = args.getString(StringDecoder.applyKey("0516131912", "vuvwwuvvv")
                    , StringDecoder.applyKey("2327333622322A3938313E39282636262620392533", "vwwwvwuuw"));
        } else {
            // Fallback scene when no arguments were passed at all.
            sceneKey = StringDecoder.applyKey("202633362132283A38323F392825362425203A2433", "uvwwuwwvw");
        }
        // Overwrites any scene that `parseArguments` in the base class already set.
        requestParams.setScene(sceneKey);
    }

    public void startPhoneVerification(Activity activity) {
        showLoadingEvent();
        String phoneNo = ServiceLocator2.getInstance().getService(IUserManager.class).getPhoneNo();
        String callbackUrl = phoneNumApi.getPhoneNumUrl(requestParams);
        // With no URL the method only logs and hides loading; the page stays open and no toast is
        // shown.
        if (TextUtils.isEmpty(callbackUrl)) {
            AdapterCore.getLogHandler().d("UpdatePwdViewModel", "the scene is %s, and the url is null", requestParams.getScene());
            hideLoadingEvent();
            return;
        }
        HashMap<String, String> headerMap = phoneNumApi.getPhoneNumHeaders(requestParams);
        AdapterCore.getLogHandler().d("UpdatePwdViewModel", StringDecoder.applyKey("0006111403122500133713121C1957051F181B133B001A4A", "uvuuwwuww")
                + MaskUtils.mask(phoneNo, MaskRule.PHONE) + StringDecoder.applyKey("5505141018134B", "uvwuvvvvw") + sceneKey);
        // The request is built before the phone number is checked, so both failure cases are
        // handled together below.
        SuperSingle<LoginResponse> loginResponseSuperSingle = CommonUserBiz.
                requestToGetPhoneNumOrEmail(phoneNo, "", callbackUrl, headerMap, requestParams);
        if (TextUtils.isEmpty(phoneNo) || loginResponseSuperSingle == null) {
            // The message depends on which check failed: an empty phone number gets one text, a
            // null request another text that includes the scene.
            String pageName = TextUtils.isEmpty(phoneNo) ? StringDecoder.applyKey("251E181B135619031817130555130405190754", "uvwuvvwvu")
                    : StringDecoder.applyKey("121B011307251F1819123B001B5506141219124F", "wuuvuuwww") + sceneKey + StringDecoder.applyKey("5704120300041B5719021A1B", "wvwwuvuww");
            AdapterCore.getLogHandler().e("UserBize", pageName);
            hideLoadingEvent();
            ToastUtils2.showStatusToast(new ToastMessage(pageName, StringDecoder.applyKey("10141C19000513", "vuuuuwvwv")));
            finishActivity();
            return;
        }
        loginResponseSuperSingle.subscribe(new BaseRespV2Observer<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse respBody) {
                AdapterCore.getLogHandler().d("UpdatePwdViewModel", StringDecoder.applyKey("1319011305261E1A191339001B5725031614130406560304171B3E124D", "vwuvwvvuw")
                        + (TextUtils.isEmpty(respBody.token) ? "" : "***") + StringDecoder.applyKey("56060312054C", "vuwwuvwvv") + respBody.step
                        + StringDecoder.applyKey("5704151018104C", "wwvuvuvuw") + respBody.scene
                        + StringDecoder.applyKey("550413300D0204163F1B10184F", "uvwuuvvwv") + respBody.extra);

                hideLoadingEvent();
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.applyKey("051F181913", "uwwwvvuuw"), phoneNo);
                bundle.putString(StringDecoder.applyKey("030716183F12", "wuwvvvwuu"), respBody.token);
                bundle.putString(StringDecoder.applyKey("0616131912", "uuvwwuwwu"), respBody.scene);
                bundle.putString(StringDecoder.applyKey("06031006", "uwuvvwwvu"), respBody.step);
                // The countdown is added only when `extra` exists and holds a positive value, so
                // observers must treat the key as optional.
                if (respBody.extra != null && respBody.extra.countdown > 0) {
                    bundle.putInt(StringDecoder.applyKey("041318141E19211F1B1305", "vvuuwwuvv"), respBody.extra.countdown);
                }
                // The server-provided step decides which screen opens next; this page then
                // finishes.
                commonInterface.nextStep(activity, respBody.step, bundle);
                finishActivity();
            }

            @Override
            public void onError(String code, String errMsg) {
                // Any error shows the server message and closes the page.
                hideLoadingEvent();
                ToastUtils2.showStatusToast(new ToastMessage(errMsg, StringDecoder.applyKey("13171F1B030510", "uvvwvwuuv")));
                AdapterCore.getLogHandler().e("UpdatePwdViewModel", StringDecoder.applyKey("301904111A0126001130171F1A551004051A043519121048"
                        , "vvvvuuvwu") + code + StringDecoder.applyKey("561204051A053A05114B", "vwvwuwwvv") + errMsg);
                finishActivity();
            }

            @Override
            public void onSpecialError(String code, String errMsg) {
                // Base handling runs first; unlike `onError`, the page is left open.
                super.onSpecialError(code, errMsg);
                hideLoadingEvent();
            }
        });
    }

}
