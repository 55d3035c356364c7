/*
 * Hosts one React Native page inside a FrameLayout that the fragment owns. onCreateView either
 * loads the main bundle through MultiBundleLoaderManager or goes straight to loadBundleAndShow.
 * From there, checkExtraBundlesAndShow checks extra bundles on ThreadPool threads, and
 * attachContainerView hops back to the main thread to build a ReactContainerView and call
 * startReactApplication. That method checks the React context and then calls realRender, which
 * either reuses a preloaded root view from PreloadManager.sTabViews or creates and starts a new
 * one. Hidden changes, user-visible hints, onResume and onPause all pass through
 * dispatchVisibility, which uses the hidden flag to drive the page tracker and the appear and
 * disappear notifiers.
 */
package com.dalveren.bke.digitalbank.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.dalveren.bke.digitalbank.startopt.PreloadManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.fragment.IReactFragmentHost;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.state.ReactStateManager;
import com.dalveren.bke.lib.react.ui.ReactContainerView;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager;
import com.dalveren.react.sdk.activity.lifecycle.ReactActivityLifecycleNotifier;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.PageIdProvider;
import com.dalveren.react_lib.core.NullableMarker;
import com.dalveren.react_lib.core.ThreadPool;
import com.dalveren.react_lib.core.ReactPage;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 1.基类承载RN页面
 * <p>
 * 2.RN生命周期处理
 */

public class ReactFragment extends Fragment implements IReactLifecycleManager, ReactPage {
    public static final String TAG = StringDecryptor.decrypt("27101716013104161218101801", "uuvuuwvwu");
    public ReactInstanceManager reactInstanceManager;
    public ReactRootView reactRootView;
    public FrameLayout containerLayout;
    public ReactContainerView reactContainerView;
    /**
     * Set once onCreateView has returned a container. Until then, setUserVisibleHint and
     * dispatchVisibility ignore visibility changes.
     */
    public boolean viewCreated;
    public boolean bundleLoaded = false;
    public static final long TIMEOUT_MILLIS = 1000;
    public boolean pendingShow = false;
    /**
     * True after a disappear event has been sent and false after an appear event. It makes
     * dispatchVisibility send only one disappear event per transition.
     */
    public boolean hidden = false;
    public ReactActivityLifecycleNotifier lifecycleNotifier;
    public ReactActivityLifecycleNotifier appearNotifier;
    public ReactActivityLifecycleNotifier disappearNotifier;
    /**
     * Records the getBundle() value that was in use when attachContainerView last ran.
     * onCreateView compares it with getBundle(), and realRender uses it as the key into
     * PreloadManager.sTabViews.
     */
    public String bundleName = null;
    public boolean rendered = false;
    public boolean bundleReady = false;
    public boolean bundleLoadStarted = false;
    public boolean reactStarted = false;
    public boolean pageVisible = true;
    public boolean extraBundlesPreloaded = false;

    public ReactFragment() {
        // The fragment's arguments are replaced with a bundle that holds only the simple class
        // name. onResume later reads a string from these arguments and compares it with the host's
        // display argument.
        AppLogger.getLogger().d(StringDecryptor.decrypt("27131614033305141118131903", "uvwwwuwuv"), StringDecryptor.decrypt("19161A10571F0556", "wwwuwvvvw") + getClass().getSimpleName());

        Bundle defaultBundle = new Bundle();
        defaultBundle.putString(StringDecryptor.decrypt("19141810", "wuuuuuwuw"), getClass().getSimpleName());
        setArguments(defaultBundle);
    }

    /**
     * The base class returns null. getPageName, the bundleName recorded in attachContainerView,
     * and the paths built in realRender and startReactApplication all take their value from this
     * method.
     */
    public String getBundle() {
        return null;
    }

