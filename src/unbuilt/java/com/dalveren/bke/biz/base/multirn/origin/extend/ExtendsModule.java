/*
 * A React Native native module that shows a React page in the current FragmentActivity in one of
 * two ways. A "bubble" is a full-screen overlay window added through the WindowManager. A "DB"
 * page is a fragment placed in a container stacked above the activity's content view. JavaScript
 * calls the show and dismiss methods, and each one does its UI work on the main thread; the show
 * methods run after the delay the caller passes. The methods share state: the isShow and
 * isShowBubble flags, weak references to the overlay layout, its activity and the fragment, and
 * one lazily created lifecycle callback. Showing a DB page first asks any bubble to dismiss, and a
 * back press on an observing activity dismisses the DB page through backProcessor.
 */
package com.dalveren.bke.biz.base.multirn.origin.extend;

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
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ThreadUtils2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@ReactModule(name = "GAExtends")
public class ExtendsModule extends ReactContextBaseJavaModule {
    public static final String TAG = NativeCipher.applyKey("330D03121813053B1912001B12", "vuwwvwvvv");
    /**
     * Resolved once at class load by NativeCipher.applyKey; getName hands this value to the React
     * bridge as the JavaScript module name.
     */
    public static final String NAME = NativeCipher.applyKey("3037330E0113181306", "wvvvuvvwu");
    /**
     * Taken from the activity that last showed a bubble and kept, so the overlay is removed
     * through the same manager that added it.
     */
    private WindowManager windowManager;

    /**
     * Optional listener from the two-argument constructor. onShow gets the requested page name
     * after each delayed DB show that passes the isShow check, whether or not the show succeeded.
     * onDismiss is always called with null.
     */
    public interface ExtendsResultCallback{
        void onShow(String pageName);
        void onDismiss(String pageName);
    }

    /**
     * Static, so getFrameLayout can reach the overlay without a module instance, and shared by
     * every instance. Weak references, so a destroyed activity or its view is not kept alive by
     * this class.
     */
    private static WeakReference<Activity> bubbleActivityRefer;
    private static WeakReference<FrameLayout> rnComponentLayoutRefer;
    /**
     * Fragment from the latest showDBExtends. The dismiss paths check both this reference and its
     * referent for null, because the referent can be collected.
     */
    private WeakReference<ExtendsReactFragment> extendsReactFragment;

    /**
     * Set true by showDBExtends before its delay and cleared by dismissDBExtends, so a dismiss
     * that lands during the delay makes the pending show return early.
     */
    private boolean isShow = false;
    /**
     * True only after a bubble fragment was committed; the teardown paths and the failure rollback
     * set it false.
     */
    private boolean isShowBubble = false;

    /**
     * Installed on an ExtendsBackObserver activity while a DB page is shown. When the current
     * activity is an observer and isShow is set, it starts a dismiss and returns false; in every
     * other case it returns true.
     */
    private ExtendsBackProcessor backProcessor = () -> {
        if(!(getCurrentActivity() instanceof ExtendsBackObserver)) {
            return true;
        }
        if(isShow) {
            dismissDBExtends();
            return false;
        }
        return true;
    };
    /**
     * Created on the first successful bubble and reused after that; it is registered after each
     * show and unregistered by each bubble teardown.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * May be null, as with the one-argument constructor, so every call through it is null-checked.
     */
    private ExtendsResultCallback processResult;

    /**
     * Builds the module with no result listener, so the onShow and onDismiss notifications are
     * skipped.
     */
    public ExtendsModule(@NullnessQualifier3 ReactApplicationContext reactContext) {
        this(reactContext, null);
    }

    public ExtendsModule(@NullnessQualifier3 ReactApplicationContext reactContext,
                         ExtendsResultCallback processResult) {
        super(reactContext);
        this.processResult = processResult;
    }

    /**
     * Return the name under which this module is exposed to JavaScript.
     */
    @Override
    public @NullnessQualifier3
    String getName() {
        return NAME;
    }

