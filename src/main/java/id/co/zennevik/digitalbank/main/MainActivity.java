/*
 * Hosts the logged-in main screen: a view pager of tab pages with a bottom tab bar, plus a small
 * hidden WebView that preloads web pages. Tab definitions come from JSON sent by the React Native
 * layer as a TabChangeEvent2, are saved to MMKV, and are read back at startup, with three built-in
 * tabs as the fallback. showMainContent builds the layout once and calls init, which calls
 * setupTabs; refreshTabs then applies later tab changes to the adapter and tab bar. Lifecycle
 * callbacks are bracketed by ActivityLifecycleManager calls and forwarded to MainDelegate, which
 * also supplies the remote tab list used to turn router ids into tab positions.
 */
package id.co.zennevik.digitalbank.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.biz.base.rn.module.navigator.SwitchMainTabInterface;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.rn.ReactContainerActivity;
import com.dalveren.bke.digitalbank.rn.event.TabEventBus;
import com.dalveren.bke.digitalbank.startopt.PreloadManager;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.commonui.widget.UnScrollViewPager;
import com.dalveren.bke.lib.commonui.widget.ViewPagerOverflowTabGroupView;
import com.dalveren.bke.lib.compactmodule.rn.contact.ContactObserver;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.MainDelegate;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.WebPackageManager;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.PageTrackConfig;
import com.dalveren.react_lib.core.TabFragmentPagerAdapter;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ReactPreloadHelper;
import com.dalveren.react_lib.core.XlogConfig;
import com.dalveren.react_lib.core.DownloadWebViewClient;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.RNPageOptManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.TabChangeEvent2;
import com.dalveren.react_lib.core.AppInitState;
import com.dalveren.react_lib.core.EnvUtils;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.StringHolder3;
import com.dalveren.react_lib.core.LoginCallbacks;
import com.tencent.mmkv.MMKV;

import id.co.zennevik.digitalbank.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity registered under the router path "/app/main". It also receives login results, contact
 * observer registration and tab-switch requests through the interfaces it implements.
 */
@Route2(path = "/app/main")
public class MainActivity extends ReactContainerActivity implements LoginCallbacks.LoginListener, ContactObserver.IContactObserver, SwitchMainTabInterface {
    public static final String LOG_TAG = "MainActivity";
    public static final int DEFAULT_REQUEST_CODE = 1;

    public static final String HOME_TAB_ROUTE = "@shopee-rn/core/HOME";
    public static final String HOME_V2_TAB_ROUTE = "@shopee-rn/core/HOME-V2";
    public static final String TRANSFER_TAB_ROUTE = "@shopee-rn/core/TRANSFER";
    public static final String ME_TAB_ROUTE = "@shopee-rn/core/ME";
    public static final String QRIS_HOME_ROUTER_ID = "qris/home";

    /**
     * Created in buildContentLayout, so it stays null until showMainContent has run; methods that
     * use it either check for null or run only after setupTabs.
     */
    public UnScrollViewPager viewPager;

    /**
     * Created lazily by setupTabs. refreshTabs returns early while it is null, so tab events that
     * arrive before setup only update the fields.
     */
    public TabFragmentPagerAdapter tabAdapter;

    public ViewPagerOverflowTabGroupView tabGroupView;
    /**
     * tabData holds the tabs currently in use, and cachedTabData the array last applied to the tab
     * view. init compares them by reference, not by content, to decide whether a refresh is
     * needed.
     */
    public GATabData[] tabData = null;
    public GATabData[] cachedTabData = null;
    /**
     * Both flags are passed to the adapter on each setTabs/updateTabs call. showMainContent sets
     * pendingTabRefresh to true before it builds or refreshes anything.
     */
    public boolean pendingTabRefresh = false;
    public boolean pendingPageRefresh = false;
    public boolean tabViewInitialized = false;
    /**
     * MMKV key for the raw tab JSON. GATabChangeEvent and loadDefaultTabData pick between this key
     * and the next one with the same preload flag, so data is read back from the key it was
     * written to.
     */
    public static final String SET_TAB_DATA_KEY = "SetTabData";

    public static final String SET_TAB_DATA2_KEY = "SetTabData2"; // used when home page preloading is enabled

