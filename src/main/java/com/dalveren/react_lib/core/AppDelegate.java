/*
 * Bootstraps the app's process-wide services: remote config loading and applying, logging and
 * analytics setup, APM monitors, push-style command handlers, page routing, and the event center.
 * initLaunchTasks builds the startup tasks, and each one forwards to an instance method here:
 * initConfig, initPlugins, initRxAndKeys followed by initEventCenter, registerRoutes followed by
 * registerNullSafe, and StartupHelper.prepare followed by registerCommands. A refresh listener
 * that initConfig installs sends each new high config to applyHighConfig, which pushes its
 * sections into the managers. The context field set by attach is shared state; initLaunchTasks,
 * logoutUser and interceptRoute read it, so attach must run first. attach also subscribes the
 * instance to EventBus2 for dealEventReport, and reportEvent ends that subscription.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.BankingMultiRnConfig;
import com.dalveren.bke.digitalbank.container.base.config.BizBaseConfig;
import com.dalveren.bke.digitalbank.container.base.config.DefaultConfigResp;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.base.rn.module.net.RSAKeyManager;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.container.user.opt.LoginOptManager;
import com.dalveren.bke.digitalbank.eventcenter.EventCenterActivityLifecycleCallbacks;
import com.dalveren.bke.digitalbank.eventcenter.IdEventCenterParamsProvider;
import com.dalveren.bke.digitalbank.rn.update.RnConfigUpdate;
import com.dalveren.bke.digitalbank.startopt.PreloadManager;
import com.dalveren.bke.digitalbank.superrouter.handler.SuperRouterHandler;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;

import id.co.zennevik.digitalbank.account.AccountActivity;
import id.co.zennevik.digitalbank.main.MainActivity;
import id.co.zennevik.digitalbank.onboarding.OnboardingActivity;
import id.co.zennevik.digitalbank.verifycode.VerifyCodeActivity;
import id.co.zennevik.digitalbank.login.BackPressListener;
import id.co.zennevik.digitalbank.profile.ProfileActivity;
import id.co.zennevik.digitalbank.react.DbBaseReactActivity;
import id.co.zennevik.digitalbank.risk.RiskDetectedActivity;
import id.co.zennevik.digitalbank.setpin.SetPinCodeActivity;
import id.co.zennevik.digitalbank.security.SecurityActivity;
import id.co.zennevik.digitalbank.webview.DefaultWebviewActivity;
import id.co.zennevik.digitalbank.verifydob.VerifyDobActivity;
import id.co.zennevik.digitalbank.guide.GuideActivity;
import id.co.zennevik.digitalbank.otp.OneTimePasswordActivity;
import id.co.zennevik.digitalbank.setpwd.SetPwdActivity;
import id.co.zennevik.digitalbank.password.PasswordActivity;
import id.co.zennevik.digitalbank.result.ResultActivity;
import id.co.zennevik.digitalbank.ktpcamera.AutoCaptureHostActivity;
import id.co.zennevik.digitalbank.updatepwd.UpdatePwdActivity;
import id.co.zennevik.digitalbank.register.RegisterActivity;
import id.co.zennevik.digitalbank.senhshs.VerificationSession;
import id.co.zennevik.digitalbank.facialuserinfo.FacialUserInfoActivity;
import id.co.zennevik.digitalbank.settings.SettingsActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The public static final String constants are spread through the class, but all are initialised
 * when the class loads. Methods may therefore use them no matter where they are declared, MODULE_*
 * in registerNullSafe included.
 */
public class AppDelegate {

    /**
     * Log tag for most Logger4 calls in this class. Like the other constants here, its text is
     * produced at class load by StringDecoder.applyKey from the hex string and the key string.
     */
    public static final String LOG_TAG = StringDecoder.applyKey("341D133406051A1F1517021F1A1831131A1311170210", "vvvuvuvvv");

    /**
     * Passed to OkRouter.setDefaultScheme in registerRoutes, together with DEFAULT_HOST.
     */
    public static final String DEFAULT_SCHEME = StringDecoder.applyKey("171C101514181D1E13", "uwuwuvvww");

    public static final String DEFAULT_HOST = StringDecoder.applyKey("170705", "vwuvvwwww");

    /**
     * Null until attach is called. initLaunchTasks calls getApplicationContext on it with no
     * check, logoutUser passes it to openPage as is, and interceptRoute falls back to the
     * Application when it is null.
     */
    public Context context;

    /**
     * Calls must stay in this order. The config classes and the refresh listener are set up before
     * either initConfig call, so any refresh those loads report reaches the listener. Each load
     * has its own try, so a failed high-config load still lets the default load and all later
     * initializers run.
     */
    public void initConfig() {
        Logger4.i(LOG_TAG, StringDecoder.applyKey("2C1A1916123B1914161B351919101E112A5714030405131902570519561005171A130018051D56011305051E1819561F045652055B571E053416181C1F191025183005171A130018051D56520557", "wvvwvwvww"), ReactApi.getInstance().getVersion(), FeatureGate.getStatus());
        // The casts in the listener below depend on this pairing: getHighConfig must yield a
        // HighConfigResp and getDefaultConfig a DefaultConfigResp, or the casts throw
        // ClassCastException.
        ConfigManager.getInstance().setConfigClasses(HighConfigResp.class, DefaultConfigResp.class);

        //添加RnConfig更新监听器
        ReactUpdateManager.get().adaptReactUpdate(RnConfigUpdate.getInstance());
        // type 0 means the high config changed and type 1 the default config; any other type is
        // ignored. Only the high config is applied. The default config is only logged.
        ConfigManager.getInstance().addListener(StringDecoder.applyKey("342727", "uwwvuvvwv"), new ConfigRefreshListener() {
            @Override
            public void newConfigRefresh(int type) {
                // applyHighConfig does its own null check, so a missing high config is passed
                // through and handled there.
                if (type == 0) {
                    HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
                    applyHighConfig(highConfigResp);
                } else if (type == 1) {
                    DefaultConfigResp defaultConfigResp = (DefaultConfigResp) ConfigManager.getInstance().getDefaultConfig();
                    // The three module-config fields are only logged here, for diagnosis. Nothing
                    // reads them back into app state. The null check covers defaultConfigResp
                    // itself, not defaultConfig or moduleConfig.
                    if (defaultConfigResp != null) {
                        Logger4.d(StringDecoder.applyKey("371E103706061B1E1514011C191832121B1312140113", "uuuvvvwwv"), StringDecoder.applyKey("151F1A1A1303041C15044C", "wvuwvwvuv") + defaultConfigResp.defaultConfig.moduleConfig.biometrics);
                        Logger4.d(StringDecoder.applyKey("371E13340505191E1614011F1A1B31101B1012140210", "uuvuuuuwu"), StringDecoder.applyKey("041E18061210361818191314024D", "wvwvwuuwv") + defaultConfigResp.defaultConfig.moduleConfig.shopeeConnect);
                        Logger4.d(StringDecoder.applyKey("371D103406071A1E1614021C1A1833131B1012170110", "uvuuvwvwu"), StringDecoder.applyKey("031C114F", "vuuuuvwuw") + defaultConfigResp.defaultConfig.moduleConfig.uid);
                    } else {
                        // Reached when a type-1 refresh arrives but the default config is still
                        // null.
                        Logger4.w(StringDecoder.applyKey("371D123706051A1C1614021E19183113191012170313", "uvwvvuvuu"), StringDecoder.applyKey("211F100510571E04561B185513101116021A015716181B111E1099C8E9", "uwuwuwwwv"));
                    }
                }
            }
        });
        // A failure here is logged with its full stack trace and does not stop startup. The
        // default config load and the initializers below still run.
        try {
            ConfigManager.getInstance().initConfig(ConfigManager.TYPE_HIGH);
        } catch (Exception e) {
            Logger4.e(LOG_TAG, StringDecoder.applyKey("1C181E02551E1F121F55151818131F115512070418044F", "uvwvuvvuw") + Log.getStackTraceString(e));
        }

        // Starts the preloader between the two config loads. It receives the Application held by
        // AppProxy and a tag string.
        StartupPreloader.getInstance().start(AppProxy.getInstance().getApplication(), StringDecoder.applyKey("041F18051013", "wwwuuvvvv"));

        try {
            // Loads the default config. A failure here is only logged, like the high config load
            // above.
            ConfigManager.getInstance().initConfig(ConfigManager.TYPE_DEFAULT);
        } catch (Exception e) {
            Logger4.e(LOG_TAG, StringDecoder.applyKey("1C191F015511121316001B0255161A19131E12571307071A054F", "uwvuuuwuw") + Log.getStackTraceString(e));
        }
        // banking_login_config is dereferenced without a null check, so UserConfig.getHighConfig()
        // must return a config that carries this section. When the flag is set, a placeholder
        // token is stored before any login has happened.
        if (UserConfig.getHighConfig().banking_login_config.asyncReqAfterLoginEnable) {
            UserDataUtils.setToken(StringDecoder.applyKey("47", "vuwwvwwww"));
        }

        // These four initializers run only after both load attempts, whether or not the loads
        // succeeded.
        PreloadManager.initHomePagePreloadingEnabled();

        BizBaseConfig.initSuperRouterEnabled();

        RNPageOptManager.initialize();

        LoginOptManager.init();

        // In debug builds logging is not touched here. Otherwise the stored MMKV boolean wins, and
        // when the key is absent the default is the opposite of FeatureFlags.enabled. Example: key
        // missing and FeatureFlags.enabled true, so logging is set to false.
        if (!AppProxy.getInstance().isDebugMode()) {
            boolean enableLog = StorageManager2.getInstance().getDefaultMmkv().getBoolean(StringDecoder.applyKey("141A1A19012901171E1029051504131018", "uvvvvvuvu"), !FeatureFlags.enabled);
            AppProxy.getInstance().setEnableLogging(enableLog);
        }
    }

