/*
 * Preloads the React Native home page into the current screen before login completes. Loading
 * starts once setCanLoadNow(true) and setsTabData with a non-empty array have both been called, in
 * either order. preload checks the top activity and makes sure the main bundle is loaded. It
 * re-checks login and the activity, and then beginToLoad loads the first tab's bundle, starts a
 * ReactRootView and inserts it beneath the existing content. The started view is cached softly in
 * sTabViews, and the load start time feeds reportPreload.
 */
package com.dalveren.bke.digitalbank.startopt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.opt.LoginOptManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.ConsumeRecord;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NewArchitectureConfig;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.ReactRootView;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StatisticsManager;

import id.co.zennevik.digitalbank.login.BackPressListener;
import id.co.zennevik.digitalbank.main.MainActivity;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class PreloadManager {

    private static final String TAG = NativeCipher.applyKey("2707121A19141338161914101304", "wuwvvuwuw");
    private static final String HOME_PAGE_PRELOAD = NativeCipher.applyKey("1E1A1A13271412122604101B191611", "vuwvwuuwv");
    /**
     * Started root views keyed by home page path. A SoftReference may be cleared under memory
     * pressure, so readers must handle a null get(). Entries are added only once a view attaches
     * to the React instance.
     */
    public static HashMap<String, SoftReference<ReactRootView>> sTabViews = new HashMap<>();
    /**
     * Tab descriptors from setsTabData. Only element 0, the home tab, is used.
     */
    private static GATabData[] sTabData;

    //当前登录后的业务userId
    private static String preUserId;

    /**
     * preload clears this first, so a later setsTabData call does not start another preload until
     * setCanLoadNow(true) is called again.
     */
    private static boolean canLoadNow = false;
    /**
     * Both flags default to true and are overwritten from the high-level config by
     * initHomePagePreloadingEnabled.
     */
    private static boolean homePagePreloadingEnabled = true;
    private static boolean homePagePreloadingRenderEnabled = true;

    private static String sHomePagePath = NativeCipher.applyKey("161A0413593D393833582344", "uuvvvuvuv");
    /**
     * Millisecond start of the last beginToLoad. The value -1 means no preload is waiting to be
     * reported.
     */
    private static long sPreLoadStart = -1;

    /**
     * 一开始常规的离线rn本地bundle初始化可以走这里
     */
    public static void initTabView(MultiBundleLoaderManager.BundleLoaderListener bundleLoaderListener) {
        // If the main bundle is not loaded yet, the listener goes to loadMainBundle to be told
        // later. Otherwise onLoadSuccess runs at once on the calling thread, and a null listener
        // is skipped.
        if(!MultiBundleLoaderManager.get().isLoadMainBundleSucces()){

            AdapterCore.getLogHandler().d("PreloadManager", "can not load before main bundle done");
            MultiBundleLoaderManager.get().loadMainBundle(bundleLoaderListener);

        }else {
            if (bundleLoaderListener != null){

                AdapterCore.getLogHandler().d("PreloadManager", "can load homepage");
                bundleLoaderListener.onLoadSuccess();
            }
        }
    }
    private static void preload() {

        canLoadNow = false;

        Activity currentActivity = AppManager.getInstance().getTopActivity();

        // With the login optimisation on, only MainActivity qualifies. Otherwise the top activity
        // must implement BackPressListener. A null top activity fails both instanceof checks and
        // ends the attempt.
        if (LoginOptManager.isOpenWithLoginOpt()) {
            if (!(currentActivity instanceof MainActivity)) {
                return;
            }
        } else {
            if (!(currentActivity instanceof BackPressListener)) {
                return;
            }
        }

        // The content frame is taken from the activity on top now and reused by the callback,
        // which can run later once the main bundle loads.
        FrameLayout contentLayout = ((FrameLayout) currentActivity.getWindow().getDecorView().findViewById(android.R.id.content));
        AdapterCore.getLogHandler().d("PreloadManager","begin to initTabView" );
        // The callback re-checks login and the top activity because they can change between this
        // call and the bundle load completing.
        initTabView(()->{
            AdapterCore.getLogHandler().d("PreloadManager","onLoadSuccess to add react root view" );

            if (ServiceLocator2.getInstance().getService(IUserManager.class).isLogin()) {
                AdapterCore.getLogHandler().d("PreloadManager", "has login success, not need to preload");
                return;
            }

            Activity activityNow = AppManager.getInstance().getTopActivity();
            if (activityNow == null) {
                AdapterCore.getLogHandler().d("PreloadManager", "top activity is null");
                return;
            }

            if (LoginOptManager.isOpenWithLoginOpt()) {

                String clazzName = activityNow.getClass().getSimpleName();
                // Compares simple class names, unlike the instanceof check in preload.
                if (!clazzName.equals(MainActivity.class.getSimpleName())) {
                    AdapterCore.getLogHandler().d("PreloadManager", "currentActivity is not the MainActivity");
                    return;
                }
            } else {
                String clazzName = activityNow.getClass().getSimpleName();
                if (!(activityNow instanceof BackPressListener)) {
                    AdapterCore.getLogHandler().d("PreloadManager", "currentActivity is not the LoginActivity");
                    return;
                }
            }

            // The view's context comes from AppProxy's current activity, a lookup separate from
            // the AppManager top activity checked above.
            Activity activityNow2 = AppProxy.getInstance().getCurrentActivity();
            if (activityNow2 == null) {
                AdapterCore.getLogHandler().d("PreloadManager", "not found the main target activity");
                return;
            }

            beginToLoad(activityNow2, contentLayout);

        });
    }

    /**
     * Returns false when the path is empty, no entry is cached, or the soft reference has been
     * cleared.
     */
    public static boolean hasAddViewToReactView() {

        AdapterCore.getLogHandler().d("PreloadManager", "check if hasAddViewToReactView");

        if (TextUtils.isEmpty(sHomePagePath)) {
            AdapterCore.getLogHandler().d("PreloadManager", "sHomePagePath is null");
            return false;
        }

        SoftReference<ReactRootView> reference = sTabViews.get(sHomePagePath);
        if (reference != null && reference.get() != null) {
            ViewGroup viewGroup = (ViewGroup) reference.get().getRootView();
            //true 表示已经执行add到view里面了
            boolean result = viewGroup != null && viewGroup.getChildCount() > 0;
            AdapterCore.getLogHandler().d("PreloadManager", "check if hasAddViewToReactView %s", result);
            return result;
        }

        return false;
    }

    public static void beginToLoad(Context context, FrameLayout contentLayout) {

        if (contentLayout == null) {
            AdapterCore.getLogHandler().w("PreloadManager", "contentLayout is null");
            return;
        }

        ReactInstance reactInstance = (ReactInstance) AdapterCore.getReactAdapterHandler().getReactInstanceManager();

        // Only the first tab is preloaded. An unset or empty array logs and stops.
        if (sTabData != null && sTabData.length > 0) {

            // Timing starts before the bundle load, so reportPreload still measures from here if
            // the load fails or an exception follows.
            sPreLoadStart = System.currentTimeMillis();

            GATabData gaTabData = sTabData[0];

            // A fixed prefix is removed from the tab path. The rest becomes the cache key and,
            // behind fixed prefixes, the bundle name and the component name.
            String homePath = gaTabData.path.replace(NativeCipher.applyKey("37051D1A0713105B071959", "wvuuwvuvu"), "");

            sHomePagePath = homePath;

            AdapterCore.getLogHandler().w("PreloadManager", "begin to load home");
            //将首页本地bundle加载到内存
            if (MultiBundleLoaderManager.get().loadBundleByName(NativeCipher.applyKey("35051F1907131058041B59", "uvwvwvuuv")+homePath)) {

                ReactRootView breadCrumbsView = ReactApi.getInstance().getTimingModule().getDelegate().getViewFactory().createRootView(context);
                // 初始化 setIsFabric

                NewArchitectureConfig lifecycle= ReactApi.getInstance().getTimingModule().getNewArchitectureConfig();
                // Without a NewArchitectureConfig the view keeps its default Fabric setting.
                if (lifecycle != null) {
                    breadCrumbsView.setIsFabric(lifecycle.isFabricEnabled());
                }

                try {

                    Bundle appProperty = new Bundle();
                    appProperty.putString(NativeCipher.applyKey("07071906052401041E1912", "wuvvvwuvw"), NativeCipher.applyKey("0E571F053C18221615574F020400130B", "uuvvuvvww"));

                    breadCrumbsView.startApplication(reactInstance, NativeCipher.applyKey("35051D1907101358041B59", "uvuvwuvuv") + homePath, appProperty);


                    // The view is cached only on attach, so until then hasAddViewToReactView
                    // cannot find it even if it is already in the layout.
                    breadCrumbsView.setEventListener(new ReactRootView.AttachListener() {
                        @Override
                        public void onAttachedToReactInstance() {

                            AdapterCore.getLogHandler().d("PreloadManager", "has attach to attachedToReactInstance %s", Thread.currentThread().getName());
                            sTabViews.put(homePath, new SoftReference<>(breadCrumbsView));
                        }
                    });


                    // With rendering disabled, the React app is still started and cached on attach
                    // but never added to the content frame.
                    if (homePagePreloadingRenderEnabled) {
                        AdapterCore.getLogHandler().d("PreloadManager", "add into decoreViewLayout");

                        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        // 给 NewArch 那边设置 RootView View Id
                        AdapterCore.getUIReplayMonitorAdapterHandler().startMonitor(breadCrumbsView.getRootViewTag(), homePath);

                        if (breadCrumbsView.getRootView() != null) {
                            breadCrumbsView.getRootView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        }

                        // The current first child gets a touch listener that returns true and so
                        // consumes its touches. Touches on it therefore stop there and do not pass
                        // to the preloaded view placed beneath it.
                        if (contentLayout.getChildCount() > 0 && contentLayout.getChildAt(0) instanceof ViewGroup) {
                            View view = contentLayout.getChildAt(0);
                            ((ViewGroup) view).setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                        }

                        // Index 0 puts the React view first in drawing order, so it lies beneath
                        // the content already shown.
                        contentLayout.addView(breadCrumbsView.getRootView(), 0, layoutParams1);

                    } else {
                        AdapterCore.getLogHandler().d("PreloadManager", "homePagePreloadingRenderEnabled is false,not need to render fist");
                    }

                } catch (Exception e) {
                    // Any exception while starting or inserting the view is logged and swallowed,
                    // and sPreLoadStart stays set.
                    AdapterCore.getLogHandler().w("PreloadManager", "" + Log.getStackTraceString(e));
                }


            } else {
                AdapterCore.getLogHandler().w("PreloadManager", "load fail");
            }
        } else {
            AdapterCore.getLogHandler().w("PreloadManager", "tabdata is empty");
        }
    }

    public static void initHomePagePreloadingEnabled() {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        // With no high-level config, both flags keep their current values. Otherwise they are read
        // directly from the response's home page preload block.
        if (baseConfigResp == null) {
            return;
        }
        HighConfigResp highConfigResp = (HighConfigResp) baseConfigResp;
        HighConfigResp.BankingHomePagePreloadConfig bankingHomePagePreloadConfig = highConfigResp.bankingHomePagePreloadConfig;
        homePagePreloadingEnabled = bankingHomePagePreloadConfig.enabled;
        homePagePreloadingRenderEnabled = bankingHomePagePreloadConfig.renderEnabled;
    }

    public static void setCanLoadNow(boolean neednow) {

        AdapterCore.getLogHandler().d("PreloadManager", "setCanLoadNow");

        // Together with setsTabData this makes a two-condition trigger. Whichever of the two is
        // called last, with canLoadNow true and a non-empty tab array, starts preload.
        canLoadNow = neednow;

        if (canLoadNow && sTabData != null && sTabData.length > 0) {
            AdapterCore.getLogHandler().d("PreloadManager", "setCanLoadNow and go to load");
            preload();
        }
    }

    public static void setsTabData(GATabData[] tabData) {

        AdapterCore.getLogHandler().d("PreloadManager", "setsTabData");

        // The stored array is also what a later setCanLoadNow(true) and beginToLoad read.
        sTabData = tabData;
        if (canLoadNow && sTabData != null && sTabData.length > 0) {
            AdapterCore.getLogHandler().d("PreloadManager", "setsTabData and go to load");
            preload();
        }
    }

    public static void clear() {
        // Only the view cache is emptied. Tab data, flags, the home path and the timer are left
        // unchanged.
        sTabViews.clear();
    }

    public static boolean getHomePagePreloadingEnabled() {
        return homePagePreloadingEnabled;
    }

    public static boolean getHomePagePreloadingRenderEnabled() {
        return homePagePreloadingRenderEnabled;
    }

    public static void setPreUserId(String preUserId) {
        PreloadManager.preUserId = preUserId;
    }

    /**
     * Returns true only when preloading is enabled and a non-empty id equals the remembered one. A
     * mismatch stores the new id, so the sequence A, A gives false then true, while A, B, A gives
     * false three times. When preloading is disabled, the stored id is left untouched.
     */
    public static boolean isTheSameUser(String currentUserId) {
        if (!getHomePagePreloadingEnabled()) {
            return false;//表示提前关闭了首页预加载
        }

        boolean isTheSameUserId = false;
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(preUserId)) {
            isTheSameUserId = true;
        } else {
            preUserId = currentUserId;
            isTheSameUserId = false;
        }
        return isTheSameUserId;
    }

    public static void reportPreload() {

        // Sends at most one report per start, because the start is reset to -1 below and repeat
        // calls return here.
        if (sPreLoadStart < 0) {
            return;
        }

        long end = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        // Elapsed milliseconds since beginToLoad. For example, a start at 10,000 and a call at
        // 10,850 gives 850, stored as a string under a fixed key.
        long out = end - sPreLoadStart;
        sPreLoadStart = -1;
        AdapterCore.getLogHandler().d("PreloadManager", "homepage costtime is %s", out);
        map.put(NativeCipher.applyKey("16190503031E1B13", "uvvwwwvvu"), String.valueOf(out));
        // The event type is 4, and HOME_PAGE_PRELOAD fills both name fields of the record.
        StatisticsManager.getInstance().addEvent(4,
                new ConsumeRecord(HOME_PAGE_PRELOAD, HOME_PAGE_PRELOAD, map));
    }
}