    /**
     * Tab router id to switch to once login completes; "-1" means none is pending.
     */
    public String pendingLoginTab = "-1";

    public ReactPreloadHelper launchHelper;
    public View rootLayout;

    /**
     * Runs on the main thread. The raw JSON is persisted before it is parsed, so a payload that
     * later fails to parse still replaces the stored copy for the next launch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GATabChangeEvent(TabChangeEvent2 event) {
        Logger4.warn(LOG_TAG, "GATabManager GATabChangeEvent");
        if (event == null || TextUtils.isEmpty(event.data)) {
            Logger4.warn(LOG_TAG, "got empty TAB data from RN module");
            return;
        }
        String data = event.data;
        try {
            MMKV mmkv = StorageManager2.getInstance().getDefaultMmkv();

            if (PreloadManager.getHomePagePreloadingEnabled()) {
                mmkv.putString(SET_TAB_DATA2_KEY, data);
            } else {
                mmkv.putString(SET_TAB_DATA_KEY, data);
            }

            GATabData[] tabItems = GsonUtils.jsonToObject(data, GATabData[].class);
            if (tabItems != null && tabItems.length > 0) {
                Logger4.info(LOG_TAG, "will refresh tab view with data: " + data);
                // setupTabs(false) does nothing unless the user is logged in and the tab view is
                // not yet built. When it does build, it uses the previous cachedTabData, and the
                // new tabs are applied by the refreshTabs call below.
                setupTabs(false);

                // Warms the strategy cache for the new first tab only while page 0 is showing,
                // because that page's route may have just changed.
                if (viewPager != null && viewPager.getCurrentItem() == 0) {
                    if (tabItems[0] != null) {
                        warmStrategyCache(tabItems[0].path);
                    }
                }

                // Both fields point to the same array, so a later init sees no difference and does
                // not refresh again. The refresh happens here instead.
                tabData = tabItems;
                cachedTabData = tabItems;

                if (tabViewInitialized) {
                    refreshTabs(tabItems);
                }
            } else {
                Logger4.warn(LOG_TAG, "get GATabData wrong format: " + data);
            }
        } catch (Exception e) {
            Logger4.errorWithCause(LOG_TAG, "get GATabData exception: ", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void didRender(TabEventBus tabEventBus) {
        Logger4.debugFormat(LOG_TAG, "GATabManager didRender %s",tabEventBus.tabEvent);
        // Event 1 and event 2 both reveal the content and force tab setup even without login;
        // event 2 also calls lazyInit(false) on the adapter. Any other value is ignored.
        if (1 == tabEventBus.tabEvent) {
            showMainContent();
            setupTabs(true);
        } else if (2 == tabEventBus.tabEvent) {
            showMainContent();
            setupTabs(true);
            if (tabAdapter != null) {
                tabAdapter.lazyInit(false);
            }
        }
    }

    @Override
    public void finish() {
        // When RNPageOptManager reports that the page should be kept, finish becomes a no-op and
        // the activity stays alive.
        if (RNPageOptManager.shouldSkipPageOpt(this)) {
            return;
        }

        super.finish();
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    public Bundle getDisPlayArgument() {
        // Returns the arguments Bundle of the fragment on the current page, or null if the pager,
        // the adapter or the fragment is missing.
        if (tabAdapter != null && viewPager != null) {
            Fragment item = tabAdapter.getItem(viewPager.getCurrentItem());
            if (item != null) {
                return item.getArguments();
            }
        }
        return null;
    }

    /**
     * Sets up tabs if possible, then pushes tabData to the view only when a different array was
     * assigned since the last refresh. cachedTabData is updated so that repeated calls (for
     * example from each onResume) do not refresh again.
     */
    public final void init() {
        setupTabs(false);
        if (tabData == null) {
            return;
        }

        if (cachedTabData != tabData) {
            Logger4.info(LOG_TAG, "refresh tabGroup when onResume: " + GsonUtils.toJsonString(tabData));
            refreshTabs(tabData);
            cachedTabData = tabData;
        }

    }

