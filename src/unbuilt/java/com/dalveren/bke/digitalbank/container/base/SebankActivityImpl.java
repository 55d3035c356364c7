package com.dalveren.bke.digitalbank.container.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.digitalbank.container.base.util.ConfigurationUtils;
import com.dalveren.bke.digitalbank.container.base.util.MenuUtils;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.cmd.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.PageTracker;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.LoginService;

import id.co.zennevik.digitalbank.login.BackPressListener;

import java.util.HashMap;

/**
 * LoginService implementation registered in BaseBizLifeCycle. Most callbacks hand this instance
 * and their arguments to a core dispatcher or helper and return its result unchanged.
 */
public class SebankActivityImpl implements LoginService {

    /**
     * Does nothing for a non-Activity context. Tracking only happens when the context is also a
     * BackPressListener, using its current fragment.
     */
    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        if (context instanceof Activity) {
            String url = MenuUtils.getDefaultUrl();
            MenuUtils.jumpToHelpCenter((Activity) context, url);
            if (context instanceof BackPressListener) {
                LoginBaseFragment<?, ?> fragment = ((BackPressListener) context).getCurrentFragment();
                trackingHelpCenter(fragment);
            }
        }
    }

    /**
     * An Activity context goes through navigate. Any other context, such as the application
     * context, goes through navigateFromContext. The route string is decoded separately in each
     * branch.
     */
    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        if (context instanceof Activity) {
            AdapterCore.getRouter().navigate((Activity) context, NativeCipher.applyKey("58030413075A1B19121E18", "wvwvuuwvu"), bundle);
        } else {
            AdapterCore.getRouter().navigate(context, NativeCipher.applyKey("58030612075A1B18101E18", "wvuwuuwww"), bundle);
        }
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        if (context instanceof Activity) {
            AdapterCore.getRouter().navigate((Activity) context, NativeCipher.applyKey("591406075918141C19", "vuvwvuuuw"), bundle);
        } else {
            AdapterCore.getRouter().navigate(context, NativeCipher.applyKey("5A1405055818161C19", "uuuuwuwuw"), bundle);
        }
    }

    /**
     * The density check runs on every resume. The login redirect applies only to a
     * SeabankActivity, and only when the boolean config is on and the page asks for it. The config
     * entry is written false before navigating.
     */
    @Override
    public void onResume(@NonNull Activity activity) {
        ConfigurationUtils.checkDensityChange(activity);
        if (activity instanceof SeabankActivity) {
            SeabankActivity seabankActivity = (SeabankActivity) activity;
            if (AppProxy.getInstance().getBoolConfig(NativeCipher.applyKey("18121311311822383919101F1B", "vwvuvwvwu"))) {
                if (seabankActivity.needToGoLoginWithCurrentPage()) {
                    AppProxy.getInstance().putBooleanConfig(NativeCipher.applyKey("1B1013123218213A391A121F18", "uuvvuwuuu"), false);
                    Bundle bundle = new Bundle();
                    bundle.putString(NativeCipher.applyKey("29290317151C112929", "vvwvwuuvv"), NativeCipher.applyKey("1D191810", "uvuuwwuuw"));
                    bundle.putBoolean(NativeCipher.applyKey("1E130E29111902182A1919101F18", "uvwvvvvwu"), true);
                    AdapterCore.getRouter().navigate(activity, NativeCipher.applyKey("581706055A18141F18", "wvvuuuuvv"), bundle);
                }
            }
        }
    }

    /**
     * Posts only for the three known login fragments. Null or any other fragment posts nothing,
     * since instanceof is false for null. The normal login event sends an empty map, while quick
     * and PIN send the user params.
     */
    public void trackingHelpCenter(LoginBaseFragment<?, ?> fragment) {
        if (fragment instanceof LoginNormalFragment) {
            ShopeeTrackingSDK.customPost(NativeCipher.applyKey("1919101E1B291A1A151C1A12281418132A0702", "uvwwuvwuw"), "", NativeCipher.applyKey("1D131A052914131B020713291C151818", "uvvuvwvuv"), NativeCipher.applyKey("161B1F141C", "uwvwwvvuu"), new HashMap<>());
        } else if (fragment instanceof LoginQuickFragment) {
            ShopeeTrackingSDK.customPost(NativeCipher.applyKey("1A1A121C182A050228191B190C", "vuuuvuuuw"), "", NativeCipher.applyKey("1E121B0528151319010412281C141918", "vwwuwvvwu"), NativeCipher.applyKey("141A1F161E", "wvvuuuwww"), UserParamsHelper.getUserParams());
        } else if (fragment instanceof LoginPinFragment) {
            ShopeeTrackingSDK.customPost(NativeCipher.applyKey("1919121F182A051C1B2A191B1A0F", "uvuvvuuuu"), "", NativeCipher.applyKey("1E131907291513180104132A1E151918", "vvuwvvvvu"), NativeCipher.applyKey("151B1C151C", "vwuvwuwuv"), UserParamsHelper.getUserParams());
        }
    }

    /**
     * superValue is passed through so the dispatcher decides the final result.
     */
    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superValue) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, ev, superValue);
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, binding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, binding);
    }

    @Override
    public void initUi(ViewBinding binding) {
        UiCallbackDispatcher.onBindingCreated(this, binding);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.onCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.onDestroy(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.onPause(this, activity);
    }

    /**
     * The onSeabankClick overloads differ by which of activity or fragment, view model and binding
     * are available. Each returns the dispatcher's boolean directly.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, binding, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, binding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, binding, view);
    }

    /**
     * Page tracking runs on the default executor, off the calling thread. The lambda keeps the
     * activity reachable until it runs. Pages are named by simple class name, so same-named
     * classes in different packages report the same name.
     */
    @Override
    public void onStart(@NonNull Activity activity) {
        ThreadUtils2.executeDefault(() -> {
            PageTracker tracker = ServiceLocator2.getInstance().get(PageTracker.class);
            tracker.onPageStart(activity.getClass().getSimpleName());
        });
    }

    /**
     * Mirrors onStart and uses the same simple-name key, so start and stop events pair up.
     */
    @Override
    public void onStop(@NonNull Activity activity) {
        ThreadUtils2.executeDefault(() -> {
            PageTracker tracker = ServiceLocator2.getInstance().get(PageTracker.class);
            tracker.onPageStop(activity.getClass().getSimpleName());
        });
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, binding);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, permissions, requestCode);
    }

    /**
     * Every activity gets this one theme. On Android it takes effect only if applied before the
     * content view is set.
     */
    @Override
    public void setTheme(Activity activity) {
        activity.setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.initActivityUi(this, activity, binding);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, binding);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding binding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, binding);
    }

    @Override
    public boolean isEnabledFor(Activity activity) {
        return ActivityChecks.isEnabledFor(this, activity);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, binding, view);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.onRestart(this, activity);
    }

    @Override
    public boolean isEnabled() {
        return ActivityChecks.isEnabled(this);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onCreateWithPersistable(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onCreateWithPersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }
}
