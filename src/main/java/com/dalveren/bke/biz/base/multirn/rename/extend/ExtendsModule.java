/*
 * A React Native module that lets script code show a named React page as a fragment on top of an
 * activity, in one of two ways. In the in-window way, the fragment goes into a full-size container
 * placed last in the activity's content view, and a back processor lets the back key close it. In
 * the bubble way, the fragment goes into a new FrameLayout added through WindowManager as a
 * separate translucent window that takes no focus or touches. Each request is posted through
 * ThreadUtils2 runners, picks its host with getAvailableActivity, and commits fragment changes at
 * once. Flags isShow and isShowBubble track the two ways, and showing in-window first dismisses a
 * showing bubble.
 */
package com.dalveren.bke.biz.base.multirn.rename.extend;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsBackObserver;
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsBackProcessor;
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsReactFragment;
import com.dalveren.bke.bizbase.basern.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NullnessQualifier3;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@ReactModule(name = "GAExtends")
public class ExtendsModule extends ReactContextBaseJavaModule {

    /**
     * Both constants are decoded once, when the class loads; NAME is the module name that getName
     * reports to the bridge.
     */
    public static final String TAG = com.dalveren.react_lib.core.NativeCipher.decode("300F03121913043A1811021B12", "uwwwwwwww");
    public static final String NAME = com.dalveren.react_lib.core.NativeCipher.decode("3136320F0212191205", "vwwwvwwvv");

    /**
     * Points at the fragment that showDBExtends committed last. It is weak, so once no
     * FragmentManager holds the fragment, get() returns null and dismissDBExtends only logs.
     */
    private WeakReference<ExtendsReactFragment> extendsReactFragment;
    /**
     * Set by each showDBExtends call and cleared by dismissDBExtends. The delayed show reads it,
     * so a dismiss that runs during the delay cancels the show. backProcessor also reads it to
     * decide whether back closes the page.
     */
    private boolean isShow = false;
    /**
     * Set only after a bubble fragment has been committed, and cleared by teardown or rollback. A
     * new bubble uses it to remove the old one first, and dismissBubbleExtends does nothing while
     * it is false.
     */
    private boolean isShowBubble = false;

    /**
     * Static, so these are shared by every module instance. Weak, so a dropped layout or a
     * destroyed activity can still be collected.
     */
    private static WeakReference<FrameLayout> rnComponentLayoutRefer;
    private static WeakReference<Activity> bubbleActivityRefer;

    /**
     * Taken from the bubble's activity on each show and kept, so a later dismiss removes the
     * overlay through the same WindowManager.
     */
    private WindowManager windowManager;
    /**
     * Installed on an ExtendsBackObserver activity while the in-window page shows. Returning true
     * lets normal back handling go on. For example, back pressed with isShow true starts
     * dismissDBExtends and returns false, so the page closes and the activity stays.
     */
    private ExtendsBackProcessor backProcessor = () -> {
        if (getCurrentActivity() instanceof ExtendsBackObserver) {
            if (isShow) {
                dismissDBExtends();
                /*back confirm, stop processing*/
                return false;
            }
            return true;
        } else {
            return true;
        }
    };
    /**
     * Built once and reused. It is registered after every successful bubble show and unregistered
     * on teardown, so creating any activity while a bubble is up dismisses the bubble.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Passes a null callback, so processResult stays null and no show or dismiss events are sent.
     */
    public ExtendsModule(@NullnessQualifier3 ReactApplicationContext reactContext) {
        this(reactContext, null);
    }

