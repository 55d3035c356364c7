/*
 * Implements the login screen's activity callbacks. The three-argument initUi stores soft
 * references to the hosting activity and its view model. Event-bus handlers and onResume later use
 * those references to reset biometrics, show one-time password or PIN dialogs, finish the page or
 * set a link flag. The toolbar shows a back button, a close button or no icon, depending on
 * whether the host is a chatbot activity and whether an account switch is in progress. Back press
 * exits the app only on a second press within BACK_TO_EXIT_INTERVAL. Event-bus registration is
 * counted across onCreate and onDestroy, and most remaining overrides forward to shared helpers,
 * passing this.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.digitalbank.container.user.constant.SpaceType;
import com.dalveren.bke.digitalbank.container.user.helper.DynamicSpaceHelper;
import com.dalveren.bke.digitalbank.container.user.util.LoginTrackUtil;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.cmd.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.EmptyPlaceholder;
import com.dalveren.react_lib.core.ToolbarA11yHelper;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.LoginPageHelper;
import com.dalveren.react_lib.core.TraceIdManager;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.LoginActivityBinding;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.EmptyHolder5;
import com.dalveren.react_lib.core.BiometricInvalidEvent;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.ChatbotUtils;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.MoreVerifyEvent;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.SignUtil;
import com.dalveren.react_lib.core.RegisterSuccessEvent;
import com.dalveren.react_lib.core.EventBus2;

import id.co.zennevik.digitalbank.login.BackPressListener;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class LoginActivityImpl implements ILoginActivity {
    /**
     * Decoded once, when the class loads; the log calls below pass a literal tag instead.
     */
    public static final String TAG = StringDecoder.decode("3B18121E1B3415021E011E010E3C18061A", "wwuwuuvvw");
    //回退退出APP的间隔时间
    public static final int BACK_TO_EXIT_INTERVAL = 2000;
    /**
     * Incremented by every onCreate and decremented by onDestroy, so the subscriber stays
     * registered while more than one create is unbalanced. For example, two creates and one
     * destroy leave count at 1 and keep the registration.
     */
    private int count = 0;
    /**
     * Soft references, so this instance does not keep the activity alive. Only the three-argument
     * initUi sets them, and every reader must handle both a null reference and a cleared referent.
     */
    private SoftReference<Activity> activitySoftReference;
    /**
     * Read back in onResume and cast to LoginViewModel, so the model passed to initUi must be of
     * that type.
     */
    private SoftReference<ViewModel> viewModelSoftReference;
    /**
     * Wall-clock milliseconds of the last back press that showed the exit toast. It starts at 0,
     * so the first press always shows the toast, because the elapsed time is huge.
     */
    private long mLastOnBackPressedTime;

    /**
     * Chooses one of three toolbar states. A chatbot host gets a close icon that finishes the
     * page. A normal login during an account switch gets a back icon that returns to the saved
     * login type. Every other case gets no navigation icon. A null toolbar is logged and ignored.
     */
    private void innerInitToolbar(BackPressListener baseActivity, BkeToolbar mToolbar, LoginViewModel viewModel,
            LoginType loginType) {
        if (mToolbar == null) {
            AdapterCore.getLogHandler().w("LoginActivityImpl", "mToolbar is null");
            return;
        }
        boolean isChatbot = ChatbotUtils.isChatbotActivity(baseActivity);
        // This flag is false whenever isChatbot is true, so the three branches below never
        // overlap.
        boolean isSwitchAccountWithNormalLogin = !isChatbot
                && LoginType.NORMAL == loginType && LoginStateManager.getInstance().getSwitchingAccount();
        if (!isChatbot && !isSwitchAccountWithNormalLogin) {
            mToolbar.setNavigationIcon(null);
        } else if (isChatbot) {
            showBackButton(baseActivity, mToolbar, viewModel, false, true);
        } else {
            // This branch runs only when getSwitchingAccount() is true, so newLogin is true here
            // and isOldChatbot is false.
            showBackButton(baseActivity, mToolbar, viewModel,
                    LoginStateManager.getInstance().getSwitchingAccount(), isChatbot);
        }
    }

    /**
     * newLogin selects the icon and the tap action. With a back icon, the tap clears the session
     * and returns to the login type stored in LoginStateManager. With a close icon, the tap clears
     * the session and finishes the activity. isOldChatbot decides which icon is shown after
     * returning.
     */
    private void showBackButton(BackPressListener baseActivity, BkeToolbar mToolbar, LoginViewModel viewModel,
            boolean newLogin, boolean isOldChatbot) {
        if (mToolbar == null) {
            return;
        }
        mToolbar.setNavigationIcon(newLogin ? R.mipmap.bke_ic_back : R.mipmap.bke_ic_close);
        // The lambda captures these arguments, and each call replaces the previous listener, so
        // the latest call decides what a tap does.
        mToolbar.setNavigationOnClickListener(v -> {
            if (newLogin) {
                viewModel.clearLoginSession();
                baseActivity.showLoginTypeFragment(LoginStateManager.getInstance().getLoginType());
                if (isOldChatbot) {
                    // Reinstalls a close button for chatbot hosts, so the next tap finishes the
                    // page instead of going back again.
                    showBackButton(baseActivity, mToolbar, viewModel, false, true);
                } else {
                    mToolbar.setNavigationIcon(null);
                }
                trackingBackBtn();
            } else {
                viewModel.clearLoginSession();
                baseActivity.finish();
            }

        });
        // Applied after the icon and listener are set, to the toolbar's navigation view found by
        // its id.
        ToolbarA11yHelper.apply(mToolbar.findViewById(R.id.toolbar_nav));
    }

    /**
     * Runs on the main thread. It resets the current fragment's authentication UI only when that
     * fragment has a binding, then unbinds the stored biometric key for the saved user id. An
     * empty user id skips the unbinding, and a host that is not a BackPressListener is ignored
     * entirely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void biometricInvalid(final BiometricInvalidEvent event) {
        AdapterCore.getLogHandler().d("LoginActivityImpl", "Set INVISIBLE when biometricInvalid.");
        if (activitySoftReference == null || activitySoftReference.get() == null) {
            return;
        }
        if (activitySoftReference.get() instanceof BackPressListener) {
            BackPressListener activity = (BackPressListener) activitySoftReference.get();

            if (activity.getCurrentFragment() != null && activity.getCurrentFragment().getBinding() != null) {
                activity.getCurrentFragment().onAuthReset();
            }

            //清除当前保存的账号下的指纹信息
            if (!TextUtils.isEmpty(LoginStateManager.getInstance().getUserManager().getUserId())) {
                SignUtil.unBindBioKeyMap(LoginStateManager.getInstance().getUserManager().getUserId());
            }
        }

    }

    /**
     * Applies dynamic spacing to two dividers, TOP for dividerThree and MIDDLE for dividerTwo, and
     * always returns false.
     */
    @Override
    public boolean initBottomUI(BackPressListener activity, LoginBaseFragment<?, ?> loginBaseFragment, LoginActivityBinding binding) {
        //支持动态高度修改
        DynamicSpaceHelper.initDynamicSpace(activity, binding.dividerThree, SpaceType.TOP, true);
        DynamicSpaceHelper.initDynamicSpace(activity, binding.dividerTwo, SpaceType.MIDDLE, true);
        return false;
    }

    /**
     * Reads the cached one-time response and shows at most one dialog: the password dialog if
     * passwordRequired is 1, otherwise the PIN dialog if pinRequired is 1. If both are 1, only the
     * password dialog is shown. The event argument is never read, so initUi can call this with
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initOneTime(final EmptyPlaceholder event) {
        if (activitySoftReference == null || activitySoftReference.get() == null) {
            return;
        }
        if (activitySoftReference.get() instanceof BackPressListener) {
            BackPressListener activity = (BackPressListener) activitySoftReference.get();
            // The fingerprint-blocked flag is set just before a dialog is shown, so a later event
            // does nothing until something else clears the flag.
            if (activity.isFingerBlocked()) {
                AdapterCore.getLogHandler().d("LoginActivityImpl", "onetime dialog has shown.");
                return;
            }

            LoginResponse resp = OneTimeHelper.get().getOneTimeRespCache();
            if (resp != null) {
                String userId = LoginStateManager.getInstance().getUserManager().getUserId();
                String phoneNo;
                // Prefers the phone from the response and falls back to the saved phone number
                // when that one is empty.
                if (!TextUtils.isEmpty(resp.phone)) {
                    phoneNo = resp.phone;
                } else {
                    phoneNo = LoginStateManager.getInstance().getUserManager().getPhoneNo();
                }
                if (resp.passwordRequired == 1) {
                    activity.setFingerBlocked(true);
                    OneTimeHelper.get().showOneTimeDialog(activity, phoneNo, userId, OneTimeType.ONETIMEPASSWORD);
                } else if (resp.pinRequired == 1) {
                    activity.setFingerBlocked(true);
                    OneTimeHelper.get().showOneTimeDialog(activity, phoneNo, userId, OneTimeType.ONETIMEPIN);
                }
            }
        }
    }

    @Override
    public void initUi(Activity activity, ViewModel model, ViewBinding binding) {
        // Both references must be stored before initOneTime runs below, because that method
        // returns early when the activity reference is missing.
        activitySoftReference = new SoftReference<>(activity);
        viewModelSoftReference = new SoftReference<>(model);

        SendReactEvent.sendLoginPageStatusToRN(true);
        //登录页面展示时，检查one_time接口缓存的数据
        initOneTime(null);
        // screen shot
        if (AppProxy.getInstance().isDebugMode()) {
            // Debug mode returns before the window flags are touched, so the window keeps whatever
            // secure setting it already had.
            return;
        }
        // Reads a stored boolean whose default is the inverse of isDebuggable, so non-debuggable
        // builds get a secure window unless the store holds false.
        boolean secureWindow =
                StorageManager2.getInstance().getDefaultMmkv().getBoolean(
                        StringDecoder.decode("17191B1A022801171C132A041607121018", "vuwuuwuvw"),
                        !AppProxy.getInstance().isDebuggable());
        int flag = secureWindow ? WindowManager.LayoutParams.FLAG_SECURE : 0;
        // Passing FLAG_SECURE as the mask changes only that bit: it is set when secureWindow is
        // true and cleared when it is false.
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * A chatbot host just finishes. Otherwise a second press within 2000 ms exits the app. For
     * example, a press at 10000 shows the toast and stores 10000; a press at 11500 (1500 < 2000)
     * exits; a press at 12500 instead shows the toast again and stores 12500. Always returns true.
     */
    @Override
    public boolean interceptBackPress(BackPressListener activity) {
        if (activity != null) {
            if (ChatbotUtils.isChatbotActivity(activity)) {
                activity.finish();
                return true;
            }
        }
        if (System.currentTimeMillis() - mLastOnBackPressedTime < BACK_TO_EXIT_INTERVAL) {
            // Marks the result as cancelled, finishes every activity in the task with
            // finishAffinity, then asks AppManager to exit the app asynchronously.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finishAffinity();
            AppManager.getInstance().exitAppAsync();
        } else {
            ToastUtils2.showToastRes(id.co.zennevik.digitalbank.R.string.bke_toast_press_back_exit);
            mLastOnBackPressedTime = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Acts only when event.action matches the decoded constant. An empty message finishes the
     * page; a non-empty message is shown as a status toast and the page stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moreVerifyResult(final MoreVerifyEvent event) {
        AdapterCore.getLogHandler().d("LoginActivityImpl", "Try to finish login page when moreVerifyResult.");
        if (activitySoftReference == null || activitySoftReference.get() == null) {
            return;
        }
        Activity activity = activitySoftReference.get();
        if (StringDecoder.decode("3A3A303C3B", "vuwuuuwvu").equals(event.action)) {
            if (TextUtils.isEmpty(event.message)) {
                activity.finish();
            } else {
                ToastUtils2.showStatusToast(new ToastMessage(event.message,
                        StringDecoder.decode("13161F19030413", "uwvuvvvww")));
            }
        }
    }

    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        try {
            // Incremented before registering, so the count reflects each call even if register
            // throws; any exception is only logged.
            ++count;
            EventBus2.getDefault().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("LoginActivityImpl", "event bus register execption", e);
        }
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        // Sent and cleared on every destroy, whatever the count.
        SendReactEvent.sendLoginPageStatusToRN(false);
        //退出登录模块清除用户登录态
        LoginStateManager.getInstance().clearSavedState();
        // With count 2 it drops to 1 and the subscriber stays registered. With count 1 it resets
        // to 0 and unregisters. A destroy without a prior create (count 0) also tries to
        // unregister.
        if (count <= 1) {
            count = 0;
            try {
                EventBus2.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().d("LoginActivityImpl", "event bus unregister execption", e);
            }
        } else {
            --count;
        }
    }

    /**
     * Needs both soft references. If the view model reports a running operation, it clears that
     * flag, stores a boolean config entry and shows the success dialog built from the title and
     * message strings. Otherwise it passes the current tips dialog to showExpiredDialog and stores
     * whatever that returns.
     */
    @Override
    public void onResume(@NonNull Activity activity) {
        if (activitySoftReference == null || activitySoftReference.get() == null) {
            return;
        }
        if (viewModelSoftReference == null || viewModelSoftReference.get() == null) {
            return;
        }
        LoginViewModel viewModel = (LoginViewModel) viewModelSoftReference.get();
        BackPressListener baseActivity = (BackPressListener) activitySoftReference.get();
        if (viewModel.getInProgress()) {
            // Clearing the flag first means the success dialog appears once per in-progress run.
            viewModel.setInProgress(false);
            AppProxy.getInstance().putBooleanConfig(
                    StringDecoder.decode("061304041E191B321E141A1810231F0505", "uvwwwvuvw"), true);
            String message = baseActivity.getResources()
                    .getString(id.co.zennevik.digitalbank.R.string.bke_popup_message_uplift_success);
            DialogUtils.showCommonDialog(baseActivity,
                    DialogUtils.createAlertDialog(baseActivity,
                            baseActivity.getResources()
                                    .getString(id.co.zennevik.digitalbank.R.string.bke_popup_title_uplift_success),
                            message),
                    null);
        } else {
            baseActivity.setTipsDialog(viewModel.showExpiredDialog(baseActivity, baseActivity.getTipsDialog()));
        }
    }

    /**
     * Handles two view ids itself and returns true for them; any other id goes to the shared
     * dispatcher. The casts assume the host is a BackPressListener, the model is a LoginViewModel
     * and the binding is a LoginActivityBinding.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View v) {
        int id = v.getId();
        BackPressListener baseActivity = (BackPressListener) activity;
        LoginViewModel loginViewModel = (LoginViewModel) viewModel;
        LoginActivityBinding binding = (LoginActivityBinding) viewBinding;
        if (id == com.dalveren.bke.biz.user.R.id.tv_switch_account) {
            TraceIdManager.getInstance().setRunningScene(
                    StringDecoder.decode("24223E21353D293435343A223B22", "wuwuvuvuv"));
            // Tracked before showLoginTypeFragment replaces the current fragment, so the event is
            // recorded against the fragment that was tapped.
            trackingSwitchAccount(baseActivity.getCurrentFragment());
            // During an account switch only the stored user info is replaced with a blank User;
            // otherwise the view model clears the whole account state.
            if (LoginStateManager.getInstance().getSwitchingAccount()) {
                LoginStateManager.getInstance().getUserManager().setUserInfo(new User());
            } else {
                //清除账号信息
                loginViewModel.clearAccountState();
            }
            //设置状态后显示新账号界面
            loginViewModel.setLoginType(LoginType.NORMAL);
            baseActivity.showLoginTypeFragment(LoginType.NORMAL);
            //返回按钮
            showBackButton(baseActivity, baseActivity.getToolbar(),
                    loginViewModel, true, ChatbotUtils.isChatbotActivity(baseActivity));
            return true;
        } else if (id == com.dalveren.bke.biz.user.R.id.tv_sign_up) {
            AdapterCore.getLogHandler().d("LoginActivityImpl", "jump to register page");
            loginViewModel.clearLoginSession();
            // The launching intent's extras replace the empty bundle and are passed on to the
            // sign-up route; the empty bundle is used only when there is no intent.
            Bundle bundle = new Bundle();
            Intent extraIntent = activity.getIntent();
            if (extraIntent != null) {
                bundle = extraIntent.getExtras();
            }
            AdapterCore.getRouter().navigate(activity, StringDecoder.decode("5902061207580412121F04011207", "vwuwuwvwu"), bundle);
            // Tracking runs before finish, while the current fragment is still available.
            trackingSignUp(baseActivity.getCurrentFragment());
            baseActivity.finish();
            return true;
        }
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, viewBinding, v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(final RegisterSuccessEvent event) {
        AdapterCore.getLogHandler().d("LoginActivityImpl", "Try to finish login page when registerSuccess.");
        if (activitySoftReference == null || activitySoftReference.get() == null) {
            return;
        }
        Activity activity = activitySoftReference.get();
        // Finishes only if ActivityUtil reports the activity as alive, so a page that is already
        // closing is left alone.
        if (ActivityUtil.isActivityAlive(activity)) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopeeLink(final EmptyHolder5 event) {
        AdapterCore.getLogHandler().d("LoginActivityImpl", "Set shopee link to true.");
        if (activitySoftReference == null || activitySoftReference.get() == null) {
            return;
        }
        // Sets the public shopeeLinked field on the host; hosts that are not a BackPressListener
        // are left unchanged.
        if (activitySoftReference.get() instanceof BackPressListener) {
            BackPressListener activity = (BackPressListener) activitySoftReference.get();
            activity.shopeeLinked = true;
        }
    }

    /**
     * Posts one back-button event. For QUICK and PIN login types the map gets a single
     * type-specific key and value; any other type posts an empty map.
     */
    public void trackingBackBtn() {
        LoginType type = LoginStateManager.getInstance().getLoginType();
        HashMap healTrackMap = new HashMap<>();
        if (LoginType.QUICK == type) {
            healTrackMap.put(StringDecoder.decode("050712001E1902062805141013", "uuwvwvwuw"),
                    StringDecoder.decode("060229191B190E", "vuvvuuwuv"));
        } else if (LoginType.PIN == type) {
            healTrackMap.put(StringDecoder.decode("060510001C1800062906161213", "vwuvuwuuv"),
                    StringDecoder.decode("061E192A1A181B0C", "vwwuuvwuu"));
        }
        ShopeeTrackingSDK.customPost(StringDecoder.decode("1918101F182A1818151C1B1229171B11280702", "uwwvvuuww"), "",
                StringDecoder.decode("1517151C2A140318", "wvvwuvwvw"),
                StringDecoder.decode("151A1C161C", "vvuuwvvvu"), healTrackMap
        );
    }

    /**
     * 忘记pin/忘记密码
     *
     * @param currentFragment 当前的界面
     */
    @Override
    public void trackingForgetPin(LoginBaseFragment<?, ?> currentFragment) {
        // Posts the same event whatever the fragment; the parameter is not read, and the
        // parameters come from LoginTrackUtil.getMap().
        ShopeeTrackingSDK.customPost(StringDecoder.decode("1A1A111E1B29051C19291A181B0C", "vuvwuvuuw"), "",
                StringDecoder.decode("1118051019012A061E1928150318", "wwwwvuuvw"),
                StringDecoder.decode("141A1C151E", "wvuvuwwwv"), LoginTrackUtil.getMap()
        );
    }

    /**
     * 帮助中心
     *
     * @param currentFragment 当前的界面
     */
    public void trackingHelpCenter(LoginBaseFragment<?, ?> currentFragment) {
        // Each fragment type posts its own event ids. The normal fragment sends an empty map,
        // while the quick and PIN fragments send user params. Any other type, or null, posts
        // nothing.
        if (currentFragment instanceof LoginNormalFragment) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("1B19121C192A1B18151E1A102A161B12280700", "wvuuwuvww"),
                    "", StringDecoder.decode("1E131A072915101B030413291E15191B", "vvvwvvuuw"),
                    StringDecoder.decode("151A1E141C", "vvwwwvwwv"), new HashMap<>()
            );
        } else if (currentFragment instanceof LoginQuickFragment) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("1918121E1B2A06002A1A19190E", "uwuwuuvwu"),
                    "", StringDecoder.decode("1D101B062A141219010710281F161819", "uuwvuwwwu"),
                    StringDecoder.decode("15191C141E", "vuuwuuuwv"), UserParamsHelper.getUserParams()
            );
        } else if (currentFragment instanceof LoginPinFragment) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("1919111C182A071E192A1918190F", "uvvuvuwww"),
                    "", StringDecoder.decode("1D121B0528151018030712281C14191B", "uwwuwvuvw"),
                    StringDecoder.decode("141B1C161C", "wwuuwwwwv"), UserParamsHelper.getUserParams()
            );
        }
    }

    /**
     * 注册
     *
     * @param currentFragment 当前的界面
     */
    public void trackingSignUp(LoginBaseFragment<?, ?> currentFragment) {
        // Only the normal fragment posts a sign-up event, with LoginTrackUtil parameters.
        if (currentFragment instanceof LoginNormalFragment) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("1B1A121E1929181A171E1910281618112A0500", "wuuwwvuuu"),
                    "", StringDecoder.decode("061E101B00062817011B", "uwwuuvwuu"),
                    StringDecoder.decode("151B1C161D", "vwuuvuvvw"), LoginTrackUtil.getMap()
            );
        }
    }

    /**
     * @param currentFragment 当前的界面
     */
    public void trackingSwitchAccount(LoginBaseFragment<?, ?> currentFragment) {
        // Only the quick and PIN fragments post an event; the normal fragment posts nothing.
        if (currentFragment instanceof LoginQuickFragment) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("1A18101E1B2905022A19191B0E", "vwwwuvuuu"),
                    "", StringDecoder.decode("04021C01161D281714142A17011B", "wuuuuuwvw"),
                    StringDecoder.decode("161B1E151D", "uwwvvuwvw"), UserParamsHelper.getUserParams()
            );
        } else if (currentFragment instanceof LoginPinFragment) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("1B19121F182A061C1828191B1A0F", "wvuvvuvuv"),
                    "", StringDecoder.decode("06021E01141E281615162A150119", "uuwuwvwwv"),
                    StringDecoder.decode("161B1C161E", "uwuuuuvvu"), UserParamsHelper.getUserParams()
            );
        }
    }

    /**
     * 使用pin登录
     *
     * @param currentFragment 当前的界面
     */
    @Override
    public void trackingUsePin(LoginBaseFragment<?, ?> currentFragment) {
        // Posts only from the quick fragment, with user params.
        if (currentFragment instanceof LoginQuickFragment) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("1B18101F1B2807022A18191B0F", "wwwvuwwuu"),
                    "", StringDecoder.decode("0205122A061E1929150318", "wvwuvwwvw"),
                    StringDecoder.decode("161A1C161E", "uvuuuwuuw"), UserParamsHelper.getUserParams()
            );
        }
    }

    /**
     * 输入密码登录
     *
     * @param currentFragment 当前的界面
     */
    @Override
    public void trackingUsePwd(LoginBaseFragment<?, ?> currentFragment) {
        // Posts only from the PIN fragment, with user params.
        if (currentFragment instanceof LoginPinFragment) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("191A101E192A071E192A1A191B0E", "uuwwwuwww"),
                    "", StringDecoder.decode("0006122806022817021B", "uuwwvuwuv"),
                    StringDecoder.decode("14191F161E", "wuvuuvvvw"), UserParamsHelper.getUserParams()
            );
        }
    }

    @Override
    public boolean allowForgotPinPreLogin() {
        // Always true, with no dependence on login state.
        return true;
    }

    @Override
    public void autoFinger(Activity activity) {
        // Passes this and the activity to a shared helper. Most overrides below follow the same
        // pattern, so their behavior lives in the helper each one calls.
        PortalActivityHooks.onActivityStart(this, activity);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean rst) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, ev, rst);
    }

    @Override
    public String getForgotPinUrl() {
        return LoginPageHelper.getTitle(this);
    }

    @Override
    public String getNoticeScene() {
        return PortalActivityHooks.getPageName(this);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageCreate(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageStart(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageResume(this, context, bundle);
    }

    @Override
    public boolean hideHelpCenter(Activity activity) {
        // The help center is hidden exactly when the host is a chatbot activity.
        return ChatbotUtils.isChatbotActivity(activity);
    }

    @Override
    public void initContentView(Activity activity, Bundle bundle) {
        PortalActivityHooks.onActivityCreate(this, activity, bundle);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String s, View view, TextView textView) {
        return PortalActivityHooks.handleClick(this, baseActivity, s, view, textView);
    }

    @Override
    public void initToolbar(BackPressListener baseActivity, BkeToolbar mToolbar, LoginViewModel viewModel,
            LoginType loginType) {
        // Runs the three-way toolbar choice in innerInitToolbar.
        innerInitToolbar(baseActivity, mToolbar, viewModel, loginType);
    }

    @Override
    public void initUi(Context base) {
        // Unlike the three-argument initUi, this overload and the two below do not set the soft
        // references, so the event handlers still depend on that overload.
        UiCallbackDispatcher.onContextAttached(this, base);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, viewBinding);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        UiCallbackDispatcher.onBindingCreated(this, viewBinding);
    }

    @Override
    public boolean interceptBackPress(BackPressListener baseActivity, BkeToolbar toolbar) {
        // Unlike the one-argument interceptBackPress, this overload leaves the choice to
        // LoginPageHelper and does not use the double-press timer.
        return LoginPageHelper.onBackPressed(this, baseActivity, toolbar);
    }

    @Override
    public boolean isEnabled() {
        return ActivityChecks.isEnabled(this);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.onPause(this, activity);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu, Activity activity) {
        // Returns false in chatbot hosts and true in all others.
        return !ChatbotUtils.isChatbotActivity(activity);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalActivityHooks.onActivityResume(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, viewBinding, view);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.onStart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.onStop(this, activity);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDispatcher.setTheme(this, activity);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding viewDataBinding, ViewModel viewModel,
            LoginParams params) {
        return PortalActivityHooks.interceptBackPress(this, activity, viewDataBinding, viewModel, params);
    }

    @Override
    public boolean useNewHelpCenterUI() {
        // Constant true.
        return true;
    }

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        // Bundle-only variant; the overload that also takes a PersistableBundle forwards to its
        // own helper method.
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, viewBinding, view);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, viewBinding);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        // Forwards both bundles unchanged.
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    /**
     * Not an interface override; it forwards to the dispatcher in the same way as the overrides.
     */
    public void notifyActivity(Activity activity) {
        ActivityLifecycleDispatcher.notifyActivity(this, activity);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onUiRelease() {
        // Takes no activity and passes only this.
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding viewBinding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, viewBinding);
    }

    @Override
    public boolean isEnabledFor(Activity activity) {
        // Same check as isEnabled, with the activity added.
        return ActivityChecks.isEnabledFor(this, activity);
    }
}
