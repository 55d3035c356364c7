/*
 * Routes an incoming scene-link Bundle to one of four private handlers by comparing a path value
 * read from it with FORGOT_PIN, FACIAL, FORGOT_PWD and ME_PAGE; an unmatched path does nothing.
 * The handlers read login state from IUserManager, found through ServiceLocator2. They then
 * navigate with AdapterCore's router or with the LoginService, starting from the top activity or
 * else the application context. needLogin lets a caller skip login when a forgot-PIN link names
 * the user who is already logged in, and instead calls a JS function. Every member is static and
 * the class keeps no state of its own beyond its constants.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ForgotPwdSceneSwitch;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.EventBus;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.Token;

/**
 * 处理 Scene Link 跳转
 */
public class ShopeeSceneLinkHelper {

    private static final String TAG = NativeCipher.applyKey("261E180712132516131B133B1E191D3E101A051305", "uvwwwvvuv");

    /**
     * Path value matched by handleSceneLink; it is also checked in needLogin and passed as an
     * extra to the login page by forgotPin().
     */
    public static final String FORGOT_PIN = NativeCipher.applyKey("101A0710190229051C18", "vuuwvvvuu");
    private static final String FACIAL = NativeCipher.applyKey("1016161C171A", "vwuuvvwwu");
    private static final String FORGOT_PWD = NativeCipher.applyKey("101905111A0229060112", "vvwvuvvvv");
    private static final String ME_PAGE = NativeCipher.applyKey("1B132807141013", "vvwwuwvuu");

    /**
     * Written into the bundle for the forgot-PIN route that forgotPin(Bundle) navigates to.
     */
    public static final String FORGOT_PIN_WITH_UID = NativeCipher.applyKey("1318041013032A071F1B28011E021F2A021F11", "uwvwvwuwv");


    /**
     * LOGIN_TYPE values set by forgotPin(Bundle): QUICK only when logged out, a phone number is
     * stored and the link's phone equals the stored user id; NORMAL in every other case that
     * reaches navigation.
     */
    public static final String NORMAL = NativeCipher.applyKey("1919071B171A", "wvuvvvuuu");
    public static final String QUICK = NativeCipher.applyKey("07021E141D", "vwwwvuuuu");

    public static final String LOGIN_TYPE = NativeCipher.applyKey("1B19111C1B5B020C0612", "wvvuuvvuv");