    /**
     * The callback given here is the only value processResult ever gets.
     */
    public ExtendsModule(@NullnessQualifier3 ReactApplicationContext reactContext, ResultCallback callback) {
        super(reactContext);
        this.processResult = callback;
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Returns the RN current activity if its decor view is visible; otherwise it returns the top
     * live activity from AppManager. Either way, the result must be an active FragmentActivity or
     * the method returns null, because callers cast it to reach the support FragmentManager.
     */
    private Activity getAvailableActivity() {
        Activity activity = getCurrentActivity();
        // The RN current activity may be hidden; fall back to the topmost live activity
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
            AdapterCore.getLogHandler().d("ExtendsModule", "rn context activity is not visible");

            activity = AppManager.getInstance().getTopActivity();
            // Each pass drops a finishing or destroyed activity from AppManager and asks for the
            // top again. The loop ends at the first live activity or when getTopActivity returns
            // null.
            while (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                AppManager.getInstance().removeActivity(activity);
                AdapterCore.getLogHandler().d("ExtendsModule", com.dalveren.react_lib.core.NativeCipher.decode("05131B1A011256101F191F051D1E1911561714021F031E030F4C56", "wvvuwwvvv") + activity);
                activity = AppManager.getInstance().getTopActivity();
            }
        }
        if (activity != null) {
            AdapterCore.getLogHandler().d("ExtendsModule", com.dalveren.react_lib.core.NativeCipher.decode("1414031F001E010F561C0457", "uwwvvwuvv") + activity.getClass().getSimpleName());
        } else {
            AdapterCore.getLogHandler().w("ExtendsModule", "activity is null!!");
        }
        if (activity instanceof FragmentActivity && ActivityUtil.isActivityActive(activity)) {
            return activity;
        } else {
            return null;
        }
    }