    /**
     * Prefers the bridge's current activity. If that activity is null, has no window, or its decor
     * view is not VISIBLE, it falls back to AppManager's top activity. It returns null unless the
     * result is a FragmentActivity that ActivityUtil reports as active, so callers can cast
     * without further checks.
     */
    private Activity getAvailableActivity() {
        Activity activity = getCurrentActivity();

        // 先排查掉栈中已经处于 finishing 或 destroyed 的页面
        if(activity == null
                || activity.getWindow() == null
                || activity.getWindow().getDecorView().getVisibility() != View.VISIBLE){
            AdapterCore.getLogHandler().d("ExtendsModule", "rn context activity is not visible");
            activity = AppManager.getInstance().getTopActivity();
            // Each removeActivity changes what getTopActivity returns. The loop therefore stops at
            // the first live activity or at null once the stack is empty.
            while(activity != null && (activity.isFinishing() ||  activity.isDestroyed())){
                AppManager.getInstance().removeActivity(activity);
                AdapterCore.getLogHandler().d("ExtendsModule", NativeCipher.applyKey("04121819011357111C181E061E1E1810571415031C001E020E4D55", "vwuvwvwwu") + activity);
                activity = AppManager.getInstance().getTopActivity();
            }
        }

        if(activity != null)
            AdapterCore.getLogHandler().d("ExtendsModule", NativeCipher.applyKey("1716011F001F010F561F0655", "vuuvvvuvv") + activity.getClass().getSimpleName());
        else
            AdapterCore.getLogHandler().w("ExtendsModule", "activity is null!!");

        // instanceof is false for null, so a null activity also ends here with a null result.
        if (!(activity instanceof FragmentActivity)
                || !ActivityUtil.isActivityActive(activity)) {
            return null;
        }
        return activity;
    }

