/*
 * Routes launch links found in an activity's intent extras to one of three link helpers, and turns
 * a login response into a route Bundle that goes to StateMachine.nextSteps or, in one scene,
 * straight to the router. Link handling is skipped while an advised or forced app update is
 * pending. Most of the other nextStep overloads and the URL and scene queries hand this instance
 * to NextStepHelper. The six-argument nextStep is the one that builds the Bundle itself.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeSceneLinkHelper;
import com.dalveren.bke.digitalbank.container.user.StateMachine;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NextStepHelper;
import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.UserDataUtils;

public class UserCommonImpl implements ICommonInterface {

    private static final String TAG = NativeCipher.applyKey("2306130736191A1A19183C1B0519", "vuvuuvwwv");

    /**
     * Dispatches a link carried in the activity's intent extras; returns true when one was handled.
     */
    @Override
    public boolean handleShopeeLink(Activity activity) {
        // While either update flag is set, the method returns false before the intent is read, so
        // no link helper runs.
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().d("UserCommonImpl", NativeCipher.applyKey("35141B571B1802571E171B111B10241E18061310391E1B1C56150F4C", "vuuwuwvwv") + this);
            return false;
        }
        // A null activity, intent or extras Bundle falls through to the final false.
        if (activity != null && activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            Bundle bundle = activity.getIntent().getExtras();
            // Both keys must exist before any branch is tried. Each branch then compares the two
            // values against constant strings. Calling equals on the constant means a missing
            // value gives false instead of throwing.
            if (bundle.containsKey(NativeCipher.applyKey("010C0513", "uuuvwwuvv")) && bundle.containsKey(NativeCipher.applyKey("04021428020E0712", "wwvwvwwwu"))) {
                if (NativeCipher.applyKey("1A1F181D", "vvvvvvvwu").equals(bundle.getString(NativeCipher.applyKey("010E0513", "uwuvuwwvv")))
                        && NativeCipher.applyKey("041D1A071312", "wuuwvwuvw").equals(bundle.getString(NativeCipher.applyKey("05001428010F0610", "vuvwuvvuv")))) {
                    // Each matched branch calls getFirstOpenSetting before it dispatches to its
                    // helper.
                    StorageProviderHelper.getFirstOpenSetting();
                    // The helper runs only for a BaseActivity, but true is still returned
                    // otherwise, so the link counts as handled even when nothing was dispatched.
                    if (activity instanceof BaseActivity) {
                        ShopeeConnectHelper.handleShopeeLink((BaseActivity) activity, bundle);
                    }
                    return true;
                } else if (NativeCipher.applyKey("141E1812", "vwvvvuuuv").equals(bundle.getString(NativeCipher.applyKey("010E0613", "uwvvwwwvu")))
                        && NativeCipher.applyKey("041D1A071213", "wuuwwvwww").equals(bundle.getString(NativeCipher.applyKey("04031729010E0612", "wvuvuwvww")))) {
                    StorageProviderHelper.getFirstOpenSetting();
                    if (activity instanceof BaseActivity) {
                        ShopeeAccountLinkageHelper.handleLinkage((BaseActivity) activity, bundle);
                    }
                    return true;
                } else if (NativeCipher.applyKey("05131C", "vwwvwwuuu").equals(bundle.getString(NativeCipher.applyKey("010F0513", "uvuvwvuvw")))
                        && NativeCipher.applyKey("041D18051312", "wuwuvwuvv").equals(bundle.getString(NativeCipher.applyKey("0602152A010F0710", "uwwuuvwuu")))) {
                    StorageProviderHelper.getFirstOpenSetting();
                    // Unlike the first two branches, this helper gets only the Bundle and works
                    // for any activity type.
                    ShopeeSceneLinkHelper.handleSceneLink(bundle);
                    return true;
                }
            }
        }
        // Reached when the keys are absent or no value pair matched.
        return false;
    }

    @Override
    public void nextStep(Activity activity, String api, Bundle bundle) {
        // The activity is ignored, and api is used directly as the step name for the state
        // machine.
        StateMachine.nextSteps(api, bundle);
    }

    @Override
    public void showOneTimeDialog(Activity activity, Bundle bundle) {
        // The title defaults to an empty string when absent. oneType is null when the key is
        // missing. The dialog appears only for a SeabankActivity, and any other activity silently
        // gets nothing.
        String title = bundle.getString(NativeCipher.applyKey("071E1A1B10", "wvuuuuvuu"), "");
        OneTimeType oneType = (OneTimeType) bundle.getSerializable(NativeCipher.applyKey("010C0613", "uuvvvwvwv"));
        if (activity instanceof SeabankActivity) {
            OneTimeHelper.get().showOneTimeDialog((SeabankActivity) activity, title, "", oneType);
        }
    }

    /**
     * Builds the route bundle from the login response and continues with its next step.
     */
    @Override
    public void nextStep(Activity activity, LoginParams loginParams, LoginResponse loginResponse, String message, String extras, String userName) {
        // The message, both tokens and nextStep are always put, even when null. The optional
        // entries below are added only when their source has data, so a receiver can test for the
        // key's presence.
        Bundle bundle = new Bundle();
        bundle.putString(NativeCipher.applyKey("071D181913", "wuwwvuuuw"), message);
        bundle.putString(NativeCipher.applyKey("0207161B3F11", "vuwuvuwvu"), loginResponse.accessToken);
        bundle.putString(NativeCipher.applyKey("0516101810", "vuuvuuwuu"), loginResponse.refreshToken);
        bundle.putString(NativeCipher.applyKey("05021005", "vvuuvuuuu"), loginResponse.nextStep);

        // applyCardNumber runs before cardInfo is read below, so the card-number check sees
        // whatever it sets on the response.
        UserDataUtils.applyCardNumber(loginResponse);

        if (loginResponse.cardInfo != null && !TextUtils.isEmpty(loginResponse.cardInfo.cardNumber)) {
            bundle.putString(NativeCipher.applyKey("121B161C1A", "wvwuvuwww"), loginResponse.cardInfo.cardNumber);
        }

        if (loginResponse.cardInfo != null && loginResponse.cardInfo.verified) {
            bundle.putBoolean(NativeCipher.applyKey("191914191407131213", "vwvvuuwww"), true);
        }

        if (!TextUtils.isEmpty(extras)) {
            bundle.putString(NativeCipher.applyKey("051207001204023C120E", "wwvuwwvww"), extras);
        }

        if (loginResponse.extraInfo != null && !TextUtils.isEmpty(loginResponse.extraInfo.ticket)) {
            String ticket = loginResponse.extraInfo.ticket;
            bundle.putString(NativeCipher.applyKey("171E04021D13160F", "uwvvuwwvv"), ticket);
        }

        // Only a positive type is stored; for example, cardType 0 leaves the key out entirely.
        if (loginResponse.cardInfo != null && loginResponse.cardInfo.cardType > 0) {
            bundle.putInt(NativeCipher.applyKey("071018141F1B211C181006", "uuuuvuuuu"), loginResponse.cardInfo.cardType);
        }

        if (!TextUtils.isEmpty(userName)) {
            bundle.putString(NativeCipher.applyKey("0418110222191C131824121212", "wwwvvvwvv"), userName);
        }

        // Loading is hidden before either routing path below.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }

        // An empty nextStep in the one matching scene bypasses the state machine. The method adds
        // a fixed step value and a boolean flag, then navigates the router to a fixed route and
        // returns. Any other case, including an empty nextStep in another scene, goes to
        // StateMachine.nextSteps.
        if (TextUtils.isEmpty(loginResponse.nextStep)
                && NativeCipher.applyKey("26323A302923273B3C3323", "uwvvvvwwu").equals(loginParams.getScene())) {
            bundle.putString(NativeCipher.applyKey("0616121B10", "uuwuuuvwv"), NativeCipher.applyKey("25333930282325393F3022", "vvuvwvuuv"));
            bundle.putBoolean(NativeCipher.applyKey("18101012251E1A012619052006", "vuuvvvuvv"), true);
            AdapterCore.getRouter().navigate(activity, NativeCipher.applyKey("58030613045A1B19121E18", "wvuvvuwvu"), bundle);
            return;
        }
        StateMachine.nextSteps(loginResponse.nextStep, bundle);
    }

    /**
     * This getter and the three after it pass this instance to NextStepHelper and return its
     * labels unchanged.
     */
    @Override
    public String getBiometricsBindUrl() {
        return NextStepHelper.getFirstLabel(this);
    }

    @Override
    public String getBiometricsUrl() {
        return NextStepHelper.getSecondLabel(this);
    }

    @Override
    public String getContractUrl() {
        return NextStepHelper.getThirdLabel(this);
    }

    @Override
    public String getCurrentUserInfoUrl() {
        return NextStepHelper.getFourthLabel(this);
    }

    /**
     * Both scene checks delegate to NextStepHelper with this instance and the caller's
     * LoginParams.
     */
    @Override
    public boolean isPwdLoginParamWithMoreVerify(LoginParams loginParams) {
        return NextStepHelper.isSecondKind(this, loginParams);
    }

    @Override
    public boolean isRegistrationScene(LoginParams loginParams) {
        return NextStepHelper.isFirstKind(this, loginParams);
    }

    /**
     * These three overloads delegate to NextStepHelper rather than building the Bundle here, as
     * the six-argument overload does.
     */
    @Override
    public void nextStep(Activity activity, LoginParams loginParams, LoginResponse loginResponse) {
        NextStepHelper.nextStep(this, activity, loginParams, loginResponse);
    }

    @Override
    public void nextStep(Activity activity, LoginParams loginParams, LoginResponse loginResponse, String userName) {
        NextStepHelper.nextStepWithMessage(this, activity, loginParams, loginResponse, userName);
    }

    @Override
    public void nextStep(Activity activity, LoginParams loginParams, LoginResponse loginResponse, String message, String extras) {
        NextStepHelper.continueWithExtras(this, activity, loginParams, loginResponse, message, extras);
    }
}
