/*
 * Adapts the quick-password login fragment to LoginQuickBiometricsContract. Most lifecycle, click
 * and UI callbacks are forwarded unchanged, with this instance first, to FragmentLifecycleHelper,
 * UiCallbackDispatcher, ViewFactoryHelper or LoginHelper2. The logic kept here is the fragment
 * click handler, which drives login, forgot-password and biometric prompts through the view model,
 * and the tracking methods that post events through the tracking SDK. onCreate registers this
 * instance with EventBus2 and onDestroy unregisters it, balanced by a call count. While
 * registered, either registration event clears the password input through the binding stored by
 * initUi, so initUi must have run for that clearing to have a target.
 */
package com.dalveren.bke.digitalbank.container.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.R;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.react_lib.core.AccountRegisterEvent;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.FragmentLifecycleHelper;
import com.dalveren.react_lib.core.FragmentLoginQuickBinding;
import com.dalveren.react_lib.core.LoginHelper2;
import com.dalveren.react_lib.core.LoginQuickBiometricsContract;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.RegisterSuccessEvent;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.react_lib.core.ViewFactoryHelper;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class LoginQuickFragmentImpl implements LoginQuickBiometricsContract {


    /**
     * Soft references let the collector drop the fragment, model and binding under memory
     * pressure, so every reader has to check get() for null, as processPwd does.
     */
    private SoftReference<Fragment> fragmentSoftReference;
    private SoftReference<ViewModel> viewModelSoftReference;
    private SoftReference<ViewBinding> viewBindingSoftReference;
    /**
     * Number of onCreate calls not yet matched by onDestroy. For example, two onCreate calls give
     * 2; the first onDestroy lowers it to 1 and keeps the registration, and only the second
     * unregisters.
     */
    private int count = 0;
    private static final String TAG = StringDecoder.decode("3A19101F1926031E161D300517101A1319013F1B071A", "vvwvwwvwu");

    /**
     * Only the first fragment and model that are still reachable are kept. A later call with a
     * different fragment or model is ignored until the old referent has been collected, and only
     * then is the reference replaced. A different binding always replaces the stored one.
     */
    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        if (fragmentSoftReference == null || fragmentSoftReference.get() == null) {
            fragmentSoftReference = new SoftReference<>(fragment);
        }
        if (viewModelSoftReference == null || viewModelSoftReference.get() == null) {
            viewModelSoftReference = new SoftReference<>(viewModel);
        }
        // The comparison is by identity, so a distinct binding object replaces the stored one even
        // if it is equivalent, and a collected binding is replaced by any new one; processPwd
        // clears the input of whichever binding was stored last.
        if (viewBindingSoftReference == null || viewBindingSoftReference.get() != viewBinding) {
            viewBindingSoftReference = new SoftReference<>(viewBinding);
        }
    }


    //创建视图
    @Override
    public View createBiometricsView(Activity activit, LoginQuickFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel viewModel) {
        // Building the biometric view is left entirely to ViewFactoryHelper, which receives the
        // activity, fragment, binding and model as passed in.
        return ViewFactoryHelper.createView(this, activit, fragment, binding, viewModel);
    }

    @Override
    public boolean shouldShowBiometrics() {
        // Whether biometrics is shown is decided by ViewFactoryHelper.isEnabled, not by any state
        // held here.
        return ViewFactoryHelper.isEnabled(this);
    }

    @Override
    public void onCreate(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        try {
            // The count rises before register is attempted, so a failed register still counts
            // toward the later onDestroy; the exception is only logged, never rethrown.
            ++count;
            EventBus2.getInstance().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("LoginQuickFragmentImpl", "event bus register execption", e);
        }
    }

    @Override
    public void onViewCreated(Fragment fragment, View createdView, Bundle savedInstanceState) {
        FragmentLifecycleHelper.onViewCreated(this, fragment, createdView, savedInstanceState);
    }

    /**
     * With a count above one, the count is only decremented and this instance stays registered. It
     * is unregistered only when the count is at most one, and on that path the count is reset to
     * zero.
     */
    @Override
    public void onDestroy(@NonNull Fragment fragment) {
        if (count <= 1) {
            count = 0;
            try {
                // A failed unregister is logged and swallowed, so onDestroy does not throw from
                // here and the count stays at zero.
                EventBus2.getInstance().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().d("LoginQuickFragmentImpl", "event bus unregister execption", e);
            }
        } else {
            --count;
        }
    }

    /**
     * seabank点击事件
     */
    @Override
    public boolean onSeabankClick(Fragment context, ViewModel viewModel, ViewBinding viewBinding, View view) {
        // The casts assume the quick-login fragment, its view model and its binding; any other
        // type raises ClassCastException before any branch runs.
        LoginQuickFragment mainActivity = (LoginQuickFragment) context;
        LoginQuickViewModel mainViewModel = (LoginQuickViewModel) viewModel;
        FragmentLoginQuickBinding layoutBinding = (FragmentLoginQuickBinding) viewBinding;
        FragmentActivity activity = mainActivity.getActivity();
        // Without a host activity nothing starts and false is returned; every other path returns
        // true, including a view whose id matches no branch.
        if (activity == null) {
            return false;
        }
        if (view.getId() == R.id.btn_login_qp) {
            // The password field is masked before the request starts, and the phone number and
            // quick password are read from the view model at the moment of the click.
            mainActivity.maskPassword(layoutBinding.inputEditText);
            mainViewModel.startQuickLogin(activity, mainViewModel.getPhoneNumber(), mainViewModel.getQuickPassword());
            ToastUtils2.clearHuaweiEditFocus(activity);
            //登录请求埋点
            trackingLogin(StringDecoder.decode("3938303E3B28372238", "uwwwuwuvv"));
        } else if (view.getId() == R.id.tv_forgot_qp) {
            //忘记密码按钮点击埋点
            if (skipPhoneInputWhenForgetPwd() &&
                    ServiceLocator2.getInstance().getService(IUserManager.class) != null &&
                    !TextUtils.isEmpty(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId())) {
                // skipPhoneInputWhenForgetPwd is fixed at true, so this branch is taken exactly
                // when an IUserManager service is found and its user id is non-empty; the service
                // is looked up twice, once for the null check and once for the id.
                AdapterCore.getTrackingHandler().track(StringDecoder.decode("333927303A2129263626252238273129262530293938323C38", "uvuwuuvvw"));
                // With a known user the view model's submitQuickLogin runs directly, and the
                // auth-flow step in the other branch is skipped.
                mainViewModel.submitQuickLogin(activity);
            } else {
                // Otherwise the phone number from LoginStateManager and a true flag go into a
                // bundle, step 1 of the auth flow is opened through AuthFlowGuideHelper, and only
                // then is the forgot-button event tracked.
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("071D181913", "wuwwvwuwu"), LoginStateManager.getInstance().getUserManager().getPhoneNo());
                bundle.putBoolean(StringDecoder.decode("1E0438131212331F161B1811", "wwvvwvwvw"), true);
                AuthFlowGuideHelper.nextStep(activity, 1, bundle);
                trackingForgotPwdBtnClick();
            }

        } else if (view.getId() == com.dalveren.bke.lib.cmd.R.id.iv_finger) {
            // The fingerprint icon opens the biometric prompt on the view model and then posts its
            // own tracking event.
            mainViewModel.showBiometricPrompt(activity);
            trackingBiometricsIconPWClick();
        }
        return true;
    }

    @Override
    public boolean onSeabankClick(Activity context, ViewModel viewModel, ViewBinding viewBinding, View view) {
        // The activity-based click overloads hold no logic here; each is handed to
        // UiCallbackDispatcher and its result returned as given.
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, context, viewModel, viewBinding, view);
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Activity context, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, context, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(AccountRegisterEvent accountRegisterEvent) {
        // Both registration event types lead to the same action, clearing the password input.
        processPwd();
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        UiCallbackDispatcher.onBindingCreated(this, viewBinding);
    }

    /**
     * 注册成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(RegisterSuccessEvent registerSuccessEvent) {
        // The annotation asks for main-thread delivery, which processPwd needs because Android
        // views are changed on the main thread.
        processPwd();
    }

    /**
     * Clears the password input of the last binding stored by initUi. It does nothing if none was
     * stored or the binding was collected, and the stored binding must be a
     * FragmentLoginQuickBinding for the cast to succeed.
     */
    private void processPwd() {
        FragmentLoginQuickBinding fragmentLoginQuickBinding = null;
        if (viewBindingSoftReference != null && viewBindingSoftReference.get() != null) {
            fragmentLoginQuickBinding = (FragmentLoginQuickBinding) viewBindingSoftReference.get();
            fragmentLoginQuickBinding.inputEditText.setText("");
        }
    }

    @Override
    public void onUiPause(Activity mainActivity) {
        // Pause goes to the dispatcher's initActivity and resume to initActivityUi; nothing is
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
        // asks needRegisterWhenAccountInactive, so the two overloads are not defined in terms of
        // each other here.
        return LoginHelper2.shouldSkipLogin(this);
    }

    @Override
    public boolean needGotoRegisterActivityWhenAccountInactive(boolean fromUserCenter2) {
        return LoginHelper2.needRegisterWhenAccountInactive(this, fromUserCenter2);
    }

    @Override
    public boolean needGotoRegisterActivityWhenUserNotFound() {
        // As with the inactive-account pair, the no-argument form uses shouldShowLoginPrompt and
        // the flag-taking form uses needRegisterWhenUserNotFound.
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
    public boolean skipPhoneInputWhenForgetPwd() {
        // Because this is fixed at true, the forgot-password branch of the click handler depends
        // only on whether a user id is known.
        return true;
    }

    @Override
    public void trackingLogin(String requestStatus) {
        // A fresh map that holds only the request status under a single key; every customPost call
        // in this class passes an empty second argument.
        HashMap eventParams = new HashMap<>();
        String paramKey = StringDecoder.decode("1A13011F1A11", "wvuwuuvvw");
        eventParams.put(paramKey, requestStatus);
        ShopeeTrackingSDK.customPost(StringDecoder.decode("1A19101C192807002919181B0C", "vvwuwwwwv"), "",
                StringDecoder.decode("191A121E192914031B", "uuuwwvvwu"), StringDecoder.decode("161B1F151D", "uwvvvuwwv"), eventParams);
    }

    @Override
    public void trackingBiometricsPWImpression() {
        // Starts from the map returned by UserParamsHelper.getUserParams and adds one fixed entry
        // to it before posting.
        HashMap params = UserParamsHelper.getUserParams();
        String paramValue = StringDecoder.decode("111E1912120405071C1903", "wwwuwvuuu");
        String paramKey = StringDecoder.decode("171C19181002051E16062A020C0513", "uuvuuvwwu");
        params.put(paramKey, paramValue);
        ShopeeTrackingSDK.customPost(StringDecoder.decode("191A101F182805012A1A1B1B0F", "uuwvvwuvu"), "",
                StringDecoder.decode("141F1A181203051E1405291C161819", "vvuuwwwww"), StringDecoder.decode("1F1805041005061C1818", "vuuvuvuuw"), params);
    }

    @Override
    public void trackingForgotPwdBtnClick() {
        // Posts the user parameters as returned, with no extra entry.
        ShopeeTrackingSDK.customPost(StringDecoder.decode("1B19121E1B2905002A1818190E", "wvuwuvuwu"), "",
                StringDecoder.decode("131A071019012805002A170119", "uuuwvuwuw"), StringDecoder.decode("141B1E161E", "wwwuuuwuv"), UserParamsHelper.getUserParams());
    }

    @Override
    public void trackingEyeIconClick() {
        // Has the same shape as the forgot-button event: user parameters only, with its own event
        // names.
        ShopeeTrackingSDK.customPost(StringDecoder.decode("1B18111C1B2A05022918191A0C", "wwvuuuuuv"), "",
                StringDecoder.decode("120C132A1F141A1B", "wuvuvwuuv"), StringDecoder.decode("141A1F141C", "wvvwwwuvw"), UserParamsHelper.getUserParams());
    }

    @Override
    public void trackingBiometricsIconPWClick() {
        // Has the same shape as the impression event above, but adds its own fixed entry and uses
        // its own event names.
        HashMap params = UserParamsHelper.getUserParams();
        String paramValue = StringDecoder.decode("131C1812120706041C1B01", "uuvuwuvvu");
        String paramKey = StringDecoder.decode("171E181B1301071C150628030F0610", "uwwvvuuuv");
        params.put(paramKey, paramValue);
        ShopeeTrackingSDK.customPost(StringDecoder.decode("1918111F19290501281A191A0F", "uwvvwvuvw"), "",
                StringDecoder.decode("151C181B1201051F16042A1E15181B", "wuwvwuwvu"), StringDecoder.decode("141B1C141E", "wwuwuuwvu"), params);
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
        // only onCreate and onDestroy above have behaviour of their own.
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
        // The click callbacks from here on go to UiCallbackDispatcher, and their boolean results
        // are returned as the dispatcher gives them.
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
        // The detach and readiness callbacks are also left to the dispatcher, so the soft
        // references kept here do not change when the fragment detaches.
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

    @Override
    public void onFragmentStart(Fragment fragment) {
        // Start is forwarded in the same way as the other lifecycle callbacks.
        FragmentLifecycleHelper.onFragmentStart(this, fragment);
    }

}
