/*
 * Implements the register screen's contract. Most lifecycle callbacks forward to
 * FragmentLifecycleHelper and most UI callbacks forward to UiCallbackDispatcher, each passing this
 * as the first argument. Four methods have logic of their own. connectWithShopee opens the connect
 * flow from a live BaseActivity and then posts a tracking event. initUi(Fragment, ...) sets up two
 * divider spaces. clickRegisterButton and pageOpen each post one event through
 * ShopeeTrackingSDK.customPost. Every tracking string except the empty ones is built at call time
 * by NativeCipher.applyKey from a pair of literals.
 */
package com.dalveren.bke.digitalbank.container.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.ui.fragment.RegisterFragment;
import com.dalveren.bke.digitalbank.container.user.constant.SpaceType;
import com.dalveren.bke.digitalbank.container.user.helper.DynamicSpaceHelper;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.ActivityRegisterBinding;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.FragmentLifecycleHelper;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.RegisterContract;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

import java.util.HashMap;

/**
 * Contract implementation for the register screen. Lifecycle callbacks forward to
 * FragmentLifecycleHelper and UI callbacks forward to UiCallbackDispatcher, each with this as
 * the first argument. Only connectWithShopee, initUi(Fragment, ...), clickRegisterButton and
 * pageOpen carry logic of their own.
 */
public class RegisterFragmentImpl implements RegisterContract {

    /**
     * Computed once when the class is initialized, so this applyKey call runs at load time and not
     * on each use.
     */
    private static final String TAG = NativeCipher.applyKey("2712111C060110043107161118101B013F1A051B", "uwvuuuuvw");

