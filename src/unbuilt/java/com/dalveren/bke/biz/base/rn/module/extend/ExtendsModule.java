/*
 * Exposes a React Native module that shows React pages natively in two ways: as a fragment in a
 * full-screen container added to the host activity's content view, or as a "bubble" fragment
 * inside a separate translucent, non-touchable window added through WindowManager. Both show calls
 * wait for a delay before they act. The fragment path uses the isShow flag and a weak fragment
 * reference, which dismissDBExtends clears, and while it is shown it installs a back handler on
 * the activity. The bubble path uses static weak references, isShowBubble and an activity
 * lifecycle callback that tears the bubble down when any new activity is created.
 * getAvailableActivity picks the host activity for both paths.
 */
package com.dalveren.bke.biz.base.rn.module.extend;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.bizbase.basern.R;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.ActivityUtils;
import com.dalveren.react_lib.core.NotNull;
import com.dalveren.react_lib.core.ThreadPool;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@ReactModule(name = "GAExtends")
public class ExtendsModule extends ReactContextBaseJavaModule {

    /**
     * Log tag taken from StringDecryptor.decrypt with two arguments.
     */
    public static final String TAG = StringDecryptor.decrypt("300F01121912043B1A11021912", "uwuwwvwvu");

    /**
     * Value returned by getName, which is the name this module is registered under on the
     * JavaScript side.
     */
    public static final String NAME = StringDecryptor.decrypt("3136320E0210191205", "vwwvvuwvv");

    /**
     * Set by showBubbleExtends from the chosen activity and kept so that a later bubble teardown
     * can remove the window it added.
     */
    private WindowManager windowManager;

    /**
     * for pure RN, no matter which activity hosts this fragment, native can only handle one fragment at once
     */
    private boolean isShow = false;

    /**
     * Optional listener told about overlay changes: push receives the page name after a delayed
     * show runs, and pop receives null after a dismissal that found a fragment.
     */
    public interface IExtendsProcessResult {
        void push(String pageName);

        void pop(String biz);
    }

    /**
     * May be null, as with the one-argument constructor; every use checks for null first.
     */
    private IExtendsProcessResult processResult;

    /**
     * Weak, so this module never keeps a removed fragment alive; dismissDBExtends bails out when
     * it is null or has been collected.
     */
    private WeakReference<ExtendsReactFragment> extendsReactFragment;

    /**
     * Installed on ExtendsBackObserver activities while the fragment is shown; it returns false
     * after it starts a dismissal, and true when nothing was shown or the current activity is not
     * an observer.
     */
    private ExtendsBackProcessor backProcessor = () -> {
        if (!(getCurrentActivity() instanceof ExtendsBackObserver)) {
            return true;
        }
        if (isShow) {
            dismissDBExtends();
            return false;
        }
        return true;
    };

    /**
     * Created once and reused, registered on every bubble show and unregistered on every bubble
     * teardown.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Static weak reference to the bubble's root layout, so the static getFrameLayout can return
     * it without a module instance.
     */
    private static WeakReference<FrameLayout> rnComponentLayoutRefer;
    /**
     * Activity whose decor view had touch filtering turned off for the bubble; teardown turns
     * filtering back on if that activity is still active.
     */
    private static WeakReference<Activity> bubbleActivityRefer;
    /**
     * Becomes true only inside the posted commit in showBubbleExtends, not when that call starts.
     */
    private boolean isShowBubble = false;

    public ExtendsModule(@NotNull ReactApplicationContext reactContext) {
        this(reactContext, null);
    }

    public ExtendsModule(@NotNull ReactApplicationContext reactContext, ExtendsModule.IExtendsProcessResult processResult) {
        super(reactContext);
        this.processResult = processResult;
    }

