/*
 * Implements FacialVerifyConfig to supply flags, endpoint URLs and navigation for facial
 * verification. The page type in LoginParams decides which request headers and result URL are
 * used. Feature flags come from UserConfig, the default MMKV store and the high config held by
 * ConfigManager. Navigation goes through the AdapterCore router. Lifecycle, error, data and text
 * callbacks are passed straight to PageLifecycleHelper, ViewModelHelper and FacialCheckRules, with
 * this instance as the first argument.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.FacialCheckRules;
import com.dalveren.react_lib.core.FacialVerifyConfig;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ViewModelHelper;
import com.dalveren.react_lib.core.PageLifecycleHelper;

import java.util.HashMap;

public class FacialVerificationViewModelImpl implements FacialVerifyConfig {

    @Override
    public boolean enableInteraction() {
        // In debug-only mode the stored MMKV flag is ignored and UserConfig alone decides.
        if (AppProxy.getInstance().isDebugOnlyMode()) {
            return UserConfig.getAuroraEnableInteraction();
        }
        // Otherwise either source turns interaction on; a flag that was never stored reads as
        // false.
        return UserConfig.getAuroraEnableInteraction() ||
            StorageManager2.getInstance().getDefaultMmkv().getBoolean(
                NativeCipher.applyKey("020304193F180210071715021E1918391B","vvvwvvvuu"),
                false);
    }

    @Override
    public HashMap<String, String> getFacialResultHeaders(LoginParams loginParam) {
        HashMap<String, String> headers = new HashMap<>();
        // The token is fetched before the page type is checked, so it is looked up even when no
        // header ends up being added.
        String token = ServiceLocator2.getInstance().getService(IUserManager.class).getToken();
        String pageType = loginParam.getPageType();
        // The page type must be non-null because equals is called on it. For any type other than
        // these two, the map is returned empty.
        if (pageType.equals(NativeCipher.applyKey("2025313421302A3A3A323C3B2A25342625223A2731","uuuuuuuvu"))
                || pageType.equals(NativeCipher.applyKey("393B3329223C38322A26342525213A2733","vuvvvuuwu"))) {
            // The token is stored as is, so a null or empty token still produces the header entry.
            headers.put(NativeCipher.applyKey("051E18051310581517181D1E1B11581402021E19051C0C14011E1918","vvwuvuuwv"), token);
        }
        return headers;
    }

    @Override
    public String getFacialResultUrl(LoginParams loginParam) {
        String pageType = loginParam.getPageType();
        // Checks run top to bottom and the first equal page type wins. These four types all share
        // the register URL from UserApiManager.
        if (pageType.equals(NativeCipher.applyKey("2532313E24212436233E3838","wwvwwuvww"))
                || pageType.equals(NativeCipher.applyKey("253E3A253032283A3F383D343230282533313F25212734233E3938","vvuuuwwvv"))
                || pageType.equals(NativeCipher.applyKey("263E3825333225372F2A25323434363B3D292733303C25232737223C3939","uvwuvwuvv"))
                || pageType.equals(NativeCipher.applyKey("3A3E232536282730323E24232536233C3A3B","wwwwwwuuu"))) {
            return UserApiManager.getInstance().getRigsterUrl();
        }
        if (pageType.equals(NativeCipher.applyKey("3938323E39","uwuwwvvwu"))) {
            return UserApiManager.getInstance().getPwdLoginUrl();
        }
        if (pageType.equals(NativeCipher.applyKey("3338253239212827342624203A243128272730283B3A313C39","uwwuvuwwu"))) {
            // Each remaining type maps to a fixed path that ApiUrlBuilder.build turns into a full
            // URL.
            return ApiUrlBuilder.build(NativeCipher.applyKey("580217071F5A00475911180410130159050412581A18111C185A060013","wwvwvuvuv"));
        }
        if (pageType.equals(NativeCipher.applyKey("333A24313A2128253426262139273128253A2621293A3A323E3B","uuvvuuwuu"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("5A0314061C5901475A13190711100258051A06025A1A1A111E1B5A050111","uvuvuvwuu"));
        }
        if (pageType.equals(NativeCipher.applyKey("202632342333283939323F382A27372426213A2432","uvvuwvwuv"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("590014051F5801455903051114021258070112","vuuuvwwwv"));
        }
        if (pageType.equals(NativeCipher.applyKey("3939322A233E3A32292636242620382533","vwwuwwwwv"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("5A0214071C580044581A191058011E1B1358050011","uwuwuwvvw"));
        }
        if (pageType.equals(NativeCipher.applyKey("39393028213F38332A263E3B","vwuwuvuvu"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("5A0314051F5900445A1A18105A021F1B135A051F1B","uvuuvvvvu"));
        }
        if (pageType.equals(NativeCipher.applyKey("3F333A27363039213025293036363C36392332243F313C3636213C3838","wvvwuuwuu"))) {
            String token = ServiceLocator2.getInstance().getService(IUserManager.class).getToken();
            // For this type the path depends on the token: a null or empty token picks the first
            // path, and any other token picks the second.
            String url = TextUtils.isEmpty(token) ? NativeCipher.applyKey("580216061F590344581116141F171A5A0112051E111F1517011E1819","wwwvvvuww")
                    : NativeCipher.applyKey("590214071C5A0145581A18121E1B5A1117141F1619580310051F111F1414031C1A19","vwuwuuwvw");
            return ApiUrlBuilder.build(url);
        }
        if (pageType.equals(NativeCipher.applyKey("3038273039212924333522273229253F3929262530283A3A313E38","vwuwvuvwv"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("580314061E5900445811190711120259060512591919101F1859071E18","wvuvwvvvw"));
        }
        if (pageType.equals(NativeCipher.applyKey("25333B312A2027393E3022","vvwwuuwuw"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("5A0216061F5803475906121B105902051A1F1303580603191C051E18121902","uwwvvwuvv"));
        }
        // Unknown page types yield null, so callers must handle a missing URL.
        return null;
    }

    @Override
    public boolean isUploadAuroraZipSuccess() {
        // Returns false whenever the high config is not a HighConfigResp, including when it is
        // null.
        BaseConfigResp baseConfig = ConfigManager.getInstance().getHighConfig();
        if (baseConfig instanceof HighConfigResp) {
            return ((HighConfigResp) baseConfig).banking_log_config.isUploadAuroraZipSuccess;
        }
        return false;
    }

    @Override
    public boolean enableDeepFakeCheck() {
        return UserConfig.getAuroraEnableDeepFakeCheck();
    }

    @Override
    public boolean enableEyesCheck() {
        // Always returns false, whatever the configuration.
        return false;
    }

    @Override
    public void gotoCustomerServiceCallPage(Activity activity, Bundle bundle) {
        // Router targets are fixed route strings. This one opens inside the given activity with no
        // bundle, while the openPage calls below pass the bundle on.
        AdapterCore.getRouter().openPageInActivity(activity, NativeCipher.applyKey("5803041304591116161E171B2915171B1B","wvwvvvwwu"));
    }

    @Override
    public void gotoFacialUserInfoPage(Activity activity, Bundle bundle) {
        AdapterCore.getRouter().openPage(activity, NativeCipher.applyKey("58030513055A1117161E171A29020612042A1E181019","wvvvwuwvu"), bundle);
    }

    @Override
    public void gotoFacialVerifyPage(Activity activity, Bundle bundle) {
        AdapterCore.getRouter().openPage(activity, NativeCipher.applyKey("59000410055A1117161F141B2A0110051F131F1616011E1A19","vuwuwuwvu"), bundle);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        // These lifecycle-style methods hand this config and the caller's context and bundle to
        // PageLifecycleHelper; the methods themselves open no page.
        PageLifecycleHelper.onPageCreate(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageStart(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageResume(this, context, bundle);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel model, String code, String message, String extra) {
        // The error code, message and extra are passed with the activity and model, and
        // ViewModelHelper.isShown's boolean is returned unchanged.
        return ViewModelHelper.isShown(this, activity, model, code, message, extra);
    }

    @Override
    public boolean initData(LoginParams loginParam) {
        // initData and initViewData both return ViewModelHelper booleans; only initViewData also
        // passes the view model.
        return ViewModelHelper.isEnabled(this, loginParam);
    }

    @Override
    public boolean initViewData(ViewModel model, LoginParams loginParam) {
        return ViewModelHelper.isReady(this, model, loginParam);
    }

    @Override
    public void jumpToBeginActivity(Activity activity, Bundle bundle) {
        AdapterCore.getRouter().openPage(activity, NativeCipher.applyKey("59020612055A1317151F161907161210","vwuwwuuvv"), bundle);
    }

    @Override
    public boolean needShowTitleInToolbar(LoginParams loginParam) {
        return ViewModelHelper.isAllowed(this, loginParam);
    }

    @Override
    public String source() {
        return ViewModelHelper.getLabel(this);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public Object getValue(String key) {
        return ViewModelHelper.getValue(this, key);
    }

    @Override
    public boolean handleFacialError(Activity activity, String code, String message) {
        // Error handling, the user-info check, and the enable, scene and fallback values for
        // facial checks all come from FacialCheckRules.
        return FacialCheckRules.isPermissionGranted(this, activity, code, message);
    }

    @Override
    public boolean checkFacialUserInfo(FacialUserInfoViewModel model) {
        return FacialCheckRules.isFacialInfoValid(this, model);
    }

    @Override
    public boolean enableFacialCheck() {
        return FacialCheckRules.isEnabled(this);
    }

    @Override
    public boolean handleBackPressed(ViewModel model) {
        // Returns PageLifecycleHelper.shouldHandle's answer for the given model unchanged.
        return PageLifecycleHelper.shouldHandle(this, model);
    }

    @Override
    public String getFacialScene() {
        return FacialCheckRules.getDecodedString(this);
    }

    @Override
    public boolean enableFacialFallback() {
        return FacialCheckRules.isOptional(this);
    }

    @Override
    public String buildMessage(String first, String second, String third) {
        // The three message parts are forwarded in the same order to ViewModelHelper.getText.
        return ViewModelHelper.getText(this, first, second, third);
    }
}
