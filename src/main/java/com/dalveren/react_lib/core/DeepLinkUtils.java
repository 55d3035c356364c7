/*
 * Static helpers for routing links. They decide whether a URL is a deep link or a universal link,
 * using the prefixes and domain supplied by the handler from SuperRouterManager. They also derive
 * route paths and router ids, turn string maps into JSONObject configs without router link params,
 * validate router models, read asset text, fetch a router table over HTTP and pass error routes to
 * a JS module. Every check that needs the handler logs and returns false or an empty value when
 * the handler is null. The only mutable state is the static listener, which setListener replaces.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterTable;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkUtils {
    public static final String TAG = "hr9";
    /**
     * Static, so one listener is shared by all callers; setListener overwrites any earlier one.
     */
    public static ErrorRouteListener listener;

    /**
     * Exact match only: true when url equals one of the handler's deep-link prefixes, such as a
     * bare scheme with nothing after it. isDeepLink, by contrast, accepts any URL that contains a
     * prefix. url must not be null, because url.equals is called on it.
     */
    public static boolean isDeepLinkWithoutQuery(String url) {
        SuperRouterHandler2 superRouterHandler =
                SuperRouterManager.getInstance().getSuperRouterHandler();
        if (superRouterHandler == null) {
            AdapterCore.getLogHandler().e(TAG, "isDeepLinkWithoutQuery: SuperRouterHandler is null");
            return false;
        }
        for (String deepLinkScheme : superRouterHandler.getDeepLinkPrefixes()) {
            if (url.equals(deepLinkScheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null intent or an intent without data gives false; otherwise the data URI string is judged
     * by isUniversalLink, not by the deep-link prefixes.
     */
    public static boolean isDeepLinkIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String deepLink = intent.getData().toString();
            return isUniversalLink(deepLink);
        } else {
            return false;
        }
    }

    /**
     * Starts from the JSON object stored under "__router_propsString" and then copies each
     * non-link-param entry over it, so map values replace props keys of the same name. For
     * example, props {"a":1} plus entry a="2" gives a="2" as a string. If propsString is not valid
     * JSON, the constructor throws before the loop runs, so only the empty object comes back.
     */
    public static JSONObject buildPushData(Map<String, String> mapPushData) {
        JSONObject config = new JSONObject();

        if (mapPushData == null) return config;

        try {
            String propsString;
            propsString = mapPushData.get("__router_propsString");

            if (TextUtils.isEmpty(propsString)) {
                AdapterCore.getLogHandler().i(TAG, "propsString is empty");
            } else {
                config = new JSONObject(propsString);
            }

            for (Map.Entry<String, String> entry : mapPushData.entrySet()) {
                if (!isLinkParam(entry.getKey())) {
                    config.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "push data parse error", e);
        }

        return config;
    }

    /**
     * The id is module concatenated with pattern, e.g. module "home" and pattern "/index" give
     * "home/index". A null pattern is appended as the text "null" by string concatenation.
     */
    public static String getRouterId(SuperRouterModel router) {
        if (router == null || TextUtils.isEmpty(router.module)) {
            AdapterCore.getLogHandler().e(TAG, "can not get router id");
            return null;
        }
        return router.module + router.pattern;
    }

    /**
     * When the link contains the configured universal-link domain, returns the path without its
     * leading slash. Otherwise, for paths starting with "/app/", drops the first five characters,
     * e.g. "/app/home/index" gives "home/index". Empty string for empty input, an empty path, no
     * handler, or neither case.
     */
    public static String getUniversalLinkPath(String universalLink) {
        if (TextUtils.isEmpty(universalLink)) {
            AdapterCore.getLogHandler().e(TAG, "passed universal link should not be empty");
            return "";
        }

        Uri universalUri = Uri.parse(universalLink);
        String mainPathWithSlash = universalUri.getPath();

        if (TextUtils.isEmpty(mainPathWithSlash)) {
            AdapterCore.getLogHandler()
                    .e(TAG, "passed universal link path should not be empty");
            return "";
        }

        SuperRouterHandler2 superRouterHandler =
                SuperRouterManager.getInstance().getSuperRouterHandler();
        if (superRouterHandler == null) {
            AdapterCore.getLogHandler().e(TAG, "ISuperRouterHandler not implemented");
            return "";
        }

        String uniDomain = superRouterHandler.getUniversalLinkDomain();
        // The domain is searched in the whole link string, not just its host. substring(1) removes
        // only the leading slash, so "/a/b" becomes "a/b".
        if (!TextUtils.isEmpty(uniDomain) && universalLink.contains(uniDomain)) {
            return mainPathWithSlash.substring(1);
        } else {
            if (mainPathWithSlash.startsWith("/app/") && mainPathWithSlash.length() > 5) {
                return mainPathWithSlash.substring(5);
            } else {
                return "";
            }
        }
    }

    /**
     * Checks run in order: router, identifier, options, platform, type. The first failure logs a
     * warning and returns false, so the later fields are only read once the earlier ones exist.
     */
    public static boolean checkRouterModel(SuperRouterModel router) {
        if (router == null) {
            AdapterCore.getLogHandler().w(TAG, "checkRouterModel router is null");
            return false;
        }

        if (router.identifier == null) {
            AdapterCore.getLogHandler().w(
                    TAG,
                    "checkRouterModel router identifier is null"
            );
            return false;
        }

        if (router.identifier.options == null) {
            AdapterCore.getLogHandler().w(
                    TAG,
                    "checkRouterModel router options is null"
            );
            return false;
        }

        if (TextUtils.isEmpty(router.identifier.platform)) {
            AdapterCore.getLogHandler().w(
                    TAG,
                    "checkRouterModel router platform is empty"
            );
            return false;
        }

        if (TextUtils.isEmpty(router.identifier.type)) {
            AdapterCore.getLogHandler().w(
                    TAG,
                    "checkRouterModel router type is empty"
            );
            return false;
        }

        return true;
    }

    /**
     * 通过文件名获取assets中文件的内容
     */
    public static String getJsonFromAssets(Context ctx, String fileName) {
        // The asset path is the current bundle's asset prefix plus fileName. Lines are appended
        // without newline separators, which keeps JSON intact but joins other text. A null context
        // or empty name gives "", and an IOException returns whatever was read before the failure.
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        if (ctx == null || TextUtils.isEmpty(fileName)) {
            return stringBuilder.toString();
        }
        try {
            String assetPath =
                    MultiBundleUtils.getCurrentBundleAssetPathWithoutPrefix()
                            + fileName;
            bufferedReader = new BufferedReader(
                    new InputStreamReader(ctx.getAssets().open(assetPath)));
            String content;
            while ((content = bufferedReader.readLine()) != null) {
                stringBuilder.append(content);
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "getJsonFromAssets - file:" + fileName, e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    AdapterCore.getLogHandler().e(TAG, "error msg", e);
                }
            }
        }
        return stringBuilder.toString();
    }

    @Deprecated
    public static SuperRouterTable getRouterTableFromUrl(String srUrl) {
        if (TextUtils.isEmpty(srUrl)) {
            AdapterCore.getLogHandler().e(TAG, "getRouterTableFromUrl, url is empty");
            return null;
        }

        AdapterCore.getLogHandler().i(TAG, "getRouterTableFromUrl, url: " + srUrl);
        SuperRouterTable superRouterTable = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) new URL(srUrl).openConnection();
            inputStream = connection.getInputStream();

            // The whole body is buffered in 1024-byte chunks before parsing, and bos.toString
            // decodes it with the platform default charset.
            byte buf[] = new byte[1024];
            int length = 0;

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((length = inputStream.read(buf)) != -1) {
                bos.write(buf, 0, length);
            }
            bos.close();
            inputStream.close();

            superRouterTable = GsonUtils.jsonToObject(
                    bos.toString(), SuperRouterTable.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getRouterTableFromUrl error, url: " + srUrl, e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    AdapterCore.getLogHandler().e(TAG, "error msg", e);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return superRouterTable;
    }

    public interface ErrorRouteListener {
        void onErrorRoute(String url, int errCode);
    }

    /**
     * Sends url and errCode in a Bundle to the JS function handleErrorRoute of ErrorRouteModule.
     * The static listener is not consulted here.
     */
    public static void handleErrorRouteByRn(String url, int errCode) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("errCode", errCode);
        JsModule.callFunction("ErrorRouteModule", "handleErrorRoute", bundle);
        AdapterCore.getLogHandler().d(TAG, "handleErrorRouteByRn: url = " + url + ", errCode = " + errCode);
    }

    /**
     * The isEmpty guards on prefix and domain matter: String.contains("") is always true, so
     * without them every non-empty URL would count as a universal link. Either a prefix match or a
     * domain match is enough.
     */
    public static boolean isUniversalLink(String url) {
        SuperRouterHandler2 superRouterHandler =
                SuperRouterManager.getInstance().getSuperRouterHandler();
        return !TextUtils.isEmpty(url) &&
                superRouterHandler != null &&
                ((!TextUtils.isEmpty(superRouterHandler.getUniversalLinkPrefix()) &&
                        url.contains(superRouterHandler.getUniversalLinkPrefix())) ||
                        (!TextUtils.isEmpty(superRouterHandler.getUniversalLinkDomain()) &&
                                url.contains(superRouterHandler.getUniversalLinkDomain())));
    }

    /**
     * Same copy loop as buildPushData but with no props seed, so the result holds only the map's
     * non-link-param entries, as strings.
     */
    public static JSONObject buildNormalConfig(Map<String, String> mapPushData) {
        JSONObject config = new JSONObject();

        if (mapPushData == null) return config;

        try {
            for (Map.Entry<String, String> entry : mapPushData.entrySet()) {
                if (!isLinkParam(entry.getKey())) {
                    config.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "parseNormalConfig error", e);
        }

        return config;
    }

    /**
     * Substring match, so a prefix found anywhere in the URL counts, including inside a query. url
     * must not be null.
     */
    public static boolean isDeepLink(String url) {
        SuperRouterHandler2 superRouterHandler =
                SuperRouterManager.getInstance().getSuperRouterHandler();
        if (superRouterHandler == null) {
            AdapterCore.getLogHandler().e(TAG, "isDeepLink: SuperRouterHandler is null");
            return false;
        }
        for (String deepLinkScheme : superRouterHandler.getDeepLinkPrefixes()) {
            if (url.contains(deepLinkScheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keys listed in routerParamKeys are routing metadata, and both config builders leave them out
     * of the JSON.
     */
    public static boolean isLinkParam(String key) {
        return SuperRouterConstants.LinkParams.routerParamKeys.contains(key);
    }

    public static void setListener(ErrorRouteListener listener) {
        DeepLinkUtils.listener = listener;
    }
}