    @Override
    public boolean interceptBackPress() {
        // Exits on a second press within 2000 ms. For example, presses at t and t+1500 ms finish
        // every activity and kill the process. A second press at t+2500 ms only shows the toast
        // again and restarts the window. The method always returns true, so the default back
        // handling never runs.
        if ((System.currentTimeMillis() - mLastOnBackPressedTime) < 2000) {
            setResult(RESULT_CANCELED);
            AdapterCore.getLogHandler()
                    .d(LOG_TAG, "call finished");
            AppManager.getInstance().finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            ToastUtils2.showToastRes(R.string.bke_toast_press_back_exit);
            mLastOnBackPressedTime = System.currentTimeMillis();
        }
        return true;
    }

    @Override
    public boolean initViewImplInDerived() {
        return true;
    }

    @Override
    public void loginSuccessSwitch(String tabId) {
        Logger4.info(LOG_TAG, "loginSuccessSwitch(" + tabId + ")");
        pendingLoginTab = tabId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // launchHelper is created before super.onCreate so that onResume can rely on it.
        // MainDelegate's launchStrategyPage also runs before the superclass sets up the activity.
        LaunchTracker.recordLaunchSource(this,"onCreate");

        ActivityLifecycleManager.createBegin(this);

        launchHelper = new ReactPreloadHelper(this);
        MainDelegate.getInstance().launchStrategyPage(this);
        super.onCreate(savedInstanceState);

        MainDelegate.getInstance().attachActivity(this);
        AdapterCore.getLogHandler().d(LOG_TAG, "================ onCreate ");

        MainDelegate.getInstance().onActivityCreated(this);
        AppProxy.getInstance().setCurrentActivity(this);
        WebPackageManager.getInstance().init(this);

        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public PageTrackConfig provideAutoTrackConfig() {
        return null;
    }

    @Override
    public void onDestroy() {
        Logger4.info(LOG_TAG, "================ onDestroy ");
        // MainDelegate is notified before super.onDestroy. The preload WebView is destroyed
        // afterwards, and logs are flushed on a background thread so the main thread is not
        // blocked.
        MainDelegate.getInstance().onActivityDestroyed(this);
        super.onDestroy();

        if (null != preloadWebView) {
            preloadWebView.destroy();
        }

        ThreadUtils2.executeDefault(() -> {
            XlogConfig.getInstance().flushLogs(true);
        });

    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent must come before showMainContent, because setupTabs reads extras through
        // getIntent(). When the tab view already exists, extras are handled directly; otherwise
        // setupTabs handles them when it builds the tabs.
        RNPageOptManager.onNewIntentStart(this);
        super.onNewIntent(intent);
        setIntent(intent);
        Logger4.info(LOG_TAG, "---onNewIntent---");

        if (ServiceLocator2.getInstance().getService(IUserManager.class).isLogin()) {
            showMainContent();
        }
        // Closes every other activity tracked by AppManager, leaving this one as the only screen
        // in the stack.
        AppManager.getInstance().finishOtherActivities(getClass().getCanonicalName());
        if (tabViewInitialized) {
            handleIntentExtras(intent);
        }

        MainDelegate.getInstance().onNewIntent(this, intent);
        RNPageOptManager.onPageDestroy(this);
    }

    @Override
    public void onPause() {
        Logger4.info(LOG_TAG, "================ onPause ");
        super.onPause();
        if (MultiBundleReactActivity.debugPageMonitorInterface != null) {
            MultiBundleReactActivity.debugPageMonitorInterface.onPageHidden();
        }
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        Logger4.info(LOG_TAG, "================ onRestart ");
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        Logger4.info(LOG_TAG, "================ onResume");
        super.onResume();

        // AppInitState.initialized is a static flag, so launchHelper.start runs once per process,
        // not once per activity instance.
        if (!AppInitState.initialized) {
            AppInitState.initialized = true;
            launchHelper.start();
        }

        // A logged-in user gets the main content and a forced tab setup on every resume. Repeated
        // setup is cheap because setupTabs returns once tabViewInitialized is set.
        if (ServiceLocator2.getInstance().getService(IUserManager.class).isLogin()) {
            getWindow().setBackgroundDrawableResource(R.color.white);
            showMainContent();
            setupTabs(true);
        }

        if (MultiBundleReactActivity.debugPageMonitorInterface != null) {
            MultiBundleReactActivity.debugPageMonitorInterface.onPageShown();
        }

        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        Logger4.info(LOG_TAG, "================ onStart ");
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onStop() {
        Logger4.info(LOG_TAG, "================ onStop ");
        super.onStop();
    }

    /**
     * The body is empty and super is not called, so this activity writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * Builds the root RelativeLayout holding the view pager and the bottom tab group
     */
    public final void buildContentLayout() {
        // Builds the view tree in code. The pager fills the parent but leaves a 50 dp bottom
        // margin, and the tab group is aligned to the bottom with wrap_content height so it sits
        // in that gap. The views are stored in fields before setContentView so later calls can use
        // them.
        RelativeLayout rlMain = new RelativeLayout(this);
        rlMain.setId(R.id.main_root);
        rlMain.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        UnScrollViewPager viewPager = new UnScrollViewPager(this);
        viewPager.setId(R.id.viewPage);
        RelativeLayout.LayoutParams layoutParamsVP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParamsVP.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParamsVP.setMargins(0,0,0, DisplayUtils.dpToPxSystem(50));
        viewPager.setLayoutParams(layoutParamsVP);

        ViewPagerOverflowTabGroupView tabGroupView = new ViewPagerOverflowTabGroupView(this);
        tabGroupView.setId(R.id.tab_group);
        RelativeLayout.LayoutParams layoutParamsTG = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsTG.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabGroupView.setLayoutParams(layoutParamsTG);

        rlMain.addView(viewPager);
        rlMain.addView(tabGroupView);
        this.viewPager = viewPager;
        this.tabGroupView = tabGroupView;
        this.rootLayout = rlMain;

        setContentView(rootLayout);
    }

    @Override
    public void onUserLoaded(User user) {
        Logger4.info(LOG_TAG, " showGetUserInfoSuccessUI user is " + user);
        MainDelegate.getInstance().updateUser(user);
    }

    @Override
    public void onLoginResult(String errorCode, String errorMsg) {
        Logger4.error(LOG_TAG, "GetUserInfoFai errorCode:" + errorCode + " errorMsg:" + errorMsg);
        // This one error code opens DialogUtils.showFacialVerifyMessage on the top activity
        // instead of the toast. Every other code produces a toast only if ToastUtils2 allows it.
        if ("4065000".equals(errorCode)) {
            DialogUtils.showFacialVerifyMessage(AppManager.getInstance().getTopActivity(), errorMsg);
            return;
        }
        ToastUtils2.showToastIfEnabled("GetUserInfoFai errorCode:" + errorCode + " errorMsg:" + errorMsg);
    }

    public void switchToTabFromExtras(Bundle extras) {
        // Reads "__tabid__" with "-1" as the default. An intent without that key resolves to index
        // -1, fails isValidRemoteTab, and leaves the current page unchanged.
        String routerId = extras.getString("__tabid__", "-1");
        int tabIndex = findTabIndex(routerId);
        Logger4.info(LOG_TAG, "get tab_index from Extras is " + tabIndex);
        if (isValidRemoteTab(tabIndex)) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    public final void handleIntentExtras(Intent intent) {
        if (intent != null) {
            Bundle extra = intent.getExtras();
            if (extra != null) {
                // Posted through runOnUiThread so the pager is touched only on the main thread.
                // When the caller is already on that thread, Android runs the action immediately.
                runOnUiThread(() -> onExtrasReady(extra));
            }
        }
    }

    private void onExtrasReady(Bundle extra) {
        switchToTabFromExtras(extra);
    }

    /**
     * When the tab set has changed, the adapter and tab bar are fully rebound. Otherwise
     * updateTabs patches the adapter in place, and notifyDataSetChanged runs only if it reports a
     * change. Text and icon redraws read the tabData field rather than the argument, so callers
     * assign tabData first, as both shown callers do.
     */
    public final void refreshTabs(GATabData[] tabs) {
        if (tabs == null || tabAdapter == null) {
            return;
        }

        if (tabAdapter.hasTabsChanged(tabs)) {
            tabAdapter.setTabs(tabs, viewPager, pendingTabRefresh, pendingPageRefresh);
            viewPager.setAdapter(tabAdapter);
            // An off-screen limit of 4 keeps up to four pages on each side alive, which covers the
            // default three tabs without recreating them.
            viewPager.setOffscreenPageLimit(4);
            tabGroupView.setTabGroupData(tabAdapter.createTabItemProvider(tabs));
            tabGroupView.setViewPager(viewPager);
            tabAdapter.notifyDataSetChanged();
            Logger4.info(LOG_TAG,"freshTabView " + "--> needInvalidatePage");

        } else {
            boolean needNotifyChange = tabAdapter.updateTabs(tabs, viewPager, pendingTabRefresh, pendingPageRefresh);
            viewPager.setOffscreenPageLimit(4);
            invalidateTabTexts();
            invalidateTabIcons();
            if (needNotifyChange) {
                Logger4.info(LOG_TAG,"after compare needNotifyChange");
                tabAdapter.notifyDataSetChanged();
            }

            Logger4.info(LOG_TAG, "refresh tab: after invalidateTabGroupIcon");
        }
    }

    // Redraws the tab icons from the current tab data
    public void invalidateTabIcons() {
        if (tabGroupView != null) {
            tabGroupView.invalidateTabIcon(tabAdapter.createTabItemProvider(tabData));
        }
    }

    // Redraws the tab texts from the current tab data
    public void invalidateTabTexts() {
        if (tabGroupView != null) {
            tabGroupView.invalidateTabText(tabAdapter.createTabItemProvider(tabData));
        }
    }

    /**
     * Fragment shown on the current page, or null before the pager and adapter exist.
     */
    public Fragment getCurrentFragment() {
        if (tabAdapter != null && viewPager != null) {
            return tabAdapter.getItem(viewPager.getCurrentItem());
        }
        return null;
    }


    /**
     * Find tabIndex through routerId
     *
     * @param routerId the id of the tab
     * @return TabIndex in data
     */
    public final int findTabIndex(String routerId) {
        // Looks the id up in MainDelegate's remote tab list, not in local tabData, and skips null
        // entries. If there is no match, "home" maps to 0 and any other id maps to -1. For
        // example, "transfer" at remote index 1 returns 1.
        ArrayList<GATabData> remoteTabs = MainDelegate.getInstance().getTabDataList();
        if (null != remoteTabs && null != routerId) {
            for (int i = 0; i < remoteTabs.size(); i++) {
                if (isValidRemoteTab(i)) {
                    GATabData tab = remoteTabs.get(i);
                    if (routerId.equals(tab.id)) {
                        return i;
                    }
                }
            }
        }

        if ("home".equals(routerId)) {
            return 0;
        }

        return -1;

    }

    /**
     * Whether the local tab data holds a tab at this position
     */
    public final boolean isValidLocalTab(int position) {
        // Checks the local tabData array: non-empty, position in range, and a non-null entry at
        // that position.
        return tabData != null && tabData.length > 0
                && position >= 0 && position < tabData.length
                && tabData[position] != null;
    }

    /**
     * The same checks as isValidLocalTab, applied to MainDelegate's remote tab list.
     */
    public final boolean isValidRemoteTab(int position) {
        ArrayList<GATabData> remoteTabs = MainDelegate.getInstance().getTabDataList();
        return null != remoteTabs && remoteTabs.size() > 0
                && position >= 0 && position < remoteTabs.size()
                && remoteTabs.get(position) != null;
    }

    public final void switchToPendingLoginTab() {
        // Does nothing while no tab is pending or before the pager exists; the pending id is kept
        // for a later call. After a switch it is reset, so each login triggers at most one switch.
        if (pendingLoginTab.equals("-1") || viewPager == null) {
            return;
        }
        Logger4.info(LOG_TAG, "loginSuccess Switch tab to:" + pendingLoginTab);
        viewPager.setCurrentItem(findTabIndex(pendingLoginTab));

        pendingLoginTab = "-1"; // reset pendingLoginTab

    }

    public void onLoginStateChanged() {
        switchToPendingLoginTab();

        // The dialog is left open while a forced update is in progress.
        if (!AppProxy.getInstance().isForcedUpdate()) {
            cancelDialog();
        }
    }


    @Override
    public String getPageName() {
        return "MAIN";
    }

    /**
     * Client and WebView for the hidden preloader. Both are created lazily by ensurePreWebView,
     * and the WebView is destroyed in onDestroy.
     */
    public DownloadWebViewClient preWebViewClient;
    public WebView preloadWebView;

    public final void ensurePreWebView() {

        Logger4.info(LOG_TAG, "call surePreWebview");

        // The client's listener hides the WebView through hideWebView, so it is created before the
        // WebView is given to it.
        if (null == preWebViewClient) {
            preWebViewClient = new DownloadWebViewClient();
            preWebViewClient.setListener(this::hideWebView);
        }

        if (null == preloadWebView) {
            RelativeLayout mainLayout = findViewById(R.id.main_root);
            // The WebView is attached to the root built by buildContentLayout. Before
            // showMainContent has run, this lookup fails and nothing is created.
            if (null == mainLayout) {
                Logger4.error(LOG_TAG, "initWebview main_root is null");
                return;
            }

            if (this.preloadWebView == null) {
                try {
                    // WebView construction can throw on devices where the WebView provider cannot
                    // load. The failure is logged, and preloading is skipped.
                    preloadWebView = new WebView(this);
                } catch (Exception e) {
                    Logger4.warnWithCause(LOG_TAG, "init Webview Exception:", e);
                    preloadWebView = null;
                }

                if (null == preloadWebView) {
                    return;
                }
                // The view is real but barely visible: 10% opacity, 50 × 48 dp, pinned to the
                // bottom-end corner over the tab bar.
                preloadWebView.setAlpha(0.1f);
                int width = DisplayUtils.dpToPx(this, 50);
                int height = DisplayUtils.dpToPx(this, 48);

                RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(width, height);
                webParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                webParams.addRule(RelativeLayout.ALIGN_PARENT_END);

                preloadWebView.setPadding(0, 0, 0, 1);
                mainLayout.addView(preloadWebView, webParams);
            }

            // Settings, the user agent and the client are applied only when the WebView is first
            // created. Later calls only make it visible again.
            WebSettings webSettings = preloadWebView.getSettings();

            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setJavaScriptEnabled(true);

            // Remote debugging of web contents is turned on only when AppProxy reports debug-only
            // mode.
            WebView.setWebContentsDebuggingEnabled(AppProxy.getInstance().isDebugOnlyMode());

            StringBuilder userAgentBuilder = new StringBuilder(webSettings.getUserAgentString());
            // Extends the default user agent with the language code, the channel under the
            // "appver/" label and the Android release. For example, it appends " locale/en
            // appver/<channel> os/Android_13".
            userAgentBuilder.append(" locale/").append(EnvUtils.getLanguageCode(this))
                    .append(" appver/").append(AppProxy.getInstance().getChannel())
                    .append(" os/").append("Android_" + Build.VERSION.RELEASE);
            webSettings.setUserAgentString(userAgentBuilder.toString());
            preloadWebView.setWebViewClient(preWebViewClient);
        }

        // Runs on every successful call, so a WebView hidden by the client's listener becomes
        // visible again for the next load.
        preloadWebView.setVisibility(View.VISIBLE);
    }

    private void hideWebView() {
        preloadWebView.setVisibility(View.GONE);
    }

    public void preloadWebUrl(StringHolder3 url) {
        ensurePreWebView();

        // The web resource directory is emptied through FileUtils6 before the WebView check, so
        // the directory is cleared even when nothing is loaded.
        File resfile = new File(WebPackageManager.getInstance().getWebResDir());
        FileUtils6.deleteAllFilesWithoutDirectory(resfile);

        if (null == preloadWebView) {
            Logger4.warn(LOG_TAG, "preloadWebUrl end by null == preWebview~");
            return;
        }

        Logger4.info(LOG_TAG, "call preloadWebUrl - indWebview.loadUrl(" + url.value + ")");

        preloadWebView.loadUrl(url.value);

    }

    /**
     * Builds the tab view once, only when the user is logged in unless forced
     *
     * @param isWithPage set up the tabs even when the user is not logged in
     */
    public final void setupTabs(boolean isWithPage) {
        // Without isWithPage, setup requires login; with it, login is not checked. Either way the
        // tab view is built only once, guarded by tabViewInitialized.
        boolean isLogin = ServiceLocator2.getInstance().getService(IUserManager.class).isLogin();
        if (!isWithPage) {
            if (!isLogin) {
                return;
            }
        }


        if (tabViewInitialized) {
            return;
        }

        if (tabAdapter == null) {
            Logger4.info(LOG_TAG, "-----mAdapter");
            tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this);

        }

        // Pending intent extras are handled before the pager is bound, so a "__tabid__" extra can
        // select the starting tab.
        handleIntentExtras(getIntent());

        // Get tab data and draw TabLayout, if already have cached tabs, then use them
        if (null != cachedTabData && cachedTabData.length > 0) {
            tabAdapter.setTabs(cachedTabData, viewPager, pendingTabRefresh, pendingPageRefresh);
            viewPager.setVisibility(View.VISIBLE);
            tabGroupView.setVisibility(View.VISIBLE);
            View tabLayout = tabGroupView.findViewById(R.id.ll_tab);
            // Raises the tab strip 10 dp in Z so it draws above the pages.
            tabLayout.setTranslationZ(DisplayUtils.dpToPx(this, 10));
            viewPager.setAdapter(tabAdapter);
            viewPager.setOffscreenPageLimit(4);
            tabGroupView.setTabGroupData(tabAdapter.createTabItemProvider(tabData));
            tabGroupView.setViewPager(viewPager);
        } else {
            cachedTabData = tabData = loadDefaultTabData();
            tabAdapter.setTabs(cachedTabData, viewPager, pendingTabRefresh, pendingPageRefresh);
            viewPager.setVisibility(View.VISIBLE);
            tabGroupView.setVisibility(View.VISIBLE);
            View tabLayout = tabGroupView.findViewById(R.id.ll_tab);
            tabLayout.setTranslationZ(DisplayUtils.dpToPx(this, 10));
            viewPager.setAdapter(tabAdapter);
            viewPager.setOffscreenPageLimit(4);
            tabGroupView.setTabGroupData(tabAdapter.createTabItemProvider(tabData));
            tabGroupView.setViewPager(viewPager);
        }

        tabGroupView.setOnItemClickListener(new ViewPagerOverflowTabGroupView.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                Logger4.info(LOG_TAG, "----------callback----------position:" + position);
                MainDelegate.getInstance().trackTabClick(position);

                if (isValidLocalTab(position)) {
                    // The "qris" tab opens a separate "/rn/" route through the router with the
                    // "interceptor_rn" interceptor. Unless the user's client status is "A", a
                    // not-onboarded toast is shown and the handler returns early, skipping the
                    // cache warm-up below.
                    if ((tabData[position].id != null) && "qris".equals(tabData[position].id)) {
                        String clientStatus = ServiceLocator2.getInstance().getService(IUserManager.class).getUserInfo().getClientStatus();
                        if (clientStatus == null || !clientStatus.equals("A")) {
                            ToastUtils2.showStatusToast(new ToastMessage(getApplication()
                                    .getString(R.string.bke_toast_not_onboarded), "failure"));
                            return;
                        } else if (isValidLocalTab(position) && tabData[position].path != null) {
                            String uri = "/rn/" + tabData[position].path;
                            Logger4.info(LOG_TAG, "----------onItemClick----------QRIS uri:" + uri);
                            Bundle bundle = new Bundle();

                            String[] routerInterceptorIds = new String[]{"interceptor_rn"};
                            bundle.putStringArray("key_interceptor", routerInterceptorIds);

                            bundle.putString("routerId", QRIS_HOME_ROUTER_ID);
                            AdapterCore.getRouter().navigate(getContext(), uri, bundle);
                        } else {
                            Logger4.info(LOG_TAG, "----------onItemClick----------QRIS Jump failure");
                        }
                    }
                }


                // Warms the strategy cache only when the tap moves to a different page. For
                // example, tapping the transfer tab from page 0 executes the appear strategy for
                // "rn/core/TRANSFER".
                if (viewPager != null && viewPager.getCurrentItem() != position) {
                    warmStrategyCache(tabData[position].path);
                }
            }
        });

        // Set last, so an early return above would leave setup to be retried on the next call.
        tabViewInitialized = true;
    }