    @NotNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void showDBExtends(String pageName, int delay) {
        AdapterCore.getLogHandler().d("ExtendsModule", StringDecryptor.decrypt("5B585A061F19003234330D03101912045B5B5B550714101339171B139ACBEF", "vuwuwvwvv") + pageName);
        ThreadPool.postMain(new Runnable() {
            @Override
            public void run() {
                isShow = true;
            }
        });
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                // since we only show one fragment at once, if this action has been canceled , just skip it
                AdapterCore.getLogHandler().dFormat("ExtendsModule", "---showDBExtends on main %s---", isShow);
                // A visible bubble is torn down before the fragment overlay is shown, so the two
                // never appear together.
                if (isShowBubble) {
                    AdapterCore.getLogHandler().d("ExtendsModule", "showDBExtends need dismissBubbleExtends");
                    dismissBubbleExtends();
                }
                if (!isShow) {
                    return;
                }
                try {
                    Activity activity = getAvailableActivity();
                    if (activity instanceof FragmentActivity && ActivityUtils.isActivityActive(activity)) {
                        if (activity instanceof ExtendsBackObserver) {
                            ((ExtendsBackObserver) activity).setExtendsBackProcessor(backProcessor);
                        }
                        FragmentActivity fragmentActivity = (FragmentActivity)activity;
                        FrameLayout rnComponentLayout = fragmentActivity.findViewById(android.R.id.content);
                        // Both show paths use this same container id. The full-size container is
                        // added only when the content view does not already have it, so repeated
                        // shows reuse one container.
                        int extend_viewId = R.id_2.rn_extends_fragment;
                        if (rnComponentLayout.findViewById(extend_viewId) == null) {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- view is null");
                            FrameLayout.LayoutParams fsLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            FrameLayout extendsViewId = new FrameLayout(activity);
                            extendsViewId.setId(extend_viewId);
                            rnComponentLayout.addView(extendsViewId, fsLayoutParams);
                        } else {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- view is not null");
                        }
                        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // The field holds the fragment only weakly; a local reference keeps it
                        // alive until the commit, after which the FragmentManager keeps it alive.
                        ExtendsReactFragment newFragment = ExtendsReactFragment.newInstances(pageName);
                        extendsReactFragment = new WeakReference<>(newFragment);
                        // Adds the first fragment, or replaces whatever fragment already sits in
                        // the container, so at most one overlay fragment lives in it.
                        if (fragmentManager.findFragmentById(extend_viewId) == null) {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- fragment is null");
                            fragmentTransaction.add(extend_viewId, newFragment);
                        } else {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- fragment is not null");
                            fragmentTransaction.replace(extend_viewId, newFragment);
                        }
                        // This commits even after the activity saved its state, so the transaction
                        // may be lost if the activity is restored later.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().dFormat("ExtendsModule", "show extend fragment exception happen %s", e.getMessage());
                }
                // Runs whether or not an activity was found or an exception was caught; only an
                // early return on a cleared isShow skips it.
                if (processResult != null) {
                    processResult.push(pageName);
                }
            }

        }, delay);
    }

    /**
     * Returns the current bubble root layout, or null when no bubble has been shown or its layout
     * has been collected.
     */
    public static FrameLayout getFrameLayout(){
        if (rnComponentLayoutRefer!=null) {
            return rnComponentLayoutRefer.get();
        }else {
            return null;
        }
    }

    @ReactMethod
    public void showBubbleExtends(String pageName, int delay,String paramsString){
        AdapterCore.getLogHandler().d("ExtendsModule", StringDecryptor.decrypt("5A5B58061F1802340315141910320F011318130558585A57051711123814181298C9EC", "wvuuwwuvv") + pageName);
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = getAvailableActivity();
                    if (activity==null)  {
                        AdapterCore.getLogHandler().d("ExtendsModule","showDBExtends fail~~ activity null");
                        return;
                    }
                    // Teardown of the previous bubble mirrors dismissBubbleExtends, done inline so
                    // the new bubble is not removed by a later posted dismissal.
                    if (isShowBubble) {
                        FrameLayout oldLayout = rnComponentLayoutRefer.get();
                        if (windowManager != null && oldLayout != null) {
                            windowManager.removeView(oldLayout);
                            rnComponentLayoutRefer.clear();
                        }
                        Activity oldActivity = bubbleActivityRefer != null ? bubbleActivityRefer.get() : null;
                        if (ActivityUtils.isActivityActive(oldActivity)) {
                            oldActivity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
                        }
                        if (lifecycleCallbacks != null) {
                            AppHolder.getInstance().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                        }
                        isShowBubble = false;
                    }
                    // With filtering on, Android drops touches to a window that another visible
                    // window covers. It is turned off here so the activity below the overlay
                    // window still gets touches, and every teardown turns it back on.
                    activity.getWindow().getDecorView().setFilterTouchesWhenObscured(false);
                    bubbleActivityRefer = new WeakReference<>(activity);
                    // The returned system service is cast to WindowManager and kept in the field
                    // for later removal.
                    windowManager = (WindowManager) activity.getSystemService(StringDecryptor.decrypt("001C18121A02", "wuvvuuuuu"));
                    WindowManager.LayoutParams wmLayoutParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                            PixelFormat.TRANSLUCENT);
                    FrameLayout extendRootLayout = new FrameLayout(activity);
                    rnComponentLayoutRefer = new WeakReference<>(extendRootLayout);
                    extendRootLayout.setId(R.id_2.rn_extends_fragment);
                    windowManager.addView(extendRootLayout, wmLayoutParams);
                    // This cast holds because getAvailableActivity returns only FragmentActivity
                    // instances or null, and null returned above.
                    FragmentActivity fragmentActivity = (FragmentActivity)activity;
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Fragment fragment = ExtendsReactFragment.newInstances(pageName);
                    // The transaction is committed in a post on the new root layout, so it runs
                    // after the window's view has been added and queued for layout.
                    extendRootLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            int extend_viewId = R.id_2.rn_extends_fragment;
                            if (fragmentManager.findFragmentById(extend_viewId) == null) {
                                AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- fragment is null");
                                fragmentTransaction.add(extend_viewId, fragment);
                            } else {
                                AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- fragment is not null");
                                fragmentTransaction.replace(extend_viewId, fragment);
                            }
                            fragmentTransaction.commitAllowingStateLoss();
                            isShowBubble = true;
                        }
                    });

                    // The callback dismisses the bubble on any activity creation and does nothing
                    // on the other lifecycle events.
                    if (lifecycleCallbacks==null){
                        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                            @Override
                            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                                AdapterCore.getLogHandler().d("ExtendsModule","onActivityCreated need dismissBubbleExtends");
                                dismissBubbleExtends();
                            }

                            @Override
                            public void onActivityStarted(@NonNull Activity activity) {

                            }

                            @Override
                            public void onActivityResumed(@NonNull Activity activity) {

                            }

                            @Override
                            public void onActivityPaused(@NonNull Activity activity) {

                            }

                            @Override
                            public void onActivityStopped(@NonNull Activity activity) {

                            }

                            @Override
                            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                            }

                            @Override
                            public void onActivityDestroyed(@NonNull Activity activity) {

                            }
                        };
                    }
                    // Registered on every show; the teardown at the top of this method and
                    // dismissBubbleExtends both unregister it.
                    AppHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().dFormat("ExtendsModule", "show extend fragment exception happen %s", e.getMessage());
                }
            }
        },delay);
    }

    @ReactMethod
    public void showDBExtendsWithParams(String pageName, int delay,String paramsString){
        AdapterCore.getLogHandler().dFormat("ExtendsModule", "---showDBExtendsWithParams--- pageName：%s params: %s", pageName, paramsString);
        showDBExtends(pageName, delay);
    }

    @ReactMethod
    public void dismissDBExtends() {
        AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends---");
        ThreadPool.postMain(new Runnable() {
            @Override
            public void run() {
                isShow = false;
                if (extendsReactFragment == null || extendsReactFragment.get() == null) {
                    AdapterCore.getLogHandler().e("ExtendsModule", "---dismissDBExtends, but extendsReactFragment or extendsReactFragment.get() is null !!---");
                    return;
                }
                AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends on main---");
                if (dismissDBExtends(getCurrentActivity())) {
                    AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends by getCurrentActivity()---");
                } else {
                    if (dismissDBExtends(extendsReactFragment.get().getActivity())) {
                        AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends by extendsReactFragment.get().getActivity()---");
                    } else {
                        AdapterCore.getLogHandler().e("ExtendsModule", "---dismissDBExtends failed---");
                        AppLogger.getTracker().track(StringDecryptor.decrypt("111C061A1C05043334300D01121B120431171C191013", "uuuwuvwwv"), new HashMap<>());
                    }
                }
                // The reference is cleared and pop is sent even when both removal attempts failed.
                extendsReactFragment.clear();
                if (processResult != null) {
                    processResult.pop(null);
                }
            }
        });
    }

    @ReactMethod
    public void dismissBubbleExtends(){
        AdapterCore.getLogHandler().d("ExtendsModule","---dismissBubbleExtends---");
        ThreadPool.postMain(new Runnable() {
            @Override
            public void run() {
                if (!isShowBubble){
                    AdapterCore.getLogHandler().d("ExtendsModule","bubble is not showing");
                    return;
                }
                try{
                    FrameLayout frameLayout = rnComponentLayoutRefer.get();
                    if (windowManager!=null && frameLayout!=null){
                        windowManager.removeView(rnComponentLayoutRefer.get());
                        rnComponentLayoutRefer.clear();
                    }
                    if (bubbleActivityRefer!=null){
                        Activity activity = bubbleActivityRefer.get();
                        if (ActivityUtils.isActivityActive(activity)) {
                            activity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
                        }
                    }
                    if (lifecycleCallbacks!=null){
                        AppHolder.getInstance().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                    }
                    isShowBubble=false;
                }catch (Exception e){
                    AdapterCore.getLogHandler().e("ExtendsModule", StringDecryptor.decrypt("111C06181F0405350217171910330F0212191106551056", "uuuuvwvww") + e);
                }
            }
        });
    }

    @Nullable
    private Activity getAvailableActivity() {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
            AdapterCore.getLogHandler().d("ExtendsModule", "rn context activity is not visible");
            activity = AppManager.getInstance().getTopActivity();
            while (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                ActivityStack.getInstance().remove(activity);
                AdapterCore.getLogHandler().d("ExtendsModule", StringDecryptor.decrypt("0410181A011356131C181C061D1E1811551415011C031E020F4F55", "vuuuwvvuu") + activity);
                activity = AppManager.getInstance().getTopActivity();
            }
        }
        if (activity != null) {
            AdapterCore.getLogHandler().d("ExtendsModule", StringDecryptor.decrypt("1415031C001E010C551C0557", "uvwuvwuuu") + activity.getClass().getSimpleName());
        } else{
            AdapterCore.getLogHandler().w("ExtendsModule", "activity is null!!");
        }
        if (activity instanceof FragmentActivity && ActivityUtils.isActivityActive(activity)) {
            return activity;
        }
        return null;
    }

    private boolean dismissDBExtends(Activity activity) {
        // Removes the tracked fragment through this activity's FragmentManager and clears the back
        // handler installed by showDBExtends. It returns true only when the commit call completes;
        // it returns false for a null, inactive or non-fragment activity, or when an exception is
        // thrown.
        boolean isFragmentActivity = activity instanceof FragmentActivity;
        if (isFragmentActivity && ActivityUtils.isActivityActive(activity)) {
            if (activity instanceof ExtendsBackObserver) {
                ((ExtendsBackObserver) activity).setExtendsBackProcessor(null);
            }
            try {
                FragmentTransaction fragmentTransaction = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(extendsReactFragment.get());
                fragmentTransaction.commitAllowingStateLoss();
                return true;
            } catch (Exception e) {
                AdapterCore.getLogHandler().dFormat("ExtendsModule", "hide extend fragment exception happen %s", e.getMessage());
                return false;
            }
        } else {
            AdapterCore.getLogHandler().dFormat("ExtendsModule", "activity null? %s, activity instanceof FragmentActivity? %s, isActivityActive? %s", activity == null, isFragmentActivity, ActivityUtils.isActivityActive(activity));
        }
        return false;
    }
}