    public void destroy() {
        if (reactInstanceManager != null) {
            // needHostDestroy is true here, so the shared instance manager is told the host is
            // destroyed whenever an activity is still attached.
            if (getActivity() != null && needHostDestroy()) {
                reactInstanceManager.onHostDestroy(getActivity());
            }
        }

        // Counterpart of increaseReactPageNumber in onCreate.
        ReactStateManager.get().decreaseReactPageNumber();

        // Unmounting before dropping the reference detaches the running application from this root
        // view. The field is then null, so a second destroy call skips this step.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Falls back from the activity to the fragment's own context and then to the SDK's
        // application context. This lets onAttach and attachContainerView build views even when
        // the fragment has no activity.
        if (getActivity() != null) {
            return getActivity();
        }

        if (super.getContext() != null) {
            return super.getContext();
        }

        return ReactSDKEnvironment.get().getReactInterface().getApplicationContext();
    }

    /**
     * Sent to the JS side as the initial properties in realRender. The base puts an empty string
     * under two keys.
     */
    public Bundle getInitProps() {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt("07071805063001101B03", "wuwuuuwuu"), "");
        bundle.putString(StringDecryptor.decrypt("07051A06052603051C1910", "wwuvvuwwu"), "");
        return bundle;
    }

    // rn page name
    @Override
    public String getPageName() {
        return getBundle();
    }

    // bundle base path
    public String getPathHost() {
        // This prefix is joined with the bundle name to form the path passed to loadBundleByName,
        // the module name passed to startReactApplication, and the performance trace key.
        return StringDecryptor.decrypt("35051F190712105B071B59", "uvwvwwuvu");
    }

    @Override
    @NullableMarker
    public ReactContext getReactContext() {
        // Dereferences reactInstanceManager directly, so it must only be called after onAttach has
        // set that field.
        return reactInstanceManager.getCurrentReactContext();
    }

    public ReactRootView getReactRootView() {
        return reactRootView;
    }

    @Override
    public int getReactTag() {
        if (reactRootView != null) {
            return reactRootView.getRootViewTag();
        }
        // Returns 0 when no root view exists, for example after destroy has cleared it.
        return 0;
    }

    @Override
    public String getPageId() {
        return PageIdProvider.getPageId(this);
    }

    @Override
    @NullableMarker
    public View getViewRef() {
        return reactRootView;
    }

    public void loadBundleAndShow() {
        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("5B585B5A5B58581A1A1711340218111913341811251F1902585B585B585B5A5B58", "vuvwvuuvu"));

        // bundleReady is false unless something sets it, so this branch usually starts the
        // extra-bundle check. When the flag is true, only a log line is written.
        if (!isBundleReady()) {
            checkExtraBundlesAndShow();
        } else {
            AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("5A5A5A5A585B5B19160D0E57031A561A1A1613350219111A13341913241F18025B5B585A5A5A5A5A58", "wwwwuvvuw"));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("585B5A585B5A5818183415031C001E010E35071316011313585A5B585B5A585B5A", "uvwuvwuwv"));
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("5858585A58585B1A183416011E031C020C241006001B01585B585B5858585A58", "uuuwuuvuv"));
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the React instance only while an activity is attached,
        // because the instance manager API needs the activity.
        if ((reactInstanceManager != null) && (getActivity() != null)) {
            reactInstanceManager.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("585A5B58585B5B1A1834030214161E5B585B585A5B58585B", "uwvuuvvuv"));
        super.onAttach(context);

        // The root view built here is a placeholder. realRender replaces reactRootView with either
        // a preloaded view or a freshly started one.
        reactRootView = new ReactRootView(getContext());
        reactRootView.setIsFabric(ReactSDKConstant.FABRIC_ENABLE);
        // The instance manager is shared and comes from the SDK singleton. Every fragment of this
        // type drives the same instance, which is why pause checks which activity is current
        // before pausing it.
        reactInstanceManager = ReactSDK.getInstance().reactInstanceManager();
        lifecycleNotifier = new ReactActivityLifecycleNotifier(this, StringDecryptor.decrypt("001F1200201C1B19370606121605", "vvwwwuwuv"));
        appearNotifier = new ReactActivityLifecycleNotifier(this, StringDecryptor.decrypt("001C1002201C1B1A2513140505121405", "vuuuwuwvw"));
        disappearNotifier = new ReactActivityLifecycleNotifier(this, StringDecryptor.decrypt("011E1002311F13331C04160505101705", "wwuuuvwwu"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted once per fragment creation; destroy() decreases it.
        ReactStateManager.get().increaseReactPageNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("5A585A5B5A5A581A18340712170312231C1300585A5B5A5A58585B5A0712151805112517031D5A5B5A5A", "wuwvwwuuv") + bundleName);

        // bundleName 与当前 bundle 不一致时，重置状态并移除旧容器
        if (containerLayout != null && bundleName != null && !bundleName.equals(getBundle())) {
            reactStarted = false;
            bundleLoadStarted = false;
            extraBundlesPreloaded = false;
            AppLogger.getLogger().d("ReactFragment", StringDecryptor.decrypt("1819350713140312201E1201585B580512151805122517011F", "wwvuvuwwv") + bundleName);
            // The layout is removed from its old parent so that it can be dropped cleanly. A View
            // cannot be added to a second parent while it still has one.
            if (containerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) containerLayout.getParent()).removeView(containerLayout);
            }
            containerLayout = null;
        }


        // A surviving container, for example after onDestroyView when the fragment instance is
        // kept, is returned as it is without reloading anything.
        if (containerLayout == null) {
            containerLayout = new FrameLayout(getContext());
            containerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // If the main bundle is not loaded yet, the load is requested and bundleLoaderListener
            // continues with loadBundleAndShow once it succeeds. Otherwise that step is called
            // directly.
            if (!MultiBundleLoaderManager.get().isLoadMainBundleSucces()) {
                AppLogger.getLogger().d("ReactFragment", StringDecryptor.decrypt("0118561A1A141157150019121A10", "uwvvuuuww") + getBundle());
                MultiBundleLoaderManager.get().loadMainBundle(bundleLoaderListener);
            } else {
                AppLogger.getLogger().d("ReactFragment", StringDecryptor.decrypt("18195519121212570319561918161356150218121912", "vvuwwwvww") + getBundle());
                loadBundleAndShow();
            }
        }
        viewCreated = true;
        return containerLayout;
    }

    @Override
    public void onDestroy() {
        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("5B5B5B5B5A5B581A193213050205190C585A5B5B5B5B5A5B58", "vvvvwvuuw"));

        super.onDestroy();
        // The listener is unregistered here so that a main-bundle load finishing after destruction
        // no longer reaches loadBundleAndShow on this fragment.
        MultiBundleLoaderManager.get().removeListener(bundleLoaderListener);
        AppLogger.getPageTracker().removePage(getPageName());
        destroy();
    }

    @Override
    public void onDestroyView() {
        AppLogger.getLogger().d("ReactFragment", StringDecryptor.decrypt("1A183310060107190C231F1202", "uvwuuuuvu") + (containerLayout.getParent() instanceof ViewGroup));

        if (containerLayout != null) {
            // Detaching the container here lets the next onCreateView return the same layout.
            // Adding a view that still has a parent throws IllegalStateException.
            if (containerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) containerLayout.getParent()).removeView(containerLayout);

            }
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A fragment that becomes shown again refreshes the status bar before it reports that it
        // is visible.
        if (!hidden) {
            setStatusBar();
            dispatchVisibility(true);
        } else {
            dispatchVisibility(false);
        }

        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("5B585B191B3D1E1111131B351E141B1010115B585B4C55", "vuvvuuwuu") + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("5B5A5B191927160206135A5B5B", "vwvvwwwwu"));

        // The container view is paused before pause() reports the page as invisible and possibly
        // pauses the shared host.
        if (reactContainerView != null) {
            reactContainerView.onPause();
        }

        pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            setStatusBar();
        }

        // Resumes the shared React host every time the fragment resumes. Visibility, however, is
        // reported only when the host activity shows this page, as checked below.
        if ((reactInstanceManager != null) && (getActivity() != null)) {
            reactInstanceManager.onHostResume(getActivity());
        }

        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("585A5B1A192712040318125B585A", "uwvuwuwwv"));

        if (getActivity() != null && getActivity() instanceof IReactFragmentHost) {
            Bundle bundle = getArguments();
            Bundle hostBundle = ((IReactFragmentHost) getActivity()).getDisPlayArgument();
            // from defaults to an empty string, so it is never null. A missing displayName gives
            // null, and equals returns false. Only an exact string match reports the page as
            // visible here.
            if (bundle != null && hostBundle != null) {
                String from = bundle.getString(StringDecryptor.decrypt("1B141B12", "uuvwwwvwu"), "");
                String displayName = hostBundle.getString(StringDecryptor.decrypt("19161A10", "wwwuvvuuu"));
                AppLogger.getLogger().d("ReactFragment", StringDecryptor.decrypt("18171810561F0555", "vvuuvvvuw") + from + StringDecryptor.decrypt("5B5514000404121803571B161813561E0557", "wuwuvvwvw") + displayName);
                if (from.equals(displayName)) {
                    dispatchVisibility(true);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.getLogger().d("ReactFragment", "-------onAttach---------");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.getLogger().d("ReactFragment", StringDecryptor.decrypt("5B5A5B191B250218075B5A5B", "vwvvuvvww") + this);
    }

    public void pause() {
        // Visibility is set to false before the host is paused, and both steps are skipped when
        // there is no activity.
        if ((reactInstanceManager != null) && (getActivity() != null)) {
            dispatchVisibility(false);

            try {
                // A declared field of ReactInstanceManager is read through reflection and cast to
                // Activity. The shared host is paused only when that activity is this fragment's
                // activity, so a fragment in a background activity does not pause the host that
                // belongs to another one.
                Field field = ReactInstanceManager.class.getDeclaredField(StringDecryptor.decrypt("1A350007051018033414021C031E010F", "wvuuwuvwu"));
                field.setAccessible(true);
                Activity activity = (Activity) field.get(reactInstanceManager);
                Activity currentActivity = activity;
                if (currentActivity != null && getActivity() == currentActivity) {
                    reactInstanceManager.onHostPause(getActivity());
                }
            } catch (Exception e) {
                // A missing field or a failed cast ends up here. The visibility change has already
                // been sent, but the host is not paused.
                AppLogger.getLogger().e("ReactFragment", "reflect error", e);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setStatusBar();
        }

        // Hints that arrive before onCreateView are not dispatched. Only the status bar step above
        // still runs for them.
        if (viewCreated) {
            dispatchVisibility(isVisibleToUser);
        }

        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("5B5A5805130320041004211C051F1519123D1F19015B5B5A4F57", "vwuvvwuwu") + isVisibleToUser);
    }

    public void setStatusBar() {
        return;
    }


    @Deprecated
    public void reload() {
        // Does nothing when there is no root view. It also returns quietly when the SDK gives no
        // instance manager, and in that case the field keeps the null it was just assigned.
        if (reactRootView != null) {
            try {
                reactInstanceManager = ReactSDK.getInstance().reactInstanceManager();
                if (reactInstanceManager == null) {
                    return;
                }
                // The context is recreated from a runnable posted to the main looper. Exceptions
                // thrown by that runnable are caught and logged inside it, not by the outer try.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            reactInstanceManager.recreateReactContextInBackground();
                        } catch (Exception e) {
                            AppLogger.getLogger().w("ReactFragment", "reload is throw: ", e);
                        }
                    }
                });
            } catch (Exception e) {
                AppLogger.getLogger().w("ReactFragment", "reload is throw: ", e);
            }
        }
    }

    public void realRender() {
        AppLogger.getLogger().formatDebug("ReactFragment", "realRender %s", getBundle());

        // Runs only after attachContainerView has created reactContainerView. Without it, nothing
        // is rendered.
        if (reactContainerView != null) {
            // 没有预加载成功时需要重新生成 rootView，否则直接用预加载的 rootView
            boolean needRecreate = true;
            SoftReference<View> reactRootSoftReference = PreloadManager.sTabViews.get(bundleName);
            // The soft reference can be cleared by the garbage collector. Both the entry and its
            // referent must be non-null for the preloaded view to be reused.
            if (reactRootSoftReference != null && reactRootSoftReference.get() != null) {
                AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("5A5A585B5A58581E1604571617141D1056011E12025B5A58585B5A5A5A58", "wwuvwuuvw"));
                View rootView = reactRootSoftReference.get();
                // A preloaded view may still sit in an earlier container, so it is detached before
                // being added below.
                if (rootView.getParent() != null) {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
                reactRootView = (ReactRootView) rootView;
                needRecreate = false;
            }

            if (needRecreate) {
                AppLogger.getLogger().d("ReactFragment", "need recreate");
                // Uses bundleName, which attachContainerView set to getBundle(), so the loaded
                // path and the started module name refer to the same page.
                bundleLoaded = MultiBundleLoaderManager.get().loadBundleByName(getPathHost() + bundleName);
                reactRootView = new ReactRootView(getActivity());
                reactRootView.setIsFabric(ReactSDKConstant.FABRIC_ENABLE);
                try {
                    // A failure while starting is only logged. The new root view is still added to
                    // the container below.
                    reactRootView.startReactApplication(reactInstanceManager, getPathHost() + getBundle(), getInitProps());
                } catch (Exception e) {
                    AppLogger.getLogger().w("ReactFragment", "" + Log.getStackTraceString(e));
                }
            }


            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            reactContainerView.addView(reactRootView, layoutParams);
            reactContainerView.setPageName(getPageName());
            reactContainerView.initDebugMenu();

        }
    }

    public void viewAppear() {
        AppLogger.getLogger().d("ReactFragment", StringDecryptor.decrypt("001F12003407051014044C57", "vvwwuwuuu") + getPageName());
        registerPage();
    }

    public void viewDisAppear() {
        AppLogger.getLogger().d("ReactFragment", StringDecryptor.decrypt("011F1000321E053607071314054C57", "wvuwvwvww") + getPageName());
        // Without a root view, the disappear event is not reported to the page tracker.
        if (reactRootView != null) {
            unregisterPage();
        }
    }

    public boolean isBundleReady() {
        return bundleReady;
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    public boolean needHostDestroy() {
        return true;
    }

    public void registerPage() {
        AppLogger.getLogger().d("ReactFragment", StringDecryptor.decrypt("1B1A181F011A05231E13023706051016074D56", "vuvvuuwuw") + getPageName());
        // The page is added to the tracker only when there is no container view, or when the
        // container reports a valid listener. onPageAppear is called in every case.
        if (reactContainerView == null || reactContainerView.isValidListener()) {
            AppLogger.getPageTracker().addPage(this);
        }
        AppLogger.getPageTracker().onPageAppear(this, getPageName());
    }

    public void unregisterPage() {
        AppLogger.getPageTracker().onPageDisappear(this, getPageName());
    }

    public void dispatchVisibility(boolean isVisibleToUser) {
        if (viewCreated) {
            AppLogger.getLogger().d("ReactFragment", StringDecryptor.decrypt("1307141018101802561C064F57", "uuuwuuvvv") + getClass().getName() + StringDecryptor.decrypt("595656001F061E151910561F054C", "uvvvvuwwu") + isVisibleToUser);

            // Visibility is tracked only while a root view exists.
            if (getViewRef() != null) {
                // Each call with true sends an appear event, even if the page is already visible.
                // Calls with false send a disappear event only once per change. For example, hide,
                // hide, show, show gives one disappear event and then two appear events.
                if (isVisibleToUser) {
                    hidden = false;
                    viewAppear();
                    // The notifiers are posted to the root view's message queue, so they run after
                    // the current lifecycle call instead of inside it.
                    getViewRef().post(appearNotifier);
                } else {
                    if (!hidden) {
                        hidden = true;
                        viewDisAppear();
                        getViewRef().post(disappearNotifier);
                    }
                }
            }
        }
    }

    /**
     * Registered through loadMainBundle in onCreateView and removed in onDestroy.
     */
    public MultiBundleLoaderManager.BundleLoaderListener bundleLoaderListener = new MultiBundleLoaderManager.BundleLoaderListener() {
        @Override
        public void onLoadSuccess() {
            AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("585A5B380019021C3400191219103919141210053B141B141110045B35031B111913391914131307391C0501131B12045858585B58191B3B191411260316151004055858585B585B58", "uwvuuuvuv"));
            loadBundleAndShow();
        }
    };

    /**
     * 检测额外预加载的 Bundle，然后挂载容器视图
     */
    public void checkExtraBundlesAndShow() {
        AppLogger.getLogger().formatDebug("ReactFragment", "realLoadBundleAndShow %s", getBundle());
        // The extra-bundle check starts on a ThreadPool thread, so it never blocks the lifecycle
        // call that triggered it.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MultiBundleLoaderManager.get().checkExtraPreloadBundles(new MultiBundleLoaderManager.ExtraBundlePreloadListener() {
                    @Override
                    public void onExtraBundlesPreloadResult(HashMap<String, Boolean> extraBundleStatus) {
                        // A null or empty status map sends no event. A map that holds at least one
                        // false value sends one error event. In every case, the container is still
                        // attached afterwards.
                        if (extraBundleStatus != null && !extraBundleStatus.isEmpty()) {
                            if (extraBundleStatus.containsValue(false)) {
                                // not are Empty and contains false value
                                AppLogger.getLogger().reportEvent("android_bundle_run_err");
                            }
                        }

                        // The callback is passed to another ThreadPool task. From there,
                        // attachContainerView moves the view work onto the main thread.
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                extraBundlesPreloaded = true;
                                attachContainerView();
                            }
                        });
                    }
                });
            }
        });
    }

    public void startReactApplication() {
        AppLogger.getLogger().d("ReactFragment", getBundle() + StringDecryptor.decrypt("5858585A5B5A5A04021407012513161403370505191E1516031E191B58585A5B5A5A5A5B58", "uuuwvwwwv"));

        // Returns without rendering when there is no activity, or when the React context or its
        // Catalyst instance is not active yet. In the second case, the context state is logged
        // first.
        if (getActivity() == null) {
            return;
        }
        if (getReactContext() == null || !getReactContext().hasCatalystInstance() || !getReactContext().hasActiveCatalystInstance()) {
            AppLogger.getLogger().e("ReactFragment", StringDecryptor.decrypt("35161B561B1A0256050216070227101715023707051A1C1617021F19195514101617030513571C02551D17055618185515141B561413560206131155151702171B0C0501551F180502161B15104F", "vwuvuuvvv") + getReactContext());
            if (getReactContext() != null) {
                AppLogger.getLogger().w("ReactFragment", "" + getReactContext().hasCatalystInstance());
                AppLogger.getLogger().w("ReactFragment", "" + getReactContext().hasActiveCatalystInstance());
            }
            return;
        }

        // 加入打点
        AppLogger.getPerformanceTracker().startTrace(getPathHost() + getBundle());

        // rendered is never set to true in this class, so realRender runs on each call unless
        // isRendered is overridden.
        if (!isRendered()) {
            realRender();
        }

        // Called on the main thread through attachContainerView, so the trace ends the first time
        // the main queue goes idle after rendering. Returning false removes the handler after that
        // single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AppLogger.getPerformanceTracker().endTrace(getPathHost() + getBundle());
                return false;
            }
        });
    }

    public boolean isRendered() {
        return rendered;
    }

    public void attachContainerView() {
        // Views must be built on the main thread, so this work is posted there from the ThreadPool
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reactContainerView = new ReactContainerView(getContext(), reactInstanceManager);
                // bundleName is recorded before rendering. realRender looks it up in the preload
                // map, and onCreateView compares it later.
                bundleName = getBundle();
                // The placeholder or any earlier container is cleared first, so the layout holds
                // only the new ReactContainerView.
                containerLayout.removeAllViews();
                containerLayout.addView(reactContainerView);
                startReactApplication();
            }
        });
    }
}
