/*
 * Shows the login or register page as a fragment laid over the top activity's content view, then
 * takes it away once the user service reports a login. addLoginPage sets sIsOpenWithLoginOpt and
 * hasEntered and mounts the fragment. Later the activity's onNewIntent and onResume hooks call
 * removeLoginORRegisterFragment, which clears the open flag only if it actually removed a
 * fragment. init chooses sSupportLoginOpt from a stored switch or the remote high config.
 * canOpenWithLoginOpt combines that flag with hasEntered and the top activity's type. All state
 * lives in plain static fields without synchronization, and addLoginPage and onNewArguments post
 * their work to the main thread.
 */
package com.dalveren.bke.digitalbank.container.user.opt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalveren.bke.biz.user.ui.fragment.LoginFragment;
import com.dalveren.bke.biz.user.ui.fragment.RegisterFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.startopt.PreloadManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ThreadUtils2;

import id.co.zennevik.digitalbank.R;
import id.co.zennevik.digitalbank.main.MainActivity;

import java.util.List;

/**
 * 登录优化管理器
 */
public class LoginOptManager {

        private static final String TAG = StringDecoder.applyKey("3A1A101F1B3A07033A171B16111007","vuwvuuwww");

        /**
         * Starts true. init may overwrite it from storage or remote config, and
         * canOpenWithLoginOpt requires it to be true.
         */
        private static boolean sSupportLoginOpt = true;                //是否支持登陆优化
        /**
         * Once set it is never reset, so the cleanup in activityOnNewIntent runs at most once per
         * process.
         */
        private static boolean theFirstOnNewIntent = false;            //是否是第一次执行 onNewIntent
        /**
         * Makes the preload setup in processAfterNewLoginRender a one-time step.
         */
        private static boolean sHasGotoAdd = false;                    //是否已经进入了 add 页面
        /**
         * Set by addLoginPage and never cleared in this class. Once it is true,
         * canOpenWithLoginOpt returns false for the rest of the process.
         */
        public static boolean hasEntered = false;                      //是否已经进入了 新版 登录界面
        /**
         * True from addLoginPage until removeLoginORRegisterFragment removes a fragment. Most
         * entry points do nothing while it is false.
         */
        private static boolean sIsOpenWithLoginOpt = false;

