/*
 * Connects incoming deep-link intents and the dynamic route configuration to SuperRouterManager.
 * loadRouteConfig takes the routes from the config returned by getHighConfig, or null when that
 * config is not a HighConfigResp, and passes them to the manager for asynchronous loading.
 * handleDeepLink reads the activity's intent URI and either routes it at once or waits for the
 * built-in router table to load. It then finishes the activity through ThreadUtils2.runOnMain when
 * asked to.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dalveren.bke.digitalbank.container.base.config.BizBaseConfig;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.superrouter.handler.SuperRouterHandler;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

import java.util.List;

public class SuperRouterHelper {

    /**
     * Computed once at class initialization by NativeCipher.applyKey.
     */
    public static final String decodedConstant = NativeCipher.applyKey("26000613042519000310073E131A071307","uuvvvwvuw");

    public static void loadRouteConfig() {
        BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
        List<SuperRouterModel> routes = null;
        if (config instanceof HighConfigResp) {
            HighConfigResp highConfigResp = (HighConfigResp) config;
            routes = highConfigResp.bankingRouteConfig.routes;
        } else {
            // Null routes are still passed on below, so the manager is asked to load in every
            // case.
            AdapterCore.getLogHandler().i("SuperRouterHelper", "high dynamic config not get, use null as default");
        }
        SuperRouterManager.getInstance().loadDynamicRouterTableAsync(routes);
    }

    public static void handleDeepLinkNoFinish(Activity activity) {
        handleDeepLink(activity, false);
    }

    public static void handleDeepLink(Activity activity, boolean finish) {
        Intent intent = activity.getIntent();
        if (intent != null && intent.getData() != null) {
            String deeplinkUrl = intent.getData().toString();
            if (TextUtils.isEmpty(deeplinkUrl)) {
                AdapterCore.getLogHandler().i("SuperRouterHelper", "intent not have any data too");
                return;
            }
            AdapterCore.getLogHandler().i("SuperRouterHelper", "deep link is %s", deeplinkUrl);
            // The URL is routed at once when the manager already has a router for it or
            // DeepLinkUtils recognizes it; only other URLs depend on the built-in table.
            if (!SuperRouterManager.getInstance().hasRouter(deeplinkUrl) && !DeepLinkUtils.isDeepLink(deeplinkUrl)) {
                if (SuperRouterManager.getInstance().isBuiltinRouterTableLoaded()) {
                    SuperRouterManager.getInstance().processDeepLink(activity);
                    AdapterCore.getLogHandler().i("SuperRouterHelper", "process deeplink by super router");
                    if (finish) {
                        finishDeferred(activity);
                    }
                } else {
                    // The table has not loaded yet, so routing waits for this listener. On a load
                    // failure the link is only logged, but the activity is still finished when
                    // finish is true.
                    SuperRouterManager.getInstance().registerRouterTableListener(new SuperRouterManager.RouterTableListener() {
                        @Override
                        public void onBuiltinLoaded() {
                            SuperRouterManager.getInstance().processDeepLink(activity);
                            AdapterCore.getLogHandler().i("SuperRouterHelper", "process deeplink by super router");
                            if (finish) {
                                finishDeferred(activity);
                            }
                        }

                        @Override
                        public void onBuiltinLoadFailed() {
                            AdapterCore.getLogHandler().i("SuperRouterHelper", "process deeplink by super router error, caused by builtin router table load failed");
                            if (finish) {
                                finishDeferred(activity);
                            }
                        }
                    });
                }
            } else {
                SuperRouterManager.getInstance().processDeepLink(activity);
                AdapterCore.getLogHandler().i("SuperRouterHelper", "process deeplink by super router");
                if (finish) {
                    finishDeferred(activity);
                }
            }

        } else {
            AdapterCore.getLogHandler().i("SuperRouterHelper", "intent not have any data");
        }
    }

    public static boolean shouldUseSuperRouter(Intent intent) {
        // True when the super router is enabled in config or DeepLinkUtils sees a deep-link
        // intent, and SuperRouterHandler does not treat the intent as a deep link.
        return (BizBaseConfig.isEnableSuperRouter() || DeepLinkUtils.isDeepLinkIntent(intent)) && !SuperRouterHandler.isDeepLink(intent);
    }


    public static void postFinish(Activity activity) {
        // Hands the finish to ThreadUtils2.runOnMain instead of finishing on the calling thread.
        ThreadUtils2.runOnMain(() -> finishActivity(activity));
    }

    public static void finishDeferred(Activity activity) {
        postFinish(activity);
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }

    }
}
