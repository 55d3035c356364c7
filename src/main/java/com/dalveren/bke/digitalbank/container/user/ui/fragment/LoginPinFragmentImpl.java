/*
 * Reacts to account registration on the PIN login screen by clearing the PIN input and restoring
 * its prompt, and it posts tracking events for the biometrics icon and the PIN login view. The
 * Fragment overload of initUi caches the fragment, view model and binding. updateVerify reads
 * those cached objects when either registration event arrives on the event bus, so that initUi
 * must run first for an event to change anything. onCreate and onDestroy keep a counter so the
 * object stays subscribed until the destroy that brings the counter to one or below. Every other
 * lifecycle, click and UI callback is passed straight to a static helper together with this
 * object.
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

import com.dalveren.bke.biz.user.R;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.digitalbank.container.user.constant.SpaceType;
import com.dalveren.bke.digitalbank.container.user.helper.DynamicSpaceHelper;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.react_lib.core.RegisterSuccessEvent;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.react_lib.core.FragmentLifecycleHelper;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.PinLoginTracking;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.AccountRegisterEvent;
import com.dalveren.react_lib.core.LoginPinBinding;
import com.dalveren.react_lib.core.EventBus2;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Hook for LoginPinFragment that keeps the fragment, view model and binding only through soft
 * references, so holding this object does not stop the garbage collector from freeing them. Calls
 * it does not handle itself are forwarded unchanged to UiCallbackDispatcher or
 * FragmentLifecycleDefaults.
 */
public class LoginPinFragmentImpl implements PinLoginTracking {
    /**
     * Decoded once, when the class initializes, by NativeCipher.applyKey with the given key.
     */
    private static final String   TAG                    = NativeCipher.applyKey("3A18101C18271C1B31041610181319013C1A061B", "vwwuvwuuw");
    /**
     * Counts onCreate calls not yet balanced by onDestroy; it never goes below zero, because
     * onDestroy resets it instead of decrementing past one.
     */
    private              int      count                  = 0;
    /**
     * Set only by the Fragment overload of initUi and read by updateVerify; while null or cleared,
     * registration events change nothing on screen.
     */
    private              SoftReference<Fragment>  fragmentSoftReference;
    private              SoftReference<ViewBinding> viewBindingSoftReference;
    private              SoftReference<ViewModel>  viewModelSoftReference;

    /**
     * 通过软引用拿到 LoginPinBinding 和 Fragment，清空输入并恢复 PIN 提示文案
     */
    private void updateVerify() {
        // Each reference may be unset before initUi runs or cleared by the garbage collector under
        // memory pressure, so all four checks are needed; if any fails, the method does nothing.
        if(null != viewBindingSoftReference && viewBindingSoftReference.get() != null && fragmentSoftReference != null && fragmentSoftReference.get() != null) {
            // The casts assume initUi was handed a LoginPinBinding and a LoginPinFragment; any
            // other type throws ClassCastException here.
            LoginPinBinding loginPinBinding = (LoginPinBinding) viewBindingSoftReference.get();
            LoginPinFragment fragment = (LoginPinFragment) fragmentSoftReference.get();
            loginPinBinding.verifyCodeInput.setText("");
            Context context = fragment.getContext();
            // Without a context, as for a detached fragment, the input is still cleared but the
            // prompt text and colour stay as they were.
            if (context != null) {
                loginPinBinding.errorText.setText(context.getResources().getString(R.string.bke_text_enter_your_pin));
                loginPinBinding.errorText.setTextColor(context.getResources().getColor(com.dalveren.bke.lib.cmd.R.color.bke_black_opacity_54));
            }
        }
    }

