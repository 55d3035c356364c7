/*
 * Hosts the app's main tabbed screen: a root view from MainViewCache shows either a terms overlay
 * or a ViewPager of tab fragments with a tab bar. showMainView picks or waits for the root view,
 * and updateTermsView either shows the terms view or inflates the main layout and builds the tabs.
 * Tab definitions come from a JSON string kept in MMKV, or from built-in defaults, and reach
 * TabPagerAdapter and the tab group through the tabs and lastTabs fields. setupTabs does its work
 * only once, guarded by tabsInitialized; after that, TabChangeEvent messages rewrite the cache and
 * refresh the adapter in place. A small, nearly transparent WebView is created on demand to load
 * URLs passed to loadUrl.
 */
package com.dalveren.bke.digitalbank.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.biz.base.rn.module.navigator.SwitchMainTabInterface;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.rn.ReactContainerActivity;
import com.dalveren.bke.digitalbank.rn.module.GATabManager;
import com.dalveren.bke.digitalbank.startopt.PreloadManager;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.commonui.widget.UnScrollViewPager;
import com.dalveren.bke.lib.commonui.widget.ViewPagerOverflowTabGroupView;
import com.dalveren.bke.lib.compactmodule.rn.contact.ContactsEvents;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.FileUtils;
import com.dalveren.react_lib.core.DimenUtils;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.MainViewCache;
import com.dalveren.react_lib.core.DeviceUtils;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.MMKVManager;
import com.dalveren.react_lib.core.LogUtils;
import com.dalveren.react_lib.core.MainEventManager;
import com.dalveren.react_lib.core.TabPagerAdapter;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.LoadUrlEvent;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.PathManager;
import com.dalveren.react_lib.core.MainViewHelper;
import com.dalveren.react_lib.core.AutoTrackConfig;
import com.dalveren.react_lib.core.TabChangeEvent;
import com.dalveren.react_lib.core.PageCallbacks;
import com.dalveren.react_lib.core.MainWebViewClient;
import com.dalveren.react_lib.core.ToastMessage;
import com.tencent.mmkv.MMKV;

import id.co.zennevik.digitalbank.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen registered under the /app/main route; it receives page callbacks, contact-observer
 * registrations and login tab-switch requests through the interfaces it implements.
 */
@Route(path = "/app/main")
public class MainActivity extends ReactContainerActivity implements PageCallbacks.Listener, ContactsEvents.IContactObserver, SwitchMainTabInterface {
    public static final String TAG = StringDecryptor.decrypt("3B171E183415031E031F020E", "vvwvuvwwu");
    /**
     * Icon argument for the default home tab when home-page preloading is off; HOME_ICON is used
     * when it is on.
     */
    public static final String HOME_ICON_ALT = StringDecryptor.decrypt("36051E190510125805185915190710583D383B33", "vvvvuuwuw");
    public static final String HOME_ICON = StringDecryptor.decrypt("37061E180712135807195A15180512593D3A3A305B2145", "wuvwwwvuu");
    /**
     * Icon arguments for the default transfer and me tabs built in createDefaultTabs.
     */
    public static final String TRANSFER_ICON = StringDecryptor.decrypt("37051F190710125B05195914190510582225363824303227", "wvwvwuwvw");
    public static final String ME_ICON = StringDecryptor.decrypt("36041E1A0512135A071858151A0712593A30", "vwvuuwvwu");
    public UnScrollViewPager viewPager;
    public ViewPagerOverflowTabGroupView tabGroupView;
    /**
     * Tab definitions currently in use; null until loadTabsFromCache, createDefaultTabs or a
     * TabChangeEvent assigns an array.
     */
    public GATabData[] tabs = null;
    /**
     * The array last handed to the adapter; updateTermsView compares it with tabs by reference, so
     * a refresh happens only when tabs points at a different array.
     */
    public GATabData[] lastTabs = null;
    /**
     * Set by every showMainView call and passed to the adapter whenever tabs are set or updated.
     */
    public boolean showRequested = false;
    /**
     * The two MMKV keys hold the tab JSON; reads and writes both choose the key with
     * PreloadManager.getHomePagePreloadingEnabled, so each mode keeps its own cache.
     */
    public static final String TABS_CACHE_KEY = StringDecryptor.decrypt("25120222171731140217", "vwvvvuuuv");
    public static final String PRELOAD_TABS_CACHE_KEY = StringDecryptor.decrypt("2410032217143214021647", "wuwvvvvuv");
    public TabPagerAdapter pagerAdapter;
    /**
     * Never changed in this class, so the adapter always receives false here.
     */
    public boolean preserveState = false;
    /**
     * Tab id stored by loginSuccessSwitch and consumed by selectPendingTab, which acts only while
     * the value differs from its sentinel string.
     */
    public String pendingTabId = StringDecryptor.decrypt("5847", "uvuuwwvww");
    public MainViewHelper mainViewHelper;
    public WebView webView;
    public MainWebViewClient webViewClient;
    /**
     * Passed as the last argument of every default GATabData; indexOfTab also derives index 1 - 1
     * = 0 from it for its special id.
     */
    public static final int DEFAULT_TAB_POSITION = 1;