    /**
     * Marked synchronized so that overlapping refreshes on this instance apply one whole config at
     * a time. The optional sections are null-checked. banking_log_config, banking_auth_config,
     * banking_longpoll_config, banking_net_error_report_config and banking_apm_config are
     * dereferenced directly, so any non-null config must carry them.
     */
    public synchronized void applyHighConfig(HighConfigResp highConfigResp) {
        Logger4.d(LOG_TAG, StringDecoder.applyKey("1F141B111B13361A19111C124F", "wuuuwvuuw") + highConfigResp);
        if (highConfigResp == null) {
            return;
        }
        try {
            // If the preparer fails, the error is logged and the rest of the config is still
            // applied.
            HighConfigPreparer.prepare();
        } catch (Exception e) {
            Logger4.exception(LOG_TAG, StringDecoder.applyKey("040F181527190003123104191B36191B111E10", "wvvvuvuww"), e);
        }
        if (highConfigResp.bankingRnSettingConfig != null) {
            // Stored in the default MMKV under RN_FRAMEWORK_KEY, so the value persists beyond this
            // process. If the section is missing, the previously stored value stays.
            StorageManager2.getInstance().getDefaultMmkv().putBoolean(RN_FRAMEWORK_KEY, highConfigResp.bankingRnSettingConfig.rnFrameworkEnabled);
        }
        if (highConfigResp.bankingFabricConfig != null) {
            // Same pattern as above, under FABRIC_KEY. A missing section leaves the stored flag
            // unchanged.
            StorageManager2.getInstance().getDefaultMmkv().putBoolean(FABRIC_KEY, highConfigResp.bankingFabricConfig.enable);
        }
        if (highConfigResp.bankingQuickFixConfig != null) {
            // Hands the quick-fix issue list to SafeModeManager. It is not applied if the section
            // is absent.
            SafeModeManager.getInstance().setItems(highConfigResp.bankingQuickFixConfig.issueEntities);
        }
        BankingMultiRnConfig bankingMultiRnConfig = highConfigResp.bankingMultiRnConfig;
        // The release id is set only when the multi-RN section and its inner config are both
        // present.
        if (bankingMultiRnConfig != null && bankingMultiRnConfig.config != null) {
            MultiRnManager.getInstance().setReleaseId(highConfigResp.bankingMultiRnConfig.config.releaseId);
        }
        // A negative logLevel means the current level is kept; initSdks sets it to 0. Example: -1
        // leaves the level as it is, while 2 sets it to 2.
        if (highConfigResp.banking_log_config.logLevel >= 0) {
            XlogConfig.getInstance().setLogLevel(highConfigResp.banking_log_config.logLevel);
        }
        if (highConfigResp.bankingHotReleaseReportConfig != null) {
            MultiRnManager.getInstance().setHotReleaseReportEnabled(highConfigResp.bankingHotReleaseReportConfig.hotReleaseReportEnable);
        }
        // With the switch on, only status 1 enables biometrics. Statuses -2 and -1 only log a
        // warning, and any other value changes nothing, so the previous setting stays. With the
        // switch off, biometrics is always disabled explicitly.
        if (highConfigResp.banking_auth_config.isOpenBiometrics) {
            // result code of the device biometrics check
            int status = BiometricChecker.check(AppProxy.getInstance().getContext());
            if (-2 == status) {
                Logger4.w(LOG_TAG, StringDecoder.applyKey("93CAE493FFFB9ED8C993D3F092CEFB90E2D890FBF690FAF191CCCE93FDE89EF5CB", "vwwvvvvvw"));
            } else if (-1 == status) {
                Logger4.w(LOG_TAG, StringDecoder.applyKey("93CAE592FCF890C6CD91CCE991C7D491E9FF93F8D990E1DD90EFF290FBF190CFCC98C9FA9FEBF69FD3F492FBCD9ED9C890C8DB", "vwvwuuwuv"));
            } else if (1 == status) {
                Logger4.w(LOG_TAG, StringDecoder.applyKey("90CAE693FFFB92C6CE92CCEA90FAF192CFCC90FDEA9EF5CB90FADA92E3DD5625223421202628202537343930", "uwuvvvuuu"));
                AppProxy.getInstance().setBiometricsEnabled(true);
            }
        } else {
            Logger4.d(LOG_TAG, StringDecoder.applyKey("151B19051055031803151F561F1155150E56151818101C12", "vwvvuuwwv"));
            AppProxy.getInstance().setBiometricsEnabled(false);
        }
        // Passes the global and per-URL error limits to ServerErrorCounter. The section is
        // optional, so without it the current limits stay.
        HighConfigResp.BankingEnvConfig bankingEnvConfig = highConfigResp.bankingEnvConfig;
        if (bankingEnvConfig != null) {
            Logger4.d(LOG_TAG, StringDecoder.applyKey("91D5CE90F8D893FFDE91F5F69FF0FB91C8D89FDBC991C8D890E9F692D1D090D9D790E0C64A484A4B484B4B", "wuwvuvvuv") + bankingEnvConfig.maxServerErrorCount + "  " + bankingEnvConfig.perURLMaxErrorCount);
            ServerErrorCounter.setLimits(bankingEnvConfig.maxServerErrorCount, bankingEnvConfig.perURLMaxErrorCount);
        }
        Logger4.d(LOG_TAG, StringDecoder.applyKey("011C1AF260A7AD5C8D041654FA30794CA015F3283EA32984B8AFDDE0DA3559FB93EB8F09F89AF5482DE4BB99B788CB314629DC9D6EEBA59AA1815DE493D7DE59", "vuvwvuuuw") + highConfigResp.banking_auth_config.isOpenShopeeConnect);
        // Copies the boolean as is: true enables Shopee Connect and false disables it. Unlike the
        // biometrics flag, it is set on every call.
        if (highConfigResp.banking_auth_config.isOpenShopeeConnect) {
            AppProxy.getInstance().setShopeeConnectEnabled(true);
        } else {
            AppProxy.getInstance().setShopeeConnectEnabled(false);
        }
        // Both long-poll limits come straight from the config and are not range-checked here.
        LongPollManager.getInstance().setNormalRequestLimit(highConfigResp.banking_longpoll_config.normalRequestLimit);
        LongPollManager.getInstance().setErrorRequestLimit(highConfigResp.banking_longpoll_config.errorRequestLimit);
        // These four helpers run last, in this order. Each reads its own section of the same
        // config.
        initNetErrorReport(highConfigResp.banking_net_error_report_config);
        initWhiteList(highConfigResp);
        initMemoryConfig(highConfigResp);
        initLoginConfig(highConfigResp);
    }

