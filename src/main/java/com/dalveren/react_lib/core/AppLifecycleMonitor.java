/*
 * Tracks the application's activities through one set of lifecycle callbacks, registered when
 * execute runs, and turns those callbacks into app-wide foreground and background transitions.
 * Started and stopped callbacks move activityCount up and down. When the count reaches zero
 * outside a configuration change, the background path runs. The next start, with the background
 * flag set and firstResume cleared, runs the foreground path. The background path posts
 * dex2OatTask ten seconds ahead and the foreground path removes it. Each resume arms a repeating
 * three-second not-show check on a worker looper, and the first background entry reports
 * permission states once.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.opt.LoginOptManager;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.push.core.activity.NotificationActivity;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.toolkit.util.LocationUtil;

import id.co.zennevik.digitalbank.login.BackPressListener;
import id.co.zennevik.digitalbank.react.DbBaseReactActivity;
import id.co.zennevik.digitalbank.exempt.UnmonitoredActivity;
import id.co.zennevik.digitalbank.untracked.UntrackedActivity;
import id.co.zennevik.digitalbank.skipped.OtherUntrackedActivity;

/************************************************************************************
 *应用生命周期监听器
 *
 *主要功能：
 * - 统一管理Activity的生命周期回调
 * - 处理应用前台/后台状态切换
 * - 管理页面不显示监控逻辑
 * - 处理权限状态上报
 * - 统一管理Activity栈
 ************************************************************************************/
public class AppLifecycleMonitor extends Task5 {

    /**
     * Tag passed to Logger4 for the not-show scheduling messages and the execute message;
     * NativeCipher.applyKey builds its text when the class loads.
     */
    @NonNull
    public static final String LOG_TAG = NativeCipher.applyKey("3C1B1C033416151C10071A00191234171B1B3714161C2216051C", "uuuwvwvww");

    /**
     * 页面不显示消息类型
     */
    public static final int MSG_NOT_SHOW = 1000;

    /**
     * 第一次resume标志
     */
    public boolean firstResume = true;

    /**
     * 已启动的页面计数
     */
    public int activityCount = 0;

    public static final String SECONDARY_TAG = NativeCipher.applyKey("3C1B1F013417151C10071A031B1235171B1B3714151E2217051C", "uuvuvvvww");



    /**
     * 页面不显示监控Handler
     */
    public Handler notShowHandler;

    /**
     * 应用实例
     */
    public Application application;

    /**
     * 构造函数
     *
     * @param application 应用实例
     */
    public AppLifecycleMonitor(Application application) {
        super(NativeCipher.applyKey("3E191C023514151C11051800181336171B1A3516161D2314051C", "wwuvwuvwv"), false);
        // The Application is only stored here; callbacks are attached to it later, when execute
        // calls registerActivityCallbacks.
        this.application = application;
    }

    /**
     * 切到后台后延迟执行的dex2oat任务，配置关闭时不执行
     */
    public Runnable dex2OatTask = new Runnable() {
        @Override
        public void run() {
            BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
            // Only a HighConfigResp whose bankingDex2OatConfig is disabled stops the work. A null
            // config or another config type fails the instanceof test, so optimisation still goes
            // ahead.
            if (highConfig instanceof HighConfigResp && !((HighConfigResp) highConfig).bankingDex2OatConfig.enabled) {
                // The task then ends without optimising; it can run again only when a later
                // background entry posts it anew.
                AdapterCore.getLogHandler().w("InitBackgroundCallBackTask", "can not do dex2oat");
                return;
            }
            AdapterCore.getLogHandler().d("InitBackgroundCallBackTask", "beginDex2Oat");
            // Reached from the main handler ten seconds after the app went to background, unless
            // onActivityStarted removed the task first.
            Dex2OatUtils.performDexOpt(AppProxy.getInstance().getContext(), NativeCipher.applyKey("445844475B46", "wvvuuvwuu"));
        }
    };