    /**
     * Bounds and null check against MainEventManager's tab list, not this activity's tabs array.
     * With three entries, position 3 or -1 gives false.
     */
    public final boolean hasTabAt(int position) {
        ArrayList<GATabData> tabs = MainEventManager.getInstance().getTabs();
        return tabs != null && tabs.size() > 0 && position >= 0
                && position < tabs.size() && null != tabs.get(position);
    }

    /**
     * Same check as hasTabAt, but against the local tabs array that the click handler indexes
     * into.
     */
    public final boolean isTabValid(int index) {
        return null != tabs && tabs.length > 0 && index >= 0
                && index < tabs.length && null != tabs[index];
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_shopee_main);
    }

    @Override
    public int getContentViewId() {
        return R.layout.viewstub_activity_main;
    }

    @Override
    public boolean initViewImplInDerived() {
        return true;
    }


    @Nullable
    @Override
    public AutoTrackConfig provideAutoTrackConfig() {
        return null;
    }

    @Override
    public boolean skipAutoTrack() {
        return true;
    }

    /**
     * Registers with the same three managers that onCreate registers with again after
     * super.onCreate.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        AppHolder.getInstance().registerListener(this);
        PathManager.getInstance().registerListener(this);
        MainEventManager.getInstance().register(this);
    }

    /**
     * Root view taken from MainViewCache; set once by showMainView and reused on later calls.
     */
    public View mainView;
    public View termsView;
    public ViewStub termsViewStub;
    /**
     * Guards the one-time inflation of mainViewStub in inflateMainView.
     */
    public boolean mainViewInflated = false;
    /**
     * Set at the end of setupTabs; after that, setupTabs returns at once, showMainView(false) only
     * hides the terms view, and onNewIntent applies tab extras directly.
     */
    public boolean tabsInitialized = false;

    /**
     * MainViewHelper and MainEventManager.preRegister must run before super.onCreate, because the
     * superclass may call initContentView and other hooks during its own onCreate. register and
     * postRegister follow it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        mainViewHelper = new MainViewHelper(this);

        MainEventManager.getInstance().preRegister(this);

        super.onCreate(savedInstanceState);
        MainEventManager.getInstance().register(this);
        AppLogger.getInstance().d("MainActivity", "================ onCreate ");


        MainEventManager.getInstance().postRegister(this);


        AppHolder.getInstance().registerListener(this);
        PathManager.getInstance().registerListener(this);
        // Without a preloaded view, the root view is requested with the terms overlay showing.
        // Otherwise the preloaded view is attached later by onResume or a render event.
        if (!MainViewCache.isPreloaded()) {
            showMainView(true);
        }


        ActivityLifecycleManager.createEnd(this);

    }

    @Override
    public void onPause() {
        LogUtils.i(TAG, StringDecryptor.decrypt("4848484B4B4A4A484B4848484B4B4A4A55191B251403051257", "uuuvvwwuv"));
        super.onPause();
        // The debug monitor is a static hook on MultiBundleReactActivity and is only notified when
        // one is installed.
        MultiBundleReactActivity.DebugPageMonitor debugPageMonitor = MultiBundleReactActivity.debugPageMonitorInterface;
        if (debugPageMonitor != null) {
            debugPageMonitor.onPaused();
        }
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        LogUtils.i(TAG, StringDecryptor.decrypt("4A4A4A4B4B484B4A484A4A4A4B4B484B571A192512050214040355", "wwwvvuvwu"));
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        LogUtils.i(TAG, StringDecryptor.decrypt("4A4A4B4B484A4A4B4B4A4A4B4B484A4A561919240217070357", "wwvvuwwvv"));
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onStop() {
        LogUtils.i(TAG, StringDecryptor.decrypt("4A4A4B4B484A4A4B4B4A4A4B4B484A4A5619192402190557", "wwvvuwwvv"));
        super.onStop();
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        LogUtils.i(TAG, StringDecryptor.decrypt("4A484A4A4A4B484B484A484A4A4A4B48561A19271204021B10", "wuwwwvuvu"));
        super.onResume();
        // mainViewReady is a static flag on MainViewCache, so prepare runs at most once across all
        // instances until something resets the flag.
        if (!MainViewCache.mainViewReady) {
            MainViewCache.mainViewReady = true;
            mainViewHelper.prepare();
        }
        IUserManager userManager = ServiceManager.getInstance().getService(IUserManager.class);
        // For a logged-in user, the terms overlay is dismissed and tabs are forced up on every
        // resume; setupTabs itself returns early after the first time.
        if (userManager.isLogin()) {
            getWindow().setBackgroundDrawableResource(com.dalveren.sdk.R.color.white);
            showMainView(false);
            setupTabs(true);
        }

        MultiBundleReactActivity.DebugPageMonitor debugPageMonitor = MultiBundleReactActivity.debugPageMonitorInterface;
        if (debugPageMonitor != null) {
            debugPageMonitor.onResumed();
        }
        ActivityLifecycleManager.resumeEnd(this);

    }

    /**
     * Two back presses less than 2000 ms apart close every activity and kill the process. For
     * example, presses at 10000 and 11500 ms give 1500 < 2000 and the app exits. A slower second
     * press only shows the toast again and restarts the window.
     */
    @Override
    public boolean interceptBackPress() {
        if (System.currentTimeMillis() - mLastOnBackPressedTime < 2000) {
            MainActivity.this.setResult(0);
            AppLogger.getInstance().d("MainActivity", "call finished");
            ActivityStack.getInstance().finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            return true;
        }
        ToastUtils.showToast(R.string.bke_toast_press_back_exit);
        mLastOnBackPressedTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void onDestroy() {
        LogUtils.i(TAG, StringDecryptor.decrypt("4A484A4B48484B4B484A484A4B48484B561A193112050107190F55", "wuwvuuvvu"));
        // Unregisters before super.onDestroy. The WebView, if one was created, is destroyed only
        // after the superclass teardown.
        MainEventManager.getInstance().unregister(this);
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the one in setupTabs, see this intent's
        // extras.
        setIntent(intent);
        LogUtils.i(TAG, StringDecryptor.decrypt("5B585B1A193B12003E1801131B03585A5A", "vuvuwuwww"));
        showMainView(false);

        // Asks ActivityStack to finish activities registered under this class's canonical name.
        ActivityStack.getInstance().finishActivitiesOf(this.getClass().getCanonicalName());
        // Before the tabs exist, extras are left for setupTabs, which reads them from getIntent.
        if (tabsInitialized) {
            processIntentExtras(intent);
        }

        MainEventManager.getInstance().onNewIntent(this, intent);
    }

    /**
     * A null intent or an intent without extras does nothing. Otherwise tab selection is run
     * through runOnUiThread.
     */
    public final void processIntentExtras(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                runOnUiThread(() -> selectTabFromExtras(extras));
            }
        }
    }

    /**
     * Does not call super and writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    private void selectTabFromExtras(Bundle extras) {
        selectTabFromBundle(extras);
    }


    /**
     * With showTerms false and tabs already set up, the method only hides the terms view.
     * Otherwise it attaches a root view: the existing mainView, then a preloaded one, and
     * otherwise one delivered later to the callback.
     */
    public final void showMainView(boolean showTerms) {
        this.showRequested = true;
        if (!showTerms && null != termsView) {
            termsView.setVisibility(View.GONE);
        }

        if (!showTerms && tabsInitialized) {
            return;
        }

        if (null != mainView) {
            updateTermsView(mainView, showTerms);
        } else {

            if (MainViewCache.preloadedView != null) {
                AppLogger.getInstance().d("MainActivity", "has created mainview");
                View preloadMainView = MainViewCache.preloadedView;
                // The cached view may still hang under an earlier parent. It is freed by clearing
                // all of that parent's children before setContentView.
                if (preloadMainView.getParent() != null) {
                    ((ViewGroup) preloadMainView.getParent()).removeAllViews();
                }
                mainView = preloadMainView;
                setContentView(preloadMainView);
                updateTermsView(preloadMainView, showTerms);
            } else {
                // The callback may arrive after this method returns, so mainView and the content
                // view are set only inside it.
                MainViewCache.requestView(new MainViewCache.ViewCallback() {
                    @Override
                    public void onViewReady(View view) {
                        AppLogger.getInstance().d("MainActivity", "has created mainview callback");
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeAllViews();
                        }
                        mainView = view;
                        setContentView(view);
                        updateTermsView(view, showTerms);
                    }
                });
            }

        }
    }

    /**
     * With showTerms true, it inflates the terms stub and shows the terms view. Otherwise it hides
     * the terms view, inflates the main layout and builds the tabs, which setupTabs only does for
     * a logged-in user unless already forced.
     */
    public final void updateTermsView(View rootView, boolean showTerms) {
        if (showTerms) {
            // Once termsViewStub holds the stub from rootView, later calls skip inflation. A
            // failed lookup or inflate is only logged.
            if (null == termsViewStub) {
                try {
                    termsViewStub = rootView.findViewById(R.id.termsVs);
                    termsViewStub.inflate();
                } catch (Exception e) {
                    AppLogger.getInstance().e("MainActivity", "init terms ", e);
                }
            }

            // The terms view is looked up in rootView on every call, so it must exist after
            // inflation; here findViewById returning null would fail on setVisibility.
            termsView = rootView.findViewById(R.id.termsIv);
            termsView.setVisibility(View.VISIBLE);
            MainEventManager.getInstance().onTermsShown(this);
        } else {
            if (null != termsView) {
                termsView.setVisibility(View.GONE);
            }
            inflateMainView();
            setupTabs(false);
            // Reference comparison: after setupTabs loads the cache, tabs and lastTabs are the
            // same array, so no second refresh happens.
            if (null != tabs && lastTabs != tabs) {
                LogUtils.i(TAG, StringDecryptor.decrypt("0713100413041D57031414310419020557001D1318561919271204001B134C56", "uvvvvwuww") + GsonUtils.toJson(tabs));
                refreshTabs(tabs);
                lastTabs = tabs;
            }
        }
    }

    /**
     * Callers set mainView before calling, since the pager and tab group are looked up inside it
     * after the stub is inflated.
     */
    public final void inflateMainView() {

        if (!mainViewInflated) {
            try {
                AppLogger.getInstance().d("MainActivity", "begin to inflate main viewstub ");
                ViewStub mainViewStub = findViewById(R.id.mainViewStub);
                mainViewStub.inflate();
                mainViewInflated = true;
            } catch (Exception e) {
                AppLogger.getInstance().e("MainActivity", "init mainViewStub ", e);
            }
        }
        viewPager = mainView.findViewById(R.id.viewPage);
        tabGroupView = mainView.findViewById(R.id.tab_group);
    }

    /**
     * Proceeds only when forced or logged in, and only once. Views and adapter are created if
     * missing, tabs come from cache or defaults, and the adapter is given the tabs before it is
     * attached to the pager.
     */
    public final void setupTabs(boolean forceInit) {
        IUserManager userManager = ServiceManager.getInstance().getService(IUserManager.class);
        boolean isLogin = userManager.isLogin();
        if (forceInit || isLogin) {
            if (tabsInitialized) {
                return;
            }
            if (viewPager == null) {
                viewPager = findViewById(R.id.viewPage);
            }

            if (tabGroupView == null) {
                tabGroupView = findViewById(R.id.tab_group);
            }

            if (pagerAdapter == null) {
                LogUtils.i(TAG, StringDecryptor.decrypt("58585A5A5A1B34121605011205", "uuwwwvuvw"));
                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);
            }
            processIntentExtras(getIntent());
            // The cache is read only when no tabs have been applied yet; afterwards tabs and
            // lastTabs point at the same loaded array.
            if (null == lastTabs || lastTabs.length <= 0) {
                lastTabs = tabs = loadTabsFromCache();
            }
            pagerAdapter.setTabs(lastTabs, viewPager, showRequested, preserveState);
            viewPager.setVisibility(View.VISIBLE);
            tabGroupView.setVisibility(View.VISIBLE);
            // Raises the tab bar's inner layout by 10 dp of translationZ so it draws above the
            // pager content.
            tabGroupView.findViewById(com.dalveren.bke.lib.cmd.R.id.ll_tab).setTranslationZ(DimenUtils.dp2px(this, 10));
            // Set adapter
            viewPager.setAdapter(pagerAdapter);
            // A limit of 4 pages on each side keeps every page of the three default tabs alive
            // when switching.
            viewPager.setOffscreenPageLimit(4);

            tabGroupView.setTabGroupData(pagerAdapter.getTabGroupData(tabs));
            tabGroupView.setViewPager(viewPager);


            // Each tap is reported to MainEventManager first. One particular tab id also requires
            // the user's client status to match a fixed value. Without it, a toast is shown and
            // the handler returns. With it, a route built from a prefix plus the tab's path is
            // opened.
            tabGroupView.setOnItemClickListener(new ViewPagerOverflowTabGroupView.OnItemClickListener() {

                @Override
                public void onItemClicked(int index) {
                    LogUtils.i(StringDecryptor.decrypt("3B161E1B3714021F001F030E", "vwwuvwvvv"), StringDecryptor.decrypt("5B585858585B585B5A5B161419191414151C5B585858585B585B5A5B051A061C021C19194C", "vuuuuvuvw") + index);


                    MainEventManager.getInstance().selectTab(index);
                    if (isTabValid(index) && null != tabs[index].id && StringDecryptor.decrypt("07041F05", "vvvvwuwuu").equals(tabs[index].id)) {
                        String clientStatus = ServiceManager.getInstance().getService(IUserManager.class).getUserInfo().getClientStatus();
                        if (clientStatus == null || !clientStatus.equals(StringDecryptor.decrypt("34", "uvwwuvuvu"))) {
                            ToastMessage toastMessage = new ToastMessage(getApplication().getString(R.string.bke_toast_not_onboarded), StringDecryptor.decrypt("13161E1B020512", "uwwwwwwvw"));
                            ToastUtils.show(toastMessage);
                            return;
                        } else {

                            if (isTabValid(index) && null != tabs[index].path) {
                                String tabPath = tabs[index].path;
                                String path = StringDecryptor.decrypt("5A051B5A", "uwuuwwwvw") + tabPath;
                                LogUtils.i(StringDecryptor.decrypt("3A161E1B3416021C001E030E", "wwwuuuvuv"), StringDecryptor.decrypt("5B5B5A585B585B5B5B5B19193C02101B351A1F151C585B585B5B5B5B5B5A5827273F255603041E4F", "vvwuvuvvv") + path);
                                Bundle bundle = new Bundle();
                                // The router receives a bundle holding a one-element string array
                                // under a fixed key.
                                bundle.putStringArray(StringDecryptor.decrypt("1E100C291E18011205161005021804", "uuuvwvuww"), new String[]{StringDecryptor.decrypt("1C18021007141207011A0429071B", "uvvuuwwwu")});
                                AppLogger.getRouter().open(getContext(), path, bundle);
                            } else {
                                LogUtils.i(StringDecryptor.decrypt("38141F193616031F031C010F", "uuvwwuwvu"), StringDecryptor.decrypt("5B5A58585858585A585B181B3C01101834191F141E585858585A585B5A585824273C24553C0218055513141E19030510", "vwuuuuuwu"));
                            }
                        }
                    }
                    // Cached strategy data for the tapped tab's path is cleared only when the tap
                    // moves to a different page; tapping the current tab keeps it.
                    if (viewPager != null && viewPager.getCurrentItem() != index) {
                        clearStrategyCache(tabs[index].path);
                    }
                }
            });
            tabsInitialized = true;
        }
    }

    /**
     * Only paths that start with a fixed prefix are handled. The path is split on a separator, and
     * when that yields at least two parts, the second part appended to another fixed prefix names
     * the cache entry to clear. Null or other paths are ignored.
     */
    public final void clearStrategyCache(String path) {
        if (path != null && path.startsWith(StringDecryptor.decrypt("35051D1A06101358041B59", "uvuuvuvuv"))) {
            String[] split = path.split(StringDecryptor.decrypt("35041D180512135A041B58", "uwuwuwvwv"));
            if (split != null && split.length >= 2) {
                StrategyCacheManager.getInstance().clearCache(StringDecryptor.decrypt("071B58", "uuwvwwuvw") + split[1]);
            }
        }
    }

    public void selectTabFromBundle(Bundle extras) {
        // Reads the tab id from the extras under a fixed key, with a fallback default string when
        // the key is absent.
        int selectIndex = indexOfTab(extras.getString(StringDecryptor.decrypt("28280314141E112A28", "wwwuvwuuw"), StringDecryptor.decrypt("5B47", "vvuuwvvuv")));
        LogUtils.i(TAG, StringDecryptor.decrypt("12130257011415291E1B12130F551305191A55330E03071404561E0656", "uvvwuuwvw") + selectIndex);
        // An index of -1, or one past MainEventManager's list, leaves the current page unchanged.
        if (hasTabAt(selectIndex)) {
            viewPager.setCurrentItem(selectIndex);
        }
    }

    /**
     * Returns the first index in MainEventManager's list whose id matches. If none matches and id
     * equals one special value, it returns DEFAULT_TAB_POSITION - 1 = 0; otherwise it returns -1.
     * A null id skips the search.
     */
    public final int indexOfTab(String id) {
        ArrayList<GATabData> tabs = MainEventManager.getInstance().getTabs();
        if (tabs != null && null != id) {
            for (int i = 0; i < tabs.size(); i++) {
                if (hasTabAt(i) && id.equals(tabs.get(i).id)) {
                    return i;
                }
            }
        }
        if (StringDecryptor.decrypt("1E181A12", "vwwwvvvww").equals(id)) {
            return DEFAULT_TAB_POSITION - 1;
        }
        return -1;
    }

    public final void selectPendingTab() {
        // Acts only when a tab id is pending and the pager exists, then overwrites pendingTabId so
        // the switch happens once.
        if (!pendingTabId.equals(StringDecryptor.decrypt("5B47", "vvvuvuvwv")) && null != viewPager) {
            LogUtils.i(TAG, StringDecryptor.decrypt("1A19121F1B240216151305065626001E01151E5601171757031A4C", "vvuvuwwuv") + pendingTabId);
            viewPager.setCurrentItem(indexOfTab(pendingTabId));
            pendingTabId = StringDecryptor.decrypt("5A47", "wvwvvvwvv");
        }
    }

    private void hideWebView() {
        webView.setVisibility(View.GONE);
    }

    /**
     * Lazily builds a 50 by 48 dp WebView at 0.1 alpha in the bottom-end corner of main_root. It
     * enables JavaScript, DOM storage and database storage, and extends the user agent with device
     * id, app version and OS release. Every call that reaches the end makes it visible, and the
     * client hides it when a page finishes.
     */
    public final void initWebView() {
        LogUtils.i(TAG, StringDecryptor.decrypt("161619195706000412250510221217031F1202", "uwuuwuuvw"));
        if (null == webViewClient) {
            webViewClient = new MainWebViewClient();
            // The page-finished callback hides the WebView, so it stays visible only while a page
            // is loading.
            webViewClient.setOnPageFinished(this::hideWebView);
        }
        if (webView == null) {
            RelativeLayout rl = findViewById(R.id.main_root);
            if (rl == null) {
                LogUtils.e(TAG, StringDecryptor.decrypt("1C181F01211014031E10015618171C182A051A1902551F06561B02191A", "uvvuvuvuw"));
                return;
            }
            if (null == webView) {
                try {
                    // Constructing a WebView can throw; on failure webView stays null and the
                    // method returns, which loadUrl checks.
                    webView = new WebView(this);
                } catch (Exception e) {
                    LogUtils.e(TAG, StringDecryptor.decrypt("1F181F0356221214011F130157330D141307021F19194C", "vvvwvuwvw"), e);
                    webView = null;
                }
                if (null == webView) {
                    return;
                }
                webView.setAlpha(0.1f);
                int width = DimenUtils.dp2px(this, 50);
                int height = DimenUtils.dp2px(this, 48);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                webView.setPadding(0, 0, 0, 1);
                rl.addView(webView, layoutParams);
            }
            WebSettings settings = webView.getSettings();
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // enable dom storage
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            // enable javascript
            settings.setJavaScriptEnabled(true);
            // setWebContentsDebuggingEnabled needs API 19; remote debugging is on only when
            // AppHolder reports a non-production build.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(!AppHolder.getInstance().isProduction());
            }

            String userAgent = settings.getUserAgentString();
            settings.setUserAgentString(new StringBuilder(userAgent)
                    .append(StringDecryptor.decrypt("551A18151719125A", "uvwvvuwuv"))
                    .append(DeviceUtils.getDeviceId(this))
                    .append(StringDecryptor.decrypt("5714070703100758", "wuwwuuuww"))
                    .append(AppHolder.getInstance().getAppVersion())
                    .append(StringDecryptor.decrypt("56180458", "vwwwwwuwv"))
                    .append(StringDecryptor.decrypt("34191205181F122A", "uwvwwvvuv") + Build.VERSION.RELEASE)
                    .toString()
            );

            webView.setWebViewClient(webViewClient);
        }
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Applies a tab chosen by loginSuccessSwitch, and dismisses the dialog when the app is in the
     * background.
     */
    public void onDataReady() {
        selectPendingTab();

        if (!AppHolder.getInstance().isForeground()) {
            cancelDialog();
        }

    }

    @Override
    public void onNativeEvent(String name, String params) {
        LogUtils.e(TAG, StringDecryptor.decrypt("301301230412073C18111933171E571007041804361913124F", "wvuvwwuuv") + name + StringDecryptor.decrypt("551207051A053A06124F", "uwuwuwwuu") + params);
        // One specific event name shows params in a dialog on the top activity; any other name
        // falls through to a toast with name and params.
        if (StringDecryptor.decrypt("42464040474745", "vvvuwwuwu").equals(name)) {
            DialogUtils.showMessage(ActivityStack.getInstance().getTopActivity(), params);
            return;
        }
        ToastUtils.showToast(StringDecryptor.decrypt("301002200510043E18111A30141F551305041807351A12104C", "wuvuvuvwv") + name + StringDecryptor.decrypt("5712040718043804104D", "wwvuwvuww") + params);


    }

    /**
     * Every path leaves tabs assigned. A non-empty parsed array is stored and returned. A missing
     * key, an empty or null parse, or a parse exception builds the defaults instead, and the
     * defaults are returned.
     */
    public final GATabData[] loadTabsFromCache() {
        String cached;
        if (PreloadManager.getHomePagePreloadingEnabled()) {
            cached = MMKVManager.getInstance().getMMKV().getString(PRELOAD_TABS_CACHE_KEY, null);
        } else {
            cached = MMKVManager.getInstance().getMMKV().getString(TABS_CACHE_KEY, null);
        }
        if (null != cached) {
            GATabData[] cachedDatas;
            try {
                cachedDatas = GsonUtils.fromJson(cached, GATabData[].class);
                if (null != cachedDatas && cachedDatas.length > 0) {
                    LogUtils.i(TAG, StringDecryptor.decrypt("1E191F0331101017001B0332160114565B4B57001F1B19550413130512051F5501171455011E130055021F021D57131703144F56", "wwvwuuvvu") + cached);
                    tabs = cachedDatas;
                    return cachedDatas;
                }
                LogUtils.w(TAG, StringDecryptor.decrypt("1E181C0332131114021B02311602175758495711100356313621161532140317560007181911551119041A14034D56", "wvuwvvwuw") + cached);
                createDefaultTabs();
            } catch (Exception e) {
                LogUtils.w(TAG, StringDecryptor.decrypt("1E191F0131131317031B0332140117555B48571013015531342217153317011456100E151207021C1A184F56", "wwvuuvuvv"), e);
                createDefaultTabs();
            }
        } else {
            LogUtils.w(TAG, StringDecryptor.decrypt("13170116561F055518021A19", "wvuwvvvuv"));
            createDefaultTabs();
        }
        return tabs;
    }

    /**
     * Does nothing without tabs or an adapter. Changed tabs are patched in through updateTabs,
     * whose result decides whether notifyDataSetChanged is also needed. Unchanged tabs trigger a
     * full rebind of the adapter and tab bar.
     */
    public final void refreshTabs(GATabData[] tabs) {
        if (null != tabs && null != pagerAdapter) {
            boolean forceUpdate;
            if (!pagerAdapter.isSameTabs(tabs)) {
                forceUpdate = pagerAdapter.updateTabs(tabs, viewPager, showRequested, preserveState);
                viewPager.setOffscreenPageLimit(4);
                // refreshTabText and refreshTabIcon read the tabs field, not this parameter, so
                // callers assign the field first or pass the field itself.
                refreshTabText();
                refreshTabIcon();
                if (forceUpdate) {
                    LogUtils.i(TAG, StringDecryptor.decrypt("171101120556161A1B0616071257181010123818011E110F361D17181010", "vwuwwvuuv"));
                    pagerAdapter.notifyDataSetChanged();
                }
                LogUtils.i(TAG, StringDecryptor.decrypt("0412130512061F560317154F571613031305561E1B0116191E1216021221161532051902063E161819", "vwuwwuwvw"));
            } else {
                pagerAdapter.setTabs(tabs, viewPager, showRequested, preserveState);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setOffscreenPageLimit(4);
                tabGroupView.setTabGroupData(pagerAdapter.getTabGroupData(tabs));
                tabGroupView.setViewPager(viewPager);
                pagerAdapter.notifyDataSetChanged();
                LogUtils.i(TAG, StringDecryptor.decrypt("100410051D211717211F13025658584855191313113F1B0317191E1217011325141110", "vvuvuuvuw"));
            }
        }
    }

    /**
     * pagerAdapter must already exist here, since only tabGroupView is null-checked.
     */
    public void refreshTabText() {
        if (tabGroupView != null) {
            tabGroupView.invalidateTabText(pagerAdapter.getTabGroupData(tabs));
        }
    }

    public void refreshTabIcon() {
        if (tabGroupView != null) {
            tabGroupView.invalidateTabIcon(pagerAdapter.getTabGroupData(tabs));
        }
    }

    /**
     * Builds three tabs with home, transfer and me titles from string resources. The home entry's
     * strings and icon depend on whether home-page preloading is enabled.
     */
    public final void createDefaultTabs() {
        tabs = new GATabData[]{
                PreloadManager.getHomePagePreloadingEnabled() ? new GATabData(
                        StringDecryptor.decrypt("1E1A1810", "vuuuwuwww"),
                        getResources().getString(R.string.bke_btm_nav_home),
                        StringDecryptor.decrypt("36181E061A160758141D10281F1428031614291D181B12", "vuwvwwwwv"),
                        StringDecryptor.decrypt("37181E0618170759151C10281F1629031715281D181B102904131B1216031311", "wuwvuvwvw"),
                        HOME_ICON, DEFAULT_TAB_POSITION) :
                        new GATabData(
                                StringDecryptor.decrypt("1D181812", "uwuwuwvww"),
                                getResources().getString(R.string.bke_btm_nav_home),
                                StringDecryptor.decrypt("35181F071A14055A151E10291E142A0114152A1D191A12", "uuvwwuuuw"),
                                StringDecryptor.decrypt("371B1F061814065A151C13291F162A021415281E191B102A05101B1215021311", "wvvvuuvuw"),
                                HOME_ICON_ALT, DEFAULT_TAB_POSITION),
                new GATabData(StringDecryptor.decrypt("0107171B05131204", "uuvuvuwvu"),
                        getResources().getString(R.string.bke_btm_nav_transfer),
                        StringDecryptor.decrypt("361A1C051A140658141D122A1C142A021614290307141906101204", "vwuuwuvwv"),
                        StringDecryptor.decrypt("361A1E0718170558151D12281E1629011615290305161B051312052904121B1015011213", "vwwwuvuww"),
                        TRANSFER_ICON, DEFAULT_TAB_POSITION),
                new GATabData(StringDecryptor.decrypt("1B12", "vwuuwvvuw"),
                        getResources().getString(R.string.bke_btm_nav_me),
                        StringDecryptor.decrypt("371B1C071A140658151C132A1E142A021615281B10", "wvuwwuvww"),
                        StringDecryptor.decrypt("36181E0518160559151D10281C16280117152918122A0612191314021013", "vuwuuwuvw"),
                        ME_ICON, DEFAULT_TAB_POSITION),
        };
    }

    /**
     * Event codes 1 and 2 both dismiss the terms overlay and force tab setup; code 2 also marks
     * the adapter's tabs as not loaded. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void didRender(GATabManager.TabEventBus tabEvent) {
        LogUtils.d(TAG, StringDecryptor.decrypt("31362316143817191411120557121C12251018131205565005", "vwwwvuvwu"), tabEvent.tabEvent);
        if (1 == tabEvent.tabEvent) {
            showMainView(false);
            setupTabs(true);
        } else if (2 == tabEvent.tabEvent) {
            showMainView(false);
            setupTabs(true);
            if (pagerAdapter != null) {
                pagerAdapter.setTabsLoaded(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GATabChangeEvent(TabChangeEvent tabChangeEvent) {
        LogUtils.w(TAG, StringDecryptor.decrypt("31362116143B161916111207573137231615351F141911133201121803", "vwuwvvwww"));
        // Null events and empty data are ignored, so the cached tabs stay as they were.
        if (tabChangeEvent == null || TextUtils.isEmpty(tabChangeEvent.data)) {
            LogUtils.w(TAG, StringDecryptor.decrypt("10190357101B06020F5722363555121702175710051818562438561A1913021913", "wvwwuvvvv"));
            return;
        }
        String data = tabChangeEvent.data;
        try {
            MMKV mmkv = MMKVManager.getInstance().getMMKV();
            // The raw string is stored before it is parsed. Unparseable JSON is therefore cached
            // too, and the next loadTabsFromCache falls back to the defaults.
            if (PreloadManager.getHomePagePreloadingEnabled()) {
                mmkv.putString(PRELOAD_TABS_CACHE_KEY, data);
            } else {
                mmkv.putString(TABS_CACHE_KEY, data);
            }
            GATabData[] providedDatas;
            providedDatas = GsonUtils.fromJson(data, GATabData[].class);
            if (null != providedDatas && providedDatas.length > 0) {
                LogUtils.i(TAG, StringDecryptor.decrypt("001E1919550410130712041D5501171755031E120255021F011D55131601144F56", "wwuuuvuuu") + data);
                // Builds the tabs only if they are not yet set up and the user is logged in. It
                // still uses the old tab array, because the new one is assigned afterwards.
                setupTabs(false);
                // When the pager is on the first page, cached strategy data for the new first
                // tab's path is cleared so that page does not keep stale data.
                if (null != viewPager && viewPager.getCurrentItem() == 0 && providedDatas[0] != null) {
                    clearStrategyCache(providedDatas[0].path);
                }
                tabs = providedDatas;
                lastTabs = tabs;
                if (tabsInitialized) {
                    refreshTabs(providedDatas);
                }
            } else {
                LogUtils.w(TAG, StringDecryptor.decrypt("11120156313421161432160117560207181811571319041814034C56", "vwuvvuuwv") + data);
            }
        } catch (Exception e) {
            LogUtils.w(TAG, StringDecryptor.decrypt("1110015531372316153214011456130F141206011C1A184C57", "vuuuvvwww"), e);
        }
    }


    /**
     * Only records the tab; selectPendingTab applies it later from onDataReady.
     */
    @Override
    public void loginSuccessSwitch(String tab) {
        LogUtils.i(TAG, StringDecryptor.decrypt("1A19121F192500151413050625001F01151F5E", "vvuvwvuvw") + tab + StringDecryptor.decrypt("5E", "wvwwwwvuu"));
        pendingTabId = tab;
    }


    @Override
    public void onUserChanged(User user) {
        LogUtils.i(TAG, StringDecryptor.decrypt("57041F1801321303220412053E18131924021414120405203F5702041205571F0656", "wwwwvuvww") + user);
        MainEventManager.getInstance().onUserUpdated(user);
    }


    /**
     * Returns the adapter's item for the pager's current page, or null before setupTabs has
     * created the adapter and found the pager.
     */
    @Nullable
    public Fragment getCurrentFragment() {
        if (this.pagerAdapter != null && viewPager != null) {
            return pagerAdapter.getItem(viewPager.getCurrentItem());

        } else {
            return null;
        }
    }

    /**
     * Arguments of the fragment on the current page, or null when there is no adapter, pager or
     * fragment.
     */
    @Nullable
    @Override
    public Bundle getDisPlayArgument() {
        if (this.pagerAdapter != null && viewPager != null) {
            Fragment currenFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            return currenFragment != null ? currenFragment.getArguments() : null;

        } else {
            return null;
        }
    }

    @Override
    public String getPageName() {
        return StringDecryptor.decrypt("3A363E38", "wwwvuuuvu");
    }

    /**
     * Makes sure the WebView exists and deletes the file or directory at PathManager's cache path
     * before loading. When the WebView could not be created, the URL is only logged.
     */
    public void loadUrl(LoadUrlEvent eventBus) {
        initWebView();
        FileUtils.deleteFile(new File(PathManager.getInstance().getCachePath()));
        if (webView == null) {
            LogUtils.w(TAG, StringDecryptor.decrypt("0505121B19161221131722051B5612181256170E5719031B1A564B4857070513201314001C120009", "uwwwvwvvv"));
            return;
        }
        LogUtils.i(TAG, StringDecryptor.decrypt("1614191955070413191A14112210152304195558551C1B13211317031C10025B1B1917112007195D", "uuuuuwvvu") + eventBus.url + StringDecryptor.decrypt("5F", "vuuwwuvvv"));
        webView.loadUrl(eventBus.url);
    }

    /**
     * Forwards the observer to MainEventManager together with this activity.
     */
    @Override
    public void registerContactObserver(ContactsEvents.ObserverCallback observer) {
        MainEventManager.getInstance().registerContactObserver(this, observer);
    }

}