    /**
     * Does nothing when the login section is null. The three values are passed on unchanged, with
     * no unit conversion. maxLoginTime feeds setDefaultExtendMs, waitTime feeds
     * setWarningBufferMs, and maxExtendedLoginTime feeds setMaxLoginDuration.
     */
    public final void initLoginConfig(HighConfigResp highConfigResp) {
        if (highConfigResp.banking_login_config != null) {
            MaxLoginTimeControl.getInstance().setDefaultExtendMs(highConfigResp.banking_login_config.maxLoginTime);
            MaxLoginTimeControl.getInstance().setWarningBufferMs(highConfigResp.banking_login_config.waitTime);
            MaxLoginTimeControl.getInstance().setMaxLoginDuration(highConfigResp.banking_login_config.maxExtendedLoginTime);
        }
    }

    /**
     * Unsubscribes this instance from EventBus2 before sending the event. After the first event
     * that takes this path, dealEventReport gets no more EventCode events until attach registers
     * again. The isRegistered check keeps a second call from unregistering twice.
     */
    public void reportEvent(String event) {
        if (EventBus2.getInstance().isRegistered(this)) {
            EventBus2.getInstance().unregister(this);
        }
        // Sends the event at once through reportImmediately, with an empty parameter map.
        AdapterCore.getEventReportHandler().reportImmediately(event, new HashMap<String, String>());
    }

    /**
     * Sets up the activity helper tag, AppProxy, analytics, xlog and the live-log uploader. The
     * literal arguments to initWithVersion are passed as given.
     */
    public void initSdks(Application context) {
        ActivityHelper.setTag(StringDecoder.applyKey("58131E1912045A151005", "wuwuwwuvu"));

        //初始化App
        AppProxy.getInstance().initWithVersion(context,
                StringDecoder.applyKey("1F115B1618591417191D171E101A18141F1B135B111C101E02171B14141B1E", "vuuuwwvvw"),
                true,
                302201, StringDecoder.applyKey("465B44445846", "uuvvvvvvw"), false);

        // Two analytics reporters are created, each from its own decoded string, and handed to
        // AnalyticsInitializer together.
        AnalyticsInitializer.init(
                AnalyticsReporter.create(StringDecoder.applyKey("1E020306054F585914061B5905131415171B1D581419581C1359", "vvwvvuwvu")),
                AnalyticsReporter.create(StringDecoder.applyKey("1E010106064C595A16061858031402475B0217015B0510171414191D5B16195B1F125A", "vuuvuvvuw")));

        // Log files go in a folder under the app's private files directory. The starting level is
        // 0, which applyHighConfig may later raise, and console output is turned off.
        XlogConfig.getInstance().setLogDir(context.getFilesDir().getPath() + StringDecoder.applyKey("58343C33", "wvwvvuwvw"));
        XlogConfig.getInstance().setLogLevel(0);
        XlogConfig.getInstance().setConsoleLogOpen(false);

        // Logs from Logger4.TAG are fed to the live-log uploader. The mode value 1 is the same one
        // given to SafeModeManager below.
        com.dalveren.sz.loguploader.LiveLogManager.prepare(context, 1, Logger4.TAG, StringDecoder.applyKey("353E30", "wuuuuuwvu"));
        com.dalveren.sz.loguploader.LiveLogManager.setUserIdType(StringDecoder.applyKey("3F32", "vvwvuuvwu"));

        // The log uploader is prepared with the same mode value 1 that is passed to prepare
        // above.
        SafeModeManager.getInstance().initLogUploader(context, 1);
    }

    /**
     * ApmManager.getInstance() is called only to create the singleton, and its result is
     * discarded. This happens before ApmConfig starts the event tracker and MDAP.
     */
    public final void initPlugins() {
        ApmManager.getInstance();
        ApmConfig.getInstance().initEventTracker();
        ApmConfig.getInstance().initMdap();
        //初始化监控开关，添加监控项
        String[] names = {
                StringDecoder.applyKey("38333A3A272E293E39333928251A0502161B3415031C031E020E", "uvwuuwvww") ,
                StringDecoder.applyKey("39170318161E12043716021F001C020E", "uvvvuvwvv") ,
                StringDecoder.applyKey("3317161C141B2113071C101C1614031E191B3415011C031E030F", "uvuuuwwvu") ,
                StringDecoder.applyKey("3D03063416181004163714021E011C010F", "vwvwwuuvw") ,
                StringDecoder.applyKey("201F1113193603021F251307001F141335181B061415023615021E001F010F", "vvuvvwvvw") ,
                StringDecoder.applyKey("3E1817101232051E133616021E011C030E", "wuvwwuwww") ,
                StringDecoder.applyKey("26243C1A16101032041E123414031E031C020E", "wvuwwwuuv") ,
                StringDecoder.applyKey("37041F180710135A041958141805105926243E245A24343438", "wwwwwuvwv") ,
                StringDecoder.applyKey("31131114001B01201017001E10023616031C031F030C", "uvwuuwuwu")
        };

        // All nine monitor names are registered in one call. The ServiceLocator2 lookup is used
        // without a null check, so a MonitorSwitch must already be registered.
        ServiceLocator2.getInstance().get(MonitorSwitch.class).registerMonitors(names);
    }

    /**
     * Must run before initLaunchTasks, logoutUser or any routing that uses the context.
     * Registering with EventBus2 is what lets dealEventReport receive EventCode events.
     */
    public void attach(Context context) {
        this.context = context;

        EventBus2.getInstance().register(this);
    }

