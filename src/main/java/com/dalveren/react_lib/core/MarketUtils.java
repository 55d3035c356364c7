package com.dalveren.react_lib.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the app store. The forced variant sends the page to the Play Store app
 * when asked to; without a store app the page opens in the browser.
 */
public final class MarketUtils {

    public static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private MarketUtils() {
    }

    public static void jumpToMarket(String packageName) {
        jumpToMarketForced(packageName, false);
    }

    public static void jumpToMarketForced(String packageName, boolean forceGooglePlay) {
        Context context = AppProxy.getInstance().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (forceGooglePlay) {
            intent.setPackage(PLAY_STORE_PACKAGE);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AdapterCore.getLogHandler().w("MarketUtils", "no store app: " + e.getMessage());
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                AdapterCore.getLogHandler().w("MarketUtils", "no browser");
            }
        }
    }
}
