/*
 * Handles a router request whose platform is rn: it validates the SuperRouterModel, loads the
 * React Native bundle named by the route, and then either changes the current URL to a back path,
 * pushes a page through the navigate handler, or fires an action with a callback id. Requests for
 * other platforms are answered with provider.getRouter(). Every failure is logged and reported
 * through DeepLinkUtils.handleErrorRouteByRn with an error code, and the holder is returned; only
 * success paths call markHandled. buildPushData and buildRnActionData turn the route config into
 * the JSON strings the handler receives.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// 处理 platform == rn 的实现类
public class SuperRouterRnProcessor implements RequestFactory {

    /**
     * Keys written into the JSON payloads built by buildPushData and buildRnActionData.
     */
    public static final String TYPE_KEY = "type";
    public static final String PARAM_KEY = "param";
    public static final String PROPS_KEY = "props";
    public static final String CALLBACK_ID_KEY = "callbackId";
    public static final String ROUTER_ID_KEY = "routerId";
    public static final String POP_COUNT_KEY = "popCount";
    public static final String NP_KEY = "np";
    public static final String DUPLICATE_PUSH_KEY = "duplicatePush";
    public static final String PROPS_STRING_KEY = "propsString";

    public static final String TAG = "gr9";

    @Override
    public RouterModelHolder createRequest(SuperRouterProvider provider) {
        SuperRouterModel model = provider.getModel();
        RouterModelHolder holder = new RouterModelHolder(model);
        // Validation runs before the platform check, so an invalid model is rejected here even
        // when its platform is not rn.
        if (!DeepLinkUtils.checkRouterModel(model)) {
            AdapterCore.getLogHandler().e(TAG, "router is invalid, router = " + model);
            DeepLinkUtils.handleErrorRouteByRn(model.universalLink, 1000001);

            return holder;
        }

        // Platform is compared ignoring case, so RN and Rn are handled here too; any other
        // platform gets the provider's own holder.
        if (!model.identifier.platform.equalsIgnoreCase("rn")) {
            return provider.getRouter();
        }

        AdapterCore.getLogHandler().i(TAG, "process by SuperRouterRnProcessor, router = " + model);
        SuperRouterHandler3 rnHandler = SuperRouterManager.getInstance().getNavigateHandler();
        if (rnHandler == null) {
            AdapterCore.getLogHandler().e(TAG, "ISuperRouterNavigateHandler is not implemented");
            DeepLinkUtils.handleErrorRouteByRn(model.universalLink, 1000005);

            return holder;
        }
        Map<String, String> config = model.identifier.config;
        String routePath = model.identifier.path;
        if (TextUtils.isEmpty(routePath)) {
            AdapterCore.getLogHandler().e(TAG, "checkRouterModel router path is empty");
            DeepLinkUtils.handleErrorRouteByRn(model.universalLink, 1000001);

            return holder;
        }
        String type = model.identifier.type;
        String moduleName = model.identifier.bundle;
        if (TextUtils.isEmpty(moduleName)) {
            AdapterCore.getLogHandler().e(TAG, "rn bundle is empty");
            DeepLinkUtils.handleErrorRouteByRn(model.universalLink, 1000001);

            return holder;
        }

        // The bundle file name is the module plus a fixed suffix, e.g. bundle home gives
        // home.android.jsbundle; a non-zero return from safeLoadBundleByBundleName counts as
        // failure.
        String bundleName = moduleName + ".android.jsbundle";
        HashSet<String> bundleSet = new HashSet<>();
        bundleSet.add(bundleName);
        if (MultiBundleLoaderManager.get().safeLoadBundleByBundleName(bundleName, bundleSet) != 0) {
            AdapterCore.getLogHandler().e(TAG, "rn bundle loading failed");
            DeepLinkUtils.handleErrorRouteByRn(model.universalLink, 1000005);

            return holder;
        }
        AdapterCore.getLogHandler().d(TAG, "rn bundle load success, bundle name: " + bundleName);
        // Only types page and action are routed; any other type, including null, falls through to
        // the error branch with code 1000005.
        if (TextUtils.equals("page", type)) {
            // check __router_backPath
            String backPath = config.get("__router_backPath");
            // A __router_backPath in the link config overrides options.backPath; transitionType,
            // popCount and np follow the same config-first, options-second order.
            if (TextUtils.isEmpty(backPath)) {
                backPath = model.identifier.options.backPath;
                AdapterCore.getLogHandler().d(TAG, "using backPath value in options");
            }
            // A back path replaces the normal push: the target route is looked up by its universal
            // link path and must have both a path and a bundle, then the handler gets module/path
            // pairs such as home/detail and shop/list, and no push data is built.
            if (!TextUtils.isEmpty(backPath)) {
                String uniqueUrl = DeepLinkUtils.getUniversalLinkPath(backPath);
                SuperRouterModel backModel = SuperRouterManager.getInstance().findRouter(uniqueUrl);
                if (backModel == null || backModel.identifier == null || TextUtils.isEmpty(backModel.identifier.path) || TextUtils.isEmpty(backModel.identifier.bundle)) {
                    AdapterCore.getLogHandler().e(TAG, "back path is invalid");
                    DeepLinkUtils.handleErrorRouteByRn(model.universalLink, 1000001);
                    return holder;
                }
                String backRoutePath = backModel.identifier.path;
                String backModuleName = backModel.identifier.bundle;
                rnHandler.onUrlChanged(moduleName + File.separator + routePath, backModuleName + File.separator + backRoutePath);
                holder.markHandled();
                return holder;
            }

            String tag = config.get("__router_rootTag");
            // A non-digit root tag becomes -1; an all-digit value too large for an int, such as
            // 99999999999, passes this check, but parseIntOrDefault then returns -1 as well.
            if (TextUtils.isEmpty(tag) || !TextUtils.isDigitsOnly(tag)) {
                AdapterCore.getLogHandler().i(TAG, "reactTag can not be empty or non-digital, use default value -1");
                tag = "-1";
            }
            String transitionType = config.get("__router_transitionType");
            if (TextUtils.isEmpty(transitionType)) {
                transitionType = model.identifier.options.transitionType;
                AdapterCore.getLogHandler().d(TAG, "using transitionType value in options");
            }
            if (TextUtils.isEmpty(transitionType) || !TextUtils.isDigitsOnly(transitionType)) {
                AdapterCore.getLogHandler().i(TAG, "transitionType is empty, use default value 0");
                transitionType = "0";
            }
            String data = buildPushData(model, config);
            if (TextUtils.isEmpty(data)) {
                AdapterCore.getLogHandler().e(TAG, "data can not be empty");
                DeepLinkUtils.handleErrorRouteByRn(model.universalLink, 1000001);
                return holder;
            }
            rnHandler.onResultWithCode(parseIntOrDefault(tag, -1), moduleName, routePath, parseIntOrDefault(transitionType, 0), data);
            holder.markHandled();

        } else if (TextUtils.equals("action", type)) {
            // RN动作页面
            String callbackId = HashUtils.getMd5(model.universalLink + "-" + System.currentTimeMillis());
            // The callback id is the MD5 of the universal link, a dash and the current time in
            // milliseconds, so repeated actions on one link get distinct ids; the promise is
            // stored under that id only when the link carries one, and the action is sent either
            // way.
            if(model.promise == null){
                AdapterCore.getLogHandler().i(TAG, "RN action promise is null, this universal link not from rn");
            }else{
                SuperRouterManager.getInstance().putPromise(callbackId, model.promise);
            }

            // The action type joins the module and the route path with an underscore, e.g. user
            // and logout give user_logout.
            String path = model.module + "_" + routePath;
            rnHandler.onError(buildRnActionData(model.universalLink, path, callbackId, config));
            holder.markHandled();
        } else {
            AdapterCore.getLogHandler().e(TAG, "unsupported rn router type, type = " + model.identifier.type);
            DeepLinkUtils.handleErrorRouteByRn(model.universalLink, 1000005);
        }

        return holder;
    }

    /**
     * 构建 RN 动作页面的数据
     *
     * @param uniqueLink        原始的 universalLink
     * @param path              “module_path”
     * @param operateLinkId     RN「动作类页面」的回调唯一标识
     * @param linkParams        路由配置中的参数
     * @return string
     */
    public final String buildRnActionData(String uniqueLink, String path, String operateLinkId, Map<String, String> linkParams) {
        // Produces {"type": path, "param": {"callbackId": id, "props": {...}}}, with props taken
        // from DeepLinkUtils.buildPushData; on a JSONException the error is reported, and whatever
        // had already been put is still returned.
        JSONObject res = new JSONObject();
        JSONObject param = new JSONObject();
        JSONObject props = DeepLinkUtils.buildPushData(linkParams);
        try {
            param.put(CALLBACK_ID_KEY, operateLinkId);
            param.put(PROPS_KEY, props);
            res.put(TYPE_KEY, path);
            res.put(PARAM_KEY, param);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "parseRNActionData error", e);
            DeepLinkUtils.handleErrorRouteByRn(uniqueLink, 1000001);
        }

        return res.toString();
    }

    /**
     * Builds the push payload for a page route: popCount, np and duplicatePush as typed values,
     * plus propsString, which holds the props object serialized to a string instead of nested. On
     * a JSONException the error is reported and the partial object is returned.
     */
    public final String buildPushData(SuperRouterModel router, @NonNull Map<String, String> linkParams) {
        JSONObject res = new JSONObject();
        try {
            JSONObject props = DeepLinkUtils.buildPushData(linkParams);
            // routerId is the module and the pattern concatenated with no separator.
            String routerId = router.module + router.pattern;
            props.put(ROUTER_ID_KEY, routerId);
            String popCount = linkParams.get("__router_popCount");
            if (TextUtils.isEmpty(popCount)) {
                popCount = router.identifier.options.popCount;
                AdapterCore.getLogHandler().d(TAG, "using popCount value in options");
            }
            // A missing or non-numeric popCount becomes 0; "-1" also fails isDigitsOnly and
            // becomes 0. np is checked the same way below but defaults to 1.
            if (TextUtils.isEmpty(popCount) || !TextUtils.isDigitsOnly(popCount)) {
                AdapterCore.getLogHandler().i(TAG, "popCount use default value 0");
                popCount = "0";
            }
            String np = linkParams.get("__router_np");
            if (TextUtils.isEmpty(np)) {
                np = router.identifier.options.np;
                AdapterCore.getLogHandler().d(TAG, "using np value in options");
            }
            if (TextUtils.isEmpty(np) || !TextUtils.isDigitsOnly(np)) {
                AdapterCore.getLogHandler().i(TAG, "np use default value 1");
                np = "1";
            }
            String duplicatePush = linkParams.get("__router_duplicatePush");
            // duplicatePush starts from options and is replaced by any non-empty config value;
            // Boolean.parseBoolean ignores case and treats anything but true as false, so "yes"
            // gives false.
            boolean duplicatePushBool = router.identifier.options.duplicatePush;
            if (!TextUtils.isEmpty(duplicatePush)) {
                duplicatePushBool = Boolean.parseBoolean(duplicatePush);
            } else {
                AdapterCore.getLogHandler().d(TAG, "using duplicatePush value in options");
            }
            res.put(POP_COUNT_KEY, Integer.parseInt(popCount));
            res.put(NP_KEY, Integer.parseInt(np));
            res.put(DUPLICATE_PUSH_KEY, duplicatePushBool);

            Map<String, String> extra = router.identifier.options.extra;
            // Option extras are written into props after routerId, so an extra keyed routerId
            // replaces the computed one.
            if (extra != null && !extra.isEmpty()) {
                Set<String> keySet = extra.keySet();
                for (String key : keySet) {
                    props.put(key, extra.get(key));
                }
            }
            res.put(PROPS_STRING_KEY, props.toString());
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "push data parse error", e);
            DeepLinkUtils.handleErrorRouteByRn(router.universalLink, 1000001);
        }

        return res.toString();
    }

    /**
     * Called after isDigitsOnly checks, so the failure it expects is an all-digit string beyond
     * int range.
     */
    private static int parseIntOrDefault(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            AdapterCore.getLogHandler().i(TAG, "value out of int range, use default value " + fallback);
            return fallback;
        }
    }
}
