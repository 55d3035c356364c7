package com.dalveren.bke.digitalbank.superrouter.handler;

import android.content.Intent;
import android.net.Uri;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DeepLinkUtils;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SuperRouterHandler2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's super-router handler (set by AppDelegate.registerNullSafe). Universal links are the
 * links on the current environment's host; the app's own deep-link schemes and router prefix are
 * not in the tree, so none are given. Onboarded means the signed-in user has opened an account.
 */
public class SuperRouterHandler implements SuperRouterHandler2 {

    /** An intent whose data is one of the app's deep links (handled by the old router). */
    public static boolean isDeepLink(Intent intent) {
        return intent != null && intent.getData() != null
                && DeepLinkUtils.isDeepLink(intent.getData().toString());
    }

    @Override
    public List<String> getScheme() {
        List<String> schemes = new ArrayList<>();
        String scheme = Uri.parse(getBaseUrl()).getScheme();
        if (scheme != null) {
            schemes.add(scheme);
        }
        return schemes;
    }

    @Override
    public List<String> getDeepLinkPrefixes() {
        return Collections.emptyList();
    }

    @Override
    public String getUniversalLinkDomain() {
        String host = Uri.parse(getBaseUrl()).getHost();
        return host == null ? getBaseUrl() : host;
    }

    @Override
    public String getUniversalLinkPrefix() {
        return getBaseUrl();
    }

    @Override
    public String getRouterPrefix() {
        return "";
    }

    @Override
    public String getBaseUrl() {
        String host = AdapterCore.getAppEnvHandler().getCurrentHost();
        return host == null ? "" : host;
    }

    @Override
    public boolean isOnboarded() {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        return userManager != null && userManager.isLogin() && userManager.isOpendedAccount();
    }
}