    public final void showMainContent() {
        // The flag is raised before the layout is built, so the first setTabs already receives
        // true.
        pendingTabRefresh = true;
        if (rootLayout == null) {
            buildContentLayout();
        }

        if (rootLayout != null) {
            init();
        }
    }

    public final void warmStrategyCache(String targetRouterId) {
        // Only routes with the React Native prefix are handled. Splitting on the prefix leaves an
        // empty first element and the rest in splits[1]. For ME_TAB_ROUTE this gives "core/ME",
        // and executeAppearStrategy receives "rn/core/ME". Other values and null are ignored.
        if (targetRouterId != null && targetRouterId.startsWith("@shopee-rn/")) {
            String uri = targetRouterId;
            String[] splits = targetRouterId.split("@shopee-rn/");
            if (splits != null && splits.length >= 2) {
                uri = splits[1];
                StrategyCacheManager.getInstance().executeAppearStrategy("rn/" + uri);
            }
        }
    }

    /**
     * Reads the stored JSON from the key that matches the current preload setting. Valid non-empty
     * JSON becomes tabData. A missing key, an empty array or a parse error falls back to
     * buildDefaultTabs. In every case the returned array is also left in tabData.
     */
    public final GATabData[] loadDefaultTabData() {
        GATabData[] builtInTabs;

        String prevSetTabData;
        if (PreloadManager.getHomePagePreloadingEnabled()) {
            prevSetTabData = StorageManager2.getInstance().getDefaultMmkv().getString(SET_TAB_DATA2_KEY, null);
        } else {
            prevSetTabData = StorageManager2.getInstance().getDefaultMmkv().getString(SET_TAB_DATA_KEY, null);
        }

        if (null != prevSetTabData) {
            try {
                GATabData[] tabItems = GsonUtils.jsonToObject(prevSetTabData, GATabData[].class);
                if (tabItems != null && tabItems.length > 0) {
                    Logger4.info(LOG_TAG, "initDefaultData -> will refresh tab view with data: " + prevSetTabData);
                    builtInTabs = tabData = tabItems;
                } else {
                    Logger4.warn(LOG_TAG, "initDefaultData -> get GATabData wrong format: " + prevSetTabData);
                    buildDefaultTabs();
                    builtInTabs = tabData;
                }
            } catch (Exception e) {
                Logger4.errorWithCause(LOG_TAG, "initDefaultData -> get GATabData exception: ", e);
                buildDefaultTabs();
                builtInTabs = tabData;
            }
        } else {
            Logger4.warn(LOG_TAG, "data is null");
            buildDefaultTabs();

            builtInTabs = tabData;
        }
        return builtInTabs;
    }