    /**
     * The fragment and binding references are replaced whenever a different instance is given.
     * The view model reference is replaced only when it is missing or cleared. A null viewModel
     * gives a reference whose get() is null, so it is wrapped again on every call.
     */
    @Override
    public void initUi(@NonNull Fragment fragment, @Nullable ViewModel viewModel, @NonNull ViewBinding rootViewBinding) {
        if(fragmentSoftReference == null || fragmentSoftReference.get() != fragment) {
            fragmentSoftReference = new SoftReference<>(fragment);
        }
        if(viewModelSoftReference == null || viewModelSoftReference.get() == null) {
            viewModelSoftReference = new SoftReference<>(viewModel);
        }
        if(viewBindingSoftReference == null || viewBindingSoftReference.get() != rootViewBinding) {
            viewBindingSoftReference = new SoftReference<>(rootViewBinding);
        }
        // A fragment not attached to an activity returns null here, so the app's top activity is
        // used for the spacing setup instead.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            activity = AppManager.getInstance().getTopActivity();
        }
        // Same cast precondition as updateVerify: rootViewBinding must be a LoginPinBinding.
        LoginPinBinding loginPinBinding = (LoginPinBinding) rootViewBinding;
        // The divider and the shadow views get the same space type and flag.
        DynamicSpaceHelper.initDynamicSpace(activity, loginPinBinding.divider, SpaceType.ZERO, true);
        DynamicSpaceHelper.initDynamicSpace(activity, loginPinBinding.shadow, SpaceType.ZERO, true);
    }

    @Override
    public void onCreate(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        try {
            // Incrementing before register means a failed register still counts, so onDestroy
            // balances onCreate calls, not successful registrations.
            count++;
            EventBus2.getDefault().register(this);
        } catch (Exception e) {
            // A failure is only logged at debug level, and the fragment's creation goes on.
            AdapterCore.getLogHandler().d("LoginPinFragmentImpl", "event bus register execption", e);
        }
    }

    @Override
    public void onDestroy(@NonNull Fragment fragment) {
        // Example: two creates give count 2; the first destroy lowers it to 1 and keeps the
        // subscription, and the second finds 1, resets it to 0 and unregisters. A destroy with
        // count 0 also tries to unregister.
        if (count <= 1) {
            count = 0;
            try {
                EventBus2.getDefault().unregister(this);
            } catch (Exception e) {
                // As with register, the exception is logged and swallowed, and the count stays at
                // zero.
                AdapterCore.getLogHandler().d("LoginPinFragmentImpl", "event bus unregister execption", e);
            }
        } else {
            count--;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the Android main thread, which updateVerify needs
     * because it sets text and colour on views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(RegisterSuccessEvent event) {
        updateVerify();
    }

    @Override
    public void trackingBiometricsIconClick() {
        // Takes the shared user parameters and adds one encoded key/value pair before posting; the
        // second customPost argument is an empty string.
        HashMap params = UserParamsHelper.getUserParams();
        params.put(NativeCipher.applyKey("151C1A181001041C15042A010C0510", "wuuuuuvuv"), NativeCipher.applyKey("111F1B12100407071F1902", "wvuuuvwuv"));
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("1A1A121F1929051E19291A1B1A0E", "vuuvwvuww"), "", NativeCipher.applyKey("171F181A1302041F1506291E141918", "uvwwvvvvv"), NativeCipher.applyKey("161A1F161C", "uvvuwvwvu"), params);
    }

    @Override
    public void trackingBiometricsImpression() {
        // Same shape as trackingBiometricsIconClick, with a different encoded key, value and
        // customPost arguments.
        HashMap params = UserParamsHelper.getUserParams();
        params.put(NativeCipher.applyKey("141E1A181301071F140528010C0610", "vwuuvuuvw"), NativeCipher.applyKey("111C1910100707051C1901", "wuwwuuwwu"));
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("1B19101C1B28061C19281919190C", "wvwuuwvuw"), "", NativeCipher.applyKey("151E191B1302041F1504281F151918", "wwvvvvvvv"), NativeCipher.applyKey("1C1807071305061F191B", "uuwuvvuvv"), params);
    }

    @Override
    public void trackingPinLoginView() {
        // Posts the user parameters with nothing added, and with empty strings as the second and
        // third arguments.
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("1A1A101E1B2A061F1B291A191B0C", "vuwwuuvvu"), "", "", NativeCipher.applyKey("031F1302", "uvvuwwvuw"), UserParamsHelper.getUserParams());
    }

    /**
     * Second subscriber, for AccountRegisterEvent, with the same main-thread delivery and the same
     * effect as the RegisterSuccessEvent one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(AccountRegisterEvent event) {
        updateVerify();
    }

    @Override
    public void initUi(@NonNull Activity activity, @Nullable ViewModel viewModel, @NonNull ViewBinding rootViewBinding) {
        // Unlike the Fragment overload, this Activity overload caches nothing, so the soft
        // references keep their previous values.
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, rootViewBinding);
    }

    @Override
    public void initUi(@NonNull Context activity) {
        UiCallbackDispatcher.onContextAttached(this, activity);
    }

    @Override
    public void initUi(@NonNull ViewBinding rootViewBinding) {
        UiCallbackDispatcher.onBindingCreated(this, rootViewBinding);
    }

    @Override
    public void onResume(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onResume(this, fragment);
    }

    @Override
    public boolean onSeabankClick(@NonNull Activity activity, @Nullable ViewModel viewModel, @NonNull ViewBinding rootViewBinding, @NonNull View view) {
        // Each click overload returns the dispatcher's boolean to its caller unchanged; nothing
        // here decides whether a click was handled.
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, rootViewBinding, view);
    }

    @Override
    public boolean onSeabankClick(@NonNull Activity activity, @NonNull ViewBinding rootViewBinding, @NonNull View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, rootViewBinding, view);
    }

    @Override
    public boolean onSeabankClick(@NonNull View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(@NonNull Fragment fragment, @Nullable ViewModel viewModel, @NonNull ViewBinding rootViewBinding, @NonNull View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, rootViewBinding, view);
    }

    @Override
    public void onToolbarBackPressed(@NonNull Activity activity, @Nullable ViewModel viewModel, @NonNull ViewBinding rootViewBinding) {
        // Despite the callback's name, the helper called here is onActivityModelBound, with the
        // same three arguments.
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, rootViewBinding);
    }

    @Override
    public void onViewCreated(@NonNull Fragment fragment, @NonNull View view, @Nullable Bundle savedInstanceState) {
        FragmentLifecycleHelper.onViewCreated(this, fragment, view, savedInstanceState);
    }

    @Override
    public void uploadPinLoginEvent(@NonNull Bundle params) {
        // The caller's Bundle is reported as it is under a fixed encoded event name; unlike the
        // tracking methods, no user parameters are added.
        AdapterCore.getEventReportHandler().report(NativeCipher.applyKey("261F183B1A101E1B331817141B10", "vvvwuwwuv"), params);
    }


    /**
     * onUiPause forwards to initActivity, and onUiResume to initActivityUi, so the callback and
     * helper names differ; follow the helper name when tracing.
     */
    @Override
    public void onUiPause(@NonNull Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onStart(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onStart(this, fragment);
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onStop(this, fragment);
    }

    public void onRequestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, int requestCode) {
        FragmentLifecycleHelper.onRequestPermissions(this, fragment, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(@NonNull Fragment fragment, int resultCode, @NonNull String[] data, @Nullable int[] grantResults) {
        FragmentLifecycleHelper.onRequestPermissionsResult(this, fragment, resultCode, data, grantResults);
    }

    @Override
    public void onViewStateRestored(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        FragmentLifecycleHelper.onViewStateRestored(this, fragment, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Fragment fragment, @Nullable Activity activity) {
        FragmentLifecycleHelper.onAttach(this, fragment, activity);
    }

    @Override
    public void onActivityResult(@NonNull Fragment fragment, int requestCode, int resultCode, @Nullable Intent data) {
        FragmentLifecycleHelper.onActivityResult(this, fragment, requestCode, resultCode,data);
    }

    @Override
    public View onCreateView(@NonNull Fragment fragment, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentLifecycleHelper.onCreateView(this, fragment, inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onDestroyView(this, fragment);
    }

    @Override
    public void onUiResume(@NonNull Activity activity, @NonNull ViewBinding rootViewBinding) {
        UiCallbackDispatcher.initActivityUi(this, activity, rootViewBinding);
    }

    public void onAttachContext(@NonNull Fragment fragment, @Nullable Context context) {
        FragmentLifecycleHelper.onAttachContext(this, fragment, context);
    }

    @Override
    public void onPause(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onPause(this, fragment);
    }

    @Override
    public void onUiDestroy(@NonNull Activity activity) {
        // Only forwards; the soft references and the subscription counter are changed by initUi,
        // onCreate and onDestroy alone.
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public void onUiRelease() {
        // Passes only this object; the cached references are not cleared here.
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onActivityCreated(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        FragmentLifecycleHelper.onActivityCreated(this, fragment, savedInstanceState);
    }

    @Override
    public void onUiStop(@NonNull Activity activity, @NonNull ViewBinding rootViewBinding) {
        // onUiStop forwards the activity and binding to handleToolbarBackPressed.
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, rootViewBinding);
    }

    @Override
    public void onConfigurationChanged(@NonNull Fragment fragment, @NonNull Configuration newConfig) {
        FragmentLifecycleHelper.onConfigurationChanged(this, fragment, newConfig);
    }

    @Override
    public boolean onFragmentClick(@NonNull Fragment fragment, @NonNull View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public boolean onActivityClick(@NonNull Activity activity, @NonNull View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public void onDetach(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onDetach(this, fragment);
    }

    @Override
    public void onFragmentReady(@NonNull Fragment fragment, @NonNull ViewBinding rootViewBinding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, rootViewBinding);
    }

    @Override
    public boolean onFragmentViewClick(@NonNull Fragment fragment, @NonNull ViewBinding rootViewBinding, @NonNull View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, rootViewBinding, view);
    }

    @Override
    public void onFragmentDetach(@NonNull Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    /**
     * Receives only the fragment, with no hidden flag, and forwards it to
     * FragmentLifecycleHelper.onHidden.
     */
    public void onHiddenChanged(@NonNull Fragment fragment) {
        FragmentLifecycleHelper.onHidden(this, fragment);
    }

    @Override
    public int getLayoutId() {
        // The layout id is the dispatcher's default for this object; no layout is chosen here.
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        FragmentLifecycleHelper.onSaveInstanceState(this, fragment, savedInstanceState);
    }
}