    /**
     * Tears down the overlay on the main thread and does nothing unless isShowBubble is set. If
     * any step throws, the exception is only logged and isShowBubble stays true, because the flag
     * is cleared last.
     */
    @ReactMethod
    public void dismissBubbleExtends(){
        AdapterCore.getLogHandler().d("ExtendsModule", "---dismissBubbleExtends---");
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if(!isShowBubble) {
                    AdapterCore.getLogHandler().d("ExtendsModule", "bubble is not showing");
                    return;
                }
                try{
                    FrameLayout frameLayout = rnComponentLayoutRefer.get();
                    // The view is removed through the stored windowManager, and the reference is
                    // cleared so that getFrameLayout then returns null.
                    if(windowManager != null && frameLayout != null) {
                        windowManager.removeView(rnComponentLayoutRefer.get());
                        rnComponentLayoutRefer.clear();
                    }
                    if(bubbleActivityRefer != null) {
                        Activity activity = bubbleActivityRefer.get();
                        // The weak reference may already be empty or the activity finished, so
                        // obscured-touch filtering is restored only on a live window.
                        if(ActivityUtil.isActivityActive(activity)) {
                            activity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
                        }
                    }
                    // The callback object stays in the field so a later showBubbleExtends can
                    // register it again.
                    if(lifecycleCallbacks != null) {
                        AppProxy.getInstance().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                    }
                    isShowBubble = false;
                }catch (Exception e){
                    AdapterCore.getLogHandler().e("ExtendsModule", NativeCipher.applyKey("121F061B1C0606350014141913300D01121B1205551355", "vvuvuuuwu") + e);
                }
            }
        });
    }

    /**
     * After the delay, on the main thread, adds a transparent full-screen overlay window and
     * commits a fragment for pageName into the R.id.rn_extends_fragment container. The early
     * returns for a missing activity or a missing container exit run entirely, so they skip the
     * rollback below and leave ret true.
     */
    @ReactMethod
    public void showBubbleExtends(final String pageName, final int delay, final String params){
        AdapterCore.getLogHandler().d("ExtendsModule", NativeCipher.applyKey("5B5A5B051F1A02350214151A13320D01121912045B5B5A550516101339171B129AC9ED", "vwvvwuuww") + pageName);
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                boolean ret = true;
                Activity activity = null;
                Fragment fragment = null;
                boolean viewAdded = false;
                try {
                    activity = getAvailableActivity();
                    if (activity == null) {
                        AdapterCore.getLogHandler().d("ExtendsModule","showBubbleExtends fail~~ activity null");
                        return;
                    }
                    // A bubble that is already showing is torn down the same way
                    // dismissBubbleExtends does it, so at most one overlay is tracked at a time.
                    if(isShowBubble) {
                        FrameLayout oldLayout = rnComponentLayoutRefer.get();
                        if(windowManager != null && oldLayout != null) {
                            windowManager.removeView(oldLayout);
                            rnComponentLayoutRefer.clear();
                        }
                        Activity oldActivity = bubbleActivityRefer != null ? bubbleActivityRefer.get() : null;
                        if(ActivityUtil.isActivityActive(oldActivity)) {
                            oldActivity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
                        }
                        if(lifecycleCallbacks != null) {
                            AppProxy.getInstance().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                        }
                        isShowBubble = false;
                    }
                    bubbleActivityRefer = new WeakReference<>(activity);
                    FrameLayout frameLayout = new FrameLayout(activity);
                    rnComponentLayoutRefer = new WeakReference<>(frameLayout);
                    frameLayout.setId(R.id.rn_extends_fragment);
                    // The bubble is shown only in activities whose view tree already holds a view
                    // with R.id.rn_extends_fragment; the new layout carries the same id.
                    if(activity.findViewById(R.id.rn_extends_fragment) == null) {
                        AdapterCore.getLogHandler().d("ExtendsModule", "can't find rn_extends_fragment, not in MainActivity anymore, ignore~");
                        return;
                    }
                    // 悬浮层显示期间，被遮挡时仍接收触摸事件
                    activity.getWindow().getDecorView().setFilterTouchesWhenObscured(false);
                    // The service name comes from NativeCipher. The result is cast to
                    // WindowManager and kept in the field for the later removeView calls.
                    windowManager = (WindowManager) activity.getSystemService(NativeCipher.applyKey("001E19111902", "wwwuvuwuv"));

                    // Full-screen application window. FLAG_NOT_TOUCHABLE lets touches pass through
                    // to the activity below, and FLAG_NOT_FOCUSABLE leaves key input, including
                    // back, with the activity. TRANSLUCENT lets transparent areas show the
                    // activity.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT);

                    windowManager.addView(frameLayout, layoutParams);
                    // Lets the rollback remove the overlay only when addView actually succeeded.
                    viewAdded = true;

                    FragmentManager childFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    fragment = ExtendsReactFragment.newInstances(pageName);
                    // Adds the fragment when the container is empty and replaces otherwise, so
                    // only one page occupies R.id.rn_extends_fragment.
                    if(childFragmentManager.findFragmentById(R.id.rn_extends_fragment) == null) {
                        AdapterCore.getLogHandler().d("ExtendsModule", "---showBubbleExtends--- fragment is null");
                        transaction.add(R.id.rn_extends_fragment, fragment);
                    } else {
                        AdapterCore.getLogHandler().d("ExtendsModule", "---showBubbleExtends--- fragment is not null");
                        transaction.replace(R.id.rn_extends_fragment, fragment);
                    }
                    // Runs the transaction synchronously and tolerates already-saved activity
                    // state, so isShowBubble becomes true only once the fragment is attached.
                    transaction.commitNowAllowingStateLoss();
                    isShowBubble = true;

                    if(lifecycleCallbacks == null) {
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
                    // Paired with the unregister calls in the teardown above and in
                    // dismissBubbleExtends.
                    AppProxy.getInstance().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }catch (Exception e) {
                    AdapterCore.getLogHandler().d("ExtendsModule", "show extend fragment exception happen %s", e.getMessage());
                    ret = false;
                }

                AdapterCore.getLogHandler().d("ExtendsModule", NativeCipher.applyKey("120F1214030110270319240214151006064957", "wwwwvuuuv") + ret);

                // Rollback after an exception: restores touch filtering, removes the overlay if it
                // was added, removes the fragment if it was created, and clears isShowBubble.
                if(!ret) {
                    if(activity != null) {
                        activity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
                    }
                    if(viewAdded && windowManager != null && rnComponentLayoutRefer != null && rnComponentLayoutRefer.get() != null) {
                        windowManager.removeView(rnComponentLayoutRefer.get());
                    }
                    // Removal has its own try so that a failed transaction still lets isShowBubble
                    // be cleared below.
                    if(fragment != null && activity != null) {
                        try {
                            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                                    .remove(fragment).commitNowAllowingStateLoss();
                        } catch (Exception e2) {
                            AdapterCore.getLogHandler().d("ExtendsModule", "remove fragment %s", e2.getMessage());
                        }
                    }
                    isShowBubble = false;
                }
            }
        }, delay);
    }

    /**
     * Clears isShow first, so a delayed showDBExtends still waiting will return early even when no
     * fragment exists yet. When a fragment is tracked, removal is tried through the bridge's
     * current activity, then through the fragment's own host, and failure of both is reported as
     * an event. The reference is then cleared and onDismiss(null) is called either way.
     */
    @ReactMethod
    public void dismissDBExtends() {
        AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends---");
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                isShow = false;
                if(extendsReactFragment == null || extendsReactFragment.get() == null) {
                    AdapterCore.getLogHandler().e("ExtendsModule", "---dismissDBExtends, but extendsReactFragment or extendsReactFragment.get() is null !!---");
                    return;
                }
                AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends on main---");
                if(dismissDBExtends(getCurrentActivity()))
                    AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends by getCurrentActivity()---");
                else if(dismissDBExtends(extendsReactFragment.get().getActivity()))
                    AdapterCore.getLogHandler().d("ExtendsModule", "---dismissDBExtends by extendsReactFragment.get().getActivity()---");
                else {
                    AdapterCore.getLogHandler().e("ExtendsModule", "---dismissDBExtends failed---");
                    // The event name is produced by NativeCipher, and an empty map is sent as its
                    // attributes.
                    AdapterCore.getEventReportHandler().trackEvent(NativeCipher.applyKey("131E061A1C06053234320F01121B110530171E1B1013", "wwuwuuvvv"), new HashMap<>());
                }
                extendsReactFragment.clear();
                if(processResult != null)
                    processResult.onDismiss(null);

            }
        });
    }

    /**
     * Returns true only when the activity is an active FragmentActivity and the remove commits
     * without throwing. The back processor is detached before the removal, so it stays detached
     * even when the removal fails.
     */
    private boolean dismissDBExtends(Activity activity) {
        boolean ret = true;
        if (activity instanceof FragmentActivity
                && ActivityUtil.isActivityActive(activity)){
            if(activity instanceof ExtendsBackObserver) {
                ((ExtendsBackObserver) activity).setExtendsBackProcessor(null);
            }
            try {
                FragmentManager childFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.remove(extendsReactFragment.get());
                transaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                AdapterCore.getLogHandler().d("ExtendsModule", "hide extend fragment exception happen %s", e.getMessage());
                ret = false;
            }
        } else {
            AdapterCore.getLogHandler().d("ExtendsModule", "activity null? %s, activity instanceof FragmentActivity? %s, isActivityActive? %s", activity == null, activity instanceof FragmentActivity, ActivityUtil.isActivityActive(activity));
            ret = false;
        }
        return ret;
    }

    /**
     * params is only written to the log; pageName and delay go on unchanged to showDBExtends.
     */
    @ReactMethod
    public void showDBExtendsWithParams(final String pageName, final int delay, final String params) {
        AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtendsWithParams--- pageName：%s params: %s", pageName, params);
        showDBExtends(pageName, delay);
    }

        /**
         * isShow is set through its own main-thread post ahead of the delayed work, so a
         * dismissDBExtends called between the two cancels the show.
         */
        @ReactMethod
    public void showDBExtends(final String pageName, final int delay) {
        AdapterCore.getLogHandler().d("ExtendsModule", NativeCipher.applyKey("5B5B5B041F19013335330E02121912055A5A5B560616101338161A1399CAED", "vvvwwvvww") + pageName);
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                isShow = true;
            }
        });
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends on main %s---", isShow);
                // An open bubble is dismissed before the DB page appears; this runs even when
                // isShow was cleared.
                if(isShowBubble) {
                    AdapterCore.getLogHandler().d("ExtendsModule", "showDBExtends need dismissBubbleExtends");
                    dismissBubbleExtends();
                }
                if(!isShow)
                    return;
                boolean ret = true;
                Activity activity = null;
                try {
                    activity = getAvailableActivity();

                    // If no suitable activity is found, nothing is shown, but ret stays true and
                    // onShow is still called below.
                    if (activity instanceof FragmentActivity
                            && ActivityUtil.isActivityActive(activity)) {
                        if (activity instanceof ExtendsBackObserver) {
                            ((ExtendsBackObserver) activity).setExtendsBackProcessor(backProcessor);
                        }

                        FragmentActivity f = (FragmentActivity) activity;

                        // Looks for the container inside the content view. If none exists, a new
                        // full-size FrameLayout is appended last so it draws above the existing
                        // content. If one exists, it is detached and re-added to content, which
                        // moves it to the top of the z-order.
                        FrameLayout frameLayout = f.findViewById(android.R.id.content);

                        View view = frameLayout.findViewById(R.id.rn_extends_fragment);
                        if (view == null) {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- view is null");

                            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                            frameLayout = new FrameLayout(activity);
                            frameLayout.setId(R.id.rn_extends_fragment);
                            ((FrameLayout) f.findViewById(android.R.id.content)).addView(frameLayout, frameLayoutParams);
                        } else {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- view is not null, need to reset the Z layout");
                            ViewParent parent = view.getParent();
                            if (parent instanceof ViewGroup) {
                                ((ViewGroup) parent).removeView(view);
                                ((ViewGroup) f.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            }
                        }

                        FragmentManager childFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                        FragmentTransaction transaction = childFragmentManager.beginTransaction();

                        // The field holds the fragment only weakly; a local reference keeps it
                        // alive until the commit, after which the FragmentManager keeps it alive.
                        ExtendsReactFragment newFragment = ExtendsReactFragment.newInstances(pageName);
                        extendsReactFragment = new WeakReference<>(newFragment);

                        // Adds the fragment when the container is empty and replaces otherwise, as
                        // in the bubble path.
                        if (childFragmentManager.findFragmentById(R.id.rn_extends_fragment) == null) {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- fragment is null");
                            transaction.add(R.id.rn_extends_fragment, newFragment);
                        } else {
                            AdapterCore.getLogHandler().d("ExtendsModule", "---showDBExtends--- fragment is not null");
                            transaction.replace(R.id.rn_extends_fragment, newFragment);
                        }
                        transaction.commitNowAllowingStateLoss();
                    }
                }catch (Exception e) {
                    AdapterCore.getLogHandler().d("ExtendsModule", "show extend fragment exception happen %s", e.getMessage());
                    ret = false;
                }

                // Called on success and on failure alike; callers cannot learn ret from this
                // listener.
                if(processResult != null) {
                    processResult.onShow(pageName);
                }

                AdapterCore.getLogHandler().d("ExtendsModule", NativeCipher.applyKey("100D101602011225001B260016141004044A55", "uuuuwuwwu") + ret);

                // On failure, the tracked fragment is removed if it is still reachable and an
                // activity was found, and isShowBubble is set false.
                if(!ret) {
                    if(extendsReactFragment != null && extendsReactFragment.get() != null && activity != null) {
                        try {
                            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                                    .remove(extendsReactFragment.get()).commitNowAllowingStateLoss();
                        } catch (Exception e2) {
                            AdapterCore.getLogHandler().d("ExtendsModule", "remove fragment %s", e2.getMessage());
                        }
                    }
                    isShowBubble = false;
                }
            }
        }, delay);
    }

    /**
     * Static accessor for the overlay layout. It returns null before any bubble was shown, after a
     * teardown cleared the reference, or once the layout is garbage-collected.
     */
    public static FrameLayout getFrameLayout() {
        return (null == rnComponentLayoutRefer) ? null : rnComponentLayoutRefer.get();
    }
}
