/*
 * Routes one deep-link target: canHandle accepts a router model only when its module and pattern
 * equal strings decoded at class load, and handle then acts on it. handle validates the model,
 * reads a type and a URL from its config map, and finds an activity, preferring the app's top
 * activity over the model's own context. A connect-type link or a missing user token starts the
 * connect helper. Otherwise a React page is pushed with a copy of the link parameters.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LinkShopeeHandler implements RouterModelHandler {

    /**
     * Match and parameter keys are decoded once at class initialization, and canHandle and handle
     * compare against the decoded values, so each encoded string must stay paired with its key.
     */
    public static final String MODULE_NAME = NativeCipher.applyKey("191C191D", "uuwvvvwww");
    public static final String PATH_SUFFIX = NativeCipher.applyKey("051E19071012", "vvvwuwvvv");

    public static final String URL_KEY = NativeCipher.applyKey("15191113", "vvuvuwvvv");
    public static final String TYPE_KEY = NativeCipher.applyKey("1A1813031A10", "wwwvvuwwu");
    public static final String TYPE_CONNECT = NativeCipher.applyKey("1415021C1A19", "uvvuuwvww");

    public static final String TAG = LinkShopeeHandler.class.getSimpleName();

    @Override
    public boolean canHandle(SuperRouterModel model) {
        String module = model.module;
        String pattern = model.pattern;

        // The pattern carries a leading separator, so it must equal File.separator plus the
        // decoded suffix; with "/" as separator, a suffix "x" matches only "/x".
        if (module.equals(MODULE_NAME) && pattern.equals(File.separator + PATH_SUFFIX)) {
            AdapterCore.getLogHandler().i(TAG, "matched by LinkShopeeHandler");
            return true;
        }

        return false;
    }

    @Override
    public void handle(SuperRouterModel model) {
        AdapterCore.getLogHandler().i(TAG, "handled deeplink by LinkShopeeHandler");

        // 检查路由模型是否合法
        if (!DeepLinkUtils.checkRouterModel(model)) {
            AdapterCore.getLogHandler().e(TAG, "LinkShopeeHandler router is invalid");
            return;
        }

        // Both lookups yield null when the key is absent; type is null-checked below and a null
        // URL counts as empty.
        Map<String, String> params = model.identifier.config;

        String type = params.get(TYPE_KEY);
        String rnUrl = params.get(URL_KEY);

        // The model's context is used only when there is no top activity and that context is
        // itself an Activity.
        Activity current = AppManager.getInstance().getTopActivity();
        if (current == null) {
            Context curContext = model.context.get();
            if (curContext instanceof Activity) {
                current = (Activity) curContext;
            }
        }

        // A null activity also fails this check, so a link with no usable activity is only logged
        // and dropped.
        if (!(current instanceof BaseActivity)) {
            AdapterCore.getLogHandler().i(TAG, "LinkShopeeHandler, activity not BaseActivity");
            return;
        }

        // The connect type is checked before the login state, so it wins even for a user with no
        // token; the helper then gets the type string and 3.
        if (type != null && type.equals(TYPE_CONNECT)) {
            ShopeeConnectHelper.shopeeConnect((BaseActivity) current, rnUrl, TYPE_CONNECT, 3);
            return;
        }

        // A null or empty token from the user manager sends the user to the connect helper with 1
        // instead of opening the page.
        if (TextUtils.isEmpty(ServiceLocator2.getInstance().get(IUserManager.class).getToken())) {
            ShopeeConnectHelper.shopeeConnect((BaseActivity) current, rnUrl, 1);
            return;
        }

        Logger4.log(TAG, NativeCipher.applyKey("1619181912160256011C021E57041D190613105615181A10561417161D57", "uvvwwuvvv"));
        // An empty URL is only logged and reported as an event; the page push below still happens.
        if (TextUtils.isEmpty(rnUrl)) {
            String msg = NativeCipher.applyKey("1519191810140256021F021F56061F19061013561B1F1B1C561E1405561419111256061404171A561E120F56170302571F01571F0555131B07020C", "vvwvuwvvu");
            Logger4.log(TAG, msg);
            ApmManager.getInstance().logEventName(NativeCipher.applyKey("261F1905101236191110321B05010E3000101B03", "uwvuuwuvu"));
        }
        // The params are copied so the pushed page gets its own map rather than the router model's
        // config.
        HashMap<String, String> extra = new HashMap<>(params);
        ReactSDKEnvironment.get().push(current, ReactSDKEnvironment.get().getReactInterface().getWholePagePath(NativeCipher.applyKey("38305B262438303F3A30", "uuvvvwvvv")), extra);
    }
}