    /**
     * Waits delay milliseconds, then replaces any earlier bubble with a new overlay window for
     * pageName. If any step throws, the steps already done are undone.
     */
    @ReactMethod
    public void showBubbleExtends(String pageName, int delay, String pageParam) {
        AdapterCore.getLogHandler().d("ExtendsModule", com.dalveren.react_lib.core.NativeCipher.decode("5A5B58051D1A02370215141913300D0110191305585B58550514101238141B109AC9EF", "wvuvuuuuw") + pageName);

        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = true;
                Activity activity = null;
                Fragment fragment = null;
                // Records whether addView succeeded, so the rollback removes only an overlay this
                // run actually added.
                boolean viewAdded = false;

                try {
                    activity = getAvailableActivity();
                    if (activity == null) {
                        AdapterCore.getLogHandler().d("ExtendsModule", "showBubbleExtends fail~~ activity null");
                        return;
                    }

                    // Before building a new bubble, the old one is torn down: its window is
                    // removed, touch filtering is restored on its activity, and the lifecycle
                    // callback is unregistered.
                    if (isShowBubble) {
                        FrameLayout oldLayout = rnComponentLayoutRefer.get();
                        if (windowManager != null && oldLayout != null) {
                            windowManager.removeView(oldLayout);
                            rnComponentLayoutRefer.clear();
                        }
                        Activity oldActivity = bubbleActivityRefer != null ? bubbleActivityRefer.get() : null;
                        if (ActivityUtil.isActivityActive(oldActivity)) {
                            oldActivity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
                        }
                        if (lifecycleCallbacks != null) {
                            AppProxy.getInstance().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                        }
                        isShowBubble = false;
                    }

                    // Recorded before the checks below, so teardown and rollback know which
                    // activity's touch filtering to restore.
                    bubbleActivityRefer = new WeakReference<>(activity);

                    FrameLayout rnComponentLayout = new FrameLayout(activity);
                    rnComponentLayoutRefer = new WeakReference<>(rnComponentLayout);

                    int id = R.id.rn_extends_fragment;
                    rnComponentLayout.setId(id);

                    // The new layout has not been added yet, so this lookup searches only the
                    // activity's own views. An activity without a container carrying that id gets
                    // no bubble.
                    if (activity.findViewById(id) == null) {
                        AdapterCore.getLogHandler().d("ExtendsModule", "can't find rn_extends_fragment, not in MainActivity anymore, ignore~");
                        return;
                    }

                    // Touch filtering is switched off while the overlay window covers the
                    // activity, so touches that pass through the overlay are not dropped. Every
                    // teardown and rollback path turns it back on.
                    activity.getWindow().getDecorView().setFilterTouchesWhenObscured(false);

                    windowManager = (WindowManager) activity.getSystemService(com.dalveren.react_lib.core.NativeCipher.decode("001F19121A01", "wvwvuvwvv"));
                    // Full screen, an application window type, translucent, and flagged not
                    // focusable, not touchable and not touch-modal, so all input goes to the
                    // activity underneath.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                            PixelFormat.TRANSLUCENT);
                    windowManager.addView(rnComponentLayout, params);
                    viewAdded = true;

                    FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    fragment = ExtendsReactFragment.newInstances(pageName);
                    // If a fragment already sits in that container id, it is replaced; otherwise
                    // the new one is added. This keeps only one page per container.
                    if (fm.findFragmentById(id) == null) {
                        AdapterCore.getLogHandler().d("ExtendsModule", "---showBubbleExtends--- fragment is null");
                        ft.add(id, fragment);
                    } else {
                        AdapterCore.getLogHandler().d("ExtendsModule", "---showBubbleExtends--- fragment is not null");
                        ft.replace(id, fragment);
                    }

                    // The commit runs at once and allows state loss, so any failure is thrown
                    // inside this try, and the fragment exists before isShowBubble is set.
                    ft.commitNowAllowingStateLoss();

                    isShowBubble = true;

                    // Any new activity created while the bubble shows triggers
                    // dismissBubbleExtends, so the overlay does not stay over the new screen.
                    if (lifecycleCallbacks == null) {
                        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                            @Override
                            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                                AdapterCore.getLogHandler().d("ExtendsModule", "onActivityCreated need dismissBubbleExtends");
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
                    AppProxy.getInstance().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                } catch (Exception exception) {
                    isSuccess = false;
                    AdapterCore.getLogHandler().d("ExtendsModule", "show extend fragment exception happen %s", exception.getMessage());
                }

                AdapterCore.getLogHandler().d("ExtendsModule", com.dalveren.react_lib.core.NativeCipher.decode("100F101502021327031B240015141305064955", "uwuvwvvuv") + isSuccess);
                // The rollback undoes what was done in order: touch filtering is restored, the
                // overlay is removed if added, the fragment is removed, and the flag is cleared. A
                // failure while removing the fragment is only logged.
                if (!isSuccess) {
                    if (activity != null) {
                        activity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
                    }
                    if (viewAdded && windowManager != null && rnComponentLayoutRefer != null && rnComponentLayoutRefer.get() != null) {
                        windowManager.removeView(rnComponentLayoutRefer.get());
                    }

                    if (fragment != null && activity != null) {
                        try {
                            FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                            ft.remove(fragment);
                            ft.commitNowAllowingStateLoss();
                        } catch (Exception exception) {
                            AdapterCore.getLogHandler().d("ExtendsModule", "remove fragment %s", exception.getMessage());
                        }
                    }

                    isShowBubble = false;
                }
            }
        }, delay);
    }

    /**
     * Posted as its own task. It returns at once when no bubble is showing, so calling it twice,
     * or from the lifecycle callback after a dismiss, is harmless.
     */
    @ReactMethod
    public void dismissBubbleExtends() {
        AdapterCore.getLogHandler().d("ExtendsModule", "---dismissBubbleExtends---");

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!isShowBubble) {
                    AdapterCore.getLogHandler().d("ExtendsModule", "bubble is not showing");
                    return;
                }

                try {
                    // The overlay is removed through the same WindowManager that added it. The
                    // reference is then cleared, so getFrameLayout returns null afterwards.
                    FrameLayout rnComponentLayout = rnComponentLayoutRefer.get();
                    if (windowManager != null && rnComponentLayout != null) {
                        windowManager.removeView(rnComponentLayoutRefer.get());
                        rnComponentLayoutRefer.clear();
                    }

                    if (bubbleActivityRefer != null) {
                        Activity bubbleActivity = bubbleActivityRefer.get();
                        if (ActivityUtil.isActivityActive(bubbleActivity)) {
                            bubbleActivity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
                        }
                    }

                    // Unregistering stops activity creations from calling this method after the
                    // bubble has gone. An exception before the flag is reset is logged, and the
                    // flag is left as it was.
                    if (lifecycleCallbacks != null) {
                        AppProxy.getInstance().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                    }

                    isShowBubble = false;
                } catch (Exception exception) {
                    AdapterCore.getLogHandler().e("ExtendsModule", com.dalveren.react_lib.core.NativeCipher.decode("111E06181F0506370317151910330E0110181104551056", "uwuuvvuuv") + exception);
                }
            }
        });
    }

    /**
     * Returns the layout of the latest bubble, or null when no bubble has been built or the
     * reference has been cleared or collected.
     */
    public static FrameLayout getFrameLayout() {
        return rnComponentLayoutRefer != null ? rnComponentLayoutRefer.get() : null;
    }

    /**
     * Shows the extend page in a container on top of the current activity's content after the given delay.
     */
    @ReactMethod
    public void showDBExtends(String pageName, int showTime) {
        AdapterCore.getLogHandler().d("ExtendsModule", com.dalveren.react_lib.core.NativeCipher.decode("5B5A5A041E1A023135330F0312181106585A5B57071611103B141A1398CBED", "vwwwvuuuw") + pageName);

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // This runs in a separate posted task before the delayed show. For example,
                // showDBExtends(p, 500) followed by dismissDBExtends 100 ms later sets isShow back
                // to false, and the delayed task returns without showing anything.
                isShow = true;
            }
        });

        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends on main %s---", isShow);
                // The bubble and the in-window page are not shown together, so a showing bubble is
                // dismissed first.
                if (isShowBubble) {
                    AdapterCore.getLogHandler().d("ExtendsModule", "showDBExtends need dismissBubbleExtends");
                    dismissBubbleExtends();
                }

                if (!isShow) {
                    return;
                }

                boolean isSuccessed = true;
                Activity activity = null;
                try {
                    activity = getAvailableActivity();
                    // With no usable activity, no fragment is committed, but onShow below is still
                    // called because nothing threw.
                    if (activity instanceof FragmentActivity && ActivityUtil.isActivityActive(activity)) {
                        if (activity instanceof ExtendsBackObserver) {
                            ((ExtendsBackObserver) activity).setExtendsBackProcessor(backProcessor);
                        }
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        // android.R.id.content is the activity's root content FrameLayout, so the
                        // container is laid over all of the activity's own views.
                        FrameLayout frameLayout = (FrameLayout) fragmentActivity.findViewById(android.R.id.content);
                        int id = R.id.rn_extends_fragment;
                        View view = frameLayout.findViewById(id);

                        // On first use, a full-size container with the fragment id is created and
                        // added to the content view.
                        if (view == null) {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- view is null");
                            //需要在最外层加一个渲染组件，用于放置扩展页面
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            FrameLayout rnContainer = new FrameLayout(activity);
                            rnContainer.setId(id);
                            frameLayout.addView(rnContainer, params);
                        } else {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- view is not null, need to reset the Z layout");

                            //将容器移到最上层
                            ViewParent parent = view.getParent();
                            // Removing the existing container and adding it again makes it the
                            // last child, so it draws above the views added since. This happens
                            // only when its parent is a ViewGroup.
                            if (parent instanceof ViewGroup) {
                                ViewGroup zGroup = (ViewGroup) parent;
                                zGroup.removeView(view);
                                frameLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                        }

                        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // The field holds the fragment only weakly; a local reference keeps it alive
                        // until the commit, after which the FragmentManager keeps it alive.
                        ExtendsReactFragment newFragment = ExtendsReactFragment.newInstances(pageName);
                        extendsReactFragment = new WeakReference<>(newFragment);
                        // replace swaps out a page already in the container, so repeated shows
                        // leave only the latest page.
                        if (fm.findFragmentById(id) == null) {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- fragment is null");
                            ft.add(id, newFragment);
                        } else {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- fragment is not null");
                            ft.replace(id, newFragment);
                        }
                        ft.commitNowAllowingStateLoss();
                    }
                    if (processResult != null) {
                        processResult.onShow(pageName);
                    }
                } catch (Exception exception) {
                    isSuccessed = false;
                    AdapterCore.getLogHandler().d("ExtendsModule", "show extend fragment exception happen %s", exception.getMessage());
                }
                AdapterCore.getLogHandler().d("ExtendsModule", com.dalveren.react_lib.core.NativeCipher.decode("120D1314020112270219260314141004064857", "wuvwwuwuw") + isSuccessed);

                // On failure, the rollback removes the fragment the weak reference still points
                // at. A failure in that removal is only logged.
                if (!isSuccessed) {
                    if (extendsReactFragment != null && extendsReactFragment.get() != null && activity != null) {
                        try {
                            FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                            ft.remove(extendsReactFragment.get());
                            ft.commitNowAllowingStateLoss();
                        } catch (Exception exception) {
                            AdapterCore.getLogHandler().d("ExtendsModule", "remove fragment %s", exception.getMessage());
                        }
                    }

                    isShowBubble = false;
                }
            }
        }, showTime);
    }

    /**
     * Logs both arguments, then shows the page through showDBExtends with the same page name and
     * delay.
     */
    @ReactMethod
    public void showDBExtendsWithParams(String pageName, int showTime, String pageParam) {
        AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtendsWithParams--- pageName：%s params: %s", pageName, pageParam);
        showDBExtends(pageName, showTime);
    }

    /**
     * Clears isShow before anything else, so a delayed show that is still pending is cancelled
     * even when there is no fragment to remove. It tries the current activity first, then the
     * fragment's own host activity. If both fail, it logs an error and reports an event.
     */
    @ReactMethod
    public void dismissDBExtends() {
        AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends---");

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                isShow = false;
                if (extendsReactFragment == null || extendsReactFragment.get() == null) {
                    AdapterCore.getLogHandler().e("ExtendsModule", "---dismissDBExtends, but extendsReactFragment or extendsReactFragment.get() is null !!---");
                    return;
                }

                AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends on main---");
                Activity activity = getCurrentActivity();
                if (dismissDBExtends(activity)) {
                    AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends by getCurrentActivity()---");
                } else {
                    activity = extendsReactFragment.get().getActivity();
                    if (dismissDBExtends(activity)) {
                        AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends by extendsReactFragment.get().getActivity()---");
                    } else {
                        AdapterCore.getLogHandler().e("ExtendsModule", "---dismissDBExtends failed---");

                        AdapterCore.getEventReportHandler().report(com.dalveren.react_lib.core.NativeCipher.decode("131C041A1C04063137320D03121B130633141E191213", "wuwwuwuuu"), new HashMap<>());
                    }
                }

                // The reference is cleared on every path that gets this far, even a failed
                // removal, and onDismiss is then called with a null page name.
                extendsReactFragment.clear();

                if (processResult != null) {
                    processResult.onDismiss(null);
                }
            }
        });
    }

    /**
     * Returns true only when the host is an active FragmentActivity and the removal commits
     * without throwing. On an ExtendsBackObserver, it first removes the back processor, so the
     * back key works normally again.
     */
    private boolean dismissDBExtends(Activity activity) {
        if (activity instanceof FragmentActivity && ActivityUtil.isActivityActive(activity)) {
            if (activity instanceof ExtendsBackObserver) {
                ((ExtendsBackObserver) activity).setExtendsBackProcessor(null);
            }
            try {
                FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                ft.remove(extendsReactFragment.get());
                ft.commitNowAllowingStateLoss();
                return true;
            } catch (Exception exception) {
                AdapterCore.getLogHandler().d("ExtendsModule", "hide extend fragment exception happen %s", exception.getMessage());
            }
        } else {
            AdapterCore.getLogHandler().d("ExtendsModule", "activity null? %s, activity instanceof FragmentActivity? %s, isActivityActive? %s", activity == null, activity instanceof FragmentActivity, ActivityUtil.isActivityActive(activity));
        }

        return false;
    }

    /**
     * Lets the creator of the module follow the in-window page. onShow receives the page name that
     * was requested.
     */
    public interface ResultCallback {
        void onShow(String pageName);

        void onDismiss(String pageName);

    }

    /**
     * Null unless a callback was passed to the two-argument constructor; every use checks it for
     * null first.
     */
    private ResultCallback processResult;


}