    /**
     * Device-info common params are set first so that every handler registered afterwards shares
     * them. Each command name gets its own handler instance. The jump handler looks up route keys
     * only when a command arrives, so the table filled by registerRoutes only has to exist by
     * then.
     */
    public void registerCommands() {
        // The result is cast to HashMap without a check. buildDeviceInfo must therefore return a
        // HashMap, or the cast throws.
        HashMap<String, String> globalParams = (HashMap) DeviceInfoHelper.buildDeviceInfo(AppProxy.getInstance().isProductionMode());
        CommandManager.getInstance().setCommonParams(globalParams);

        CommandManager.getInstance().register(StringDecoder.applyKey("0703061F", "wvuwwwvvu"), new DefaultPushCmdHandler());
        // Jump commands turn a key into a target class name through lookupRouteClass, that is,
        // through OkRouter's route table.
        CommandManager.getInstance().register(StringDecoder.applyKey("1C021B06", "vwvvwvvvw"), new JumpCmdHandler(key -> AppDelegate.lookupRouteClass(key)));
        CommandManager.getInstance().register(StringDecoder.applyKey("051A07", "uuwvwwvvv"), new DefaultCmdHandler());
        CommandManager.getInstance().register(StringDecoder.applyKey("120D1F01", "wuvuvwwwv"), new DefaultClearCmdHandler());
        CommandManager.getInstance().register(StringDecoder.applyKey("020713140310", "wwwuwuvuw"), new AppUpdateCmdHandler(new UpdateCallback()));
        CommandManager.getInstance().register(StringDecoder.applyKey("0713041203", "uvwwwuuuv"), new DefaultAppResetCmdHandler());
        CommandManager.getInstance().register(StringDecoder.applyKey("05131917021B141D", "wvuvwuwuv"), new DefaultAppRelaunchCmdHandler());
        // Logout commands call logoutUser on this instance, so they rely on the context set by
        // attach.
        CommandManager.getInstance().register(StringDecoder.applyKey("1A19121A0201", "vvuuwuuvv"), new LogoutCmdHandler(() -> AppDelegate.this.logoutUser()));
        CommandManager.getInstance().register(StringDecoder.applyKey("101F1A13", "vvvvvwuwv"), new DefaultFileCmdHandler());

        CommandManager.getInstance().register(StringDecoder.applyKey("051206190502", "wwvvwvwwv"), new ReportCmdHandler(new SentryReporter2()));

        CommandManager.getInstance().register(StringDecoder.applyKey("0E1B1912", "vwvuwwuwu"), new DefaultLogUploadCmdHandler(new XLogUploader()));

        CommandManager.getInstance().register(StringDecoder.applyKey("0119170403", "uvvwwwwuw"), new DefaultToastCmdHandler());
        CommandManager.getInstance().register(StringDecoder.applyKey("141B120402", "uwwvvwuvu"), new CacheCmdHandler());

        // The three network commands use the same wrapper type, but each one gets a separate
        // UploadCommandHandler with its own name string.
        CommandManager.getInstance().register(StringDecoder.applyKey("111301161F", "wvuuwvwvv"), new DefaultNetCommandHandler(new UploadCommandHandler(StringDecoder.applyKey("111301141F", "wvuwwuuvw"))));
        CommandManager.getInstance().register(StringDecoder.applyKey("1219001B19181713", "vvwuuwvwv"), new DefaultNetCommandHandler(new UploadCommandHandler(StringDecoder.applyKey("111902191A1A1712", "uvuwvuvvw"))));
        CommandManager.getInstance().register(StringDecoder.applyKey("02051A1A1613", "wuvuwwuwu"), new DefaultNetCommandHandler(new UploadCommandHandler(StringDecoder.applyKey("02061B191611", "wvwvwuuuu"))));

        // The two storage commands each get a separate ReactStorageResetListener instance, not a
        // shared one.
        CommandManager.getInstance().register(StringDecoder.applyKey("05130612032738", "wvuwwuvuw"), new StorageCmdHandler(new ReactStorageResetListener()));
        CommandManager.getInstance().register(StringDecoder.applyKey("0307121403122739", "vwvuwwuww"), new StorageCmdHandler(new ReactStorageResetListener()));

        CommandManager.getInstance().register(StringDecoder.applyKey("1416161D12", "wwuuwvwvv"), new ExecutorCmdHandler(new CacheCommandExecutor()));
    }

