/*
 * Implements the LoginMenuCallback hooks for the normal login screen. It handles the login and
 * forgot-password clicks itself, posts tracking events, and clears the username field when a
 * registration event arrives. It keeps soft references to the latest fragment, view model and
 * binding, which initUi(Fragment, ...) sets and processPwd later reads. onCreate and onDestroy
 * keep a counter around the event-bus subscription, so they must come in matched pairs for the
 * subscription to end. Nearly every other hook passes this instance and its arguments straight to
 * a static helper: UiCallbackDispatcher, FragmentLifecycleHelper, LoginHelper2 or
 * LoginMenuDispatcher.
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
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.bke.digitalbank.container.user.util.LoginTrackUtil;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.react_lib.core.RegisterSuccessEvent;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.TraceIdManager;
import com.dalveren.react_lib.core.LoginHelper2;
import com.dalveren.react_lib.core.FragmentLifecycleHelper;
import com.dalveren.react_lib.core.LoginMenuDispatcher;
import com.dalveren.react_lib.core.LoginMenuCallback;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.LoginNormalBinding;
import com.dalveren.react_lib.core.AccountRegisterEvent;
import com.dalveren.react_lib.core.EventBus2;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class LoginNormalFragmentImpl implements LoginMenuCallback {
    private static final String TAG = NativeCipher.applyKey("3B19111E18391A071B161A30051710181018033F1B071A", "wvvwvwuuv");
    /**
     * Soft references keep this helper from holding the fragment, model or binding alive. Any of
     * them can read as null after collection, so readers check get() before use.
     */
    private SoftReference<Fragment> fragmentSoftReference;
    private SoftReference<ViewModel> viewModelSoftReference;
    private SoftReference<ViewBinding> viewBindingSoftReference;

    /**
     * Counts onCreate calls not yet matched by onDestroy. The bus subscription stays in place
     * while this is above zero.
     */
    private int count = 0;

    /**
     * Clears the username input when the binding and fragment are both still reachable and the
     * fragment reports a root view; otherwise it does nothing. The casts assume the stored objects
     * are a LoginNormalFragment and a LoginNormalBinding.
     */
    private void processPwd(){

        if (viewBindingSoftReference != null && viewBindingSoftReference.get() != null) {
            if (fragmentSoftReference != null && fragmentSoftReference.get() != null) {
                LoginNormalFragment loginFragment = (LoginNormalFragment) fragmentSoftReference.get();
                LoginNormalBinding binding = (LoginNormalBinding)viewBindingSoftReference.get();
                if(loginFragment.getRootView() != null){
                    binding.usernameInput.setText("");
                }
            }
        }

    }

    /**
     * Compares by reference (!=), so a new fragment or binding instance replaces the stored one.
     * These are the only writes to the soft references, so processPwd finds nothing to act on
     * until this overload has run.
     */
    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        // The model slot is filled only when it is empty or its referent has been collected. The
        // fragment and binding always follow the latest view.
        if (this.fragmentSoftReference ==  null || this.fragmentSoftReference.get() != fragment) {
            this.fragmentSoftReference =  new SoftReference<>(fragment);
        }

        if (this.viewModelSoftReference ==  null || this.viewModelSoftReference.get() == null) {
            this.viewModelSoftReference =  new SoftReference<>(viewModel);
        }

        if (this.viewBindingSoftReference ==  null || this.viewBindingSoftReference.get() != viewBinding) {
            this.viewBindingSoftReference =  new SoftReference<>(viewBinding);
        }
    }

    /**
     * The count rises before register is attempted, so a failed register still counts and needs
     * its matching onDestroy. A register failure is logged and swallowed rather than thrown to the
     * fragment lifecycle.
     */
    @Override
    public void onCreate(@NonNull Fragment owner, @Nullable Bundle savedInstanceState) {
        try{
            ++this.count;
            EventBus2.getInstance().register(this);
        }catch (Exception e){
            AdapterCore.getLogHandler().d("LoginNormalFragmentImpl", "event bus register execption", e);
        }
    }

    @Override
    public void onDestroy(@NonNull Fragment owner) {
        // The subscription is dropped only on the last outstanding destroy. For example, two
        // onCreate calls give a count of 2. The first onDestroy lowers it to 1 and stays
        // registered. The next one unregisters and resets the count.
        if(this.count <= 1){
            this.count = 0;
            // By this point count is already zero, so a later onCreate starts from 1 again. An
            // unregister failure is only logged, which lets the destroy sequence carry on.
            try {
                EventBus2.getInstance().unregister(this);
            }catch (Exception e){
                AdapterCore.getLogHandler().d("LoginNormalFragmentImpl", "event bus unregister execption", e);
            }
        }else{
            --this.count;
        }

    }

    /**
     * Handles the login button and the forgot link here and sends every other view id to the
     * dispatcher. It returns true only when one of the two branches ran. The casts require the
     * caller to pass a LoginNormalFragment, LoginNormalViewModel and LoginNormalBinding.
     */
    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        LoginNormalFragment loginFragment = (LoginNormalFragment) fragment;
        LoginNormalViewModel model = (LoginNormalViewModel) viewModel;
        LoginNormalBinding binding = (LoginNormalBinding)viewBinding;
        int id = view.getId();
        // Without an attached activity neither flow can start. The click is reported as unhandled
        // and is not passed to the dispatcher either.
        if (loginFragment.getActivity() == null) {
            return false;
        }
        if (id == R.id.btn_login) {

            // A null root view stops the login before any trace id, model call or tracking event,
            // and returns false.
            if(loginFragment.getRootView() == null){
                AdapterCore.getLogHandler().d("LoginNormalFragmentImpl", "inputContainer is null");
                return false;
            }
            // The trace id is generated before onLoginClick, so it already exists when the login
            // request starts.
            TraceIdManager.getInstance().generateTraceId(NativeCipher.applyKey("3939323C3929252032", "uvuuwvuwv"));

            // The input is masked before the model is asked for the phone number and decrypted
            // password. Those values come from the model's own state, not from the field text.
            loginFragment.maskPassword(binding.usernameInput);

            model.onLoginClick(loginFragment.getActivity(), model.phoneNum.get(), model.getDecryptedPassword());
            ToastUtils2.clearHuaweiEditFocus(loginFragment.getActivity());

            // Login tracking is posted after the login call has been made, with a fixed method key
            // passed to trackingLogin.
            trackingLogin(NativeCipher.applyKey("393A323C382834213B", "uuuuvwvuu"));

            return true;
        } else if (id == com.dalveren.bke.biz.base.R.id.tv_forgot) {
            // Starts a new trace scene for the forgot-password flow before building its arguments.
            TraceIdManager.getInstance().beginScene(NativeCipher.applyKey("3339273132212A262131", "uvuvwuuvv"));
            Bundle bundle = new Bundle();
            bundle.putString(NativeCipher.applyKey("051F191913", "uwvwvwuvv"), model.getPhoneNum());
            bundle.putBoolean(NativeCipher.applyKey("1F0638101011311E171A1A11", "vuvuuuuwv"), true);
            // Step 1 of the auth-flow guide receives the bundle holding the model's phone number
            // and a boolean flag set to true. The tracking event follows the navigation.
            AuthFlowGuideHelper.nextStep(loginFragment.getActivity(), 1, bundle);
            trackingForgetPwdBtnClick();
            return true;
        }
        // Any id other than the two above falls through to the dispatcher, which gives the return
        // value.
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, viewBinding, view);
    }

    /**
     * Runs on the main thread because processPwd writes to a view. The AccountRegisterEvent
     * overload does the same work, so either event type clears the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(RegisterSuccessEvent event) {
        processPwd();
    }

    public void trackingForgetPwdBtnClick(){
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("191A111E18281A19151C191328171913290702", "uuvwvwwvw"), "", NativeCipher.applyKey("131A051118032A07012A170318", "uuwvwwuwv"), NativeCipher.applyKey("14191E151E", "wuwvuwwuv"), LoginTrackUtil.getMap());

    }


    /**
     * Starts from the map LoginTrackUtil supplies and uses a fresh map when that is null, so the
     * put never hits null. The login method string is added under one key before the post.
     */
    @Override
    public void trackingLogin(String loginMethod) {
        HashMap<String,String> map = LoginTrackUtil.getMap();

        if(null == map){
            map = new HashMap<>();
        }
        map.put(NativeCipher.applyKey("1A12031E1A11", "wwwvuuuwv"), loginMethod);

        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("1919121E1B281A18171C1A1028141913280502", "uvuwuwwwu"), "", NativeCipher.applyKey("1B1A111F1B29170119", "wuvvuvuuw"), NativeCipher.applyKey("141A1E151E", "wvwvuwuvv"), map);

    }

    /**
     * Posts with empty strings in the second and third arguments and passes the LoginTrackUtil map
     * as it is returned.
     */
    @Override
    public void trackingLoginNormalView() {
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("191A121C1928181A171C19102A1619112A0502", "uuuuwwuuu"), "", "", NativeCipher.applyKey("001C1300", "vuvwwvvvu"), LoginTrackUtil.getMap());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(AccountRegisterEvent event) {
        processPwd();
    }

    @Override
    public void trackingEyeIconClick() {
        // Sends a newly created empty map instead of the LoginTrackUtil map, so this event carries
        // no shared login parameters.
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("191A101E1B2A1818171C191228141B11280502", "uuwwuuuwu"), "", NativeCipher.applyKey("120E10281F151A19", "wwuwvvuwu"), NativeCipher.applyKey("151B1E141C", "vwwwwuuwv"), new HashMap<>());

    }

    /**
     * From here on each hook forwards to a static helper together with this instance. Any
     * behaviour beyond forwarding lives in that helper.
     */
    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    /**
     * Of the four initUi overloads, only the Fragment one stores references. This one and the
     * Context and ViewBinding ones forward to separate dispatcher entry points.
     */
    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onPause(Fragment fragment) {
        FragmentLifecycleHelper.onPause(this, fragment);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    /**
     * Reaches the same FragmentLifecycleHelper.onResume as onResume below, so both paths produce
     * the same resume handling.
     */
    public void onFragmentResumed(Fragment fragment) {
        FragmentLifecycleHelper.onResume(this, fragment);
    }

    @Override
    public void errorCodeResulted(Activity activity, String errorCode) {
        LoginHelper2.handleActivityAction(this, activity, errorCode);
    }

    @Override
    public void onRequestPermissions(Fragment fragment, String[] ps, int code) {
        FragmentLifecycleHelper.onRequestPermissions(this, fragment, ps, code);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        FragmentLifecycleHelper.onRequestPermissionsResult(this, fragment, requestCode, permissions, grantResults);
    }

    @Override
    public View createLoginView(Activity activity, LoginNormalFragment loginNormalFragment, LoginNormalBinding loginNormalBinding, LoginNormalViewModel loginNormalViewModel) {
        return LoginMenuDispatcher.buildLoginView(this, activity, loginNormalFragment, loginNormalBinding, loginNormalViewModel);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding viewBinding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, viewBinding);
    }

    /**
     * Unlike the Fragment overload, this Activity overload handles no ids itself and returns
     * whatever the dispatcher decides.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, viewBinding, view);
    }

    @Override
    public void onSaveInstanceState(Fragment fragment, Bundle bundle) {
        FragmentLifecycleHelper.onSaveInstanceState(this, fragment, bundle);
    }

    @Override
    public void onConfigurationChanged(Fragment fragment, Configuration configuration) {
        FragmentLifecycleHelper.onConfigurationChanged(this, fragment, configuration);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    /**
     * The click overloads taking Activity with binding, Activity alone, and a bare View each go to
     * a different dispatcher method, so they can report different results for the same view.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, viewBinding, view);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public void onFragmentStart(Fragment fragment) {
        FragmentLifecycleHelper.onStart(this, fragment);
    }

    @Override
    public String getLoginTitle() {
        return LoginMenuDispatcher.resolveLoginTitle(this);
    }

    @Override
    public void onHidden(Fragment fragment) {
        FragmentLifecycleHelper.onHidden(this, fragment);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        UiCallbackDispatcher.onBindingCreated(this, viewBinding);
    }

    /**
     * The no-argument and boolean forms of the two needGotoRegisterActivity checks call four
     * distinct LoginHelper2 methods. Changing one form does not change the other.
     */
    @Override
    public boolean needGotoRegisterActivityWhenAccountInactive() {
        return LoginHelper2.shouldSkipLogin(this);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    public void onFragmentCreated(Fragment fragment) {
        FragmentLifecycleHelper.onFragmentCreated(this, fragment);
    }

    @Override
    public View onCreateView(Fragment fragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return FragmentLifecycleHelper.onCreateView(this, fragment, layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(Fragment fragment, View view, Bundle bundle) {
        FragmentLifecycleHelper.onViewCreated(this, fragment, view, bundle);
    }

    /**
     * The password-exceeded message is handed to LoginHelper2 together with the base-type
     * fragment, so any LoginBaseFragment is accepted here.
     */
    @Override
    public void pwdExceedError(LoginBaseFragment fragment, String message) {
        LoginHelper2.handleFragmentLogin(this, fragment, message);
    }

    @Override
    public void onStop(Fragment fragment) {
        FragmentLifecycleHelper.onStop(this, fragment);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public boolean needGotoRegisterActivityWhenUserNotFound() {
        return LoginHelper2.shouldShowLoginPrompt(this);
    }

    public void onPreCreate(Fragment fragment, Bundle bundle) {
        FragmentLifecycleHelper.onPreCreate(this, fragment, bundle);
    }

    @Override
    public void onAttachContext(Fragment fragment, Context context) {
        FragmentLifecycleHelper.onAttachContext(this, fragment, context);
    }

    @Override
    public boolean needGotoRegisterActivityWhenAccountInactive(boolean z) {
        return LoginHelper2.needRegisterWhenAccountInactive(this, z);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, viewBinding, view);
    }

    /**
     * Whether login is enabled is decided entirely by LoginMenuDispatcher.
     */
    @Override
    public boolean isLoginEnabled() {
        return LoginMenuDispatcher.checkLoginEnabled(this);
    }

    @Override
    public void onAttachActivity(Fragment fragment, Activity activity) {
        FragmentLifecycleHelper.onAttachActivity(this, fragment, activity);
    }

    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        FragmentLifecycleHelper.onActivityResult(this, fragment, requestCode, resultCode, data);
    }

    @Override
    public boolean needGotoRegisterActivityWhenUserNotFound(boolean z) {
        return LoginHelper2.needRegisterWhenUserNotFound(this, z);
    }

    @Override
    public void onActivityCreated(Fragment fragment, Bundle bundle) {
        FragmentLifecycleHelper.onActivityCreated(this, fragment, bundle);
    }

    /**
     * Stopping the activity is forwarded to the dispatcher's toolbar-back handler with the
     * activity and binding.
     */
    @Override
    public void onUiStop(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, viewBinding);
    }

    @Override
    public void onResume(Fragment fragment) {
        FragmentLifecycleHelper.onResume(this, fragment);
    }

    /**
     * The toolbar back press is forwarded, with model and binding, to the dispatcher's
     * onActivityModelBound. What happens on back depends on that method, not on this hook's name.
     */
    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, viewBinding);
    }

}
