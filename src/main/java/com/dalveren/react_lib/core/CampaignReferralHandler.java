/*
 * Handles deep links whose module and pattern match two fixed constants. It stores the referral
 * code from the link's config map in InstallReferrerUtil. If there is no token and no user id, it
 * opens a fixed page in the top activity. Otherwise it registers a login callback with the
 * navigate handler, and on success adds two entries to the same map and sends it as JSON to a
 * JavaScript module function. All constants come from StringDecryptor.decrypt.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class CampaignReferralHandler implements RouterModelHandler {
    public static final String DEEPLINK_TARGET = StringDecryptor.decrypt("071405161806", "wuwwuuuvv");
    public static final String MODULE = StringDecryptor.decrypt("1812", "uwwvuwvww");
    public static final String PATTERN = StringDecryptor.decrypt("041311100405141B", "vvwuvwuwv");
    public static final String REFERRAL_CODE_KEY = StringDecryptor.decrypt("051011100405141B36181112", "wuwuvwuwu");
    public static final String TAG = CampaignReferralHandler.class.getSimpleName();

    /**
     * The pattern must equal the platform file separator followed by PATTERN, e.g. "/" + PATTERN
     * on Android. module must be non-null, since equals is called on it.
     */
    @Override
    public boolean canHandle(SuperRouterModel superRouterModel) {
        String module = superRouterModel.module;
        String pattern = superRouterModel.pattern;
        if (!module.equals(MODULE) || !pattern.equals(File.separator + PATTERN)) {
            return false;
        }
        AdapterCore.getLogHandler().i(TAG, "matched by CampaignReferralHandler");
        return true;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void handle(SuperRouterModel superRouterModel) {
        AdapterCore.getLogHandler().i(TAG, "handled deeplink by CampaignReferralHandler");
        if (!DeepLinkUtils.checkRouterModel(superRouterModel)) {
            AdapterCore.getLogHandler().e(TAG, "CampaignReferralHandler router is invalid");
            return;
        }
        // Kept final so the login callback can capture it; the callback later adds entries to this
        // same map.
        final Map map = superRouterModel.identifier.config;
        // Falls back to the model's context only when there is no top activity and that context is
        // an Activity.
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null) {
            Context context = superRouterModel.context.get();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        InstallReferrerUtil.seabankReferralValue = (String) map.get(REFERRAL_CODE_KEY);
        IUserInfo userInfo = ServiceLocator2.getInstance().getService(IUserManager.class).getUserInfo();
        // Counts as not logged in only when both the token and the user id are empty; either one
        // alone leads to the callback path.
        if (TextUtils.isEmpty(ServiceLocator2.getInstance().getService(IUserManager.class).getToken()) && TextUtils.isEmpty(userInfo.getUserId())) {
            AdapterCore.getLogHandler().d(TAG, "go to PhoneNumActivity with referral code %s", InstallReferrerUtil.seabankReferralValue);
            AdapterCore.getRouter().openPageInActivity(activity, StringDecryptor.decrypt("59030413055A13180213041A19151C1A1318031B151305", "vvwvwuvvv"));
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "if not login, login first. will call middle module to jump to campaign page~~");
        SuperRouterHandler3 superRouterHandler3 = SuperRouterManager.getInstance().getNavigateHandler();
        // With no navigate handler the link is dropped after the referral code has been stored.
        if (superRouterHandler3 != null) {
            superRouterHandler3.handleCallback(new LoginListener() {

                @Override
                public void loginSuccess() {
                    map.put(StringDecryptor.decrypt("010F0712", "uvwwuuwvu"), StringDecryptor.decrypt("1A13", "wvuuwuvvv"));
                    map.put(StringDecryptor.decrypt("0500172A030C0512", "vuuuwuuwu"), StringDecryptor.decrypt("0510111204051719", "wuwwvwvuv"));
                    // The JSON is built after the two extra entries are added, so the JavaScript
                    // side receives both the link config and those entries.
                    JSONObject jSONObject = new JSONObject(map);
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecryptor.decrypt("061405171805", "vuwvuvuww"), jSONObject.toString());
                    JsModule.callFunction(StringDecryptor.decrypt("381E13131B103A1813001B12", "uwwwwuwww"), StringDecryptor.decrypt("1D021806", "wwuvwvuvu"), bundle);
                }

                @Override
                public void onLoginFailed() {
                    AdapterCore.getLogHandler().e(CampaignReferralHandler.getTag(), StringDecryptor.decrypt("1A18111C185710161E1A12125956141719571818025511185603185614171806161F10195607171213", "vwvuvwvww"));
                }
            });
        }
    }
}