    /**
     * Builds three built-in tabs: home, transfer and me. The home tab uses the V2 route when home
     * page preloading is enabled. The result replaces tabData directly.
     */
    public final void buildDefaultTabs() {
        GATabData tab1;
        if (PreloadManager.getHomePagePreloadingEnabled()) {
            tab1 = new GATabData("home", getResources().getString(R.string.bke_btm_nav_home), "@mipmap/bke_ic_tab_home", "@mipmap/bke_ic_tab_home_selected",
                    HOME_V2_TAB_ROUTE, 1);
        } else {
            tab1 = new GATabData("home", getResources().getString(R.string.bke_btm_nav_home), "@mipmap/bke_ic_tab_home", "@mipmap/bke_ic_tab_home_selected",
                    HOME_TAB_ROUTE, 1);
        }

        GATabData tab2 = new GATabData("transfer", getResources().getString(R.string.bke_btm_nav_transfer), "@mipmap/bke_ic_tab_transfer", "@mipmap/bke_ic_tab_transfer_selected",
                TRANSFER_TAB_ROUTE, 1);

        GATabData tab4 = new GATabData("me", getResources().getString(R.string.bke_btm_nav_me), "@mipmap/bke_ic_tab_me", "@mipmap/bke_ic_tab_me_selected",
                ME_TAB_ROUTE, 1);

        tabData = new GATabData[]{tab1, tab2, tab4};
    }

    @Override
    public void setTheme() {
        // Applies the app's main theme to this activity.
        setTheme(R.style.Theme_Bke_shopee_main);
    }

    @Override
    public boolean skipAutoTrack() {
        // This page opts out of automatic page tracking, matching the null config returned by
        // provideAutoTrackConfig.
        return true;
    }

    @Override
    public void registerContactObserver(ContactObserver.ObserverCallback callback) {
        // Registration is handled by MainDelegate, with this activity as the context.
        MainDelegate.getInstance().registerContactObserver(this, callback);
    }
}
