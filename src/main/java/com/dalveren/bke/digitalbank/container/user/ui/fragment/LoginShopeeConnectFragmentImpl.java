/*
 * Implements the connect-login view provider contract by forwarding almost every lifecycle, click
 * and UI callback, with this instance first, to FragmentLifecycleHelper, UiCallbackDispatcher,
 * LoginQuickViewProvider or LoginHelper2. Its click handlers and tracking hooks hold no logic of
 * their own, and its tracking calls go to LoginHelper2. The state it keeps is an EventBus2
 * registration, balanced by a call count across onCreate and onDestroy, and the soft references
 * stored by initUi. Of those references, only the binding is read, when either registration event
 * arrives, to clear the password input.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.react_lib.core.AccountRegisterEvent;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.FragmentLifecycleHelper;
import com.dalveren.react_lib.core.FragmentLoginQuickBinding;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LoginHelper2;
import com.dalveren.react_lib.core.LoginQuickViewProvider;
import com.dalveren.react_lib.core.RegisterSuccessEvent;
import com.dalveren.react_lib.core.ShopeeConnectViewProvider;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.ThreadMode;

public class LoginShopeeConnectFragmentImpl implements ShopeeConnectViewProvider {
    private static final String TAG = StringDecoder.decode("391A111E1B241F1906101035181B191215023307171018121902", "uuvwuwwvv");
    /**
     * The fragment, model and binding are held softly, so the collector may drop them and readers
     * must check get() for null, as processPwd does.
     */
    private SoftReference<Fragment> fragmentSoftReference;
    private SoftReference<ViewModel> viewModelSoftReference;
    private SoftReference<ViewBinding> viewBindingSoftReference;
    /**
     * Number of onCreate calls not yet matched by onDestroy. For example, after three onCreate
     * calls the first two onDestroy calls only decrement, and the third unregisters and resets the
     * count to zero.
     */
    private int count = 0;

    @Override
    public void onCreate(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        try {
            // The count rises before register is attempted, so a register failure still counts;
            // the exception is only logged.
            ++count;
            EventBus2.getInstance().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("LoginShopeeConnectFragment", "event bus register execption", e);
        }
    }

    @Override
    public void onViewCreated(Fragment fragment, View createdView, Bundle savedInstanceState) {
        FragmentLifecycleHelper.onViewCreated(this, fragment, createdView, savedInstanceState);
    }

    /**
     * Keeps the first reachable fragment and model; later values replace them only after the
     * previous referent has been collected. The binding always follows the latest view.
     */
    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        if (fragmentSoftReference == null || fragmentSoftReference.get() == null) {
            fragmentSoftReference = new SoftReference<>(fragment);
        }
        if (viewModelSoftReference == null || viewModelSoftReference.get() == null) {
            viewModelSoftReference = new SoftReference<>(viewModel);
        }
        // The comparison is by identity, so any distinct binding object replaces the stored one,
        // and processPwd acts on the binding stored last.
        if (viewBindingSoftReference == null || viewBindingSoftReference.get() != viewBinding) {
            viewBindingSoftReference = new SoftReference<>(viewBinding);
        }
    }

    @Override
    public void onDestroy(@NonNull Fragment fragment) {
        // Unregisters only while the count is at most one, and resets the count on that path.
        // Higher counts are decremented instead.
        if (count <= 1) {
            try {
                EventBus2.getInstance().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().d("LoginShopeeConnectFragment", "event bus unregister execption", e);
            }
            // Here the count is reset after the unregister attempt, so it ends at zero whether or
            // not unregister threw.
            count = 0;
        } else {
            --count;
        }
    }

    @Override
    public boolean onSeabankClick(Fragment context, ViewModel viewModel, ViewBinding viewBinding, View view) {
        // Every click overload is handed to UiCallbackDispatcher; the fragment click gets no
        // view-id handling in this class.
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, context, viewModel, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(Activity context, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, context, viewModel, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(Activity context, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, context, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, viewBinding);
    }

    @Override
    public boolean isLoginAvailable() {
        // Login availability is decided by LoginQuickViewProvider.isSupported, the same helper
        // class that builds the view in createLoginView.
        return LoginQuickViewProvider.isSupported(this);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        UiCallbackDispatcher.onBindingCreated(this, viewBinding);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(RegisterSuccessEvent registerSuccessEvent) {
        // Both registration event types end in processPwd, delivered on the main thread, where the
        // input text can be changed.
        processPwd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(AccountRegisterEvent accountRegisterEvent) {
        processPwd();
    }

    @Override
    public View createLoginView(Activity activity, LoginShopeeConnectFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel viewModel) {
        // The login view is built by LoginQuickViewProvider from the activity, fragment, binding
        // and model as passed in.
        return LoginQuickViewProvider.createView(this, activity, fragment, binding, viewModel);
    }

    @Override
    public void onUiPause(Activity mainActivity) {
        // Pause goes to the dispatcher's initActivity and resume to initActivityUi; no state is
        // kept here between the two calls.
        UiCallbackDispatcher.initActivity(this, mainActivity);
    }

    @Override
    public void onUiResume(Activity mainActivity, ViewBinding viewBinding) {
        UiCallbackDispatcher.initActivityUi(this, mainActivity, viewBinding);
    }

    @Override
    public boolean needGotoRegisterActivityWhenAccountInactive() {
        // The no-argument form asks LoginHelper2.shouldSkipLogin while the flag-taking overload
        // asks needRegisterWhenAccountInactive, so the two are not defined in terms of each other
        // here.
        return LoginHelper2.shouldSkipLogin(this);
    }

    @Override
    public boolean needGotoRegisterActivityWhenAccountInactive(boolean fromUserCenter2) {
        return LoginHelper2.needRegisterWhenAccountInactive(this, fromUserCenter2);
    }

    @Override
    public boolean needGotoRegisterActivityWhenUserNotFound() {
        // The user-not-found pair is split the same way: shouldShowLoginPrompt without the flag
        // and needRegisterWhenUserNotFound with it.
        return LoginHelper2.shouldShowLoginPrompt(this);
    }

    @Override
    public boolean needGotoRegisterActivityWhenUserNotFound(boolean fromUserCenter2) {
        return LoginHelper2.needRegisterWhenUserNotFound(this, fromUserCenter2);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding viewBinding) {
        // The stop callback is routed to the dispatcher's toolbar-back handler, and
        // onToolbarBackPressed below is routed to onActivityModelBound.
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, viewBinding);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, viewBinding);
    }

    @Override
    public void pwdExceedError(LoginBaseFragment fragment, String errorCode) {
        // Handling of the password-exceeded error code is left to LoginHelper2, together with the
        // fragment that reported it.
        LoginHelper2.handleFragmentLogin(this, fragment, errorCode);
    }

    @Override
    public void trackingLogin(String requestStatus) {
        // The request status is passed to LoginHelper2.handleLoginError; no tracking event is
        // posted from this class.
        LoginHelper2.handleLoginError(this, requestStatus);
    }

    @Override
    public void trackingEyeIconClick() {
        // The eye-icon hook is mapped to LoginHelper2.handleLoginSuccess rather than to a tracking
        // post.
        LoginHelper2.handleLoginSuccess(this);
    }

    @Override
    public void errorCodeResulted(Activity activity, String errorCode) {
        // Error codes raised in the activity are handed to LoginHelper2 together with this
        // instance.
        LoginHelper2.handleActivityAction(this, activity, errorCode);
    }

    @Override
    public int getLayoutId() {
        // The layout id is the dispatcher's default for this instance, not a resource chosen here.
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

    @Override
    public void onAttach(@NonNull Fragment fragment, @NonNull Context context) {
        // From here to onRequestPermissionsResult, each fragment lifecycle callback forwards its
        // arguments, with this instance first, to the same-named FragmentLifecycleHelper method;
        // only onCreate and onDestroy hold behaviour of their own.
        FragmentLifecycleHelper.onAttach(this, fragment, context);
    }

    @Override
    public void onAttach(@NonNull Fragment fragment, @NonNull Activity context) {
        FragmentLifecycleHelper.onAttach(this, fragment, context);
    }

    @Override
    public void onActivityCreated(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        FragmentLifecycleHelper.onActivityCreated(this, fragment, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Fragment fragment, @NonNull Configuration newConfig) {
        FragmentLifecycleHelper.onConfigurationChanged(this, fragment, newConfig);
    }

    @Override
    public void onResume(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onResume(this, fragment);
    }

    @Override
    public void onPause(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onPause(this, fragment);
    }

    @Override
    public void onSaveInstanceState(@NonNull Fragment fragment, @NonNull Bundle outState) {
        FragmentLifecycleHelper.onSaveInstanceState(this, fragment, outState);
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onStop(this, fragment);
    }

    @Override
    public void onViewStateRestored(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        FragmentLifecycleHelper.onViewStateRestored(this, fragment, savedInstanceState);
    }

    @Override
    public void onDestroyView(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onDestroyView(this, fragment);
    }

    @Override
    public void onDetach(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onDetach(this, fragment);
    }

    @Override
    public void onLowMemory(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onLowMemory(this, fragment);
    }

    @Override
    public View onCreateView(@NonNull Fragment fragment, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment's view is produced by the helper; nothing here inflates a layout.
        return FragmentLifecycleHelper.onCreateView(this, fragment, inflater, container, savedInstanceState);
    }

    @Override
    public void onRequestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, int requestCode) {
        FragmentLifecycleHelper.onRequestPermissions(this, fragment, permissions, requestCode);
    }

    @Override
    public void onActivityResult(@NonNull Fragment fragment, int requestCode, int resultCode, @Nullable Intent intent) {
        FragmentLifecycleHelper.onActivityResult(this, fragment, requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(@NonNull Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        FragmentLifecycleHelper.onRequestPermissionsResult(this, fragment, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onFragmentClick(@NonNull Fragment fragment, @NonNull View context) {
        // The remaining click callbacks go to UiCallbackDispatcher, and their boolean results are
        // returned unchanged.
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, context);
    }

    @Override
    public boolean onActivityClick(@NonNull Activity activity, @NonNull View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public boolean onFragmentViewClick(@NonNull Fragment fragment, @Nullable ViewBinding viewBinding, @NonNull View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, viewBinding, view);
    }

    @Override
    public void onFragmentDetach(@NonNull Fragment fragment) {
        // Detaching is left to the dispatcher, so the soft references kept here do not change when
        // the fragment detaches.
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onFragmentReady(@NonNull Fragment fragment, @NonNull ViewBinding viewBinding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, viewBinding);
    }

    @Override
    public void onUiRelease() {
        // Releasing the UI neither clears the soft references nor ends the event-bus registration;
        // only onDestroy unregisters.
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    /**
     * Clears the password input of the last binding stored by initUi, and does nothing if none was
     * stored or it was collected. The binding must be a FragmentLoginQuickBinding for the cast to
     * succeed.
     */
    private void processPwd() {
        FragmentLoginQuickBinding fragmentLoginQuickBinding = null;
        if (viewBindingSoftReference != null && null != viewBindingSoftReference.get()) {
            fragmentLoginQuickBinding = (FragmentLoginQuickBinding) viewBindingSoftReference.get();
            fragmentLoginQuickBinding.inputEditText.setText("");
        }
    }

    @Override
    public void onFragmentStart(Fragment fragment) {
        // Start is forwarded in the same way as the other lifecycle callbacks.
        FragmentLifecycleHelper.onFragmentStart(this, fragment);
    }
}