        /**
         * activity 执行 onNewIntent 的时候的监听，决定了公共框架是否需要隐藏Loading 以及显示 login页面
         */
        public static void activityOnNewIntent(final BaseActivity baseActivity) {
            // Logs the flag values under an encoded label before any check, so the log also
            // records calls that turn out to be no-ops.
            logProperty(StringDecoder.applyKey("1615011C011C020F39193810023E1B02131803","wvuuwuvvv"));
            if (sIsOpenWithLoginOpt) {
                AdapterCore.getLogHandler().d("LoginOptManager", "activityOnNewIntent");
                if (!theFirstOnNewIntent) {//第一次的时候才执行这几行，其它的就不执行了
                    theFirstOnNewIntent = true;
                    // The dialog and loading indicator are dismissed immediately, while the
                    // removal below waits for the delay.
                    baseActivity.cancelDialog();
                    baseActivity.hideLoading();
                    // Login state is read when the 200 ms delay expires, not now. A login that
                    // completes inside that window still leads to removal, and one that completes
                    // later is left to activityOnResume.
                    ThreadUtils2.postMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ServiceLocator2.getInstance().getService(IUserManager.class).isLogin()) {
                                AdapterCore.getLogHandler().d("LoginOptManager", "go to remove");
                                //移除底下可能存在的登录/注册 Fragment
                                removeLoginORRegisterFragment(baseActivity);
                            }
                        }
                    }, 200L);
                }
            }
        }

        /**
         * activity 执行 onResume 的时候的监听，决定了公共框架是否需要显示 login页面，不需要显示则 remove掉
         */
        public static void activityOnResume(FragmentActivity activity) {
            logProperty(StringDecoder.applyKey("1715021F031E020C3A18241305001A13","vvvvuwvuu"));
            if (sIsOpenWithLoginOpt) {
                AdapterCore.getLogHandler().d("LoginOptManager", "activityOnResume");
                // Unlike the onNewIntent path, this runs on every resume while the flag is set, so
                // a login finished on another screen removes the page the next time this activity
                // resumes.
                if (ServiceLocator2.getInstance().getService(IUserManager.class).isLogin()) {
                    //移除底下可能存在的登录/注册 Fragment
                    removeLoginORRegisterFragment(activity);
                }
            }
        }

        /**
         * 是否可以使用登录优化功能
         */
        public static boolean canOpenWithLoginOpt() {
            // All three conditions must hold. A null top activity fails the instanceof test, so
            // the method returns false.
            Activity activity = AppManager.getInstance().getTopActivity();
            //activity 是 LoginHostActivity 或其子类的时候才需进到这里
            return !hasEntered && sSupportLoginOpt && activity instanceof MainActivity;
        }

        /**
         * 移除登录的 Fragment
         */
        public static void removeLoginFragment(FragmentActivity activity) {
            // Scans from the end of the fragment list and removes only the first LoginFragment
            // found, then returns. Unlike removeLoginORRegisterFragment, it leaves
            // sIsOpenWithLoginOpt set, does not touch the loading UI, and ignores
            // RegisterFragment. commit() only schedules the removal, and an exception such as a
            // commit after state loss is caught and logged.
            if (sIsOpenWithLoginOpt) {
                AdapterCore.getLogHandler().d("LoginOptManager", "removeLoginFragment");
                try {
                    List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
                    if (!fragmentList.isEmpty()) {
                        for (int i = fragmentList.size() - 1; i >= 0; i--) {//循环遍历 Fragment
                            Fragment fragment = fragmentList.get(i);
                            if (fragment instanceof LoginFragment) {//只移除登录的 Fragment
                                AdapterCore.getLogHandler().d("LoginOptManager", "go to remove login fragment");
                                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                                return;
                            }
                        }
                    }

                } catch (Exception e) {
                    AdapterCore.getLogHandler().e("LoginOptManager", "removeLoginFragment ", e);
                }
            }
        }

        /**
         * 移除登录/注册的 Fragment
         */
        public static void removeLoginORRegisterFragment(FragmentActivity activity) {
            logProperty(StringDecoder.applyKey("0412181901123A19121F193A242512111F06021207300516111B101803","vwuvwwvvu"));
            if (sIsOpenWithLoginOpt) {
                AdapterCore.getLogHandler().d("LoginOptManager", "removeLoginORRegisterFragment");
                try {
                    List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
                    // Every matching fragment is removed, each in its own scheduled transaction.
                    // hasDo records whether at least one such removal was issued.
                    boolean hasDo = false;
                    if (!fragmentList.isEmpty()) {//循环遍历 Fragment
                        for (int i = fragmentList.size() - 1; i >= 0; i--) {
                            Fragment fragment = fragmentList.get(i);
                            //只移除登录/注册的 Fragment
                            if (fragment instanceof LoginFragment || fragment instanceof RegisterFragment) {
                                AdapterCore.getLogHandler().d("LoginOptManager", "go to remove %s", fragment);
                                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                                hasDo = true;
                            }
                        }
                    }
                    // If no login or register fragment was found, the flag stays true, so a later
                    // onNewIntent or onResume hook tries again.
                    if (hasDo) {
                        //execute only if removed login/register fragment
                        sIsOpenWithLoginOpt = false;
                        if (activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            baseActivity.hideLoading();
                            baseActivity.cancelDialog();
                        }
                    }

                } catch (Exception e) {
                    AdapterCore.getLogHandler().e("LoginOptManager", "removeLoginFragment ", e);
                }
            }
        }

        /**
         * 增加登录界面
         */
        public static void addLoginPage(final FragmentActivity activity, final Bundle bundle, final boolean isRegister) {
            logProperty(StringDecoder.applyKey("1613113A18121E1827161010","wwuvwuwvw"));
            // The whole mount runs on the main thread. The flags are set first, so hooks that run
            // after this Runnable already see the page as open.
            ThreadUtils2.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            //标识 LoginOpt 在此处打开
                            sIsOpenWithLoginOpt = true;
                            hasEntered = true;
                            // The preload idle handler is queued only for the login page. A
                            // register page never triggers processAfterNewLoginRender from here.
                            if (!isRegister) {
                                addIdleMessage();
                            }
                            AdapterCore.getLogHandler().d("LoginOptManager", StringDecoder.applyKey("02050E56011956171112571B19121F1856051710125A551F052410111E040210044C56","vwwvuvvvu") + isRegister);
                            // The android.R.id.content view is cast to FrameLayout. The container
                            // is attached there, beneath the activity's content root.
                            FrameLayout topDecorView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                            View viewIdInDialog = topDecorView.findViewById(R.id.loginOptPage);
                            // First call: a full-size FrameLayout with id loginOptPage is created
                            // and appended as the content view's last child, so it draws over the
                            // existing layout.
                            if (null == viewIdInDialog) {
                                //coming fragment's container
                                FrameLayout frameLayout = new FrameLayout(activity);
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                frameLayout.setLayoutParams(lp);
                                frameLayout.setId(R.id.loginOptPage);
                                topDecorView.addView(frameLayout);
                            } else {
                                // On later calls the existing container is detached and re-added
                                // so it becomes the last child again. If its parent is not a
                                // ViewGroup, it stays where it is.
                                ViewParent parent = viewIdInDialog.getParent();
                                //remove coming fragment's container from window content region
                                if (parent instanceof ViewGroup) {
                                    ((ViewGroup) parent).removeView(viewIdInDialog);
                                    //add this to window content region
                                    topDecorView.addView(viewIdInDialog, new FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                }
                            }
                            //fragment manager
                            FragmentManager fm = activity.getSupportFragmentManager();
                            Fragment fragment;
                            if (isRegister) {
                                fragment = RegisterFragment.newInstance(bundle);
                            } else {
                                fragment = LoginFragment.newInstance(bundle);
                            }
                            // replace drops whatever fragment the container already held, for
                            // example a register page when switching to login. commitNow runs the
                            // transaction synchronously, so the fragment is attached before this
                            // Runnable returns.
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.replace(R.id.loginOptPage, fragment);
                            ft.commitNow();
                        }
                    }
            );
        }

        /**
         * Debug-logs the given label together with the three main flags.
         */
        private static void logProperty(String methodName) {
            AdapterCore.getLogHandler().d("LoginOptManager", "methodName: %s, sIsOpenWithLoginOpt?: %s, hasEntered: %s, sSupportLoginOpt: %s",
                    methodName, sIsOpenWithLoginOpt, hasEntered, sSupportLoginOpt);
        }

        /**
         * Runs on the main thread and only while the page is open. Arguments reach the
         * LoginFragment only when findLoginFragment finds one, so nothing happens once the user is
         * logged in.
         */
        public static void onNewArguments(final Bundle arguments) {
            logProperty(StringDecoder.applyKey("181B381302340411021A10180206","wuvvuuvvw"));
            ThreadUtils2.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (!sIsOpenWithLoginOpt) {
                        return;
                    }
                    LoginFragment loginFragment = findLoginFragment(AppManager.getInstance().getTopActivity());
                    if (null != loginFragment) {
                        loginFragment.handleNewArguments(arguments);
                    }
                }
            });
        }

        /**
         * 查找当前 Activity 中是否存在 Login Fragment
         */
        private static LoginFragment findLoginFragment(Activity activity) {
            // Returns null as soon as a login exists, which also silences onNewArguments and
            // autoFingerByBackground after login. The list is scanned from the start, unlike the
            // removal methods, which scan from the end.
            if (ServiceLocator2.getInstance().getService(IUserManager.class).isLogin()) {
                return null;
            }
            if (activity instanceof MainActivity) {
                MainActivity bkeBaseActivity = (MainActivity) activity;
                List<Fragment> fragmentList = bkeBaseActivity.getSupportFragmentManager().getFragments();
                if (!fragmentList.isEmpty()) {
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof LoginFragment) {
                            AdapterCore.getLogHandler().d("LoginOptManager", "find login fragment");
                            return (LoginFragment) fragment;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Unlike findLoginFragment, this does not consult login state. It only needs the open
         * flag, a MainActivity on top, and some LoginFragment in its manager.
         */
        public static boolean hasExistLoginFragment() {
            if (!sIsOpenWithLoginOpt) {
                return false;
            }
            Activity activity = AppManager.getInstance().getTopActivity();
            if (activity instanceof MainActivity) {
                MainActivity bkeBaseActivity = (MainActivity) activity;
                List<Fragment> fragmentList = bkeBaseActivity.getSupportFragmentManager().getFragments();
                if (!fragmentList.isEmpty()) {
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof LoginFragment) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * No flag is checked here. Any LoginFragment in the activity's manager receives the event,
         * whether or not addLoginPage mounted it.
         */
        public static boolean dispatchTouchEvent(FragmentActivity activity, MotionEvent event, boolean ret) {
            List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
            // With no fragments this returns ret. Otherwise the first LoginFragment
            // decides the result, and ret passes through when there is none.
            if (fragmentList.isEmpty()) {
                return ret;
            }
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof LoginFragment) {
                    return ((LoginFragment) fragment).onDispatchTouch(event, ret);
                }
            }
            return ret;
        }

        /**
         * Asks the login page to schedule automatic fingerprint login. It exits early when the
         * page is not open, when guest access is allowed, or when no LoginFragment is found, which
         * also covers a logged-in user.
         */
        public static void autoFingerByBackground(Activity activity) {
            logProperty(StringDecoder.applyKey("14030319301F19101007340E3417151C10071A031912","uvwvvvwwu"));
            if (!sIsOpenWithLoginOpt) {
                return;
            }
            // 首次打开登录页时直接返回
            if (LoginStateManager.getInstance().getGuestAllowed()) {
                AdapterCore.getLogHandler().d("LoginOptManager", "first open login page, just return");
                return;
            }

            LoginFragment loginFragment = findLoginFragment(activity);
            if (null != loginFragment) {//找到了登录的 Fragment
                loginFragment.scheduleAutoFinger();
            }
        }

        /**
         * 初始化登录优化管理器
         */
        public static void init() {
            AdapterCore.getLogHandler().d("LoginOptManager", "init");
            // Outside debug mode the stored switch, which defaults to true, is read first. If it
            // is true, init returns and remote config is ignored. For example, stored false with
            // remote enabled true ends as true. In debug mode the stored switch is skipped and the
            // remote value wins. If the high config is not a HighConfigResp or has no login
            // config, the flag keeps its previous value.
            if (!AppProxy.getInstance().isDebugMode()) {
                sSupportLoginOpt = StorageManager2.getInstance().getDefaultMmkv().getBoolean(StringDecoder.applyKey("131B17151B10281813012A1A18101C19","vuvwwuwvv"), true);
                if (sSupportLoginOpt) {//本地总开关默认是打开的
                    return;
                }
            }
            BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
            if (highConfig instanceof HighConfigResp) {
                HighConfigResp.BankingNewLoginConfig newLoginConfig = ((HighConfigResp) highConfig).bankingNewLoginConfig;
                if (null != newLoginConfig) {
                    sSupportLoginOpt = newLoginConfig.enabled;//以远程配置为准
                }
            }
        }

        /**
         * A null activity returns before sHasGotoAdd is set, so a later idle callback can still do
         * the work. The activity is only null-checked. The stored preload user id is set even when
         * it is empty, but loading is enabled only for a non-empty id.
         */
        private static void processAfterNewLoginRender(Activity activity) {
            logProperty(StringDecoder.applyKey("07071A1610050634100310073B1001391A111E1B27101B121007","wuuuuvuuv"));
            if (null == activity) {//activity 为 null，提示一下
                AdapterCore.getLogHandler().d("LoginOptManager", "processAfterNewLoginRender while activity is null");
                return;
            }
            if (!sHasGotoAdd) {
                sHasGotoAdd = true;
                String userId = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
                PreloadManager.setPreUserId(userId);//保存 userId
                if (!TextUtils.isEmpty(userId)) {
                    AdapterCore.getLogHandler().d("LoginOptManager", "pre go to add View");
                    PreloadManager.setCanLoadNow(true);//标志可以进入了
                }
            }
        }

        /**
         * 添加空闲消息，便于最大限度地触发预加载
         */
        private static void addIdleMessage() {
            // Called from addLoginPage's main-thread Runnable, so the handler is added to the main
            // looper's queue. Returning false removes it after its first idle callback. Repeated
            // addLoginPage calls each add a handler, and sHasGotoAdd keeps the work to one run.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    processAfterNewLoginRender(AppManager.getInstance().getTopActivity());
                    return false;
                }
            });
        }

        /**
         * Same value as the public hasEntered field of the same name.
         */
        public static boolean hasEntered() {
            return hasEntered;
        }

        public static boolean isOpenWithLoginOpt() {
            return sIsOpenWithLoginOpt;
        }

        public static boolean isSupportLoginOpt() {
            return sSupportLoginOpt;
        }

}
