/*
 * Routes an incoming deep-link URI. handle turns the URI's query into a Bundle and, based on one
 * query parameter, passes it to handleNativeRoute or handleReactRoute. Each route looks at the
 * foreground activity from AppManager and compares pairs of bundle values with constants. A
 * matching pair hands off to a helper or pushes a React page and returns null. Anything unmatched
 * returns the request's own config. Every string literal goes through StringDecoder.applyKey, so
 * the keys and values compared are the results of that call, not the literals as written.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeSceneLinkHelper;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DeepLinkInterceptor2 extends BaseInterceptor {

    public static final String TAG = StringDecoder.applyKey("3B1E191C3E19011204141207031805","wwwwwwuwv");

    @Override
    public RouteResult handle(RequestProvider request) {
        Uri uri = request.getRequest().getUri();
        // uriToBundle may return null. The empty Bundle substituted below keeps the later
        // getString, containsKey and keySet calls from throwing.
        Bundle bundle = BundleHelper.uriToBundle(uri);
        if (bundle == null) {
            bundle = new Bundle();
        }

        // A missing parameter gives null. equals() rejects null, so such links take the React
        // route; only an exact match with the constant selects the native route.
        String router = uri.getQueryParameter(StringDecoder.applyKey("1A1A11031B12","wuuvwwvwv"));
        if (StringDecoder.applyKey("1714011C1A1B","vwuuuuuvu").equals(router)) {
            return handleNativeRoute(request, bundle);
        } else {
            return handleReactRoute(request, bundle);
        }
    }

    public final RouteResult handleReactRoute(RequestProvider request, Bundle bundle) {
        Activity activity = AppManager.getInstance().getTopActivity();

        Logger4.debug(TAG,StringDecoder.applyKey("1F171913191055191A051B161B55191C191E4D","wvwwuuuwu") + activity);
        Logger4.debug(TAG, StringDecoder.applyKey("19190418161956191E191D5617021B1219124D","wvvuwuvuw") + bundle);
        Logger4.debug(TAG, StringDecoder.applyKey("14030404101903221D051317124F","wvvvuwwvu") + Thread.currentThread());

        // If the top activity is missing or not a BaseActivity, no check runs and the request
        // config is returned unchanged.
        if (activity instanceof BaseActivity) {
            // Both bundle values must match. Calling equals on the constant side means a missing
            // bundle entry, which reads as null, fails the test without throwing.
            if (StringDecoder.applyKey("1B1F1B1C","wvuwuuuwv").equals(bundle.getString(StringDecoder.applyKey("030C0610","wuvuvwuvu")))
                    && StringDecoder.applyKey("041E18061210","wvwvwuuwu").equals(bundle.getString(StringDecoder.applyKey("06021728030E0613","uwuwwwvvu")))) {
                String token = bundle.getString(StringDecoder.applyKey("15181212","vwvwvuwww"));
                // With no stored user token, the connect helper is started with the link's token
                // and the int 1. Otherwise a React page is pushed directly.
                if (TextUtils.isEmpty(ServiceLocator2.getInstance().getService(IUserManager.class).getToken())) {
                    ShopeeConnectHelper.shopeeConnect((BaseActivity) activity, token, 1);
                } else {
                    Logger4.debug(TAG,StringDecoder.applyKey("141A1B1810160356021E011D56061D180610125516191810571414141E54","wuuvuuwvu"));
                    // When the key is present but the link's token is empty, an analytics event
                    // with an empty parameter map is reported first. The push still happens
                    // afterwards.
                    if (bundle.containsKey(StringDecoder.applyKey("151A1110","vuuuuwwvw")) && TextUtils.isEmpty(token)) {
                        Logger4.debug(TAG,StringDecoder.applyKey("141A1B1812150357011E011D56041E1807131255191F191D571F17045516191313570717051418561C130E57140201551F03561E0456121805020E","wuuvwvwwv"));
                        AnalyticsLogger tracker = AdapterCore.getEventReportHandler();
                        HashMap<String, String> params = new HashMap<>();
                        tracker.report(StringDecoder.applyKey("251E1A051212361A1113331805030E3003101802","vvuuwwuuu"), params);
                    }
                    // Forward every bundle entry as a page property
                    HashMap<String, Object> prop = new HashMap<>();
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        prop.put(key, bundle.get(key));
                    }
                    // The React interface resolves the page path from a name, and the activity and
                    // the copied properties are handed to push.
                    ReactSDKEnvironment.get().push(activity, ReactSDKEnvironment.get().getReactInterface().getWholePagePath(StringDecoder.applyKey("383358252438333F3930","uvuuvwuvu")), prop);
                }
                // Both sub-cases of this branch return null instead of the request config returned
                // at the end.
                return null;
            }

            if (StringDecoder.applyKey("1812","uwuuwvvuv").equals(bundle.getString(StringDecoder.applyKey("020C0712","vuwwwwwww")))
                    && StringDecoder.applyKey("051311120404161B","wvwwvvwwu").equals(bundle.getString(StringDecoder.applyKey("05021528010F0612","vwwwuvvwv")))) {
                // Writes the link's value into a static field, shared across the process, before
                // the user check. It is written even when the flow falls through, and it may be
                // null if the entry is absent.
                InstallReferrerUtil.seabankReferralValue = bundle.getString(StringDecoder.applyKey("051313130507141936181210","wvuvwuuuu"));
                IUserInfo info = ServiceLocator2.getInstance().getService(IUserManager.class).getUserInfo();
                // A fixed page opens and routing stops only when both the token and the user id
                // are empty. Otherwise control falls through to return the request config.
                if (TextUtils.isEmpty(ServiceLocator2.getInstance().getService(IUserManager.class).getToken()) && TextUtils.isEmpty(info.getUserId())) {
                    AdapterCore.getRouter().openPageInActivity(activity, StringDecoder.applyKey("59020612075812180313051818171E1B1319031A171207","vwuwuwwvw"));
                    return null;
                }
            }
        }
        return request.getRequestConfig();
    }

    public final RouteResult handleNativeRoute(RequestProvider request, Bundle bundle) {
        Activity activity = AppManager.getInstance().getTopActivity();

        Logger4.debug(TAG, StringDecoder.applyKey("1E1619111B10561714021E181B57191F181C4C","vwwuwuvvw") + activity);
        Logger4.debug(TAG, StringDecoder.applyKey("1714011C1819561A1F181C55170219121A134C","vwuuwwvvv") + bundle);
        Logger4.debug(TAG, StringDecoder.applyKey("15030705101B03221F041314134F","vvuwuuwvw") + Thread.currentThread());

        if (activity instanceof BaseActivity) {
            // Three checks run in order, each comparing a pair of bundle values. The first match
            // calls its helper and returns null; later checks are then skipped.
            if (StringDecoder.applyKey("1A1E191D","vwwvvuvvu").equals(bundle.getString(StringDecoder.applyKey("010C0512","uuuwuuwuv")))
                    && StringDecoder.applyKey("061D18071312","uuwwvwwww").equals(bundle.getString(StringDecoder.applyKey("04001528010F0510","wuwwuvuuw")))) {
                String token = bundle.getString(StringDecoder.applyKey("16181112","uwuwuvvvv"));
                // Unlike the React route, the connect helper here gets an extra string and the int
                // 3. It runs whether or not a user token is already stored.
                ShopeeConnectHelper.shopeeConnect((BaseActivity) activity, token, StringDecoder.applyKey("1415011E191B","uvuwvuwww"), 3);
                return null;
            }

            if (StringDecoder.applyKey("171C1813","uuvwvvuuw").equals(bundle.getString(StringDecoder.applyKey("010F0613","uvvvwwwvv")))
                    && StringDecoder.applyKey("061F1A071012","uwuwuwwwu").equals(bundle.getString(StringDecoder.applyKey("04021729020C0513","wwuvvuuvw")))) {
                ShopeeAccountLinkageHelper.handleLinkage((BaseActivity) activity, bundle);
                return null;
            }

            if (StringDecoder.applyKey("04131D","wwvuuvuuv").equals(bundle.getString(StringDecoder.applyKey("020F0613","vvvvwvvwv")))
                    && StringDecoder.applyKey("051E1A071313","vvuwvvwvw").equals(bundle.getString(StringDecoder.applyKey("06001429010E0510","uuvvuwuuw")))) {
                ShopeeSceneLinkHelper.handleSceneLink(bundle);
                return null;
            }
        }
        return request.getRequestConfig();
    }
}
