/*
 * Supplies the APM SDK with its settings through the ApmConfigSource callbacks: reporters, enabled
 * monitoring tasks, identifiers and the report path. Most values are read from app-wide singletons
 * such as AppProxy, ApmConfig and the service locator. Several constant strings come from
 * NativeCipher.applyKey, either once at class initialization or on each call. getEnabledTasks
 * builds the task set and also hooks the page monitor and session replay handler into AdapterCore,
 * so its result depends on the ApmConfig flags at the moment of the call.
 */
package com.dalveren.react_lib.core;

import android.app.Application;

import com.dalveren.apm.core.Apm;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.base.security.SecurityNativeBridge;
import com.dalveren.bke.lib.apm.sdk.ApmConfigSource;
import com.dalveren.bke.lib.apm.sdk.ApmConstant;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ApmParamsProvider implements ApmConfigSource {

    /**
     * Each key is computed once, when the class is initialized, by passing the hex string and
     * pattern to NativeCipher.applyKey; getProcessName, getAppId, getHostName and getReportPath
     * use four of them.
     */
    public static final String ENCODED_KEY_1 = NativeCipher.applyKey("2610173414181C340718251704141B0425051A031F121004", "uuvvuvwuw");
    public static final String ENCODED_KEY_2 = NativeCipher.applyKey("0612171716181D5B1E11", "uwvuwvvvw");
    public static final String ENCODED_KEY_3 = NativeCipher.applyKey("1C11", "uuvvvvvvw");
    public static final String ENCODED_KEY_4 = NativeCipher.applyKey("16061805", "wvuvuwvww");
    public static final String ENCODED_KEY_5 = NativeCipher.applyKey("061E190712105A17161B1D1F19105803071616133F13", "uvvwwuwuw");

    @Override
    public List<Builder> getReporters() {
        // A fresh list is built on every call, holding only a NativeBlockReportFactory.
        List<Builder> list = new ArrayList<>();
        list.add(new NativeBlockReportFactory());
        return list;
    }

    @Override
    public String getOsVersion() {
        // The value reported here is the user ID, fetched through ServiceLocator2 from the
        // IUserManager service.
        return ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
    }

    @Override
    public HashSet<ApmConstant.EnableTask> getEnabledTasks() {
        // Task selection has two independent parts: the general monitors, gated by
        // isMonitorEnabled, and crash/ANR, gated separately. For example, with monitoring off but
        // the overall crash/ANR flag on, the set holds only CRASH_MONITOR.
        HashSet<ApmConstant.EnableTask> enableTasks = new HashSet<>();
        if (ApmConfig.getInstance().isMonitorEnabled()) {
            // In debug-only mode each monitor is opted into by its own flag; otherwise
            // ALL_MONITORS is added and page monitoring plus session replay are wired up
            // unconditionally.
            if (AppProxy.getInstance().isDebugOnlyMode()) {
                if (ApmConfig.getInstance().isNativeBlockMonitorEnabled()) {
                    enableTasks.add(ApmConstant.EnableTask.BLOCK_MONITOR);
                }
                if (ApmConfig.getInstance().isHttpMonitorEnabled()) {
                    enableTasks.add(ApmConstant.EnableTask.OKHTTP_MONITOR);
                }
                if (ApmConfig.getInstance().isLauncherMonitorEnabled()) {
                    enableTasks.add(ApmConstant.EnableTask.START_UP_MONITOR);
                }
                if (ApmConfig.getInstance().isActivityMonitorEnabled()) {
                    enableTasks.add(ApmConstant.EnableTask.ACTIVITY_MONITOR);
                }
                if (ApmConfig.getInstance().isRnRenderMonitorEnabled()) {
                    // Registers PageMonitorManager with AdapterCore in the same step that enables
                    // the React page task.
                    AdapterCore.adaptPageMonitor(PageMonitorManager.getInstance());
                    enableTasks.add(ApmConstant.EnableTask.REACT_PAGE_MONITOR);
                }
                if (ApmConfig.getInstance().isSessionReplayMonitorEnabled()) {
                    // Session replay adds no task to the set; its only effect is the handler
                    // registration and configuration done by applySessionReplayConfig.
                    applySessionReplayConfig();
                }
            } else {
                enableTasks.add(ApmConstant.EnableTask.ALL_MONITORS);
                AdapterCore.adaptPageMonitor(PageMonitorManager.getInstance());
                applySessionReplayConfig();
            }
        }
        if (ApmConfig.getInstance().isOverallCrashAnrMonitorEnabled()) {
            enableTasks.add(ApmConstant.EnableTask.CRASH_MONITOR);
            // The three crash settings take different flags: setVerbose the Java-crash flag,
            // setDebug the native-crash flag and setEnabled the ANR flag.
            Apm.INSTANCE.crash().setVerbose(ApmConfig.getInstance()
                    .isJavaCrashMonitorEnabled());
            Apm.INSTANCE.crash().setDebug(ApmConfig.getInstance()
                    .isNativeCrashMonitorEnabled());
            Apm.INSTANCE.crash().setEnabled(ApmConfig.getInstance()
                    .isAnrMonitorEnabled());
        }
        return enableTasks;
    }

    /**
     * Registers the replay handler with AdapterCore first, then configures it from the cached high
     * config; when no high config exists the handler stays registered and nothing else changes.
     */
    public final void applySessionReplayConfig() {
        AdapterCore.adaptUIReplayMonitor(ReplayHandlerProvider.getInstance());
        HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
        if (null != highConfigResp) {
            HighConfigResp.BankingMdapConfig model =
                    highConfigResp.banking_mdap_config;
            String[] whitePageList = model.mdap_session_replay_page_whitelist;
            float mdap_session_replay_max_render_duration =
                    model.mdap_session_replay_max_render_duration;
            float mdap_session_replay_max_record_duration =
                    model.mdap_session_replay_max_record_duration;
            int mdap_session_replay_start_strategy =
                    model.mdap_session_replay_start_strategy;
            int mdap_session_replay_finish_strategy =
                    model.mdap_session_replay_finish_strategy;
            int mdap_session_replay_report_strategy =
                    model.mdap_session_replay_report_strategy;
            boolean mdap_session_replay_should_mask =
                    model.mdap_session_replay_should_mask;
            int mdap_session_replay_effictive_strategy =
                    model.mdap_session_replay_effictive_strategy;
            //==========session replay settings================
            if (null != whitePageList &&
                    mdap_session_replay_effictive_strategy == 0) {
                // Reached only when a whitelist is present and the effective strategy equals 0;
                // any other strategy value skips both configuration and the whitelist.
                AdapterCore.getLogHandler().i("SeaBankApmParamsProvider",
                        "setting " + "whitePageList");
                // The int casts truncate the float durations, so 12.9 becomes 12; configure runs
                // before any whitelist page is added.
                ReplayHandlerProvider.getInstance().configure((int)
                        mdap_session_replay_max_render_duration,
                        (int) mdap_session_replay_max_record_duration,
                        mdap_session_replay_start_strategy,
                        mdap_session_replay_finish_strategy,
                        mdap_session_replay_report_strategy,
                        mdap_session_replay_should_mask);
                for (String str : whitePageList) {
                    ReplayHandlerProvider.getInstance().addWhitePage(str);
                }
            }
        }
    }

    @Override
    public String getProcessName() {
        return ENCODED_KEY_5;
    }

    @Override
    public String getBrand() {
        return ReactSDKConstant.MAIN_BUNDLE;
    }

    @Override
    public String getAppVersion() {
        // Passes the debug-mode flag to SecurityNativeBridge.wuvuwvwwu and reports its result as
        // the app version.
        return SecurityNativeBridge.wuvuwvwwu(AppProxy.getInstance().isDebugMode());
    }

    @Override
    public String getPackageName() {
        // Reports the device ID, read with the application context, in the package-name slot.
        return DeviceIdUtils.INSTANCE.getDeviceId(
                AppProxy.getInstance().getContext());
    }

    @Override
    public String getAppId() {
        return ENCODED_KEY_2;
    }

    @Override
    public boolean isEnableUpload() {
        return AppProxy.getInstance().isProductionMode();
    }

    @Override
    public long getStartTime() {
        return 7L;
    }

    @Override
    public Application getApplication() {
        return AppProxy.getInstance().getApplication();
    }

    @Override
    public String getTraceId() {
        return AppProxy.getInstance().getChannel();
    }

    @Override
    public String getAppName() {
        // Asks ReactUpdateManager for the newest dotted version of the main bundle on every call.
        return ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
    }

    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public String getSessionId() {
        // Unlike the ENCODED_KEY constants, this value is computed through NativeCipher.applyKey
        // on every call rather than cached.
        return NativeCipher.applyKey("18001A1A", String.valueOf("vuvvvuwuv"));
    }

    @Override
    public String getHostName() {
        return ENCODED_KEY_3;
    }

    @Override
    public String getBuildId() {
        return NativeCipher.applyKey("43424645414442105B141115105A43474C465B144F10415A1010151543144C4411454115",
                String.valueOf("vuwuwwuuv"));
    }

    @Override
    public boolean isCrashEnabled() {
        return true;
    }

    public final String getReportPath() {
        // The base string depends on whether AdapterCore reports a test environment, and the
        // ENCODED_KEY_4 suffix is appended in both cases.
        StringBuilder pathBuilder = new StringBuilder();
        if (AdapterCore.getAppEnvHandler().isTestEnv()) {
            pathBuilder.append(NativeCipher.applyKey("1E010107064F595A1606185B0410141414191D5B16185B1C125A",
                    String.valueOf("vuuwuuvuw")));
        } else {
            pathBuilder.append(NativeCipher.applyKey("1D010106044D59591405185803160347580014015B05121614171B1E5B1619591E1259",
                    String.valueOf("uuuvwwvvu")));
        }
        pathBuilder.append(ENCODED_KEY_4);
        return pathBuilder.toString();
    }

}
