/*
 * Hosts a React Native page inside an AndroidX fragment and maps the fragment's lifecycle and
 * visibility onto the shared React instance and the page-monitoring hooks. onAttach takes the
 * shared instance manager and builds three lifecycle notifiers. onCreateView builds or reuses a
 * FrameLayout and, if the main bundle is not loaded yet, waits for it through the loader listener.
 * loadBundleAndShow then runs startReactApplication on the main thread, which loads the page
 * bundle and mounts a root view inside a ReactContainerView. Visibility changes from onResume,
 * onHiddenChanged, setUserVisibleHint and pause all pass through notifyViewAppear, which uses
 * mHasDisAppeared so that each appear or disappear fires once per change. Subclasses supply the
 * page through getBundle, which returns null here.
 */
package com.dalveren.bke.lib.react.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.state.ReactStateManager;
import com.dalveren.bke.lib.react.ui.ReactContainerView;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.ReactActivityData;
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager;
import com.dalveren.react.sdk.activity.lifecycle.ReactActivityLifecycleNotifier;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.PageTrackConfig;
import com.dalveren.react_lib.core.NewArchitectureConfig;
import com.dalveren.react_lib.core.AutoTrackConfigProvider;
import com.dalveren.react_lib.core.ReactRootView;
import com.dalveren.react_lib.core.Jsonable;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.PageNameProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ReactFragment extends Fragment implements IReactLifecycleManager, PageNameProvider, AutoTrackConfigProvider,
        PageTrackConfig {

    /**
     * Argument key whose boolean, when present, overrides the default per-page Fabric switch; it
     * is only consulted when Fabric is enabled globally.
     */
    public static final String USE_FABRIC = "useFabric";
    private static final String TAG = "ReactFragment";
    private static final long FRAGMENT_MONITOR_DURATION = 500;
    /**
     * Argument key holding a JSON-encoded ReactActivityData; getInitProps reads its props string
     * from it.
     */
    private static final String PUSH_DATA_KEY = "PUSH_DATA_KEY";
    /**
     * Wall-clock milliseconds at construction, returned unchanged by getPageId.
     */
    private final String mPageId;
    public ReactInstance mReactInstanceManager;
    public ReactRootView mReactRootView;
    public ReactContainerView mContainer;
    /**
     * Result of the latest loadBundleByName call; checkLoadBundleStatus retries the load only
     * while this is false.
     */
    public boolean loadBundleSuccess = false;
    /**
     * Set when a reappear event was skipped because the root view was not attached yet; the root
     * view's attach observer fires the reappear notifier while this is true.
     */
    public boolean passFirstAppearWithoutAttachNotifier = false;
    /**
     * Returned from onCreateView and kept across view destruction so it can be reused; only
     * recycle or a bundle change discards it.
     */
    private FrameLayout frameLayout;
    private ReactActivityLifecycleNotifier mAppearNotifier;
    private ReactActivityLifecycleNotifier mReappearNotifier;
    private ReactActivityLifecycleNotifier mDisappearNotifier;
    /**
     * Set at the end of onCreateView; until then notifyViewAppear returns at once and
     * setUserVisibleHint sends no notification.
     */
    private boolean mHasLoadCommomBundle;
    private boolean mHasAppeared = false;
    /**
     * Starts true so that the first visible notification counts as an appear.
     */
    private boolean mHasDisAppeared = true;
    private boolean mHashHidden = false;
    /**
     * Bundle name last passed to startReactApplication; onCreateView compares it with getBundle to
     * decide whether the kept layout can be reused.
     */
    private String recordPath = null;
    private boolean hasStartMonitor = false;

    /**
     * Replaces any existing arguments with a bundle holding only the simple class name under
     * "name", which resume later compares with the host's display argument. Callers that add
     * PUSH_DATA_KEY must add it to this bundle rather than replace it.
     */
    public ReactFragment() {
        mPageId = String.valueOf(System.currentTimeMillis());
        AdapterCore.getLogHandler().d(TAG, "name is " + getClass().getSimpleName());
        Bundle bundle = new Bundle();
        bundle.putString("name", getClass().getSimpleName());
        setArguments(bundle);
    }

    /**
     * Hops to the main thread, lets the loader check the extra preload bundles, then hops back to
     * the main thread before mounting.
     */
    private void loadBundleAndShow() {
        AdapterCore.getLogHandler().d(TAG, getBundle() + "-------loadBundleAndShow---------");
        ThreadUtils2.runOnMain(() -> MultiBundleLoaderManager.get().checkExtraPreloadBundles(map -> ThreadUtils2.runOnMain(() -> {
            // Logs an error only when the result map is non-null, non-empty and holds at least one
            // false. For example, {a=true, b=false} logs it, while an empty map or {a=true} does
            // not. startReactApplication runs in every case.
            if (!(map == null || map.isEmpty() || !map.containsValue(false))) {
                AdapterCore.getLogHandler().logMessage("android_bundle_run_err");
            }
            startReactApplication();
        })));
    }

    /**
     * Retries loading the page bundle under the path prefix only while no earlier load has
     * succeeded.
     */
    public void checkLoadBundleStatus() {
        if (!loadBundleSuccess) {
            loadBundleSuccess = MultiBundleLoaderManager.get().loadBundleByName(getPathHost() + getBundle());
        }
    }

    /**
     * Forwards host destruction only when an instance and an activity exist and needHostDestroy
     * allows it.
     */
    public void destroy() {
        if (mReactInstanceManager != null && getActivity() != null && needHostDestroy()) {
            mReactInstanceManager.onHostDestroy(getActivity());
        }
    }

    /**
     * Falls back from the activity, to the fragment's own context, to the SDK's application
     * context, so callers get a context before attach and after detach.
     */
    @Nullable
    @Override
    public Context getContext() {
        if (getActivity() != null) {
            return getActivity();
        }
        if (super.getContext() != null) {
            return super.getContext();
        }
        return ReactSDKEnvironment.get().getReactInterface().getApplicationContext();
    }

    /**
     * Always sets "propsEvent" to an empty string. "propsString" comes from the push data when the
     * arguments carry it, and is empty otherwise.
     */
    public Bundle getInitProps() {
        Bundle bundle = new Bundle();
        Bundle arguments = getArguments();
        bundle.putString("propsEvent","");
        if (arguments != null && arguments.containsKey(PUSH_DATA_KEY)) {
            ReactActivityData reactActivityData = Jsonable.fromJson(arguments.getString(PUSH_DATA_KEY), ReactActivityData.class);
            bundle.putString("propsString", reactActivityData.getPropsString());
        } else {
            bundle.putString("propsString", "");
        }
        return bundle;
    }

    /**
     * Does nothing before the first onCreateView or while no root view exists. Otherwise it acts
     * only on a real change: visible while marked disappeared, or hidden while marked appeared.
     * The page monitor is always told, but the JS notifiers run only when notifyAttached is true.
     */
    public void notifyViewAppear(boolean visible, boolean notifyAttached) {
        if (!mHasLoadCommomBundle) {
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "fragment is: " + this.getClass().getName() + ",  visible is:" + visible);
        if (getViewRef() != null) {
            if (visible) {
                if (mHasDisAppeared) {
                    mHasDisAppeared = false;
                    viewAppear();
                    if (notifyAttached) {
                        if (mReactRootView != null) {
                            //注意：只对有rootview的进行判断
                            if (mReactRootView.isAttached()) {
                                mReappearNotifier.run();
                                passFirstAppearWithoutAttachNotifier = false;
                            } else {
                                // The root view is not attached yet, so the reappear event is
                                // deferred to the root view's attach observer set in
                                // startReactApplication.
                                passFirstAppearWithoutAttachNotifier = true;
                            }
                        }
                    }
                }
            } else {
                if (!mHasDisAppeared) {
                    mHasDisAppeared = true;
                    viewDisAppear();
                    if (notifyAttached) {
                        if (mReactRootView != null) {
                            //注意：只对有rootview的进行判断
                            if (mReactRootView.isAttached()) {
                                mDisappearNotifier.run();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hosts that implement IReactFragmentHost get JS lifecycle events as well; other activities
     * get only page-monitor updates. Nothing happens while the fragment is detached.
     */
    public void notifyViewAppearValidation(boolean visible) {
        if (getActivity() != null) {
            if (getActivity() instanceof IReactFragmentHost) {
                notifyViewAppear(visible, true);
            } else {
                notifyViewAppear(visible, false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AdapterCore.getLogHandler().d(TAG, getBundle() + "-------onActivityCreated---------");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AdapterCore.getLogHandler().d(TAG, getBundle() + "-------onActivityResult---------");
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the React instance so that native modules waiting on them
        // receive them.
        if (mReactInstanceManager != null && getActivity() != null) {
            mReactInstanceManager.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        AdapterCore.getLogHandler().d(TAG, getBundle() + "-------onAttach---------");
        super.onAttach(context);
        // The instance manager is fetched again on each attach, and the notifiers are rebuilt with
        // the JS event names they dispatch.
        mReactInstanceManager = ReactSDK.getInstance().reactInstanceManager();
        mAppearNotifier = new ReactActivityLifecycleNotifier(this, "viewWillAppear");
        mReappearNotifier = new ReactActivityLifecycleNotifier(this, "viewWillReappear");
        mDisappearNotifier = new ReactActivityLifecycleNotifier(this, "viewDidDisappear");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Records the launch source before super.onCreate; the creation time and container flag
        // that follow are keyed by page name, that is, by getBundle.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate(savedInstanceState);
        AdapterCore.getPageMonitorAdapterHandler().setPageCreateTime(getPageName());
        //将当前页面是否是新容器设置给页面监控模块
        AdapterCore.getPageMonitorAdapterHandler().setIsUseNewContainer(getPageName(), isUseNewContainer());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AdapterCore.getLogHandler().d(TAG, getBundle() + "-------onCreateView---------recordPath----" + recordPath);
        // A new container is built on every onCreateView; the fragment is bound to the page
        // monitor only when the container reports a valid listener.
        mContainer = new ReactContainerView(getContext(), mReactInstanceManager);
        if (mContainer.isValidListener()) {
            AdapterCore.getPageMonitorAdapterHandler().startMonitorObject(this);    //页面监控模块：将fragment与页面监听类进行绑定
        }
        Bundle fragmentArguments = getArguments();
        //将当前页面的进入动画执行事件传给页面监控模块
        setEnterAnimTime();
        // 获取是否支持fabric
        AdapterCore.getPageMonitorAdapterHandler().setIsUseFabric(getPageName(), (ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().isFabricEnabled()
                && (fragmentArguments == null || fragmentArguments.getBoolean(USE_FABRIC, ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().isRnPageFabricSwitchDefaultValue()))));

        // Paired with the decrement in onDestroyView, so the count tracks live page views.
        ReactStateManager.get().increaseReactPageNumber();
        // The layout is kept across view destruction. It is reused when it already holds the same
        // bundle and rebuilt when the bundle changed; either way it is filled again below, because
        // onDestroyView unmounted its root view.
        if (frameLayout != null && recordPath != null && !recordPath.equals(getBundle())) {
            // 已加载的bundle与当前bundle不同，销毁旧的布局
            AdapterCore.getLogHandler().d(TAG, "onCreateView---recordPath" + recordPath);
            // Detaches the stale layout from any parent before dropping it, so it cannot stay in
            // the hierarchy.
            if (frameLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            }
            frameLayout = null;
        }
        if (frameLayout == null) {
            frameLayout = new FrameLayout(getContext());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // If the main bundle is still loading, the listener's onLoadSuccess later calls
        // loadBundleAndShow; otherwise mounting starts now.
        if (!MultiBundleLoaderManager.get().isLoadMainBundleSucces()) {
            MultiBundleLoaderManager.get().loadMainBundle(bundleLoaderListener);
        } else {
            loadBundleAndShow();
        }
        // Set as soon as loading has started, even though the root view may not be mounted yet.
        mHasLoadCommomBundle = true;
        return frameLayout;
    }

    @Override
    public void onDestroy() {
        AdapterCore.getLogHandler().d(TAG, getBundle() + "-------onDestroy---------");
        super.onDestroy();
        // Runs after super.onDestroy, so host destruction happens once the fragment's own teardown
        // is done.
        destroy();
    }

    @Override
    public void onDestroyView() {
        AdapterCore.getLogHandler().d(TAG, "onDestroyView" + (frameLayout == null ? "null" : (frameLayout.getParent() instanceof ViewGroup)));
        // The layout leaves its parent but stays referenced, so the next onCreateView can reuse
        // it.
        if (frameLayout != null && frameLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
        }
        // Stops a late main-bundle success from mounting into a view that has been torn down.
        MultiBundleLoaderManager.get().removeListener(bundleLoaderListener);
        AdapterCore.getPageMonitorAdapterHandler().onPageDestroy(getPageName());
        super.onDestroyView();
        ReactStateManager.get().decreaseReactPageNumber();
        if (mReactRootView != null) {
            //在onDestroyView的时候进行UI树的销毁
            mReactRootView.unmountReactApplication();
            // Clearing the observer and the reference makes getViewRef return null, which stops
            // further visibility notifications until the next mount.
            mReactRootView.setObserver(null);
            mReactRootView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Not read anywhere in this class.
        mHashHidden = hidden;
        if (!hidden) {
            // Runs the status-bar hook before the appear notification when the fragment is shown
            // again.
            setStatusBar();
            notifyViewAppearValidation(true);
        } else {
            notifyViewAppearValidation(false);
        }
        AdapterCore.getLogHandler().d(TAG, getBundle() + "---onHiddenChanged---: " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdapterCore.getLogHandler().d(TAG, getBundle() + "---onPause---");
        // Cleared after super.onPause; pause then sends the disappear notification and pauses the
        // host.
        mHasAppeared = false;
        pause();
    }

    @Override
    public void onResume() {
        // Set before super.onResume so that it is already true during resume.
        mHasAppeared = true;
        super.onResume();
        resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        AdapterCore.getLogHandler().d(TAG, "-------onStart---------");
        // Returning false removes the handler after one run, so only the first idle moment after
        // each start is recorded.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getLogHandler().d(TAG, "addIdleHandler");
                AdapterCore.getPageMonitorAdapterHandler().setIdleHandlerEndTime(getPageName());
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        AdapterCore.getLogHandler().d(TAG, "---onStop---" + this);
    }

    public void pause() {
        // Stops draw tracking in the container before the page is reported as gone.
        if (mContainer != null) {
            mContainer.removeOnDrawListener();
        }

        if (mReactInstanceManager != null && getActivity() != null) {
            notifyViewAppearValidation(false);
            try {
                Activity currentActivity = mReactInstanceManager.getCurrentActivity();
                // Pauses the host only if the instance's current activity is this fragment's
                // activity, so a fragment in a background activity does not pause another
                // activity's host.
                if (currentActivity != null && getActivity() == currentActivity) {
                    mReactInstanceManager.onHostPause(getActivity());
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "reflect error", e);
            }
        }
    }

    /**
     * Drops the layout, container and recorded path, so the next onCreateView builds a new layout
     * and startReactApplication mounts a new root view.
     */
    public void recycle() {
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            if (frameLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            }
            frameLayout = null;
        }
        mContainer = null;
        recordPath = null;
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView.setObserver(null);
            mReactRootView = null;
        }
    }

    @Deprecated
    public void reload() {
        // Does nothing unless a root view has been mounted.
        if (mReactRootView == null) {
            return;
        }
        try {
            // Fetches the shared instance manager again and posts the reload to the main looper;
            // errors both before and during the posted reload are only logged.
            mReactInstanceManager = ReactSDK.getInstance().reactInstanceManager();
            if (mReactInstanceManager == null) {
                return;
            }
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mReactInstanceManager.reload();
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().w(TAG, "reload is throw: ", e);
                    }
                }
            });
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "reload is throw: ", e);
        }
    }

    /**
     * Runs the status-bar hook and resumes the host first, then decides how to report appearance.
     * For example, if the fragment's "name" and the host's display name are both "HomePage", JS
     * events are sent. If the host shows "Other", nothing is sent. An empty fragment name reports
     * to the monitor only. If either bundle is null, nothing is reported.
     */
    public void resume() {
        if (getActivity() != null) {
            setStatusBar();
        }
        if (mReactInstanceManager != null && getActivity() != null) {
            mReactInstanceManager.onHostResume(getActivity());
        }

        AdapterCore.getLogHandler().d(TAG, getBundle() + "---onResume---");

        if (getActivity() != null) {
            if (getActivity() instanceof IReactFragmentHost) {
                Bundle currentBundle = getFragmentArguments();
                Bundle displayBundle = ((IReactFragmentHost) getActivity()).getDisPlayArgument();
                if (currentBundle != null && displayBundle != null) {
                    String displayName = currentBundle.getString("name", "");
                    String visualName = displayBundle.getString("name");
                    AdapterCore.getLogHandler().d(TAG, "name is " + displayName + ", current name is " + visualName);
                    if (TextUtils.isEmpty(displayName)) {
                        notifyViewAppear(true, false);
                    } else {
                        if (displayName.equals(visualName)) {
                            notifyViewAppear(true, true);
                        } else {
                            AdapterCore.getLogHandler().d(TAG, "nothing todo");
                        }
                    }
                }
            } else {
                notifyViewAppear(true, false);
            }
        }
    }

    /**
     * Reads the first pending transaction record through the private FragmentManager field
     * mTmpRecords, then its mEnterAnim. Only a positive resource id is loaded, and its duration in
     * milliseconds is reported. Any Throwable, including a missing field, is only logged. This
     * requires an attached activity.
     */
    public void setEnterAnimTime() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        try {
            //通过反射获取进入动画时间
            Field field = FragmentManager.class.getDeclaredField("mTmpRecords");
            field.setAccessible(true);
            ArrayList mTmpRecords = (ArrayList) field.get(fragmentManager);
            FragmentTransaction fragmentTransaction = null;
            if (mTmpRecords != null && mTmpRecords.size() > 0) {
                fragmentTransaction = (FragmentTransaction) mTmpRecords.get(0);
            }
            if (fragmentTransaction != null) {
                Field field1 = FragmentTransaction.class.getDeclaredField("mEnterAnim");
                field1.setAccessible(true);
                int enterAnimResourceId = (int) field1.get(fragmentTransaction);
                if (enterAnimResourceId > 0) {
                    Animation anim = AnimationUtils.loadAnimation(getContext(), enterAnimResourceId);
                    AdapterCore.getPageMonitorAdapterHandler().setPageEnterAnimTime(getPageName(), anim.getDuration());
                    AdapterCore.getLogHandler().e(TAG, "enterAnim Duration:" + anim.getDuration());
                }
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().e(TAG, "Throwable error:" + e);
        }
    }

    /**
     * Empty hook for subclasses; it runs on resume, when the fragment is shown again and when the
     * visible hint becomes true.
     */
    public void setStatusBar() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setStatusBar();
        }
        // Notifications before the first onCreateView are skipped, because notifyViewAppear would
        // ignore them anyway.
        if (mHasLoadCommomBundle) {
            notifyViewAppearValidation(isVisibleToUser);
        }
        AdapterCore.getLogHandler().d(TAG, getBundle() + "---setUserVisibleHint---: " + isVisibleToUser);
    }

    public void startReactApplication() {
        // Mounts without an attach observer.
        startReactApplication(null);
    }

    public void viewAppear() {
        AdapterCore.getLogHandler().d(TAG, "viewAppear: " + getPageName());
        AdapterCore.getPageMonitorAdapterHandler().setOnPageAppear(this, getPageName());
    }

    /**
     * Stops the UI replay monitor only when a root view exists, using the same tag and bundle that
     * startReactApplication passed when it started it.
     */
    public void viewDisAppear() {
        AdapterCore.getLogHandler().d(TAG, "viewDisAppear: " + getPageName());
        if (mReactRootView != null) {
            AdapterCore.getLogHandler().i(TAG, "mReactRootView is not null");
            AdapterCore.getUIReplayMonitorAdapterHandler().stopMonitor(getReactTag(), getBundle());
        }
        AdapterCore.getPageMonitorAdapterHandler().setOnPageDisAppear(this, getPageName());
    }

    @Override
    public String extraParam() {
        return "";
    }

    /**
     * Subclasses override this with their bundle name; it is also the page name used for
     * monitoring keys.
     */
    public String getBundle() {
        return null;
    }

    public Bundle getFragmentArguments() {
        return getArguments();
    }


    @Override
    public String getPageId() {
        return mPageId;
    }

    @Override
    public String getPageName() {
        return getBundle();
    }

    /**
     * Fixed scope prefix placed before the bundle name for loading, APM logging and
     * startApplication.
     */
    public String getPathHost() {
        return "@shopee-rn/";
    }

    /**
     * Hook for subclasses to supply an already started root view; null makes startReactApplication
     * create and start a new one.
     */
    public ReactRootView getPreloadView(String currentName) {
        return null;
    }

    @Override
    @Nullable
    public ReactInstance2 getReactContextImpl() {
        // Returns the instance manager's current React context, which startReactApplication checks
        // before mounting.
        return mReactInstanceManager.getCurrentReactContext();
    }
    public ReactRootView getReactRootView(){
        return  mReactRootView;
    }

    @Override
    public int getReactTag() {
        // Returns 0 when no root view is mounted.
        return mReactRootView != null ? mReactRootView.getRootViewTag() : 0;
    }

    @Nullable
    @Override
    public View getViewRef() {
        // A null result means no page is mounted, and notifyViewAppear uses it as its gate.
        return (mReactRootView != null) ? mReactRootView.getRootView() : null;
    }

    @Override
    public boolean isRNViewController() {
        return true;
    }

    @Override
    public boolean skipAutoTrack() {
        return false;
    }

    @Override
    public String tag() {
        return getPageName();
    }

    public boolean isUseNewContainer() {
        return false;
    }

    @Override
    public boolean isWebViewController() {
        return false;
    }

    /**
     * Subclasses return false to keep the host alive when this fragment is destroyed.
     */
    public boolean needHostDestroy() {
        return true;
    }

    @Override
    public String pageType() {
        return "";
    }

    @Override
    public PageTrackConfig provideAutoTrackConfig() {
        return this;
    }

    public void startReactApplication(ReactRootView.Observer observer) {
        // The path and load result are recorded first, and the container is placed in the layout
        // before any early return. An empty container is therefore shown even when mounting is
        // skipped.
        recordPath = getBundle();
        loadBundleSuccess = MultiBundleLoaderManager.get().loadBundleByName(getPathHost() + recordPath);
        frameLayout.removeAllViews();
        frameLayout.addView(mContainer);
        AdapterCore.getLogHandler().d(TAG,
                getBundle() + "-------startReactApplication---------");
        // Stops when the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // Needs a React context that exists, is initialized and is ready; otherwise it logs the
        // state and returns without a root view until the next call.
        if (getReactContextImpl() == null || !getReactContextImpl().isInitialized() || !getReactContextImpl().isReady()) {
            AdapterCore.getLogHandler().e(TAG,
                    "Can not startReactApplication because it has no can be used catalyst instance:"
                            + getReactContextImpl());
            if (getReactContextImpl() != null) {
                AdapterCore.getLogHandler().w(TAG, "" + getReactContextImpl().isInitialized());
                AdapterCore.getLogHandler().w(TAG, "" + getReactContextImpl().isReady());
            }
            return;
        }

        // Paired with the logEnd in the idle handler below, so the APM span covers mounting up to
        // the first idle moment.
        AdapterCore.getApmHandler().logStart(getPathHost() + getBundle());

        //这里移除上一次加载的rootview
        if (mReactRootView != null) {
            // Removes the previous root view from its container so the container does not hold two
            // root views.
            ViewParent viewParent =  mReactRootView.getRootView().getParent();
            if(viewParent instanceof ReactContainerView){
                ((ReactContainerView)viewParent).removeView(mReactRootView.getRootView());
            }
        }
        //加载预加载的页面
        ReactRootView preLoadView = getPreloadView(getBundle());
        // A preloaded view is used as is: its observer, Fabric flag, startApplication and UI
        // replay monitoring are not set here.
        if (preLoadView != null) {
            AdapterCore.getLogHandler().i(TAG, "use preload view " + getBundle() + " " + hashCode());
            mReactRootView = preLoadView;
        } else {
            mReactRootView = ReactApi.getInstance().getTimingModule().getDelegate().getViewFactory().createRootView(getContext());
            // On attach, the caller's observer runs first, then any reappear event that was
            // deferred by notifyViewAppear.
            mReactRootView.setObserver(() -> {
                if (observer != null) {
                    observer.onAttached();
                }
                if (passFirstAppearWithoutAttachNotifier) {
                    mReappearNotifier.run();
                }
            });
            //获取是否支持fabric
            final Bundle fragmentArguments = getArguments();
            NewArchitectureConfig newArchitectureConfig = ReactApi.getInstance().getTimingModule().getNewArchitectureConfig();
            // Uses the same Fabric rule as onCreateView; the flag is left unset when no config is
            // available.
            if (newArchitectureConfig != null) {
                mReactRootView.setIsFabric(newArchitectureConfig.isFabricEnabled()
                        && (fragmentArguments == null || fragmentArguments.getBoolean(USE_FABRIC, newArchitectureConfig.isRnPageFabricSwitchDefaultValue())));
            }

            // Start failures are logged and mounting continues, so the container still receives
            // the root view.
            try {
                mReactRootView.startApplication(mReactInstanceManager, getPathHost() + getBundle(), getInitProps());
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
            }
            AdapterCore.getUIReplayMonitorAdapterHandler().startMonitor(getReactTag(), getBundle());
        }
        mContainer.addView(mReactRootView.getRootView());
        mContainer.setPageName(getPageName());
        // The container takes the root view's id.
        mContainer.setId(mReactRootView.getRootView().getId());
        mContainer.initDebugMenu();

        // Runs once at the next idle moment, then removes itself by returning false.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getApmHandler().logEnd(getPathHost() + getBundle());
                return false;
            }
        });
    }

    /**
     * Registered in onCreateView only while the main bundle is loading and removed in
     * onDestroyView; on success it continues with loadBundleAndShow.
     */
    private MultiBundleLoaderManager.BundleLoaderListener bundleLoaderListener = new MultiBundleLoaderManager.BundleLoaderListener() {
        @Override
        public void onLoadSuccess() {
            AdapterCore.getLogHandler().d(TAG, getBundle() + "---MultiBundleLoaderManager.BundleLoaderListener-----onLoadSuccess-------");
            loadBundleAndShow();
        }
    };
}
