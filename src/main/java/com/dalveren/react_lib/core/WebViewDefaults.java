/*
 * Supplies fixed default answers for a web view's configuration hooks. Most methods return a
 * constant (false, true, null or an empty list) or do nothing. resolveHostWhitelist is the one
 * method that inspects its input: it maps a URL's host to a whitelist by testing the host against
 * the keys of the config's host map as regular expressions.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.webview.rn.NavigationBarInfo;
import com.dalveren.bke.lib.web.webview.BaseWebview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WebViewDefaults {

	public static boolean shouldLoadOffline(WebViewConfig config) {
		return false;

	}

	public static boolean shouldOverrideHost(WebViewConfig config) {
		return false;

	}

	@Nullable
	public static List resolveHostWhitelist(WebViewConfig config, String url) {
		Uri uri = Uri.parse(url);
		// A URL without a host, such as a bare path, yields null rather than a list.
		if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
			String host = uri.getHost();

			AdapterCore.getLogHandler().d("IWebViewActivity",
					StringDecoder.decode("08091212012013143A1913001B10201E1F03133B1C0401090856", "vwuwuwvvw") + host);
			Map hostLists = config.getHostWhiteList();
			AdapterCore.getLogHandler().d("IWebViewActivity",
					StringDecoder.decode("08081213022010153A1912001A13201D1E03133A1C0502090B57", "vvuvvwuww") + hostLists);
			if (hostLists != null) {
				// Each key is a regular expression that must match the whole host, and the first
				// matching key in the map's iteration order wins, so the result for overlapping
				// patterns depends on that order.
				for (String key : (Set<String>) hostLists.keySet()) {
					if (host.matches(key)) {
						return (List) hostLists.get(key);
					}
				}
			}

			// When no key matches, a host accepted by the config's host check gets null and any
			// other host gets a fresh, mutable empty list, so callers see three kinds of result.
			if (config.isSeabankHost(host)) {
				return null;
			}
			return new ArrayList();
		} else {
			return null;
		}
	}

	public static boolean allowAllNavigation(WebViewConfig config) {
		return true;
	}

	public static void applyHostSet(WebViewConfig config, Set set) {
	}

	public static boolean allowUrlLoad(WebViewConfig config, String url) {
		return true;
	}

	public static void onPageStarted(WebViewConfig config) {
	}

	public static void onViewAttached(WebViewConfig config, View view, Activity activity) {
	}

	public static void onUrlChanged(WebViewConfig config, String url) {
	}

	public static boolean shouldOverrideNavBar(WebViewConfig config, BaseWebview webview, NavigationBarInfo navigationBarInfo) {
		return false;
	}

	public static boolean shouldOverrideTitleBar(WebViewConfig config, BaseWebview webview, NavigationBarInfo navigationBarInfo) {
		return false;
	}

	public static WebResourceResponse interceptRequest(WebViewConfig config, String url) {
		return null;
	}

	@Nullable
	public static Map getExtraHeaders(WebViewConfig config) {
		return null;
	}

	/**
	 * Returns the shared immutable empty list, unlike the fresh mutable list returned by
	 * resolveHostWhitelist.
	 */
	public static List getEmptyHostList(WebViewConfig config) {
		return Collections.emptyList();
	}
}