    /**
     * 调度页面不显示检查
     */
    public final void scheduleNotShowCheck() {
        // Called from onActivityResumed on the main thread and again from NotShowHandler on the
        // worker looper, so login state and the top activity are re-read on every run.
        IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
        // 只有已登录且顶部页面不是排除的页面时才进行监控
        if (userManager.isLogin() && !(AppManager.getInstance()
                .getTopActivity() instanceof UnmonitoredActivity) && !(AppManager.getInstance()
                .getTopActivity() instanceof DbBaseReactActivity)) {
            // The handler is built lazily on first need and then reused, so every not-show message
            // goes through one queue on the worker looper.
            if (notShowHandler == null) {
                notShowHandler = new NotShowHandler(ThreadUtils2.getWorkerLooper());
            }

            Logger4.logInfo(LOG_TAG, NativeCipher.applyKey("041855061710105718190255051E1802", "vvuvvwuwv"));
            // hasMessages skips sending when a check is already queued, so a new resume leaves the
            // existing deadline in place instead of restarting it.
            if (notShowHandler != null && !notShowHandler.hasMessages(MSG_NOT_SHOW)) {
                Logger4.logInfo(LOG_TAG, NativeCipher.applyKey("041B5607161013571B190156041F18015B55051D19005713131B140F551B0410", "vuvwwwvwu"));
                // Example: a resume at 0 ms queues the check for 3000 ms; a second resume at 1000
                // ms finds it pending and adds nothing, so the check still fires at 3000 ms.
                notShowHandler.sendEmptyMessageDelayed(MSG_NOT_SHOW, 3000);
            }
        } else {
            // A logged-out user or an excluded top page removes any pending check, which also
            // breaks the repeating cycle driven by NotShowHandler.
            Logger4.logInfo(LOG_TAG, NativeCipher.applyKey("0519550617111056041F18025A5604101B180112551B0511", "wwuvvvuvw"));
            if (notShowHandler != null) {
                notShowHandler.removeMessages(MSG_NOT_SHOW);
            }
        }
    }

    /**
     * 处理页面不显示消息
     */
    public class NotShowHandler extends Handler {