    /**
     * Returns what OkRouter's route table maps key to. For a missing key, the result is whatever
     * that table's get returns.
     */
    public static String lookupRouteClass(String key) {
        return OkRouter.getRouteTable().get(key);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread. Codes 1-4 and 9-12 are reported through
     * report() and keep the subscription. Codes 5-8 and 13 go through reportEvent, which
     * unsubscribes and reports at once. Other codes are ignored. Example: after code 6,
     * REPORT_EVENT_6 is sent and later codes are no longer received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEventReport(EventCode eventCode) {
        HashMap<String, String> map = new HashMap<>();
        switch (eventCode.getCode()) {
            case 1:
                AdapterCore.getEventReportHandler().report(REPORT_EVENT_1, map);
                break;
            case 2:
                AdapterCore.getEventReportHandler().report(REPORT_EVENT_2, map);
                break;
            case 3:
                AdapterCore.getEventReportHandler().report(REPORT_EVENT_3, map);
                break;
            case 4:
                AdapterCore.getEventReportHandler().report(REPORT_EVENT_4, map);
                break;
            case 5:
                reportEvent(REPORT_EVENT_5);
                break;
            case 6:
                reportEvent(REPORT_EVENT_6);
                break;
            case 7:
                reportEvent(REPORT_EVENT_7);
                break;
            case 8:
                reportEvent(REPORT_EVENT_8);
                break;
            case 9:
                AdapterCore.getEventReportHandler().report(REPORT_EVENT_9, map);
                break;
            case 10:
                AdapterCore.getEventReportHandler().report(REPORT_EVENT_10, map);
                break;
            case 11:
                AdapterCore.getEventReportHandler().report(REPORT_EVENT_11, map);
                break;
            case 12:
                AdapterCore.getEventReportHandler().report(REPORT_EVENT_12, map);
                break;
            case 13:
                reportEvent(REPORT_EVENT_13);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing but log a warning when no IUserManager is registered. Otherwise it logs the
     * user out, resets a stored boolean config to false, and opens a page with a bundle holding
     * one string and one true flag. It uses the attach context, which must not be null when this
     * runs.
     */
    private void logoutUser() {
        if (ServiceLocator2.getInstance().get(IUserManager.class) != null) {
            ServiceLocator2.getInstance().get(IUserManager.class).logout();
            AppProxy.getInstance().putBooleanConfig(StringDecoder.applyKey("19121312311923383A18101F18", "wwvvvvwwv"), false);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.applyKey("28280217141E112A28", "wwvvvwuuw"), StringDecoder.applyKey("1D1A1B10", "uuvuuwwvw"));
            bundle.putBoolean(StringDecoder.applyKey("1D130C281118011A291A19121E18", "vvuwvwuuv"), true);
            AdapterCore.getRouterAdapterHandler().openPage(context, StringDecoder.applyKey("581405065918161F18", "wuuvvuwvv"), bundle);
        } else {
            AdapterCore.getLogHandler().w("BkeApplicationDelegate", "empty IUserManager");
        }
    }

    /**
     * Every route is registered on the main path at startup. Two paths lead to MainActivity and
     * two to AutoCaptureHostActivity. The default scheme and host and the login path are set after
     * the routes and before the interceptors.
     */
    public final void registerRoutes() {
        // the generated tables of the pages' @Route paths
        OkRouter.init(new String[]{"app"});
        //set route
        OkRouter.addRoute(StringDecoder.applyKey("5A020512055A1417041A0205121B", "uwvwwuwvv"), MainActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("5A0306130758191A121C18", "uvuvuwuuu"), BackPressListener.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("5900041205580412121F06031205", "vuwwwwvwu"), RegisterActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("5800041205590110071E130E14181212", "wuwwwvwuu"), VerifyCodeActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("59000513045A121B0313071B19141C1B10190318141304", "vuvvvuwuw"), OnboardingActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("5A02041305590313041C110E061E1816191210", "uwwvwvuvv"), SecurityActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("590205120759051202061E18141A1213", "vwvwuvvwv"), SetPinCodeActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("58000612045A05100328050213", "wuuwvuvuw"), SetPwdActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("5A030510075A0006111402132A050211", "uvvuuuuvu"), UpdatePwdActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("58000613055A13190312072A060011", "wuuvwuvww"), PasswordActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("580206120759191C1E131817", "wwuwuvwuu"), GuideActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("5903051204590113051F100F28121915", "vvvwvvwvw"), VerifyDobActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("5800061304581114161E141906171012", "wuuvvwwuu"), AccountActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("58000512045A1017141E141A2815141A1A", "wuvwvuvvw"), ProfileActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("5803041007591117161E171B2A000512042A1E18111A", "wvwuuvwvu"), FacialUserInfoActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("59000412075A1016141F141B280310041E111F1616031C1A18", "vuwwuuvww"), VerificationSession.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("58020512075A1A1810031E1B120514060502180512", "wwvwuuuvu"), OneTimePasswordActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("580204120758181910031E1A12051E19", "wwwwuwwwu"), ResultActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("590304130559051C041D3212021215031013", "vvwvwvwuw"), RiskDetectedActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("59000412075A061113060712011C1001", "vuwwuuvuu"), SettingsActivity.class.getName());
        // A second path for MainActivity, separate from the first entry above.
        OkRouter.addRoute(StringDecoder.applyKey("591406065918171F19", "vuvvvuvvw"), MainActivity.class.getName());
        OkRouter.addRoute(StringDecoder.applyKey("5A07131614025914140610", "uuvwwvvvu"), DbBaseReactActivity.class.getName());

        OkRouter.addRoute(StringDecoder.applyKey("591A125803141C13141305031E111C14170313071F18031A", "vwwwwuwvw"), AutoCaptureHostActivity.class.getName());
        // This entry alone uses getCanonicalName. For a top-level class it equals getName, and for
        // a nested class it uses '.' where getName uses '$'.
        OkRouter.addRoute(StringDecoder.applyKey("5A18135914121204120606290607191910", "uuvvuvvvw"), DefaultWebviewActivity.class.getCanonicalName());
        // A second path for AutoCaptureHostActivity, next to the one two lines above.
        OkRouter.addRoute(StringDecoder.applyKey("591A10581B001B021C061B1003171E12151004031C111F16160210061F1A0319", "vwuwvuwvu"), AutoCaptureHostActivity.class.getName());

        //set scheme and host
        OkRouter.setDefaultScheme(DEFAULT_SCHEME);
        // DEFAULT_SCHEME and DEFAULT_HOST are the defaults OkRouter uses for this app's routes.
        OkRouter.setDefaultHost(DEFAULT_HOST);
        //set login path
        OkRouter.setLoginPath(StringDecoder.applyKey("5903061204591B1A111F18", "vvuwvvwuv"));
        //add interceptors
        OkRouter.getInterceptors().addWithPriority(new DeepLinkInterceptor2(), 2);
        // Added after DeepLinkInterceptor2, which gets priority 2; this one is added with no
        // priority. The method reference is bound to this instance, so interceptRoute can read
        // context.
        OkRouter.addInterceptor(AppDelegate.this::interceptRoute);
    }

    /**
     * Routing depends on the request's action string. The method returns null when it has opened
     * or updated the page itself, or has refused the request. Otherwise it returns
     * request.getRequestConfig(), sometimes after changing intent flags. A null request3 always
     * goes through unchanged. topActivity is read once at the start, while some branches query
     * AppManager again.
     */
    private RouteResult interceptRoute(RequestProvider request) {
        Request3 request3 = request.getRequest();
        Activity topActivity = AppManager.getInstance().getTopActivity();
        if (request3 != null) {
            // For this action any caller flags are removed. The page then opens as NEW_TASK plus
            // CLEAR_TOP, and the request goes ahead.
            if (StringDecoder.applyKey("581606075A1A171F1B", "wwvwuwvvu").equals(request3.getAction())) {
                Logger4.d(StringDecoder.applyKey("3A1E251800031305", "uuwwuwvww"), StringDecoder.applyKey("58585B1C065618161E1B550614011E585A5A595517111156131B16125956011A5601161C10551F0155170657041C1B1119102214041C", "uuvuuvuww"));
                request3.clearFlags();
                request3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                request3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (StringDecoder.applyKey("59030410055A0710121F05031005", "vvwuwuuuu").equals(request3.getAction())) {
                // If the top activity is not a FragmentActivity, the cast throws. That error is
                // caught with everything else, logged, and the request then goes ahead as usual
                // instead of returning null.
                if (LoginOptManager.canOpenWithLoginOpt()) {
                    try {
                        LoginOptManager.addLoginPage((FragmentActivity) topActivity, request3.getBundle(), true);
                        return null;
                    } catch (Throwable e) {
                        AdapterCore.getLogHandler().e("BkeApplicationDelegate", "something happend", e);
                    }
                }
            } else if (StringDecoder.applyKey("59020510045A191A121F19", "vwvuvuuuu").equals(request3.getAction())) {
                // The request is dropped when the app is in the background and its activity stack
                // is empty, since there is nothing to put a page on.
                if (AppProxy.getInstance().isBackground() && AppManager.getInstance().isStackEmpty()) {
                    AdapterCore.getLogHandler().d("BkeApplicationDelegate", "---running in background---, can not open the login page");
                    return null;
                }

                // When MainActivity is not in the stack, the main page is opened instead, with a
                // flag bundle, and the original request ends. The attach context is used if set,
                // otherwise the Application.
                if (AppManager.getInstance().findActivity(MainActivity.class) == null) {
                    Logger4.d(StringDecoder.applyKey("3A1D271A00011305", "uvuuuuvww"), StringDecoder.applyKey("5A5A5A1B1802561A161E19571414021F011E030E57100F1F025A5A5A5B571B12131257101857031A571B171E19571614011E001F030E57111E070402", "wwwuwvvww"));
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.applyKey("2A290314151C122828", "uvwuwuvww"), StringDecoder.applyKey("1F181810", "wwuuvwuuu"));
                    bundle.putBoolean(StringDecoder.applyKey("1C120E2910190119291B18101F19", "wwwvwvuvv"), true);
                    AdapterCore.getRouterAdapterHandler().openPage(this.context == null ? AppProxy.getInstance().getApplication() : this.context, StringDecoder.applyKey("591606065918141C19", "vwvvvuuuw"), bundle);
                    return null;
                } else {
                    // When MainActivity is on top and a login fragment already exists, the
                    // request's bundle goes to that fragment, so no second login page is opened.
                    if (topActivity instanceof MainActivity && LoginOptManager.hasExistLoginFragment()) {
                        Logger4.d(StringDecoder.applyKey("381C241A03021205", "wwvuvvwww"), StringDecoder.applyKey("5A585B021F13571B1300551A19101F195506161213561F170455130F1C025B5A5B5B5518185518131212570119571A06131956031D13571919111E18571415031C001F030F571411161C18", "wuvvwvwuv"));
                        LoginOptManager.onNewArguments(request3.getBundle());
                        return null;
                    }

                    // If adding the login fragment fails, the error is logged and the method falls
                    // through to the flag-based launch below.
                    if (LoginOptManager.canOpenWithLoginOpt()) {
                        try {
                            LoginOptManager.addLoginPage((FragmentActivity) topActivity, request3.getBundle(), false);
                            return null;
                        } catch (Throwable e) {
                            AdapterCore.getLogHandler().e("BkeApplicationDelegate", "something error happend", e);
                        }
                    }

                    Logger4.d(StringDecoder.applyKey("391E251802011307", "vuwwwuvuv"), StringDecoder.applyKey("5A5A5B1E0655191A101E19560714011D585A5A5B5616111155131B1610", "wwvwuuuuw"));
                    // Fallback launch: SINGLE_TOP always, plus CLEAR_TOP only when a bundle exists
                    // and is not a chatbot bundle. Example: a null bundle gives SINGLE_TOP only.
                    request3.clearFlags();
                    request3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = request3.getBundle();
                    if (bundle != null && !ChatbotUtils.isChatbotBundle(bundle)) {
                        request3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        AdapterCore.getLogHandler().d("BkeApplicationDelegate", "chat bot don't need clear top");
                    }
                    // When RiskDetectedActivity is on top, the request is dropped even though its
                    // flags were just set.
                    if (topActivity instanceof RiskDetectedActivity) {
                        return null;
                    }
                }
            } else if (StringDecoder.applyKey("5A1407075A1A171E18", "uuwwuwvwv").equals(request3.getAction())) {
                // This action is only logged when the top activity's class counts as loaded. It
                // always goes ahead.
                if (AppManager.getInstance().getTopActivity() != null && OkRouter.isClassLoaded(AppManager.getInstance().getTopActivity().getClass().getName())) {
                    Logger4.d(StringDecoder.applyKey("391C241A00021004", "vwvuuvuvw"), StringDecoder.applyKey("1B13131156011857101A0219551B141E1957051711105A5515020355170555051A1A125705171110561C1957001D1F02103A1C0403571C05561603070512190156061411105B57041A56121A18520357031A56121A56011F1603", "uvvuvuwww"));
                }
            } else if (AppManager.getInstance().getTopActivity() != null
                    && OkRouter.isClassLoaded(AppManager.getInstance().getTopActivity().getClass().getName())
                    && ServiceLocator2.getInstance().get(IUserManager.class).isLogin()) {
                AdapterCore.getLogHandler().d("OkRouter", "current page is video call page, won't open some other page except main and login page when in login state");
                return null;
            }
        }
        return request.getRequestConfig();
    }

    /**
     * Sets up the super router in one fluent chain on the SuperRouterManager singleton. The route
     * table is reloaded and the default processors are registered before anything custom is added.
     */
    public final void registerNullSafe() {
        //初始化superRouter
        AdapterCore.getLogHandler().i("BkeApplicationDelegate", "initSuperRouter");
        // Both custom processors use priority 999. The native action handlers and routes are
        // registered in the order listed. The first three routes register the module constants
        // with empty paths. The later path routes point at MODULE_TERTIARY with a target path
        // each, and only the last one passes non-default SuperRouterOptions.
        SuperRouterManager.getInstance()
                .reloadRouterTable()
                .registerDefaultProcessors()
                .setNavigateHandler(new RnNavigationBridge())
                .setSuperRouterHandler(new SuperRouterHandler())
                .registerProcessor(new UniversalLinkPreprocessor(), 999)
                .registerProcessor(new LoginDeeplinkInterceptor(), 999)
                .registerNativeActionHandler(new OpenPageHandler())
                .registerNativeActionHandler(new PageActionHandler())
                .registerNativeActionHandler(new BindShopeeHandler())
                .registerNativeActionHandler(new CampaignReferralHandler())
                .registerNativeActionHandler(new LinkShopeeHandler())
                .registerNativeActionHandler(new DefaultDeeplinkHandler())
                .registerNativeActionHandler(new VerificationSessionHandler())
                .registerNativeActionHandler(new OpenAppDeeplinkHandler())
                .registerRoute(new SuperRouterModel(MODULE_PRIMARY, "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1916031E0313", "wwwwuvwwu"), StringDecoder.applyKey("1714031E1918", "vwwwvvwwv"), "",
                                new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(MODULE_TERTIARY, "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1817031C0112", "vvwuwwwvv"), StringDecoder.applyKey("1415031C1A1B", "uvwuuuuuu"), "",
                                new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(MODULE_SECONDARY, "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1917021E0013", "wvvwvvwuw"), StringDecoder.applyKey("1416021C191B", "uuvuvuuuv"), "",
                                new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("1B1E181C", "wwvwvvuvu"), StringDecoder.applyKey("061D1A071313", "uuuwvvuuv"),
                        new SuperRouterIdentifier(StringDecoder.applyKey("1814031E0113", "vuwwwvvvw"), StringDecoder.applyKey("1615031E1819", "wvwwwwvvv"), "",
                                new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("151F1B12", "wvuvvuwwv"), StringDecoder.applyKey("051E1A061013", "vvuvuvwuu"),
                        new SuperRouterIdentifier(StringDecoder.applyKey("1B16011C0310", "uwuuuuwww"), StringDecoder.applyKey("1716031E1918", "vuwwvvwuu"), "",
                                new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("04111E", "wuuuvwwww"), StringDecoder.applyKey("051E1A051310", "vvuuvuuwv"),
                        new SuperRouterIdentifier(StringDecoder.applyKey("1B14011C0110", "uuuuwuwvu"), StringDecoder.applyKey("1716031C1A18", "vuwuuvuuw"), "",
                                new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("1B13", "vvwvvuwww"), StringDecoder.applyKey("0413131005051619", "vvuuwwwuv"),
                        new SuperRouterIdentifier(StringDecoder.applyKey("1916021F0313", "wwvvuvwvu"), StringDecoder.applyKey("1614021F1818", "wwvvwvuvv"), "",
                                new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5902041207581A19101F19", "vwwwuwvvw"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1917011C0110", "wvuuwuvvw"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5A03061307591B1A121C18", "uvuvuvwuu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("58000612055A0710111E06011205", "wuuwwuuuv"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1B14021C0010", "uuvuvuvvw"), MODULE_TERTIARY,
                                StringDecoder.applyKey("58030410055A0413121E05031005", "wvwuwuvvu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5A03041005590010071C100E16181213", "uvwuwvvuu"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1B16031E0312", "uwwwuwuvu"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5A02051007590010071C110F161A1213", "uwvuuvvuu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("58030413055A12190312041A19151C1B1219021B151305", "wvwvwuwww"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1816011E0112", "vwuwwwuwu"), MODULE_TERTIARY,
                                StringDecoder.applyKey("59020413055A13180113051A19151C1A131B031A151305", "vwwvwuvvu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5903041305590312071F100E061E1816181113", "vvwvwvuwu"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1916021E0013", "wwvwvvvwv"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5900041204580310041F130E071F19161A1213", "vuwwvwuuv"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("59030513045A051001061F1815191113", "vvvvvuvuu"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1814011E0112", "vuuwwwuuv"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5A0204120558051001051E1914181313", "uwwwwwvuu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("58020412075805100228070013", "wwwwuwvuv"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1816011C0012", "vwuuvwuwv"), MODULE_TERTIARY,
                                StringDecoder.applyKey("59030412075904100129060013", "vvwwuvwuu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("59000413055802051317011229070013", "vuwvwwwuw"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1816011F0013", "vwuvvvvuu"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5A000512055A02051214011328070213", "uuvwwuwuv"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("59030612045A121B0313042A070111", "vvuwvuwuw"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1917021C0113", "wvvuwvuvv"), MODULE_TERTIARY,
                                StringDecoder.applyKey("580304100758101B01120428050213", "wvwuuwuuu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("59020513055A181C1C121814", "vwvvwuvuw"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1814031F0013", "vuwvvvwww"), MODULE_TERTIARY,
                                StringDecoder.applyKey("59030613075A191E1E121917", "vvuvuuwwu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5A000512055A1317151C141A07161210", "uuvwwuuvv"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1914031E0310", "wuwwuuwuw"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5A02061004591114141C161905171112", "uwuuvvwuw"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5A00051004581317141C141A2A1516191A", "uuvuvwuvw"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1814021F0110", "vuvvwuwvu"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5A020413045A1116141C161B2915141B1B", "uwwvvuwww"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5A020610075A1316161C16192A000610052A1C19131A", "uwuuuuuwu"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1917011C0310", "wvuuuuwvu"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5800051004591117161E141A2A030512042A1E1B101A", "wuvuvvwvu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5803061204581117151E1719280012051F101E1514031F1819", "wvuwvwwvv"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1817021E0012", "vvvwvwuuu"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5A020410075A1114161C161B2A0310051C131C1416011C1A19", "uwwuuuwuu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5A020412055A191810011E1A1207140505021A0513", "uwwwwuvvu"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1817021F0112", "vvvvwwuuw"), MODULE_TERTIARY,
                                StringDecoder.applyKey("590305130559191B13021F1B130717050601190412", "vvvvwvvuv"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5A020512075A1A1913011E1B12051C1B", "uwvwuuuwv"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1817031C0013", "vvwuvvvww"), MODULE_TERTIARY,
                                StringDecoder.applyKey("590304120458191912021F1A12061E18", "vvwwvwvww"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5A0006100759061311050710031C1301", "uuuuuvvww"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1B16031C0013", "uwwuvvwwu"), MODULE_TERTIARY,
                                StringDecoder.applyKey("58030412055A051311070412011E1002", "wvwwwuuww"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("580304100758041E051C3212011014021212", "wvwuuwvwv"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1914011F0110", "wuuvwuvvv"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5A0305120459051F051E3213031315031312", "uvvwvvwvv"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("591606075A18171F19", "vwvwuuvvw"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1814021F0010", "vuvvvuvvv"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5A1407065A1A141C1B", "uuwvuwuuu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5804131614025815140413", "wvvwwvwwu"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1917011E0113", "wvuwwvwvw"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5A05101416015917140612", "uwuuuuvuu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("591A135A02171E12141305021C101F16160313071E1A0219", "vwvuvvuww"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1B17011F0010", "uvuvvuwvv"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5818105901161D13161207011F131E15170112051D190118", "wuuvuwvvu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("5A1B125A1A031A011F051A1201161D13161307021E131E15170113051E180118", "uvwuwvvuv"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1917021F0012", "wvvvvwwvu"), MODULE_TERTIARY,
                                StringDecoder.applyKey("5918105A1A031A011C06191001161D13161004011C131E15170110061D1A0118", "vuuuwvvuu"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("581B125917131205120405280604181911", "wvwvvwvww"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("1B16031C0310", "uwwuuuuwv"), MODULE_TERTIARY,
                                StringDecoder.applyKey("59181059171111051205062A06041A1A11", "vuuvvuuww"), new SuperRouterOptions(), ""), ""))
                .registerRoute(new SuperRouterModel(StringDecoder.applyKey("59181358141F1403141901", "vuvwwwuwv"), "",
                        new SuperRouterIdentifier(StringDecoder.applyKey("021215", "uwwuwuvuv"), MODULE_TERTIARY,
                                StringDecoder.applyKey("581A125A161F1602171803", "wwwuuwwvu"), new SuperRouterOptions(true, true, "", "", "", "", "", ""), ""), ""));
    }

    /**
     * The three module identifiers used in registerNullSafe's route models. The tertiary one is
     * the target of every path route there.
     */
    public static final String MODULE_TERTIARY = StringDecoder.applyKey("07161010", "wwwuvuvvw");
    public static final String MODULE_PRIMARY = StringDecoder.applyKey("18171E1B", "uvwuvuvvv");
    public static final String MODULE_SECONDARY = StringDecoder.applyKey("00041A", "uvvwvvuvv");

    // RN 开关 key
    public static final String RN_FRAMEWORK_KEY = StringDecoder.applyKey("1514181E1F18122A07192A1007171B10021A051E2910181717191013", "wuvuvvuuu");
    /**
     * MMKV key under which applyHighConfig stores bankingFabricConfig.enable.
     */
    public static final String FABRIC_KEY = StringDecoder.applyKey("1414191E1E18122A05182A111415041C1628131B16171B1311", "vuwuwvuuw");

    /**
     * Must run after attach, because it calls getApplicationContext on context. Each task forwards
     * to one step here: initApplication runs initConfig, pluginInit runs initPlugins, initSdk runs
     * initRxAndKeys then initEventCenter, registerRoute runs registerRoutes then registerNullSafe,
     * and initGlobalParams runs StartupHelper.prepare then registerCommands.
     */
    public void initLaunchTasks() {

        LaunchTracker.recordLaunchSource(this, StringDecoder.applyKey("1A18350710160313", "uvvuuwwvv"));
        StartupMonitor.start();

        AbstractEventListener registerRoute = new SpopInitTask();
        AbstractEventListener pluginInit = new PluginInitTask();
        AbstractEventListener initSdk = new SdKInitTask();
        AbstractEventListener initGlobalParams = new GlobalParamsInitTask();
        AbstractEventListener initApplication = new AppInitTask();
        // The cast requires getApplicationContext to return an Application, as it does for a
        // normal Android app process.
        AppLifecycleMonitor applicationTask = new AppLifecycleMonitor((Application) context.getApplicationContext());
        InitReactTask prepareTask = new InitReactTask();
        StartupTask startupTask = new StartupTask();

        // The tasks reach the builder only through this chain of append and prepend calls. A new
        // task has to be added here as well as constructed above, with its place in the chain
        // chosen as carefully as the existing ones.
        CompositeTask.Builder taskKind = new CompositeTask.Builder(StringDecoder.applyKey("24011604033406051B1E1616021E1A18", "wuwvwuvuw"))
                .append(applicationTask).append(prepareTask).prepend(applicationTask)
                .append(startupTask).prepend(prepareTask).append(initApplication).append(pluginInit)
                .prepend(initApplication).append(initSdk).prepend(pluginInit)
                .append(registerRoute).append(initGlobalParams).prepend(initApplication);

        // The hub runs on the default executor with LogAdapter mapping results, auto-retry off and
        // debug mode off. startupTask, initSdk and registerRoute are named in withTasks, and then
        // the built composite is started.
        AppLoggerHub.withExecutor(ThreadUtils2.getDefaultExecutor()).withResultMapper(new LogAdapter()).withAutoRetry(false).withDebugMode(false)
                .withTasks(startupTask,
                        initSdk, registerRoute).start(taskKind.build());
    }

    public static void runPluginInit(AppDelegate appDelegate) {
        appDelegate.initPlugins();
    }

    /**
     * Forwards to initRxAndKeys, despite its name.
     */
    public static void runSdkInit(AppDelegate appDelegate) {
        appDelegate.initRxAndKeys();
    }

    public static void runEventCenterInit(AppDelegate appDelegate) {
        appDelegate.initEventCenter();
    }

    public static void runRegisterRoutes(AppDelegate appDelegate) {
        appDelegate.registerRoutes();
    }

    /**
     * Forwards to registerNullSafe, which sets up the super router.
     */
    public static void runSuperRouterInit(AppDelegate appDelegate) {
        appDelegate.registerNullSafe();
    }

    private class SdKInitTask extends AbstractEventListener {
        public SdKInitTask() {
            super(StringDecoder.applyKey("3E191F023812032214041C", "wwvvvwwvu"), true);
        }

        @Override
        public void execute(String threadName) {
            runSdkInit(AppDelegate.this);
            runEventCenterInit(AppDelegate.this);
        }
    }

    private class GlobalParamsInitTask extends AbstractEventListener {
        public GlobalParamsInitTask() {
            super(StringDecoder.applyKey("3E181F0138011E12042317051E", "wvvuwuvwv"), true);
        }

        @Override
        public void execute(String threadName) {
            //注册命令初始化
            StartupHelper.prepare();
            registerCommands();
        }
    }

    private class SpopInitTask extends AbstractEventListener {
        public SpopInitTask() {
            super(StringDecoder.applyKey("3C191E03251A020213072316041C", "uwwwwuwvv"), true);
        }

        @Override
        public void execute(String threadName) {
            // Plain routes are registered before the super router is set up.
            runRegisterRoutes(AppDelegate.this);
            runSuperRouterInit(AppDelegate.this);
        }
    }

    private class PluginInitTask extends AbstractEventListener {
        public PluginInitTask() {
            super(StringDecoder.applyKey("3F181C0236061A2316051D", "vvuvwvwww"), true);
        }

        @Override
        public void execute(String threadName) {
            runPluginInit(AppDelegate.this);
        }
    }

    private class AppInitTask extends AbstractEventListener {
        public AppInitTask() {
            super(StringDecoder.applyKey("3E1B1E02361819131F102116051E", "wuwvuwwuv"), true);
        }

        @Override
        public void execute(String threadName) {
            // Runs initConfig, which loads both configs and triggers applyHighConfig through the
            // refresh listener.
            initConfig();
        }
    }

    /**
     * Three steps: set up the RSA keys, install a global RxJava error handler, then initialise the
     * network environment and the event center's HTTP client.
     */
    public final void initRxAndKeys() {
        //init encrypt keys
        RSAKeyManager.getInstance().init();
        //register default RxJava error handle to get rid of crash when happen RxJava error
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger4.d(StringDecoder.applyKey("371C13340605191E1414031F1A1831101B1212160210", "uwvuvuuww"), throwable != null ? throwable.getMessage() : StringDecoder.applyKey("04181A13011F1E1912571205041A05571F14070712181013", "wwwvuwwwu"));
            }
        });

        NetEnvironmentManager.getInstance().initialize(AppProxy.getInstance().getContext());
        // The client comes from the net adapter with a timeout argument of 10. initEventCenter
        // later turns on the event center that uses it.
        EventCenterManager.getInstance().setHttpClient(
                AdapterCore.getNetAdapterHandler().getClientWithTimeout(10)
        );
    }

    /**
     * Event names for dealEventReport; each constant's number is the EventCode that reports it.
     * The declaration order differs from the numbering.
     */
    public static final String REPORT_EVENT_3 = StringDecoder.applyKey("24121502051E010F331A07020E3331253300121902", "wwvwwwuvv");
    public static final String REPORT_EVENT_1 = StringDecoder.applyKey("23070210211F18133A181B103003131B02", "wuwuuvuvv");
    public static final String REPORT_EVENT_2 = StringDecoder.applyKey("22050213231C1B1330171E1B13133000131802", "vwwvwuvvv");
    public static final String REPORT_EVENT_4 = StringDecoder.applyKey("2518110323191E1218331A07030E3303121802", "vwwwwvuwv");
    public static final String REPORT_EVENT_6 = StringDecoder.applyKey("25101600071C020E241F061E3018001A160219073003101B02", "vuuuuuvwv");
    public static final String REPORT_EVENT_5 = StringDecoder.applyKey("24101402041E010F241E061C251918013300121B03", "wuwwvwuvv");
    public static final String REPORT_EVENT_7 = StringDecoder.applyKey("24121503071F020F271E041D32101403113001121802", "wwvvuvvvu");
    public static final String REPORT_EVENT_8 = StringDecoder.applyKey("25101603071F010F241F061E3E1A191E3300131B01", "vuuvuvuvv");
    public static final String REPORT_EVENT_13 = StringDecoder.applyKey("24101402071F020E251E061C3A14111F041C3203121901", "wuwwuvvww");
    public static final String REPORT_EVENT_9 = StringDecoder.applyKey("24101403051F020F271201050F30130220141B1C133212001F1510331403173200131801", "wuwvwvvvu");
    public static final String REPORT_EVENT_10 = StringDecoder.applyKey("26101603071C030F331A0716133210032014191C113210031E151031140117", "uuuvuuwvu");
    public static final String REPORT_EVENT_11 = StringDecoder.applyKey("25121603041F030E24121C3C181F0231161E1A1211", "vwuvvvwww");
    public static final String REPORT_EVENT_12 = StringDecoder.applyKey("360204190517311215021023061B19141331161E1A1313", "wwvvwvuww");

    /**
     * The caller must pass a non-null section, since it is dereferenced directly. The interval is
     * converted from minutes to milliseconds: 5 minutes gives 5 * 60 * 1000 = 300000. Nothing is
     * queued when normalReportConfig is null.
     */
    public final void initNetErrorReport(HighConfigResp.NetErrorReportConfig netErrorReportConfig) {
        HighConfigResp.NormalReportConfig normalReportConfig = netErrorReportConfig.normalReportConfig;
        if (normalReportConfig != null) {
            UploadManager.getInstance().enqueue(normalReportConfig.checkList, normalReportConfig.reportIntervalMinute * 60 * 1000);
        }
    }

    /**
     * Each host in the list is added as a trusted host for DownloadManager2, in array order and
     * with any duplicates kept. Nothing happens when the section or the array is null or empty.
     */
    public final void initWhiteList(HighConfigResp highConfigResp) {
        HighConfigResp.BankingWhiteListConfig whiteListConfig = highConfigResp.banking_white_list_config;
        if (whiteListConfig != null) {

            if (whiteListConfig.whiteList != null && whiteListConfig.whiteList.length > 0) {
                Logger4.d(LOG_TAG, StringDecoder.applyKey("141112201D1C0313260710101E0D4F", "uuvwuuwvv") + highConfigResp.banking_white_list_config.whiteList.length);
                for (String host : highConfigResp.banking_white_list_config.whiteList) {
                    DownloadManager2.getInstance().addTrustedHost(host);
                }
            }
        }
    }

    /**
     * Monitoring is switched off only when the app type is below memoryOpenVersionCode and the env
     * type is 0. Otherwise the memory config is applied if present. Example: app type 100,
     * threshold 120, env 0 turns monitoring off, while env 1 applies the config.
     */
    public final void initMemoryConfig(HighConfigResp highConfigResp) {
        if (AppProxy.getInstance().getAppType() < highConfigResp.banking_apm_config.memoryOpenVersionCode && AdapterCore.getAppEnvHandler().getEnvType() == 0) {
            ServiceLocator2.getInstance().get(MonitorSwitch.class).setEnabled(false);
        } else {
            if (highConfigResp.banking_apm_config.bankingMemoryConfig != null) {
                MemoryMonitor.getInstance().applyConfig(highConfigResp.banking_apm_config.bankingMemoryConfig);
            }
        }
    }

    /**
     * Returns early if there is no high config or the event center is disabled, so setEnabled
     * below always receives true. Each call that gets past the checks registers another lifecycle
     * callbacks instance.
     */
    public final void initEventCenter() {
        HighConfigResp config = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
        if (config == null) {
            return;
        }
        HighConfigResp.BankingEventCenterConfig eventCenterConfig = config.bankingEventCenterConfig;
        if (eventCenterConfig == null || !eventCenterConfig.eventCenterEnable) {
            return;
        }

        EventCenterManager eventCenterManager = EventCenterManager.getInstance();
        // 配置基本业务参数
        eventCenterManager.reportParams(new IdEventCenterParamsProvider());
        // 注册需要的生命周期回调
        AppProxy.getInstance().getApplication().registerActivityLifecycleCallbacks(new EventCenterActivityLifecycleCallbacks());

        // Mapping as written: ReportCountLimit sets max retry, TimeInterval sets upload delay,
        // RetryCount sets report level, and RetryDelay sets cache expiry.
        eventCenterManager.setEnabled(eventCenterConfig.eventCenterEnable);
        eventCenterManager.setMaxRetry(eventCenterConfig.eventCenterReportCountLimit);
        eventCenterManager.setUploadDelay(eventCenterConfig.eventCenterTimeInterval);
        eventCenterManager.setReportLevel(eventCenterConfig.eventCenterRetryCount);

        eventCenterManager.setCacheExpiry(eventCenterConfig.eventCenterRetryDelay);

        // Builds the eleven-entry list of decoded strings and hands it to setBlacklist, replacing
        // whatever list was set before.
        List<String> blackList = new ArrayList<>();

        blackList.add(StringDecoder.applyKey("1F010105291213591C135A0107", "wuuuvvvvu"));
        blackList.add(StringDecoder.applyKey("1F0302052A1B1A181207181A191C19125905021B1A", "wwvuuwuvu"));
        blackList.add(StringDecoder.applyKey("1F030206291805113612190213045A00475A101202370433191A111205", "wwvvvuvvu"));
        blackList.add(StringDecoder.applyKey("1E0302072A141313581B041134101801100559014758121301340530181A131004", "vwvwuvuuw"));
        blackList.add(StringDecoder.applyKey("1F0302062816071B0458014759160707055812011318035A141319031204591D041818", "wwvvwwwvw"));
        blackList.add(StringDecoder.applyKey("0E1B1A1129191303291305071904", "vwuvvwvwv"));
        blackList.add(StringDecoder.applyKey("0D1A19122A001E13101A291514191A28131A18171F1B", "uvvuuvwwu"));
        blackList.add(StringDecoder.applyKey("0E1919112A0713070013012913070719042A424546", "vuvvuuvvu"));
        blackList.add(StringDecoder.applyKey("0E1A191029051204021302291204051807284546464746474F", "vvvwvwwuw"));
        blackList.add(StringDecoder.applyKey("0D1A1A10290710060210022A1204071A05284646454746454C", "uvuwvuuww"));
        blackList.add(StringDecoder.applyKey("1D0101062A17", "uuuvuvuvv"));

        eventCenterManager.setBlacklist(blackList);
    }

    public static final String REPLACE_DEFAULT_SCHEME = StringDecoder.applyKey("111215001028101917171B122A15161B1C1F1B10280719", "uwwuwwuwv");
}
