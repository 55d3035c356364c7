/*
 * Keeps the app's route tables and turns a universal link into a navigation. Route models come
 * from three places: registerRoute and the background loaders fill `routes`, and
 * loadDynamicRouterTable fills `dynamicRoutes`, which findRouter checks first. navigateInternal
 * validates the link, lets the business SuperRouterHandler2 convert it, and looks up the route by
 * its path. It then writes the query params, the link, the promise and a weak context onto that
 * route model. navigateWithModel runs checkLoginAndOnboard, which may go through the
 * SuperRouterHandler3 login flow, and only then runs the SuperRouterProcessors chain.
 * setSuperRouterHandler and setNavigateHandler must be called before navigating, or navigation
 * fails with codes 3 and 9.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.data.BundleVersion;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.react.util.VersionUtil;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterTable;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SuperRouterManager {

    public static final String TAG = SuperRouterManager.class.getSimpleName();

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static SuperRouterManager INSTANCE = new SuperRouterManager();

        public static SuperRouterManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Names the bundle subdirectory for both the assets path and the hot-update path, and
     * route.json is read from inside it. Changing it before a load changes where both loaders
     * look.
     */
    public static String BUNDLE_DIR = "core";
    /**
     * checkLoginAndOnboard compares the `__router_login` and `__router_onboard` query values
     * against these two strings. Any other value is ignored.
     */
    public static final String FLAG_TRUE = "1";
    public static final String FLAG_FALSE = "0";



    public static SuperRouterManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 缓存 promise
     */
    public final Map<String, PromiseAdapter> promises = new ConcurrentHashMap<>();

    /**
     * 已注册的路由，key 为路由 id
     */
    public final Map<String, SuperRouterModel> routes = new ConcurrentHashMap<>();

    /**
     * Filled only by loadDynamicRouterTable. findRouter consults it before `routes`, so a dynamic
     * entry overrides a registered or loaded route with the same id.
     */
    public final Map<String, SuperRouterModel> dynamicRoutes = new ConcurrentHashMap<>();

    /**
     * 处理 SuperRouterHandler 的给予业务层的回调
     */
    public SuperRouterHandler2 superRouterHandler;

    /**
     * 具体跳转处理的回调
     */
    public SuperRouterHandler3 navigateHandler;

    // 原生行为处理器
    public final List<RouterModelHandler> nativeActionHandlers = new CopyOnWriteArrayList<>();


    /**
     * CopyOnWriteArrayList lets notifyBuiltinLoaded and notifyBuiltinLoadFailed iterate over a
     * snapshot. A listener can therefore register or unregister from inside a callback, or from
     * another thread, without breaking the loop.
     */
    public final List<RouterTableListener> routerTableListeners = new CopyOnWriteArrayList<>();
    /**
     * 初始化是否成功
     */
    public volatile boolean builtinRouterTableLoaded = false;

    /**
     * super router handler set
     *
     * @param superRouterHandler instance implements by business layer
     * @return SuperRouterManger instance (for chain call)
     */
    public SuperRouterManager setSuperRouterHandler(SuperRouterHandler2 superRouterHandler) {
        // A null handler is logged and ignored, so any previously set handler stays in place.
        if (superRouterHandler == null) {
            AdapterCore.getLogger().e(TAG, "super router handler can not be null");
        } else {
            this.superRouterHandler = superRouterHandler;
            AdapterCore.getLogger().i(TAG, "super router handler set");
        }
        // Returns the manager in every case so calls can be chained.
        return this;
    }

    /**
     * @param handler business handler set
     * @return SuperRouterManager instance (for chain call)
     */
    public SuperRouterManager setNavigateHandler(SuperRouterHandler3 handler) {
        // Same null rule as setSuperRouterHandler: a null argument keeps the current navigate
        // handler.
        if (handler == null) {
            AdapterCore.getLogger().e(TAG, "super router navigate handler can not be null");
        } else {
            this.navigateHandler = handler;
            AdapterCore.getLogger().i(TAG, "super router navigate handler set");
        }
        return this;
    }

    /**
     * @return get business handler
     */
    public SuperRouterHandler2 getSuperRouterHandler() {
        return this.superRouterHandler;
    }

    public SuperRouterHandler3 getNavigateHandler() {
        return navigateHandler;
    }

    /**
     * 注册主动跳转 promise
     *
     * @param callbackId 跳转id,由调用方提供
     * @param promise    跳转回调
     */
    public void putPromise(String callbackId, Object promise) {
        // Both arguments are required. A null is logged and nothing is stored.
        if (callbackId == null || promise == null) {
            AdapterCore.getLogger().e(TAG, "callbackId or promise can not be null");
            return;
        }

        // A PromiseAdapter is stored as is. Any other object is wrapped by the React lifecycle
        // first. Reusing a callbackId replaces the earlier promise.
        if (promise instanceof PromiseAdapter) {
            promises.put(callbackId, (PromiseAdapter) promise);
        } else {
            promises.put(callbackId,
                    ReactApi.getInstance().getLifecycle().wrapPromise(promise));
        }
    }

    /**
     * 获取主动跳转回调
     *
     * @param callbackId 跳转id
     * @return Promise
     */
    public PromiseAdapter getPromise(String callbackId) {
        if (callbackId == null) {
            AdapterCore.getLogger().e(TAG, "callbackId can not be null, get promise failed");
            return null;
        }

        // Returns null when nothing is stored under this id.
        return promises.get(callbackId);
    }

    /**
     * 移除promise
     *
     * @param callbackId 跳转id
     */
    public void removePromise(String callbackId) {
        if (callbackId == null) {
            AdapterCore.getLogger().e(TAG, "callbackId can not be null, remove failed");
            return;
        }

        this.promises.remove(callbackId);
    }

    /**
     * 注册路由对象
     *
     * @param routerModel 路由表对象
     * @return this
     */
    public SuperRouterManager registerRoute(@NonNull SuperRouterModel routerModel) {
        // The map key comes from DeepLinkUtils.getRouterId, not from a field read here. A model
        // with the same id replaces the earlier one. This single-model path does not call
        // format(), unlike registerRoutes.
        String routerId = DeepLinkUtils.getRouterId(routerModel);
        if (TextUtils.isEmpty(routerId)) {
            AdapterCore.getLogger().e(TAG, "router id is empty, can not register route");
        } else {
            this.routes.put(routerId, routerModel);
        }

        return this;
    }

    /**
     * 批量注册路由对象
     *
     * @param routerModels 路由配置列表
     * @return this
     */
    public SuperRouterManager registerRoutes(List<SuperRouterModel> routerModels) {
        // A null or empty list is logged and nothing is registered.
        if (routerModels == null ||
                routerModels.isEmpty()
        ) {
            AdapterCore.getLogger().e(TAG, "router models list is empty, can not batch register route");
            return this;
        }

        // Null entries are skipped one by one, so the rest of the batch still registers.
        for (SuperRouterModel routerModel : routerModels) {
            if (routerModel == null) {
                AdapterCore.getLogger().e(TAG, "null model found in batch registration list");
                continue;
            }

            // Each model is passed through format() before its id is derived and it is stored.
            registerRoute(routerModel.format());
        }

        return this;
    }

    /**
     * 根据路由 id 获取路由对象
     *
     * @param routerId 路由表中的 id
     * @return 路由对象
     */
    public SuperRouterModel findRouter(String routerId) {
        if (TextUtils.isEmpty(routerId)) {
            AdapterCore.getLogger().w(TAG, "router id is empty");
            return null;
        }

        // Dynamic routes take precedence. If id "x" exists in both maps, the dynamic model is
        // returned and the registered one is never reached.
        SuperRouterModel dynamicRouter = dynamicRoutes.get(routerId);

        if (dynamicRouter != null) {
            return dynamicRouter;
        }

        return this.routes.get(routerId);
    }

    /**
     * 注册路由表监听结果回调
     *
     * @param listener listener
     * @return true if the listener was added
     */
    public boolean registerRouterTableListener(RouterTableListener listener) {
        if (listener == null) {
            AdapterCore.getLogger().e(TAG, "registerLoadBuiltinRouterTableResultListener, listener can not be null");
            return false;
        }

        // The list allows duplicates. A listener added twice is notified twice per load result.
        return this.routerTableListeners.add(listener);
    }

    /**
     * 移除路由表加载回调监听
     *
     * @param listener listener
     * @return true if this list contained the specified element
     */
    public boolean unregisterRouterTableListener(RouterTableListener listener) {
        if (listener == null) {
            AdapterCore.getLogger().e(TAG, "unregisterLoadBuiltinRouterTableResultListener, listener can not be null");
            return false;
        }

        // List.remove removes only the first occurrence of a listener that was added more than
        // once.
        return this.routerTableListeners.remove(listener);
    }

    /**
     * 清空路由表监听回调
     */
    public void clearRouterTableListeners() {
        this.routerTableListeners.clear();
    }

    /**
     * 注册原生行为处理器
     *
     * @param handler handler by business layer
     * @return this
     */
    public SuperRouterManager registerNativeActionHandler(RouterModelHandler handler) {
        if (handler == null) {
            AdapterCore.getLogger().e(TAG, "registerNativeActionHandler, handler can not be null");
            return this;
        }

        // Handlers are kept in registration order, and handleNativeAction runs only the first one
        // whose canHandle returns true.
        this.nativeActionHandlers.add(handler);
        return this;
    }

    /**
     * 注册链式处理逻辑
     *
     * @param factory routerModel 处理工厂
     * @param order   order
     * @return this
     */
    public SuperRouterManager registerProcessor(RequestFactory factory, int order) {
        // The order value is passed on unchanged; how orders rank the chain is decided inside
        // SuperRouterProcessors.
        SuperRouterProcessors.getInstance().register(factory, order);
        return this;
    }

    /**
     * 注册默认处理逻辑
     *
     * @return this
     */
    public SuperRouterManager registerDefaultProcessors() {
        // All three default processors get order 5, so how they are ordered among themselves is up
        // to SuperRouterProcessors.
        SuperRouterProcessors.getInstance()
                .register(new BuiltinRouterProcessor1(), 5)
                .register(new SuperRouterRnProcessor(), 5)
                .register(new BuiltinRouterProcessor3(), 5);

        return this;
    }

    @Nullable
    public Map<String, String> parseQueryParams(String universalLink) {
        // A fresh map is returned on every path. It is empty for an empty link, and it holds
        // whatever was collected before a parse error.
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(universalLink)) {
            AdapterCore.getLogger().e(TAG, "passed universalLink should not be null");
            return params;
        }
        // Uri.parse sits outside the try. Reading query names from an opaque URI such as
        // "mailto:x" throws inside the try and is reported with 1000001.
        Uri net = Uri.parse(universalLink);
        try {
            final Set<String> queryParams = net.getQueryParameterNames();
            for (String key : queryParams) {
                // For a repeated key, Uri.getQueryParameter gives the first value. So "?a=1&a=2"
                // stores a=1.
                final String value = net.getQueryParameter(key);
                params.put(key, value);
            }
        } catch (Exception e) {
            AdapterCore.getLogger().e(TAG, "query parse error", e);
            DeepLinkUtils.handleErrorRouteByRn(universalLink, 1000001);
        }

        return params;
    }

    /**
     * Receives the outcome of each builtin or hot-update table load. It is not notified for
     * dynamic tables.
     */
    public interface RouterTableListener {
        void onBuiltinLoadFailed();

        void onBuiltinLoaded();
    }

    public SuperRouterManager() {
    }

    /**
     * Logs the flag on every call. The flag is set by both the builtin and the hot-update loader.
     */
    public boolean isBuiltinRouterTableLoaded() {
        AdapterCore.getLogger().d(TAG, "isBuiltinRouterTableLoaded: " + builtinRouterTableLoaded);
        return builtinRouterTableLoaded;
    }

    /**
     * 比较内置包版本与热更最新版本，决定是否使用内置（assets）路由表
     *
     * @return true 时使用内置路由表
     */
    public final boolean isHotUpdateNewer() {
        // The hot-update version is read from multi-process storage, and is "" when none has been
        // stored.
        String hotUpdateNewestVersion = MultiProcessStorage.getInstance().getString(MultiBundleUtils.getReactUpdateStorageKey(), "");

        String assetsBundleVersion = "";

        // The assets version is the `version` of the first element of the JSON array from
        // ReactSDK. A parse failure or an empty array leaves it "".
        String jsonVersion = ReactSDK.get().getRnBundleVersion();
        try {
            BundleVersion[] bundleVersions = GsonUtils.jsonToObject(jsonVersion, BundleVersion[].class);
            if (bundleVersions != null && bundleVersions.length > 0) {
                assetsBundleVersion = bundleVersions[0].version;
            }
        } catch (Exception e) {
            AdapterCore.getLogger().e(TAG, "getAppBundleVersion parse json failed", e);
        }

        AdapterCore.getLogger().i(TAG, "isBuiltinRouterTableLoaded, assetsBundleVersion: "
                + assetsBundleVersion + ", hotUpdateNewestVersion: " + hotUpdateNewestVersion);

        // Returns the negation of VersionUtil.versionCompare(assets, hotUpdate). reloadRouterTable
        // and getRnBundlePath both treat true as choosing the assets table.
        return !VersionUtil.versionCompare(assetsBundleVersion, hotUpdateNewestVersion);
    }

    /**
     * 异步读取内置路由表，结果通过 RouterTableListener 回调
     */
    @Deprecated
    public SuperRouterManager loadBuiltinRouterTableAsync() {
        // Returns at once. The table is filled later on the ThreadUtils2 default executor, and the
        // result arrives only through RouterTableListener.
        ThreadUtils2.executeDefault(this::loadBuiltinRouterTable);

        return this;
    }

    /**
     * 异步加载动态配置中的路由表
     *
     * @param dynamicRoutes 动态配置的路由列表
     * @return this
     */
    public SuperRouterManager loadDynamicRouterTableAsync(List<SuperRouterModel> dynamicRoutes) {
        // The list is read later on a background thread. A findRouter call made before that task
        // runs will not see these entries.
        ThreadUtils2.executeDefault(() -> this.loadDynamicRouterTable(dynamicRoutes));
        return this;
    }

    @Deprecated
    public SuperRouterManager loadRnHotUpdateRouterTableAsync() {
        ThreadUtils2.executeDefault(this::loadRnHotUpdateRouterTable);
        return this;
    }

    /**
     * Existing entries in `routes` are not cleared first. A reload only adds routes or overwrites
     * those with the same id.
     */
    public SuperRouterManager reloadRouterTable() {
        if (isHotUpdateNewer()) {
            loadBuiltinRouterTableAsync();
        } else {
            loadRnHotUpdateRouterTableAsync();
        }

        return this;
    }

    /**
     * Skips models without a router id and merges the rest into `dynamicRoutes` by id, with no
     * clearing. It neither sets builtinRouterTableLoaded nor notifies listeners.
     */
    private void loadDynamicRouterTable(List<SuperRouterModel> dynamicRoutes) {
        if (dynamicRoutes == null ||
                dynamicRoutes.isEmpty()
        ) {
            AdapterCore.getLogger().i(TAG, "router table not set in dynamic config");
            return;
        }

        AdapterCore.getLogger().i(TAG, "load router table from dynamic config");

        for (SuperRouterModel model : dynamicRoutes) {

            String routerId = DeepLinkUtils.getRouterId(model);
            if (TextUtils.isEmpty(routerId)) {
                AdapterCore.getLogger().i(TAG, "load router table from dynamic config, routerId is empty, router = " + model);
                continue;
            }

            this.dynamicRoutes.put(routerId, model);
        }

        AdapterCore.getLogger().i(TAG, "dynamic config router table init success");
    }

    private void loadBuiltinRouterTable() {
        AdapterCore.getLogger().i(TAG, "read routerTable from assets");
        // Reads BUNDLE_DIR/route.json from the app assets, for example "core/route.json".
        final String rnTableJson = DeepLinkUtils.getJsonFromAssets(AppProxy.getInstance().getContext(), BUNDLE_DIR + File.separator + "route.json");
        // Each failure path below notifies the failure and returns with builtinRouterTableLoaded
        // left unchanged.
        if (TextUtils.isEmpty(rnTableJson)) {
            AdapterCore.getLogger().e(TAG, "builtin router table is empty");
            notifyBuiltinLoadFailed();
            return;
        }

        SuperRouterTable routerTable;
        try {
            // Any exception during parsing is treated the same as an empty table.
            routerTable = GsonUtils.jsonToObject(rnTableJson, SuperRouterTable.class);
        } catch (Exception e) {
            AdapterCore.getLogger().e(TAG, "router table parse error");
            notifyBuiltinLoadFailed();
            return;
        }

        if (routerTable == null) {
            AdapterCore.getLogger().e(TAG, "builtin router table parse error, router table: " + rnTableJson);
            notifyBuiltinLoadFailed();
            return;
        }

        if (routerTable.routes == null ||
                routerTable.routes.isEmpty()
        ) {
            AdapterCore.getLogger().i(TAG, "builtin router table is null");
            notifyBuiltinLoadFailed();
            return;
        }

        // Entries without a router id are skipped. The others are merged into `routes`, replacing
        // existing models with the same id.
        for (SuperRouterModel model : routerTable.routes) {

            String routerId = DeepLinkUtils.getRouterId(model);
            if (TextUtils.isEmpty(routerId)) {
                AdapterCore.getLogger().w(TAG, "can not get router id, router = " + model);
                continue;
            }

            this.routes.put(routerId, model);
        }

        AdapterCore.getLogger().i(TAG, "init builtin router table success");

        // The flag is set before the listeners run, so a listener that calls
        // isBuiltinRouterTableLoaded sees true.
        this.builtinRouterTableLoaded = true;
        notifyBuiltinLoaded();

    }

    /**
     * 从 rn 热更包中读取路由表，失败时回退到内置路由表
     */
    private void loadRnHotUpdateRouterTable() {
        // getRnBundlePath calls isHotUpdateNewer again, so the storage and assets versions are
        // compared anew here.
        String rnMainBundleFilePath = getRnBundlePath();

        if (TextUtils.isEmpty(rnMainBundleFilePath)) {
            AdapterCore.getLogger().e(TAG, "rn main bundle not exist");
            // On every fallback in this method, the builtin load is only scheduled and the failure
            // is reported at once. Listeners therefore get onBuiltinLoadFailed first, then a
            // second result later from the builtin load.
            loadBuiltinRouterTableAsync();
            notifyBuiltinLoadFailed();
            return;
        }

        String rnTableJson = "";
        // When the chosen path is the assets one, rnTableJson stays "" and the empty check below
        // sends control to the builtin fallback.
        boolean isAssets = rnMainBundleFilePath.contains(ReactSDKConstant.ASSETS_PATH);
        if (!isAssets) {
            AdapterCore.getLogger().i(TAG, "read routerTable from rn hot update");
            File bundle = new File(rnMainBundleFilePath);

            if (!bundle.exists()) {
                AdapterCore.getLogger().i(TAG, "no rn hot update, rn bundle not exist");
                loadBuiltinRouterTableAsync();
                notifyBuiltinLoadFailed();
                return;
            }

            // route.json is read from the hot-update bundle directory, for example
            // <storage>/multi_hot_update/<version>/core/route.json.
            rnTableJson = FileUtils6.getStringFromFile(AppProxy.getInstance().getContext(), bundle.getPath() + File.separator + "route.json");
        }

        if (TextUtils.isEmpty(rnTableJson)) {
            AdapterCore.getLogger().i(TAG, "rn hot update router table is empty");
            loadBuiltinRouterTableAsync();
            notifyBuiltinLoadFailed();
            return;
        }

        SuperRouterTable routerTable = null;
        try {
            // Only GsonUtils.JsonConvertException is caught here. After it is caught, routerTable
            // stays null and the null check below takes the fallback.
            routerTable = GsonUtils.jsonToObject(rnTableJson, SuperRouterTable.class);
        } catch (GsonUtils.JsonConvertException e) {
            AdapterCore.getLogger().e(TAG, "router table rn parse error");
        }

        if (routerTable == null) {
            AdapterCore.getLogger().e(TAG, "rn hot update router table parse error, router table: " + rnTableJson);
            loadBuiltinRouterTableAsync();
            notifyBuiltinLoadFailed();
            return;
        }

        if (routerTable.routes == null ||
                routerTable.routes.isEmpty()
        ) {
            AdapterCore.getLogger().i(TAG, "rn hot update router table is null");
            loadBuiltinRouterTableAsync();
            notifyBuiltinLoadFailed();
            return;
        }

        // Hot-update routes are merged over whatever is already in `routes`, so any builtin entry
        // with the same id is replaced.
        for (SuperRouterModel model : routerTable.routes) {
            String routerId = DeepLinkUtils.getRouterId(model);
            if (TextUtils.isEmpty(routerId)) {
                AdapterCore.getLogger().w(TAG, "can not get router id, router = " + model);
                continue;
            }

            this.routes.put(routerId, model);
        }

        AdapterCore.getLogger().i(TAG, "rn hot update router table init success, replaced builtin router table");
        // The same flag as the builtin loader is set here, so it records that either table loaded,
        // not which one.
        this.builtinRouterTableLoaded = true;
        notifyBuiltinLoaded();
    }

    /**
     * 路由表初始化成功，通知可以执行待操作路由
     */
    public final void notifyBuiltinLoaded() {
        // Listeners run on the thread that performed the load, which for the async loaders is the
        // background executor, not the UI thread.
        for (RouterTableListener listener : this.routerTableListeners) {
            listener.onBuiltinLoaded();
        }
    }

    /**
     * 路由表初始化失败通知
     */
    public final void notifyBuiltinLoadFailed() {
        for (RouterTableListener listener : this.routerTableListeners) {
            listener.onBuiltinLoadFailed();
        }
    }


    /**
     * 获取 rn 包路径：使用内置路由表时返回 assets 路径，否则返回热更包路径
     *
     * @return rn bundle path
     */
    public final String getRnBundlePath() {
        // Builds <storagePath("/multi_hot_update")>/<hotUpdateVersion>/<BUNDLE_DIR>/. With the ""
        // default version, the version segment is empty.
        String hotUpdateVersion = MultiProcessStorage.getInstance().getString(MultiBundleUtils.getReactUpdateStorageKey(), "");
        String currentBundlePath = ReactUpdateManager.get().getStoragePath("/multi_hot_update")
                + File.separator + hotUpdateVersion + File.separator + BUNDLE_DIR + File.separator;

        String assetsBundlePath = ReactSDKConstant.ASSETS_PATH + BUNDLE_DIR + File.separator;

        // Both paths end with a separator. Which one is returned follows isHotUpdateNewer.
        return (isHotUpdateNewer()) ? assetsBundlePath : currentBundlePath;

    }

    /**
     * 处理 native 行为
     *
     * @param routerModel router 资源表 or null
     * @return 是否处理，false 无处理器来处理此 router;
     */
    public boolean handleNativeAction(SuperRouterModel routerModel) {

        if (routerModel == null) {
            AdapterCore.getLogger().e(TAG, "handleNativeAction, router is invalid");
            return false;
        }

        boolean handled = false;

        // Handlers are tried in registration order, and the break makes sure at most one handles
        // the model.
        for (final RouterModelHandler handler : this.nativeActionHandlers) {
            if (!handler.canHandle(routerModel)) {
                continue;
            }

            handled = true;
            handler.handle(routerModel);
            break;
        }

        if (!handled) {
            AdapterCore.getLogger().i(TAG, "there is no matching handler for router: " + routerModel);
        }

        return handled;
    }

    /**
     * 通用跳转处理
     *
     * @param universalLink universal link
     */
    public synchronized void navigate(String universalLink,
                                      Context context,
                                      @NonNull LoadCallback loadCallback) {
        // All navigate entry points are synchronized on this manager. Because Java monitors are
        // reentrant, the nested synchronized calls to navigateInternal and navigateWithModel do
        // not block.
        navigateInternal(universalLink, null, context, loadCallback);
    }

    /**
     * 带Promise的router跳转
     *
     * @param universalLink universal link
     * @param promise       跳转回调
     * @param loadCallback  导航加载结果回调
     */
    public synchronized void navigateWithPromise(String universalLink,
                                                 Object promise,
                                                 @NonNull LoadCallback loadCallback) {
        // No context is passed, so the model later receives a WeakReference holding null.
        navigateInternal(universalLink, promise, null, loadCallback);
    }

    /**
     * 简单跳转
     *
     * @param universalLink universal link
     * @param loadCallback  导航加载结果回调
     */
    public synchronized void navigate(String universalLink,
                                      @NonNull LoadCallback loadCallback) {
        navigateInternal(universalLink, null, null, loadCallback);
    }

    public synchronized void navigateInternal(String universalLink,
                                              Object promise,
                                              Context context,
                                              @NonNull LoadCallback loadCallback) {
        AdapterCore.getLogger().i(TAG, "navigate with universal link: " + universalLink);

        // Failure codes given to loadCallback here are: 1 for an empty link, 3 for no business
        // handler, 2 for a rejected scheme, 4 for no router id and 5 for an unknown route. The
        // 100000x values go only to handleErrorRouteByRn.
        if (TextUtils.isEmpty(universalLink)) {
            DeepLinkUtils.handleErrorRouteByRn(universalLink, 1000001);
            AdapterCore.getLogger().e(TAG, "universal link can not be empty");
            loadCallback.onFailure(universalLink, 1);
            return;
        }

        if (superRouterHandler == null) {
            AdapterCore.getLogger().e(TAG, "business layer should implement ISuperRouterHandler");
            loadCallback.onFailure(universalLink, 3);
            DeepLinkUtils.handleErrorRouteByRn(universalLink, 1000005);
            return;
        }

        String scheme = Uri.parse(universalLink).getScheme();
        // The scheme is accepted if the business handler lists it or it is one of
        // SuperRouterConstants' http schemes.
        if (!superRouterHandler.getScheme().contains(scheme) &&
                !SuperRouterConstants.LinkParams.httpSchemes.contains(scheme)) {
            DeepLinkUtils.handleErrorRouteByRn(universalLink, 1000002);
            AdapterCore.getLogger().e(TAG, "universal link is invalid");
            loadCallback.onFailure(universalLink, 2);
            return;
        }

        // This early return calls neither onSuccess nor onFailure on loadCallback.
        if (DeepLinkUtils.isDeepLinkWithoutQuery(universalLink)) {
            AdapterCore.getLogger().d(TAG, "deeplink without query, just open app, do nothing");
            return;
        }

        AdapterCore.getLogger().i(TAG, "link before conversion: " + universalLink);
        // The business handler may rewrite the link. If the result is not a universal link, it is
        // routed as a web page and success is reported without checking the processor result.
        String translatedUniversalLink = superRouterHandler.convert(universalLink);
        if (!DeepLinkUtils.isUniversalLink(translatedUniversalLink)) {
            navigateToWebLink(translatedUniversalLink);
            loadCallback.onSuccess(translatedUniversalLink, "navigation_to_normal_link");
            return;
        }

        AdapterCore.getLogger().i(TAG, "link after conversion: " + translatedUniversalLink);

        // The router id is the path of the converted link, and it is the key used by findRouter.
        String routerId = DeepLinkUtils.getUniversalLinkPath(translatedUniversalLink);

        if (TextUtils.isEmpty(routerId)) {
            AdapterCore.getLogger().e(TAG, "router id parsing error");
            DeepLinkUtils.handleErrorRouteByRn(translatedUniversalLink, 1000002);
            loadCallback.onFailure(translatedUniversalLink, 4);
            return;
        }

        AdapterCore.getLogger().i(TAG, "router id = " + routerId);

        SuperRouterModel targetSource = findRouter(routerId);


        if (targetSource == null) {
            AdapterCore.getLogger().e(TAG, "can not find relative router for this universal link");
            DeepLinkUtils.handleErrorRouteByRn(translatedUniversalLink, 1000002);
            loadCallback.onFailure(translatedUniversalLink, 5);
            return;
        }

        // These fields are written onto the model stored in the route table itself. They stay
        // there until the next navigation to the same route overwrites them.
        targetSource.identifier.config = parseQueryParams(translatedUniversalLink);
        targetSource.universalLink = translatedUniversalLink;
        targetSource.promise = promise;
        // A weak reference keeps the stored model from holding an Activity alive. The context may
        // be null or may be cleared before a processor reads it.
        targetSource.context = new WeakReference<Context>(context);

        navigateWithModel(targetSource, loadCallback);
    }

    public synchronized void navigateWithModel(SuperRouterModel targetSource, LoadCallback loadCallback) {
        AdapterCore.getLogger().i(TAG, "navigateWithConfig, router = " + targetSource);

        // Processors run only after the login/onboard check calls onSuccess. Every failure from
        // the check is passed straight to loadCallback.
        checkLoginAndOnboard(targetSource, new ResultCallback12() {
            @Override
            public void onSuccess(String identityId, String step) {
                if (SuperRouterProcessors.getInstance().process(targetSource).isHandled()) {
                    AdapterCore.getLogger().i(TAG, "navigate success");

                    // An RN model of type "action" gets a separate success result so callers can
                    // tell an in-place action from a page navigation.
                    if (DeepLinkUtils.checkRouterModel(targetSource) &&
                            targetSource.identifier.platform.equalsIgnoreCase("rn") &&
                            targetSource.identifier.type.equals("action")) {
                        loadCallback.onSuccess(identityId, "navigate_rn_action");
                        return;
                    }

                    loadCallback.onSuccess(identityId, "navigate_by_processor");
                } else {
                    AdapterCore.getLogger().i(TAG, "navigate fail");
                    // Code 6 means the check passed but no processor reported the model as
                    // handled.
                    loadCallback.onFailure(identityId, 6);
                    DeepLinkUtils.handleErrorRouteByRn(identityId, 1000002);
                }


            }

            @Override
            public void onFailure(String type, int errorCode) {
                AdapterCore.getLogger().e(TAG, "checkUserStatus failed, error code = " + errorCode);

                loadCallback.onFailure(type, errorCode);
            }

            @Override
            public void onStart() {
                // In checkLoginAndOnboard, onStart is called only from the login-failure path and
                // onComplete only from the login-success path.
                EventHooks.hookBegin(this);
            }

            @Override
            public void onComplete() {
                EventHooks.hookEnd(this);
            }
        });
    }

    public final void navigateToWebLink(String translatedUniversalLink) {
        // Builds a throwaway model that is never registered, with the whole link as path, platform
        // "web" and type "page". The processor result is ignored.
        Map<String, String> params = parseQueryParams(translatedUniversalLink);

        SuperRouterModel routerModel = new SuperRouterModel();

        SuperRouterIdentifier superRouterIdentifier = new SuperRouterIdentifier();
        superRouterIdentifier.path = translatedUniversalLink;
        superRouterIdentifier.config = params;
        superRouterIdentifier.platform = "web";
        superRouterIdentifier.type = "page";

        routerModel.identifier = superRouterIdentifier;
        routerModel.universalLink = translatedUniversalLink;

        SuperRouterProcessors.getInstance().process(routerModel);
    }

    /**
     * 检查登录及登录态后执行检查（检查结果后执行入参回调)
     *
     * @param routerModel      源数据
     * @param resultCallback12 登录回调
     */
    public final void checkLoginAndOnboard(SuperRouterModel routerModel,
                                           ResultCallback12 resultCallback12) {
        // A model that fails DeepLinkUtils.checkRouterModel is reported with code 8 before any
        // login logic runs.
        if (!DeepLinkUtils.checkRouterModel(routerModel)) {
            AdapterCore.getLogger().e(TAG, "router is invalid, router = " + routerModel.toString());
            DeepLinkUtils.handleErrorRouteByRn(routerModel.universalLink, 1000001);
            resultCallback12.onFailure(routerModel.universalLink, 8);
            return;
        }

        boolean isNeedLogin = false;
        boolean isNeedOnboard = false;

        // Without route options, login and onboard both default to false.
        if (routerModel.identifier.options != null) {
            isNeedLogin = routerModel.identifier.options.login;
            isNeedOnboard = routerModel.identifier.options.onboard;
            AdapterCore.getLogger().i(TAG, "get user status from router table, login = " + isNeedLogin + ", onboard = " + isNeedOnboard);
        }


        // This config is the parsed query of the link set in navigateInternal, so query flags can
        // only build on the table's values.
        Map<String, String> queryParams = routerModel.identifier.config;

        if (queryParams == null || queryParams.isEmpty()) {
            AdapterCore.getLogger().i(TAG, "universal link not contain params, use login & onboard value from router table");
        } else {
            String isNeedLoginStr = queryParams.get("__router_login");
            String isNeedOnboardStr = queryParams.get("__router_onboard");

            // Query flags can only add requirements. "1" forces login, while "0" cannot clear a
            // login the table requires. For example, table login=true with __router_login=0 still
            // needs login.
            if (!TextUtils.isEmpty(isNeedLoginStr)) {
                if (isNeedLoginStr.equals(FLAG_TRUE)) {
                    isNeedLogin = true;
                } else if (isNeedLoginStr.equals(FLAG_FALSE)) {
                    if (isNeedLogin) {
                        AdapterCore.getLogger().w(TAG, "login required by router table, use pre-set value from router table");
                    }
                } else {
                    AdapterCore.getLogger().w(TAG, "invalid login value, use pre-set value from router table");
                }
            } else {
                AdapterCore.getLogger().i(TAG, "business not set login value, use pre-set value from router table");
            }

            if (!TextUtils.isEmpty(isNeedOnboardStr)) {
                if (isNeedOnboardStr.equals(FLAG_TRUE)) {
                    isNeedOnboard = true;
                } else if (isNeedOnboardStr.equals(FLAG_FALSE)) {
                    if (isNeedOnboard) {
                        AdapterCore.getLogger().w(TAG, "onboard required by router table, use pre-set value from router table");
                    }
                } else {
                    AdapterCore.getLogger().w(TAG, "invalid onboard value, use pre-set value from router table");
                }
            } else {
                AdapterCore.getLogger().i(TAG, "business not set onboard value, use pre-set value from router table");
            }
        }

        AdapterCore.getLogger().i(TAG, "login = " + isNeedLogin + "onboard = " + isNeedOnboard);

        // Onboarding requires login, so this combination fails with code 7 whether it came from
        // the table or the query.
        if (!isNeedLogin && isNeedOnboard) {
            AdapterCore.getLogger().e(TAG, "invalid, not need login, but need onboard");
            resultCallback12.onFailure(routerModel.universalLink, 7);
            DeepLinkUtils.handleErrorRouteByRn(
                    routerModel.universalLink, 1000004);
            return;
        }

        // The navigate handler is required once this point is reached, even when no login is
        // needed; without it the result is code 9.
        if (navigateHandler == null) {
            AdapterCore.getLogger().e(TAG, "business layer should implement ISuperRouterNavigateHandler");
            resultCallback12.onFailure(routerModel.universalLink, 9);
            DeepLinkUtils.handleErrorRouteByRn(
                    routerModel.universalLink, 1000005);
            return;
        }

        if (isNeedLogin) {
            // A final copy of isNeedOnboard, so the anonymous listener can read the decided value.
            final boolean needOnboardCheck = isNeedOnboard;
            // The login outcome arrives through this LoginListener, whenever the business handler
            // invokes it.
            navigateHandler.handleRouteWithCallback(routerModel, new LoginListener() {
                @Override
                public void loginSuccess() {
                    // onComplete runs before onSuccess or onFailure, so EventHooks.hookEnd fires
                    // before the processors run.
                    resultCallback12.onComplete();

                    if (needOnboardCheck) {
                        // 查 onboard 状态
                        if (superRouterHandler.isOnboarded()) {
                            resultCallback12.onSuccess(routerModel.universalLink, "login_need_onboard");
                        } else {
                            // A user who is not onboarded is reported with 1000004 as the callback
                            // code, not one of the small codes.
                            resultCallback12.onFailure(routerModel.universalLink, 1000004);
                            DeepLinkUtils.handleErrorRouteByRn(
                                    routerModel.universalLink, 1000004);
                        }
                    } else {
                        resultCallback12.onSuccess(routerModel.universalLink, "login_no_need_onboard");
                    }
                }

                @Override
                public void onLoginFailed() {
                    // Login failure calls onStart and then onFailure with 1000003.
                    resultCallback12.onStart();
                    resultCallback12.onFailure(routerModel.universalLink, 1000003);
                    DeepLinkUtils.handleErrorRouteByRn(
                            routerModel.universalLink, 1000003);
                }
            });
        } else {
            if (isNeedOnboard) {
                resultCallback12.onFailure(routerModel.universalLink, 11);
                DeepLinkUtils.handleErrorRouteByRn(
                        routerModel.universalLink, 1000004);
            } else {
                // With neither requirement, success is reported synchronously, inside this call.
                resultCallback12.onSuccess(routerModel.universalLink, "login_and_onboard_no_need");
            }
        }
    }

    public boolean hasRouter(String universalLink) {
        // Looks up the path of the link exactly as given, without superRouterHandler.convert, in
        // both route maps.
        final String routerId = DeepLinkUtils.getUniversalLinkPath(universalLink);

        return (this.routes.containsKey(routerId) ||
                this.dynamicRoutes.containsKey(routerId));
    }

    /**
     * Routes the Activity's launch Intent data through navigate, with the Activity as context. The
     * callback only logs.
     */
    public synchronized boolean processDeepLink(Activity activity) {
        final Intent intent = activity.getIntent();
        if (intent != null
                && intent.getData() != null
        ) {
            final String deepLinkPath = intent.getData().toString();
            if (!TextUtils.isEmpty(deepLinkPath)) {
                navigate(deepLinkPath, activity, new LoadCallback() {
                    @Override
                    public void onFailure(String url, int errorCode) {
                        AdapterCore.getLogger().e(TAG, "processDeepLinkBySuperRouter navigate failed, url: " + url + "error code: " + errorCode);
                    }

                    @Override
                    public void onSuccess(String url, String result) {
                        AdapterCore.getLogger().i(TAG, "processDeepLinkBySuperRouter navigate success");
                    }
                });
                // true means a navigation was started, not that it succeeded; the outcome goes
                // only to the log.
                return true;
            } else {
                AdapterCore.getLogger().i(TAG, "deeplink get data is null, abort");
            }

        } else {
            AdapterCore.getLogger().i(TAG, "not deeplink, abort");
        }

        return false;
    }
}
