/*
 * Rewrites router URLs so they point at the handler's current prefix. rewriteUrl tries three
 * rewrites in order: swapping an old prefix, rebuilding a deep link from its type and sub_type
 * parameters, or moving a deep link onto the prefix's scheme, host and path. A URL that matches
 * none of these passes through unchanged.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class UrlRouter {
    public static String getDefaultPrefix(SuperRouterHandler2 handler) {
        return "";
    }

    public static String rewriteUrl(SuperRouterHandler2 handler, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger2.getInstance().e(SuperRouterHandler2.TAG, "url is null");
            return "";
        }

        // Without a prefix nothing can be rewritten, so the URL is logged and returned as given.
        String prefix = handler.getRouterPrefix();
        if (TextUtils.isEmpty(prefix)) {
            Logger2.getInstance().e(SuperRouterHandler2.TAG, "react handler not set router prefix yet");
            return url;
        }

        String oldPrefix = handler.getOldRouterPrefix();
        if (!TextUtils.isEmpty(oldPrefix) && url.contains(oldPrefix)) {
            // String.replace swaps every literal occurrence of the old prefix, not only a leading
            // one.
            return url.replace(oldPrefix, prefix);
        }

        if (DeepLinkUtils.isDeepLink(url)) {
            Uri baseUri = Uri.parse(prefix);
            Uri url_uri = Uri.parse(url);
            Map<String, Object> old_params = new HashMap<>();

            String type = "";
            String sub_type = "";
            try {
                // getQueryParameter gives the first value of a repeated key. On an opaque URI,
                // getQueryParameterNames throws UnsupportedOperationException; the catch leaves
                // type and sub_type empty, getPath then returns null, and the URL comes back
                // unchanged.
                for (String key : url_uri.getQueryParameterNames()) {
                    if (key.equals("type")) {
                        type = url_uri.getQueryParameter(key);
                    } else if (key.equals("sub_type")) {
                        sub_type = url_uri.getQueryParameter(key);
                    } else {
                        old_params.put(key, url_uri.getQueryParameter(key));
                    }
                }
            } catch (Exception e) {
                Logger2.getInstance().e(SuperRouterHandler2.TAG, "conversion error", e);
            }

            // For a prefix with path /app, the query type=a&sub_type=b&x=1 becomes path /app/a/b
            // with query x=1, on the prefix's scheme and host; type and sub_type leave the query.
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(sub_type)) {
                Uri.Builder builder = new Uri.Builder().scheme(baseUri.getScheme())
                    .authority(baseUri.getHost())
                    .path(baseUri.getPath())
                    .appendPath(type)
                    .appendPath(sub_type);
                for (Map.Entry<String, Object> entry : old_params.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), (String) entry.getValue());
                }
                return builder.build().toString();
            }

            String old_path = url_uri.getPath();
            if (old_path == null) {
                return url;
            }
            Uri.Builder builder = url_uri.buildUpon()
                .authority(baseUri.getHost())
                .scheme(baseUri.getScheme());
            // The deep link's own query is kept. A path already under the prefix path stays as it
            // is, so /page becomes /app/page while /app/page is left alone.
            if (old_path.startsWith(baseUri.getPath())) {
                return builder.path(old_path).build().toString();
            } else {
                return builder.path(baseUri.getPath() + old_path).build().toString();
            }
        }
        return url;
    }
}
