package com.dalveren.react_lib.core;

import java.util.List;

/**
 * The business side of the super router (set with SuperRouterManager.setSuperRouterHandler): the
 * schemes and link prefixes the app accepts, its router prefix, and whether the user is
 * onboarded.
 */
public interface SuperRouterHandler2 {

    String TAG = "SuperRouterHandler";

    List<String> getScheme();

    List<String> getDeepLinkPrefixes();

    String getUniversalLinkDomain();

    String getUniversalLinkPrefix();

    String getRouterPrefix();

    /** A prefix that older links carry and that is replaced by the router prefix; none by default. */
    default String getOldRouterPrefix() {
        return UrlRouter.getDefaultPrefix(this);
    }

    /** The router prefix under the name the JS module reads. */
    default String getRoutePrefix() {
        return getRouterPrefix();
    }

    String getBaseUrl();

    boolean isOnboarded();

    /** The link rewritten onto the router prefix. */
    default String convert(String universalLink) {
        return UrlRouter.rewriteUrl(this, universalLink);
    }
}