    /**
     * When logged in, this does not navigate: it stores a three-entry Bundle in ShopeeBundleData,
     * sets a boolean config to false, marks the user inactive and posts Token 5 on the EventBus.
     * When logged out, it navigates to a fixed route.
     */
    private static void facial() {

        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString(NativeCipher.applyKey("010C0512", "uuuwuvwww"), NativeCipher.applyKey("05121C", "vvwvuvuww"));
            bundle.putString(NativeCipher.applyKey("0502142A010F0612", "vwvuuvvwv"), NativeCipher.applyKey("061E1A071010", "uvuwuuwuw"));
            bundle.putString(NativeCipher.applyKey("101A1A01", "vvuvvuwuu"), FACIAL);
            ShopeeBundleData.setShopeeData(bundle);
            AppProxy.getInstance().putBooleanConfig(NativeCipher.applyKey("051305041E181B311E171A1910231E0506", "vvvwwwuuw"), false);

            AdapterCore.getEventHandler().setUserActive(false);
            EventBus.getInstance().post(new Token<>(5));
        } else {
            // Prefers the top activity, so navigation starts from the visible screen; the
            // application context from AppProxy is used when no activity is on top.
            Context mContext = (AppManager.getInstance().getTopActivity() == null) ? AppProxy.getInstance().getContext() : AppManager.getInstance().getTopActivity();
            AdapterCore.getRouter().navigate(mContext, NativeCipher.applyKey("5803051307591317141E171A06141110", "wvvvuvuvw"), null);
        }

    }

    /**
     * Used when the link has no phone value. A logged-in user with an opened account goes to the
     * main page, a logged-in user without one gets no action, and a logged-out user goes to the
     * login page with FORGOT_PIN in the bundle.
     */
    private static void forgotPin() {
        if (isLogin()) {

            if (isOpenAccount()) {
                Context mContext = (AppManager.getInstance().getTopActivity() == null) ? AppProxy.getInstance().getContext() : AppManager.getInstance().getTopActivity();
                // When no LoginService is registered, navigation is skipped silently.
                if (ServiceLocator2.getInstance().getService(LoginService.class) != null) {
                    ServiceLocator2.getInstance().getService(LoginService.class).gotoMainPage(mContext, null);
                }
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(NativeCipher.applyKey("13191800", "uuwwwuvuw"), FORGOT_PIN);
            Context mContext = (AppManager.getInstance().getTopActivity() == null) ? AppProxy.getInstance().getContext() : AppManager.getInstance().getTopActivity();
            if (ServiceLocator2.getInstance().getService(LoginService.class) != null) {
                ServiceLocator2.getInstance().getService(LoginService.class).gotoLoginPage(mContext, bundle);
            }
        }
    }

    private static void forgotPwd() {
        Bundle bundle = new Bundle();
        ForgotPwdSceneSwitch forgotPwdSceneSwitch = ServiceLocator2.getInstance().getService(ForgotPwdSceneSwitch.class);
        // isJump is false when no ForgotPwdSceneSwitch is registered, so the second route value is
        // used then.
        boolean isJump = forgotPwdSceneSwitch != null && forgotPwdSceneSwitch.useNewForgotPwdScene();
        bundle.putString(NativeCipher.applyKey("0514121913", "vwwwvwvwu"), isJump ? NativeCipher.applyKey("3039243238232A25372525213A25332A252433293A3A303E3B", "vvvuwwuuv") : NativeCipher.applyKey("303925303923282534252520382433", "vvwwvwwuu"));
        Context mContext = (AppManager.getInstance().getTopActivity() == null) ? AppProxy.getInstance().getContext() : AppManager.getInstance().getTopActivity();
        AdapterCore.getRouter().navigate(mContext, NativeCipher.applyKey("5A000613075812190310071819171E1B12190018171307", "uuuvuwwww"), bundle);

    }

    public static void handleSceneLink(Bundle bundle) {

        // A null bundle is logged and dropped.
        if (bundle == null) {
            Logger4.info(TAG, NativeCipher.applyKey("140019111B10551F06561B02191B", "vuwuwuuvu"));
            return;
        }

        Logger4.info(TAG, NativeCipher.applyKey("1F161812191324151019123A1F1B1D4D", "wwvvuvwvu") + bundle);

        // The path defaults to an empty string when absent, so equals never sees null and then no
        // branch matches.
        String path = bundle.getString(NativeCipher.applyKey("131A1A02", "uvuuwwuwv"), "");



        if (path.equals(FORGOT_PIN)) {

            // Uses the overload that takes the bundle; it reads a phone value and falls back to
            // forgotPin() when that value is empty.
            forgotPin(bundle);
        } else if (path.equals(FACIAL)) {

            facial();

        } else if (path.equals(FORGOT_PWD)) {

            forgotPwd();

        } else if (path.equals(ME_PAGE)) {

            mePage();
        }
    }

    private static void mePage() {
        Context mContext = (AppManager.getInstance().getTopActivity() == null) ? AppProxy.getInstance().getContext() : AppManager.getInstance().getTopActivity();
        // Two widget keys are passed as a string array to the page opened below.
        String[] widgetList = new String[]{NativeCipher.applyKey("1C19011307161005021A052A1A1A121C1B", "uwuvuuuuv"), NativeCipher.applyKey("1E1B03120715120603180728051B", "wuwwuvwvw")};
        Bundle bundle = new Bundle();
        bundle.putStringArray(NativeCipher.applyKey("1D120C2A1E1B011005151205011807", "vwuuwuuuw"), widgetList);
        // The target is a whole-page path resolved by the React SDK interface rather than a fixed
        // route.
        String path = ReactSDKEnvironment.get().getReactInterface().getWholePagePath(NativeCipher.applyKey("3A305827253A303E3B32", "wuuwwuvww"));
        AdapterCore.getRouter().navigate(mContext, path, bundle);
    }

    /**
     * Returns true for a null bundle and for every path except a forgot-PIN link whose phone value
     * equals the logged-in user's id; in that case it calls a JS function and returns false.
     * Example: logged in as id A, a link with phone A gives false and one with phone B gives true.
     */
    public static boolean needLogin(Bundle bundle) {
        if (bundle == null) {
            return true;
        }
        String path = bundle.getString(NativeCipher.applyKey("10191901", "vuvvwwuwv"), "");
        if (FORGOT_PIN.equals(path)) {
            String phone = bundle.getString(NativeCipher.applyKey("021E12", "wwvwwvwuu"), "");
            boolean isLogin = isLogin();
            // IUserManager must be registered, as its lookup result is used without a null check.
            boolean isCurrentUid = phone.equals(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId());
            if (isLogin && isCurrentUid) {
                JsModule.callFunction(NativeCipher.applyKey("3600011D3B1912031A12", "wuuuvvvvv"), NativeCipher.applyKey("0502140703311A05101902251C19", "vvuuwwuww"), "");
                return false;
            }
        }

        return true;
    }

    /**
     * Compares the link's phone value with the stored user id and the login state. A matching,
     * logged-in user gets only a JS call; every other case navigates to a fixed route with
     * FORGOT_PIN_WITH_UID and a LOGIN_TYPE.
     */
    private static void forgotPin(Bundle bundle) {
        String phone = bundle.getString( NativeCipher.applyKey("031C11", "vuuwuuuwv"), "");
        // An absent or empty phone delegates to forgotPin() and returns, so the checks below
        // always see a non-empty phone.
        if (TextUtils.isEmpty(phone)) {
            forgotPin();
            Logger4.info(TAG, NativeCipher.applyKey("001C13551F055719021919", "uuwuvvwww"));
            return;
        }

        boolean isLogin = isLogin();
        boolean isCurrentUid = phone.equals(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId());
        // isPhoneNo only records whether a phone number is stored; it does not compare that number
        // with the link.
        boolean isPhoneNo = !TextUtils.isEmpty(ServiceLocator2.getInstance().getService(IUserManager.class).getPhoneNo());


        Bundle resultBundle = new Bundle();
        resultBundle.putString(NativeCipher.applyKey("10191A02", "vuuuvwvwv"), FORGOT_PIN_WITH_UID);

        // Same user already logged in: navigation is skipped.
        if (isLogin && isCurrentUid) {
            JsModule.callFunction(NativeCipher.applyKey("3403021F3B1912031910", "uvvwvvvvu"), NativeCipher.applyKey("0601140503331807121A01251E19", "uuuwwuwuu"), "");
            return;

        } else if (isLogin && !isCurrentUid) {
            ServiceLocator2.getInstance().getService(IUserManager.class).logout();
            CardNumber.setCardNum("");
            SendReactEvent.sendLogoutSuccessToRN();
            resultBundle.putString(NativeCipher.applyKey("1A1A121C195B111B1901", "vuuuwvwwv"), NativeCipher.applyKey("04121C5A1A1A10180003", "wvwwvuwwu"));
            resultBundle.putString(LOGIN_TYPE, NORMAL);


        } else if (!isLogin && !isPhoneNo) {
            resultBundle.putString(LOGIN_TYPE, NORMAL);

        } else if (!isLogin && isPhoneNo && !isCurrentUid) {
            resultBundle.putString(LOGIN_TYPE, NORMAL);


        } else if (!isLogin && isPhoneNo && isCurrentUid) {
            resultBundle.putString(LOGIN_TYPE, QUICK);


        }

        Context mContext = (AppManager.getInstance().getTopActivity() == null) ? AppProxy.getInstance().getContext() : AppManager.getInstance().getTopActivity();

        // Reached in every case except the early returns, so the route always gets the path and a
        // LOGIN_TYPE.
        AdapterCore.getRouter().navigate(mContext, NativeCipher.applyKey("5A00061004581A1A101C1B", "uuuuvwvuw"), resultBundle);

    }


    /**
     * Login is judged solely by a non-empty token from IUserManager.
     */
    private static boolean isLogin() {
        return !TextUtils.isEmpty(ServiceLocator2.getInstance().getService(IUserManager.class).getToken());
    }

    private static boolean isOpenAccount(){
        return ServiceLocator2.getInstance().getService(IUserManager.class).isOpendedAccount();
    }
}