    @Override
    public void connectWithShopee(RegisterFragment registerFragment) {
        // getActivity() returns null once the fragment is detached; instanceof is false for null,
        // so that case also takes the early return below.
        FragmentActivity activity = registerFragment.getActivity();
        // The early return applies when the activity is not a BaseActivity or is no longer alive. The call below
        // receives the activity cast to BaseActivity.
        if (!(activity instanceof BaseActivity) || !ActivityUtil.isAlive(activity)) {
            return;
        }
        // The cast cannot fail, because the guard above returns unless activity is a BaseActivity.
        ShopeeConnectHelper.jumpToShopee(((BaseActivity) activity),
                NativeCipher.applyKey("58030510045A0510101E05021004", "wvvuvuwuw"));
        // The event is posted only after jumpToShopee returns and only on the path past the guard,
        // so no event is logged when the guard returns early. The second argument is an empty
        // string and the last an empty HashMap.
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("051F1018030729061004051818171B291E1A1B13", "vvwvvwvvu"), "",
                NativeCipher.applyKey("151918011E1802102A011F021D28051F1A05131329170318", "vvvuwvwuu"),
                NativeCipher.applyKey("161A1E141D", "uvwwvwwvw"), new HashMap<>());
    }

    @Override
    public void initUi(Fragment fragment, ViewModel vm, ViewBinding binding) {
        // The cast runs before the alive check, so a binding that is not an
        // ActivityRegisterBinding throws ClassCastException even when the activity is gone.
        ActivityRegisterBinding registerBinding = (ActivityRegisterBinding) binding;
        FragmentActivity activity = fragment.getActivity();
        // When the activity is not alive, neither divider is set up.
        if (!ActivityUtil.isAlive(activity)) {
            return;
        }
        // secondDivider is paired with SpaceType.TOP and firstDivider with SpaceType.MIDDLE, so
        // renaming or swapping those binding fields changes which space each divider gets.
        DynamicSpaceHelper.initDynamicSpace(activity, registerBinding.secondDivider, SpaceType.TOP, false);
        DynamicSpaceHelper.initDynamicSpace(activity, registerBinding.firstDivider, SpaceType.MIDDLE, false);
    }

    @Override
    public void clickRegisterButton() {
        // Nothing guards this call, so each click posts one event; two clicks give two events. The
        // method has no fragment or activity argument and reads no screen state.
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("051C101B03052A06100406181B17192A1E1A1B10", "vuwuvuuvu"), "",
                NativeCipher.applyKey("0205122A1B18141E1A122919001B15130529150219", "wvwuvwvwv"),
                NativeCipher.applyKey("141B1C141E", "wwuwuvuvu"), new HashMap<>());
    }

    /**
     * This overload and the Context and ViewBinding ones below only hand off to
     * UiCallbackDispatcher; in this class, only the Fragment overload above sets up the dividers.
     */
    @Override
    public void initUi(Activity activity, ViewModel vm, ViewBinding binding) {
        UiCallbackDispatcher.onActivityStarted(this, activity, vm, binding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(ViewBinding binding) {
        UiCallbackDispatcher.onBindingCreated(this, binding);
    }

    @Override
    public void onCreate(Fragment fragment, Bundle bundle) {
        FragmentLifecycleHelper.onCreate(this, fragment, bundle);
    }

    @Override
    public void onDestroy(Fragment fragment) {
        FragmentLifecycleHelper.onDestroy(this, fragment);
    }

    @Override
    public void onResume(Fragment fragment) {
        FragmentLifecycleHelper.onResume(this, fragment);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel vm, ViewBinding binding, View view) {
        // Each onSeabankClick overload returns the dispatcher's boolean unchanged, so whether a
        // click counts as handled is decided in UiCallbackDispatcher.
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, vm, binding, view);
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
    public boolean onSeabankClick(Fragment fragment, ViewModel vm, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, vm, binding, view);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel vm, ViewBinding binding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, vm, binding);
    }

    @Override
    public void onViewCreated(Fragment fragment, View view, Bundle bundle) {
        FragmentLifecycleHelper.onViewCreated(this, fragment, view, bundle);
    }

    @Override
    public void pageOpen() {
        // Unlike the other two events, the third argument is an empty string literal, not an
        // applyKey result.
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("041E101B00072A05120504181B141B2A1D181A12", "wwwuuwuuw"), "",
                "", NativeCipher.applyKey("001E1002", "vwuuuuuvw"), new HashMap<>());
    }

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onStart(Fragment fragment) {
        FragmentLifecycleHelper.onStart(this, fragment);
    }

    @Override
    public void onPause(Fragment fragment) {
        FragmentLifecycleHelper.onPause(this, fragment);
    }

    @Override
    public void onPermissionsDenied(Fragment fragment, String[] permissions, int requestCode) {
        FragmentLifecycleHelper.onPermissionsDenied(this, fragment, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        // requestCode comes before permissions here, while onPermissionsDenied takes permissions
        // first; each is forwarded in its own order.
        FragmentLifecycleHelper.onRequestPermissionsResult(this, fragment, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Fragment fragment, Bundle bundle) {
        FragmentLifecycleHelper.onActivityCreated(this, fragment, bundle);
    }

    @Override
    public void onAttach(Fragment fragment, Activity activity) {
        FragmentLifecycleHelper.onAttach(this, fragment, activity);
    }

    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent intent) {
        FragmentLifecycleHelper.onActivityResult(this, fragment, requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(Fragment fragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The fragment uses the helper's view as returned, so the layout it shows is whatever
        // FragmentLifecycleHelper builds.
        return FragmentLifecycleHelper.onCreateView(this, fragment, layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onStop(Fragment fragment) {
        FragmentLifecycleHelper.onStop(this, fragment);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.initActivityUi(this, activity, binding);
    }

    @Override
    public void onAttach(Fragment fragment, Context context) {
        // This Context overload and the Activity overload of onAttach go to separate helper
        // overloads of the same name.
        FragmentLifecycleHelper.onAttach(this, fragment, context);
    }

    @Override
    public void onDestroyView(Fragment fragment) {
        FragmentLifecycleHelper.onDestroyView(this, fragment);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public void onUiRelease() {
        // onUiRelease takes no arguments, so the dispatcher receives only this instance.
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onViewStateRestored(Fragment fragment, Bundle bundle) {
        FragmentLifecycleHelper.onViewStateRestored(this, fragment, bundle);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, binding);
    }

    @Override
    public void onConfigurationChanged(Fragment fragment, Configuration configuration) {
        FragmentLifecycleHelper.onConfigurationChanged(this, fragment, configuration);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        // The click methods from here down return the dispatcher's boolean unchanged, as the
        // onSeabankClick overloads do.
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public void onDetach(Fragment fragment) {
        FragmentLifecycleHelper.onDetach(this, fragment);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding binding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, binding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, binding, view);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onDetachFragment(Fragment fragment) {
        // onDetachFragment has its own helper entry, separate from onDetach.
        FragmentLifecycleHelper.onDetachFragment(this, fragment);
    }

    @Override
    public int getLayoutId() {
        // The layout id is the dispatcher's default for this implementation; this class names no
        // layout resource itself.
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

    @Override
    public void onSaveInstanceState(Fragment fragment, Bundle bundle) {
        // After the fragment is recreated, Android passes any state the helper writes into this
        // bundle back to onCreate and onViewStateRestored.
        FragmentLifecycleHelper.onSaveInstanceState(this, fragment, bundle);
    }
}
