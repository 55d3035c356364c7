/*
 * Base login fragment that turns the LiveData outputs of the LoginViewModel into UI actions.
 * initContentView observes ten streams, and each one shows a dialog, routes to another page,
 * unbinds a user's key map through SignUtil, or asks the host to show the login view or the
 * network-diagnosis banner. The host is either a parent LoginFragment or the activity itself (a
 * LoginCallback or a PortalActivity), and most handlers check which one is present before acting.
 * onActivityCreated passes the host's arguments or intent extras to the view model's request
 * params. Subclasses supply the views, listeners, binding and onAuthReset, which runs after the
 * security-error, password-error and user-id cases.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.base.mvvm.BaseMvvmFragment;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.PortalActivity;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.Callbacks;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.LoginCallbackBase;
import com.dalveren.react_lib.core.LoginHelper2;
import com.dalveren.react_lib.core.LoginHostCallback;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NetRequestHelper;
import android.text.method.PasswordTransformationMethod;
import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SignUtil;

public abstract class LoginBaseFragment<T extends ViewDataBinding, VM extends LoginViewModel<NetRequestHelper>> extends BaseMvvmFragment<T, VM> {
    public static final String TAG2 = NativeCipher.applyKey("3B18111C1935170510310517121A121802", "wwvuwwvvu");
    /**
     * Both helpers come from ServiceLocator2 at construction; errorHelper is used without a null
     * check, while netDiagnosisHelper is checked before use.
     */
    public LoginCallbackBase errorHelper;
    public LoginHostCallback netDiagnosisHelper;

    public LoginBaseFragment() {
        this.errorHelper = ServiceLocator2.getInstance().getService(LoginCallbackBase.class);
        this.netDiagnosisHelper = ServiceLocator2.getInstance().getService(LoginHostCallback.class);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Every observer is tied to the view lifecycle owner, so it is dropped when the view is
        // destroyed and added again on each initContentView call.
        viewModel.liveDatas.accountData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(final String errorCode) {
                AdapterCore.getLogHandler().d("LoginBaseFragment", NativeCipher.applyKey("1204071804351A1312251306021A0210134D", "wvuwvvuww") + errorCode);
                // Checks run in this order: special account, security, password, then errorHelper
                // for anything else. Login state is read before eraseUserInfo so that
                // shouldGotoRegister sees whether the user was logged in beforehand.
                if (viewModel.isSpecialAccountCode(errorCode)) {
                    boolean hasLog = LoginHelper2.isUserLoggedIn();
                    viewModel.eraseUserInfo();
                    // 置为默认状态
                    LoginStateManager.getInstance().setLoginType(LoginType.NORMAL);
                    LoginStateManager.getInstance().clearSavedState();
                    // If the code matches one of the two codes in shouldGotoRegister and
                    // errorHelper agrees for the earlier login state, the user is sent to the
                    // registration route; otherwise the login view is shown again.
                    if (shouldGotoRegister(errorCode, hasLog)) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            AdapterCore.getRouter().navigate(activity, NativeCipher.applyKey("5803061307590513111E05011307", "wvuvuvwvv"), null);
                            // When the fragment sits inside a LoginFragment the host activity
                            // stays open; otherwise the activity is finished after navigating.
                            if (!(getParentFragment() instanceof LoginFragment)) {
                                activity.finish();
                            }
                        }
                    } else {
                        // The same two calls, login type first and then the login view, go to the
                        // parent LoginFragment or to a LoginCallback activity; if the host is
                        // neither, nothing is shown.
                        Fragment fragment = getParentFragment();
                        if (fragment instanceof LoginFragment) {
                            LoginFragment loginFragment = (LoginFragment) fragment;
                            loginFragment.showLoginTypeFragment(viewModel.getLoginType());
                            loginFragment.showLoginView();
                        } else {
                            FragmentActivity activity = getActivity();
                            if (activity instanceof LoginCallback) {
                                LoginCallback loginCallback = (LoginCallback) activity;
                                loginCallback.showLoginTypeFragment(viewModel.getLoginType());
                                loginCallback.showLoginView();
                            }
                        }
                    }
                } else if (viewModel.isSecurityErrorCode(errorCode)) {
                    AdapterCore.getLogHandler().d("LoginBaseFragment", "errorCode for 删除key缓存并解绑");
                    // Security errors unbind the current user's key map before onAuthReset, while
                    // the password branch below calls onAuthReset and leaves the map in place.
                    SignUtil.unBindBioKeyMap(LoginStateManager.getInstance().getUserManager().getUserId());
                    onAuthReset();
                } else if (viewModel.isPasswordErrorCode(errorCode)) {
                    AdapterCore.getLogHandler().d("LoginBaseFragment", "errorCode for 不删除key缓存，不解绑，下一次进入仍然展示指纹入口");
                    onAuthReset();
                } else {
                    // Every other code goes to errorHelper along with getActivity(), which is null
                    // if the fragment is detached.
                    errorHelper.errorCodeResulted(getActivity(), errorCode);
                }
            }
        });

        viewModel.liveDatas.userIdLive.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String userId) {
                // Unbinds the map for the posted user id rather than the current user's id, then
                // resets authentication.
                SignUtil.unBindBioKeyMap(userId);
                onAuthReset();
            }
        });

        viewModel.liveDatas.oneTimeData.observe(getViewLifecycleOwner(), new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                // The host activity is cast without an instanceof check, so it must be of the cast
                // type when this fires; the loginBundleData, mergeData and pinData observers cast
                // to BaseActivity the same way.
                OneTimeHelper.get().showOneTimeDialog((SeabankActivity) LoginBaseFragment.this.getActivity(), bundle);
            }
        });

        viewModel.liveDatas.loginBundleData.observe(getViewLifecycleOwner(), new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                ErrorFlowHelper.onErrorFlow((BaseActivity) getActivity(), bundle);
            }
        });

        viewModel.liveDatas.mergeData.observe(getViewLifecycleOwner(), new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d("LoginBaseFragment", NativeCipher.applyKey("041D1A013134311F141B1A124C", "wuuvuuuvu") + bundle.toString());
                DialogUtils.showAlertFromBundle((BaseActivity) getActivity(), bundle);
            }
        });

        viewModel.liveDatas.pinData.observe(getViewLifecycleOwner(), new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d("LoginBaseFragment", NativeCipher.applyKey("061D19022537311C16191A114F", "uuvuvvuuw") + bundle.toString());
                DialogUtils.showSingleAlertFromBundle((BaseActivity) getActivity(), bundle);
            }
        });

        viewModel.liveDatas.errorData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String statusCode) {
                // errorHelper receives the fragment itself, not its activity, together with the
                // status code.
                errorHelper.pwdExceedError(LoginBaseFragment.this, statusCode);
            }
        });

        viewModel.liveDatas.toastData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String loadingResult) {
                final Activity activityLocal = getActivity();
                // The message is passed on only for a live BaseActivity host, with 5000L and the
                // message handed to delayHideLoadingThenPost; in any other case the value is
                // dropped.
                if (ActivityUtil.isAlive(activityLocal)) {
                    if (activityLocal instanceof BaseActivity) {
                        DialogUtils.delayHideLoadingThenPost((BaseActivity) activityLocal, 5000L, loadingResult);
                    }
                }
            }
        });

        viewModel.liveDatas.errorBundle.observe(getViewLifecycleOwner(), new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d("LoginBaseFragment", NativeCipher.applyKey("061D1800383435311F141918104F", "uuwwuvwuv") + bundle.toString());
                // Only a bundle whose key entry equals the fixed value produces the dialog; any
                // other bundle is logged and ignored.
                if (NativeCipher.applyKey("41454047444746", "uuvwvvvvu").equals(bundle.getString(NativeCipher.applyKey("14191212", "wvvwuuuvw")))) {
                    Activity activityLocal = getActivity();
                    if (!ActivityUtil.isAlive(activityLocal)) {
                        return;
                    }
                    // The body is read from the bundle with an empty default. The positive button
                    // refreshes the session through the view model, and the negative button
                    // navigates to a fixed route, both using the activity captured here.
                    DialogUtils.showMoreBodyDialog(activityLocal,
                            bundle.getString(NativeCipher.applyKey("180410", "uwwvuwwwu"), ""),
                            activityLocal.getResources().getString(R.string.bke_btn_uplift_fv),
                            activityLocal.getResources().getString(R.string.bke_btn_uplift_call_cs),
                            new CommonDialog.CommonDialogClickCallback() {
                                @Override
                                public void positiveButtonClick() {
                                    viewModel.refreshSession(activityLocal);
                                }

                                @Override
                                public void negativeButtonClick() {
                                    AdapterCore.getRouter().navigate(activityLocal, NativeCipher.applyKey("5A00051207591114151C141A07141112", "uuvwuvwuv"), null);
                                }
                            });
                }

            }
        });

        viewModel.liveDatas.netDiagnosisData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // A false value does nothing, so this observer can show the banner but never hides
                // it.
                if (show == false) {
                    return;
                }
                // 选择网络诊断的icon 就点击网络诊断跳转
                Callbacks.Action action = () -> {
                    // netDiagnosisHelper is checked when the banner is tapped, not when the action
                    // is built.
                    if (netDiagnosisHelper != null) {
                        netDiagnosisHelper.onNetDiagosisViewClickHandle();
                    }
                };
                Fragment fragment = getParentFragment();
                if (fragment instanceof LoginFragment) {
                    PortalFragment portalFragment = (PortalFragment) fragment;
                    if (portalFragment.netDiagnosisCard == null) {
                        portalFragment.initNetDiagnosis(action);
                    }
                    if (portalFragment.netDiagnosisCard != null) {
                        portalFragment.netDiagnosisCard.setVisibility(View.VISIBLE);
                    }

                } else {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof PortalActivity) {
                        PortalActivity portalActivity = (PortalActivity) activity;
                        // initNetDiagnosis runs only while the banner view is unset, so its spans
                        // and listeners are built once. The second check covers a stub that could
                        // not be inflated and left rlNetDiagnosis null.
                        if (portalActivity.rlNetDiagnosis == null) {
                            portalActivity.initNetDiagnosis(action);
                        }
                        if (portalActivity.rlNetDiagnosis != null) {
                            portalActivity.rlNetDiagnosis.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = null;
        // Arguments come from the parent LoginFragment if there is one, otherwise from the
        // activity's intent extras. With neither, or before the view model exists, parsing is
        // skipped.
        Fragment fragment = getParentFragment();
        if (fragment instanceof LoginFragment) {
            bundle = fragment.getArguments();
        } else {
            Activity activity = getActivity();
            Intent intent;
            if (activity != null && (intent = activity.getIntent()) != null) {
                bundle = intent.getExtras();
            }
        }
        if (bundle != null && viewModel != null) {
            viewModel.getRequestParams().parseArguments(bundle);
        }
    }

    public abstract void initViews();

    public abstract void initListeners();

    public abstract ViewDataBinding getBinding();

    /**
     * Masks the field only when the view model reports it is not already hidden; a null field is
     * ignored.
     */
    public void maskPassword(EditText passwordEd) {
        if (passwordEd != null && !viewModel.isPasswordHidden(passwordEd)) {
            passwordEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public abstract void onAuthReset();

    /**
     * Implemented by host activities that show login screens without a parent LoginFragment; the
     * accountData observer calls showLoginTypeFragment before showLoginView.
     */
    public interface LoginCallback {
        void onLoginCancelled();

        void showLoginView();

        void showLoginTypeFragment(LoginType loginType);
    }

    /**
     * Whether the error code should send the user to the registration page.
     */
    public final boolean shouldGotoRegister(String code, boolean hasLog) {
        // Each of the two fixed codes is paired with its own errorHelper check, which receives the
        // earlier login state. Because && binds tighter than ||, the expression is two independent
        // pairs, and any other code returns false.
        return (NativeCipher.applyKey("41464647464046", "uvwwvuuvv").equals(code) && errorHelper.needGotoRegisterActivityWhenAccountInactive(hasLog)
                || NativeCipher.applyKey("42474746454547", "vwvvuuuwu").equals(code) && errorHelper.needGotoRegisterActivityWhenUserNotFound(hasLog));
    }
}