        /**
         * The looper comes from scheduleNotShowCheck, which passes the worker looper, so
         * handleMessage runs off the main thread.
         */
        public NotShowHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Other message codes are ignored. For MSG_NOT_SHOW the RN event goes out first, and
            // then scheduleNotShowCheck decides whether to queue the next message. This gives a
            // three-second cycle for as long as its conditions keep holding.
            if (msg.what == AppLifecycleMonitor.MSG_NOT_SHOW) {
                // 发送页面不显示通知到RN
                SendReactEvent.sendRnPageNotShow();
                // 重新调度检查
                scheduleNotShowCheck();
            }
        }
    }

    /**
     * 在后台线程检查权限状态并上报，只执行一次
     */
    public final void reportPermissionStatus() {
        // The flag is checked and set on the caller's thread before any work is queued. A later
        // background entry therefore returns here even if the earlier run stopped early without
        // posting.
        if (dex2OatStarted) return;
        dex2OatStarted = true;

        // The permission checks and the upload run on the default background executor, which keeps
        // them off the main thread that onActivityStopped calls from.
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                // 获取有效的Context
                ContextWrapper context = AppManager.getInstance().getTopActivity();
                // The top tracked activity is preferred; the Application is used only when no
                // activity is tracked.
                if (context == null) {
                    context = AppProxy.getInstance().getApplication();
                }
                // With neither context available the report is dropped after logging, and because
                // the flag is already set it is never retried.
                if (context == null) {
                    Logger4.logError(NativeCipher.applyKey("3F1B1C023416151C11041A00181234171B1A3414161D2216051C", "vuuvvwvwv"), NativeCipher.applyKey("010517161D271004181C04051C191955151A1B03130D02571C05551B021A1956484A494A4A", "uwvuvwuvu"));
                    return;
                }

                // 准备上报数据容器
                java.util.HashMap<String, Object> extraData = new java.util.HashMap<>();
                // The user id and the device id sit beside the permission map that is added
                // further down.
                extraData.put(NativeCipher.applyKey("001C12", "uuvvvwuuw"), ServiceLocator2.getInstance().get(IUserManager.class).getUserId());
                extraData.put(NativeCipher.applyKey("1113011E1612281F12", "uvwwuwwvv"), StorageProviderHelper.getDeviceId());

                // 准备权限状态映射表
                java.util.HashMap<String, Object> permissionMap = new java.util.HashMap<>();

                // 检查各种权限状态
                boolean firstGranted = ContextCompat.checkSelfPermission(context, NativeCipher.applyKey("171812051A1C11580613041B1E06061C191858243336312A302E2233243836392A26223924373132", "vvvwuuuvv")) == PackageManager.PERMISSION_GRANTED;
                // Each of the ten flags is true only when checkSelfPermission returns
                // PERMISSION_GRANTED; any other result gives false.
                boolean secondGranted = ContextCompat.checkSelfPermission(context, NativeCipher.applyKey("16191205181F12580512051B1E04051F191B5920243E233329332D23322439363A2925213825373032", "wwvwwvvvu")) == PackageManager.PERMISSION_GRANTED;
                boolean thirdGranted = ContextCompat.checkSelfPermission(context, NativeCipher.applyKey("161B1307191F12590612071A1C05051F181859363638332437", "wuwuvvvwv")) == PackageManager.PERMISSION_GRANTED;
                boolean fourthGranted = ContextCompat.checkSelfPermission(context, NativeCipher.applyKey("171911041A1E115B061305181F06041C1A18582530353A25312A3723333C39", "vwuvuwuuv")) == PackageManager.PERMISSION_GRANTED;
                boolean fifthGranted = ContextCompat.checkSelfPermission(context, NativeCipher.applyKey("161B1204181E12580612071B1F04041F19185934353532242529353834242532283A393536213F3939", "wuvvwwvvv")) == PackageManager.PERMISSION_GRANTED;
                boolean sixthGranted = ContextCompat.checkSelfPermission(context, NativeCipher.applyKey("14191105181E1158071005181E04041C19195B36363432242629313C3930283B383637233C383B", "uwuwwwuvw")) == PackageManager.PERMISSION_GRANTED;
                boolean seventhGranted  = ContextCompat.checkSelfPermission(context, NativeCipher.applyKey("171B1305191E12590713071A1E05041F18195827323632283538392234342325", "vuwwvwvww")) == PackageManager.PERMISSION_GRANTED;
                boolean eighthGranted = ContextCompat.checkSelfPermission(context, NativeCipher.applyKey("161813041A1F12580712041A1F06051F191959243237312935373B3238333727", "wvwvuvvvw")) == PackageManager.PERMISSION_GRANTED;
                boolean ninthGranted = ContextCompat.checkSelfPermission(context, NativeCipher.applyKey("141B12071A1F11590710071B1C06051C18195B22243C21332A3436393038313424", "uuvuuvuww")) == PackageManager.PERMISSION_GRANTED;
                boolean tenthGranted = ContextCompat.checkSelfPermission(context, NativeCipher.applyKey("16191304181E125B0712051A1F04041F1A195934363A3B28263D383932", "wwwvwwvuw")) == PackageManager.PERMISSION_GRANTED;
                // Writes all ten flags in one info line, in the same order in which they were
                // checked.
                Logger4.logInfo(NativeCipher.applyKey("3F191C033714161E1104180019113614191A3416161C2114061E", "vwuwuuuuv"),
                        NativeCipher.applyKey("010416141C55071005181F04041E1A19555A554C", "uvwwwuwuw") + firstGranted + NativeCipher.applyKey("5B57", "wwwvuvvwv") +  secondGranted + NativeCipher.applyKey("5A57", "vwuvuuwvv") + thirdGranted
                        + NativeCipher.applyKey("5A55", "vuwvwvuuv") +  fourthGranted + NativeCipher.applyKey("5B56", "wvuvuwvuw") + fifthGranted + NativeCipher.applyKey("5A56", "vvwuwvuww") + sixthGranted
                        + NativeCipher.applyKey("5B56", "wvuwwuuvu") + seventhGranted + NativeCipher.applyKey("5956", "uvwwwuwvv") + eighthGranted + NativeCipher.applyKey("5A57", "vwuvuuuuw") + ninthGranted  + NativeCipher.applyKey("5B56", "wvwvvwuwu") + tenthGranted);

                // 填充权限状态到映射表
                permissionMap.put(NativeCipher.applyKey("0713171128130E032906021907161113", "uvvuwvvwv"), firstGranted);
                permissionMap.put(NativeCipher.applyKey("01071E01102A100F022906031A07141212", "vuwuuuuwv"), secondGranted);
                permissionMap.put(NativeCipher.applyKey("151618130717", "vwuvuvuww"), thirdGranted);
                permissionMap.put(NativeCipher.applyKey("071214180412291702111E18", "uwwwvvvvw"), fourthGranted);
                permissionMap.put(NativeCipher.applyKey("1615141006052A1519160404102A1A1A1517031F181B", "wvwuuvuvv"), fifthGranted);
                permissionMap.put(NativeCipher.applyKey("1414161205062A111C1B122A1B191614031C1A19", "uwuwvuuwu"), sixthGranted);
                permissionMap.put(NativeCipher.applyKey("071214132916181B0114140104", "uwuwvuwuu"), seventhGranted);
                permissionMap.put(NativeCipher.applyKey("05131611281416191019121607", "wvwuwwwuu"), eighthGranted);
                permissionMap.put(NativeCipher.applyKey("02041E01122914171B1018131405", "uvwuwvwvw"), ninthGranted);
                // The map always receives all ten keys, granted or not, so the posted data has a
                // fixed set of entries.
                permissionMap.put(NativeCipher.applyKey("1517191A29071E191913", "vvuvvwvvw"), tenthGranted);

                // 将权限状态映射添加到额外数据中
                extraData.put(NativeCipher.applyKey("14141413040528161207", "uwwvwvwwv"), permissionMap);

                // 上报权限状态数据
                ShopeeTrackingSDK.customPost("", "", "", NativeCipher.applyKey("1616011F181B281212011C161328141415120406", "wuuvwuwvw"), extraData);
            }
        });

    }

    /**
     * 权限状态是否已上报
     */
    public volatile boolean dex2OatStarted = false;

    /**
     * 执行主要逻辑
     *
     * @param param 任务参数
     */
    @Override
    public void execute(String param) {
        // The param is not read. No lifecycle event reaches this monitor until
        // registerActivityCallbacks runs here.
        Logger4.logInfo(LOG_TAG, NativeCipher.applyKey("5A5A5B3F191E023514141C11041802181336161B1A3416141D2314041C5B5B5A050319", "wwvvwwvwu"));
        // 注册Activity生命周期回调
        registerActivityCallbacks();
    }

    /**
     * 记录页面生命周期日志
     *
     * @param activity 页面实例
     * @param isResume 是否是start事件（否则为stop事件）
     */
    public final void logActivityState(@NonNull Activity activity, boolean isResume) {
        // The caller passes true from onActivityStarted and false from onActivityStopped, so the
        // label marks a start or a stop; each case uses its own key string.
        String eventType = NativeCipher.applyKey(isResume ? "140606121707" : "111C04140706131604", isResume ? "uvvwvuvvv" : "uuwuwvvwv");

        // 尝试获取React Native页面相关信息
        if (RNPageOptManager.isEnabled()) {
            // When the RN page option is on and names a bundle for this activity, that bundle is
            // logged and the later checks are skipped.
            String bundleName = RNPageOptManager.getCurrentBundle(activity);
            if (!TextUtils.isEmpty(bundleName)) {
                // Each call writes exactly one Crashlytics breadcrumb with the event type, the
                // simple class name and, where known, the bundle name.
                FirebaseCrashlytics.getInstance().log(String.format(NativeCipher.applyKey("011C100156111F125752064F5653062D53042A", "wuuvvuvvw"), eventType, activity.getClass().getSimpleName(), bundleName));
                return;
            }
        }

        // 处理多bundle React Activity
        if (activity instanceof MultiBundleReactActivity) {
            // Reached only when the RN page option is off or returned an empty name; the
            // activity's own bundle name is logged instead.
            MultiBundleReactActivity reactActivity = (MultiBundleReactActivity) activity;
            FirebaseCrashlytics.getInstance().log(String.format(NativeCipher.applyKey("011F130155121F115652054C5650052D50052A", "wvvvuvvuv"), eventType, activity.getClass().getSimpleName(), reactActivity.getBundleName()));
            return;
        }

        // 普通页面日志
        FirebaseCrashlytics.getInstance().log(String.format(NativeCipher.applyKey("001E130256131E115553044C555304", "vwvuvwwuu"), eventType, activity.getClass().getSimpleName()));
    }

    /**
     * 注册Activity生命周期回调
     */
    public final void registerActivityCallbacks() {
        // One anonymous callback set is registered on the stored Application, and the platform
        // delivers each of these events on the main thread.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            /**
             * Activity创建回调
             */
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                Logger4.logVerbose(NativeCipher.applyKey("3C181F013416161D110719031B1234141A1A3717151E2216061D", "uvvuvwuvv"), NativeCipher.applyKey("1A1B3416031E031E020C360710160310135E50065C", "uuuuwwuwv"), activity.getClass().getSimpleName());
                AppManager.getInstance().getTopActivity();
                // 排除的页面不加入管理器
                if (activity instanceof UntrackedActivity
                        || activity instanceof OtherUntrackedActivity
                        || activity instanceof NotificationActivity) {
                    // Untracked, other-untracked and notification activities stay out of
                    // AppManager, so they never become its top activity. They still count in
                    // activityCount, because the start and stop callbacks do not check their type.
                    Logger4.logInfo(NativeCipher.applyKey("3C191E023416161D10071802181234141A1B3716141D2216061D", "uwwvvwuvw"), NativeCipher.applyKey("2505190D0C3714021E031E020C55171912573916031B161E12043616031F031C020E56141419561B1A02571412551612111012571F195536060538171917101005", "uwvuuvwvw"));
                    return;
                }

                // 检查是否为自动化测试Activity
                if (isAutoTestActivity(activity)) {
                    // Outside debug mode, the automated-test activity is also kept out of
                    // AppManager.
                    AdapterCore.getLogHandler().d("InitBackgroundCallBackTask", "AutomaticTestActivity can not be added in AppManager");
                    return;
                }

                // 将Activity添加到管理器
                AppManager.getInstance().addActivity(activity);
            }

            /**
             * Activity销毁回调
             */
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                Logger4.logVerbose(NativeCipher.applyKey("3E1B1F023717151C10051A03181135171B1B3514151D2117051C", "wuvvuvvww"), NativeCipher.applyKey("18193416031C001E010E3310060307190E10135F50065E", "wwuuwuvwu"), activity.getClass().getSimpleName());
                // 从管理器移除Activity
                AppManager.getInstance().removeActivity(activity);
                // Logs are flushed with false here on the main thread, whereas the background path
                // flushes with true on the default executor.
                XlogConfig.getInstance().flushLogs(false);
            }

            /**
             * Activity恢复回调
             */
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Every resume either re-arms or cancels the not-show check for the page that is
                // now on top.
                Logger4.logVerbose(NativeCipher.applyKey("3E181F013714161D110519031B1136141A1A3517151E2114061D", "wvvuuuuvv"), NativeCipher.applyKey("19183714021C031F030F241304031810125F53055F", "vvvwvuuvw"), activity.getClass().getSimpleName());

                // 调度页面不显示检查
                scheduleNotShowCheck();
            }

            /**
             * Activity开始回调
             */
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                Logger4.logVerbose(NativeCipher.applyKey("3E1B1F023516141D11051A03181334161A1A3514151D2316041D", "wuvvwwwvv"), NativeCipher.applyKey("1A1B3715021F031C030C260217040210115F50065F", "uuvvvvuuw"), activity.getClass().getSimpleName());
                logActivityState(activity, true);

                // Counts activities that have started but not yet stopped: with A and B both
                // started the count is 2, and it drops to 0 only after both stop.
                ++activityCount;
                // When guests are not allowed, a valid started activity that implements
                // BackPressListener has onBackPressed called on it at once.
                if (ActivityUtil.isActivityValid(activity) && activity instanceof BackPressListener) {
                    if (!LoginStateManager.getInstance().getGuestAllowed()) {
                        ((BackPressListener) activity).onBackPressed();
                    }
                }
                // Runs on every start, before the foreground test and whatever the background
                // state is.
                LoginOptManager.autoFingerByBackground(activity);


                // 处理应用从后台切换到前台
                if (AppProxy.getInstance().isBackground() && !firstResume) {
                    // 设置为前台状态
                    AppProxy.getInstance().setBackground(false);

                    // The background flag is already cleared at this point, so the work below,
                    // including the posted events, runs with the app marked as foreground.
                    InternetCallManager.getInstance().hangUp();

                    Logger4.logInfo(NativeCipher.applyKey("3F191F033716161D11041803191134141A1A3416151C2116061D", "vwvwuwuvv"), NativeCipher.applyKey("93EEEB93FFC793FFFB93FAC592CDF1", "vuuvwwvvv"));
                    // Tracking scheduling is switched on here and switched off again on the
                    // background path.
                    ShopeeTrackingSDK.setSchedule(true);
                    // 发送前台事件
                    EventBus2.getInstance().post(new Token<>(3));
                    // Runs the retries queued while away (failed config sync, update checks).
                    EventBatcher.getInstance().flush();

                    // 检查生物识别状态
                    if (1 != BiometricChecker.check(AppProxy.getInstance().getContext())) {
                        // Any check result other than 1 is treated as biometrics becoming invalid
                        // and is reported both on EventBus2 and to RN.
                        BiometricInvalidEvent invalidEvent = new BiometricInvalidEvent();
                        EventBus2.getInstance().post(invalidEvent);
                        SendReactEvent.sendBiometricInvalidToRN();
                    }

                    AnalyticsReporter.report(NativeCipher.applyKey("1705051A1F1517031E191B2A1417151D2803192A13190413110518031B11", "vuuvvvvww"));

                    // 通知RN层应用进入前台
                    if (!AppProxy.getInstance().isDebugOnlyMode()) {
                        // In debug-only mode RN is not told about the switch to foreground, and
                        // the background path skips its RN call in the same way.
                        SendReactEvent.sendEnterForegroundToRN();
                    }
                    
                    // Removes the dex2oat task posted on going to background. Back after 6 s, the
                    // task never runs; back after 12 s, it has already run and this call removes
                    // nothing.
                    ThreadUtils2.getMainHandler().removeCallbacks(dex2OatTask);

                } else {
                    // 标记不再是第一次resume
                    AppProxy.getInstance().setBackground(false);
                    // Reached on the first start, or on any start while the app is not flagged as
                    // background. The first start of the process therefore never runs the
                    // foreground path, even if the flag was true.
                    firstResume = false;
                }

                // 隐藏隐私视图
                PrivacyViewManager.hidePrivacyView();
            }

            /**
             * Activity停止回调
             */
            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                Logger4.logVerbose(NativeCipher.applyKey("3C1B1F033514151C11071A03191336171B1A3714151C2314051C", "uuvwwuvwv"), NativeCipher.applyKey("18193416011F011E010E24011A050612135D52045C", "wwuuuvwwu"), activity.getClass().getSimpleName());
                logActivityState(activity, false);

                // Example: when a single activity rotates, its stop takes the count from 1 to 0
                // with isChangingConfigurations true, so nothing below runs; the new instance's
                // start brings the count back to 1.
                --activityCount;
                // 0 outside a configuration change means the last visible activity has stopped,
                // so the app has gone to background.
                if(activityCount == 0 && !activity.isChangingConfigurations()) {
                    // 处理应用从前台切换到后台
                    if (!AppProxy.getInstance().isBackground()) {
                        // 设置为后台状态
                        AppProxy.getInstance().setBackground(true);

                        // 显示隐私视图
                        PrivacyViewManager.showPrivacyView();
                    } else {
                        // 标记为后台状态
                        AppProxy.getInstance().setBackground(true);
                    }

                    // Both branches above set the background flag, but only a real
                    // foreground-to-background move shows the privacy view. The dex2oat task is
                    // queued here on the main handler, ten seconds ahead.
                    ThreadUtils2.getMainHandler().postDelayed(dex2OatTask, 10 * 1000);

                    InternetCallManager.getInstance().suspend();

                    Logger4.logInfo(NativeCipher.applyKey("3C181E013516151C120719021B1334171B193717141E2316051C", "uvwuwwvwu"), NativeCipher.applyKey("9EC8ED93F2D390E6F893F8C6", "vwvvwvuvv"));
                    LocationUtil.getInstance().stopGetCurrentLocation();
                    // Only the first background entry sends a report; every later call returns at
                    // once on the flag.
                    reportPermissionStatus();
                    StatisticsManager.getInstance().saveConsumeTimes();
                    // Matches the setSchedule(true) call on the foreground path.
                    ShopeeTrackingSDK.setSchedule(false);

                    // 发送后台事件
                    EventBus2.getInstance().post(new Token<>(2));

                    // 通知RN层应用进入后台
                    if (!AppProxy.getInstance().isDebugOnlyMode()) {
                        SendReactEvent.sendEnterBackgroundToRN();
                    }

                    // 在后台线程执行Xlog相关操作，避免阻塞主线程
                    ThreadUtils2.executeDefault(() -> XlogConfig.getInstance().flushLogs(true));
                }
            }

            // Pause and save-state events only write verbose logs; visibility is tracked through
            // start and stop alone.
            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                Logger4.logVerbose(NativeCipher.applyKey("3E1B1C033716161D12051A00191134141A193514161C2116061D", "wuuwuwuvu"), NativeCipher.applyKey("181B3616021E031E030E2516000512115F52045C", "wuwuvwuww"), activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                Logger4.logVerbose(NativeCipher.applyKey("3C181C023414141E120719001812361619193717161D2214041E", "uvuvvuwuu"), NativeCipher.applyKey("191B3614031E011F010F261601123E190501171B141224031602105E50045E", "vuwwwwwvu"), activity.getClass().getSimpleName());
            }
        });

        // Runs after the callbacks are registered. AppManager is then given DbBaseReactActivity as
        // its login class, the same type that scheduleNotShowCheck excludes from monitoring.
        InternetCallManager.getInstance().initActivityObserver();
        // 设置登录页面类
        AppManager.getInstance().setLoginClass(DbBaseReactActivity.class);
    }

    /**
     * 检查是否为自动化测试Activity
     * @param activity Activity实例
     * @return 是否为自动化测试Activity
     */
    public final boolean isAutoTestActivity(Activity activity) {
        // True only outside debug mode, for a non-null activity whose canonical class name equals
        // the fixed name. In debug mode that activity is added to AppManager like any other.
        return !AppProxy.getInstance().isDebugMode() && activity != null && TextUtils.equals(activity.getClass().getCanonicalName(), NativeCipher.applyKey("161A1858041E1A0610105B171D1258171F0F5B11101402115B1700011A1817031F16583400011A1B16021C15211006013714021C001C010C", "uuuvwvuvu"));
    }
}
