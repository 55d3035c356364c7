/*
 * Holds the process-wide APM switches and uses them to set up the monitoring SDK and the event
 * tracker from the remote high config. Each feature has a volatile boolean paired with an
 * AtomicBoolean. The first call of its is...Enabled method wins the compareAndSet, reads the
 * config once, may sample with shouldSample, and caches the result for the rest of the process.
 * Every sub-switch returns false while monitorEnabled is false. monitorEnabled starts from the
 * debug flag until isMonitorEnabled resolves it, so initMdap or initEventTracker should run before
 * the sub-switches are queried.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalveren.apm.base.api.startup.ActivityType;
import com.dalveren.apm.base.log.ApmLogState;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.base.rn.apm.SeabankApmCrashCapture;
import com.dalveren.bke.digitalbank.container.base.rn.apm.SeabankApmReporter;
import com.dalveren.bke.digitalbank.container.base.rn.apm.SeabankRandomReporterProxy;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.container.user.opt.LoginOptManager;
import com.dalveren.bke.lib.apm.sdk.ApmConstant;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;
import id.co.zennevik.digitalbank.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * APM配置
 */
public class ApmConfig {

    /**
     * 172800 seconds is 48 hours. It is only the starting value, because
     * isSessionReplayMonitorEnabled overwrites the interval from config on its sampling path.
     */
    public static final float DEFAULT_SAMPLE_INTERVAL_SECONDS = 172800f;

    public static final String APM_PREFIX = StringDecoder.decode("37071A361A18131C11", "vwwuuvuuv");
    /**
     * Appended to the environment base address in buildEnvironmentUrl to form the tracker report
     * URL.
     */
    public static final String REPORT_SUFFIX = StringDecoder.decode("16061B05580046581001131802", "wvvvwvwwu");

    // 上次抽样时间的存储 key
    public static String LAST_SAMPLE_TIME_KEY = StringDecoder.decode("19140502241205051F1A1B2413071B170F251418061A12231F1B13", "uuvvwwvvv");

    /**
     * Storage key for the last session replay decision. isSessionReplayMonitorEnabled reads it
     * while the sampling interval has not elapsed and writes it on every call that passes the
     * master switch.
     */
    public static String SESSION_REPLAY_ENABLED_KEY = StringDecoder.decode("3B333626241304041E19192513071A160E321816151A1212", "vwwvwvwww");

    // MDAP 开关
    public volatile boolean monitorEnabled = !AppProxy.getInstance().isDebugMode();

    /**
     * Guards the one-time config read in isMonitorEnabled. A thread that loses the compareAndSet
     * while the winner is still reading returns the field as it stands at that moment.
     */
    public final AtomicBoolean monitorChecked = new AtomicBoolean(false);

    // 网络MDAP 开关
    public volatile boolean httpMonitorEnabled = false;

    public final AtomicBoolean httpMonitorChecked = new AtomicBoolean(false);

    // java crash MDAP 开关
    public volatile boolean javaCrashEnabled = false;

    public final AtomicBoolean javaCrashChecked = new AtomicBoolean(false);

    /**
     * Activity页面耗时监控开关
     */
    public volatile boolean activityMonitorEnabled = false;

    /**
     * Activity监控开关检查标志
     */
    public final AtomicBoolean activityChecked = new AtomicBoolean(false);

    /**
     * native block 监控开关
     */
    public volatile boolean nativeBlockMonitorEnabled = true;

    /**
     * native block 监控开关检查标志
     */
    public final AtomicBoolean nativeBlockChecked = new AtomicBoolean(false);

    /**
     * Looper 监控开关
     */
    public volatile boolean looperMonitorEnabled = false;

    /**
     * Looper子监控开关检查标志
     */
    public final AtomicBoolean looperChecked = new AtomicBoolean(false);

    /**
     * Session replay 开关
     */
    public volatile boolean sessionReplayEnabled = false;

    /**
     * Session replay 监控开关检查标志
     */
    public final AtomicBoolean sessionReplayChecked = new AtomicBoolean(false);

    /**
     * RN 渲染监控开关
     */
    public volatile boolean rnRenderMonitorEnabled = false;

    /**
     * RN 渲染监控开关检查标志
     */
    public final AtomicBoolean rnRenderChecked = new AtomicBoolean(false);

    /**
     * Launcher 监控开关
     */
    public volatile boolean launcherMonitorEnabled = false;

    /**
     * Launcher 监控开关检查标志
     */
    public final AtomicBoolean launcherChecked = new AtomicBoolean(false);

    /**
     * native crash 监控开关
     */
    public volatile boolean nativeCrashEnabled = false;

    /**
     * native crash 监控开关检查标志
     */
    public final AtomicBoolean nativeCrashChecked = new AtomicBoolean(false);

    /**
     * ANR 监控开关
     */
    public volatile boolean anrEnabled = false;

    /**
     * ANR 监控开关检查标志
     */
    public final AtomicBoolean anrChecked = new AtomicBoolean(false);


    /**
     * 整体 crash/ANR 监控开关
     */
    public volatile boolean overallCrashAnrEnabled = false;

    /**
     * 整体 crash/ANR 监控开关检查标志
     */
    public final AtomicBoolean overallCrashAnrChecked = new AtomicBoolean(false);


    /**
     * 上次抽样的时间（秒）
     */
    public long lastSampleTime = 0;

    /**
     * Session replay 抽样时间间隔（秒）
     * 默认值: 172800秒
     */
    public float sampleIntervalSeconds = DEFAULT_SAMPLE_INTERVAL_SECONDS;

    /**
     * The holder class is initialised on first access, so the shared instance is created lazily
     * under the JVM's class-initialisation lock.
     */
    public static ApmConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 初始化 ApmEventTracker
     */
    public void initEventTracker() {

        // isApmEnabled delegates to isMonitorEnabled, so this call also resolves the master switch
        // if nothing has done so yet.
        if (!getInstance().isApmEnabled()) {
            AdapterCore.getLogHandler().d("ApmConfig", "apmEventTracker is disabled");
            return;
        }
        AdapterCore.getLogHandler().d("ApmConfig", "init ApmEventTracker");
        String url = buildEnvironmentUrl();
        AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1706183200101901220417161C130722071A4B56", "vvuwvuwuv") + url);
        // 1 selects scheduled reporting and 2 selects quota reporting. Any other value makes
        // buildStrategyMap return null, and that null is passed on to setEnabled.
        int strategyType = UserConfig.getHighConfig().bankingApmEventTrackerConfig.strategyType;
        StatisticsManager.getInstance().addEventWithName(0, strategyType, url);
        // Falls back to an empty user id when no IUserManager is registered. The locator is
        // queried twice, once for the check and once for the id.
        String userId = ServiceLocator2.getInstance().get(IUserManager.class) != null ? ServiceLocator2.getInstance().get(IUserManager.class).getUserId() : "";
        // Channel and app type are joined with decoded separators to form the app info string sent
        // along with the user id.
        String appInfo = AppProxy.getInstance().getChannel() + StringDecoder.decode("5F", "wvuvwuuuv") + AppProxy.getInstance().getAppType() + StringDecoder.decode("5E", "wvvwwuuvw");
        StatisticsManager.getInstance().setAppInfo(userId, appInfo);
        StatisticsManager.getInstance().setEnabled(buildStrategyMap(strategyType), true);
        ApmManager.getInstance().logEventName(StringDecoder.decode("05011404032A14071A2910031319012A030517161E", "vuuvwuuww"));
    }

    /**
     * 初始化 MDAP 监控
     */
    public void initMdap() {
        // The config is fetched before the master check. It may be null, and every tuning value
        // below keeps its hard-coded default in that case.
        HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
        if (!isMonitorEnabled()) {
            AdapterCore.getLogHandler().d("ApmConfig", "MDAP is disabled");
            return;
        }
        AdapterCore.getLogHandler().d("ApmConfig", "init MDAP");

        // Crash capture starts as soon as the master switch passes, before the SDK itself is
        // initialised.
        SeabankApmCrashCapture.get().start();

        if (highConfigResp != null) {
            int mdapMonitorReportTimes = highConfigResp.banking_mdap_config.mdap_monitor_report_times;
            // Only a positive count overrides the reporter. Zero or negative leaves the reporter's
            // own setting untouched.
            if (mdapMonitorReportTimes > 0) {
                SeabankApmReporter.setReportTimes(mdapMonitorReportTimes);
            }
        }

        // Default 500, overridden only by a config value above 10. For example, a config of 8
        // keeps 500, while a config of 800 gives 800.
        float mdapMonitorThresholdTime = 500f;
        if (highConfigResp != null && highConfigResp.banking_mdap_config.mdap_monitor_threshold_time > 10f) {
            mdapMonitorThresholdTime = highConfigResp.banking_mdap_config.mdap_monitor_threshold_time;
        }

        // Default 10, overridden only by a positive config count.
        int mdapMonitorReportRandomCount = 10;
        if (highConfigResp != null) {
            mdapMonitorReportRandomCount = highConfigResp.banking_mdap_config.mdap_monitor_report_random_count > 0 ? highConfigResp.banking_mdap_config.mdap_monitor_report_random_count : 10;
        }

        // Default 2000, overridden only by a config value above 100.
        float mdapMonitorNativeBlockThresold = 2000f;
        if (highConfigResp != null && highConfigResp.banking_mdap_config.mdap_native_block_monitor_threshold > 100f) {
            mdapMonitorNativeBlockThresold = highConfigResp.banking_mdap_config.mdap_native_block_monitor_threshold;
        }

        // Default 0.5, overridden only by a config value inside [0, 1] inclusive. For example, 1.5
        // keeps 0.5, while 0 gives 0.
        float mdapMonitorNativeBlockSample = 0.5f;
        if (highConfigResp != null && highConfigResp.banking_mdap_config.mdap_native_block_monnitor_sample_rate <= 1f && highConfigResp.banking_mdap_config.mdap_native_block_monnitor_sample_rate >= 0f) {
            mdapMonitorNativeBlockSample = highConfigResp.banking_mdap_config.mdap_native_block_monnitor_sample_rate;
        }

        ApmSdkManager apmSdkManager = ApmSdkManager.getInstance();
        // Fully qualified because the SDK class shares the simple name ApmConfig with this class.
        // Logging is verbose in debug builds and warnings-only otherwise. setLooperEnabled
        // resolves the looper switch here, while the master switch is already known to be true.
        com.dalveren.bke.lib.apm.sdk.ApmConfig apmConfig = new com.dalveren.bke.lib.apm.sdk.ApmConfig.Builder(new ApmParamsProvider())
                .setNetworkConfig(new ApmInfoProvider())
                .setLogState(AppProxy.getInstance().isDebugMode() ? ApmLogState.VERBOSE : ApmLogState.WARN)
                .setStartupEnabled(false)
                .setSampleRate(mdapMonitorThresholdTime)
                .setBlockTimeout(mdapMonitorNativeBlockThresold)
                .setBlockThreshold(mdapMonitorNativeBlockSample)
                .setUploadConfig(new SeabankRandomReporterProxy(mdapMonitorReportRandomCount))
                .setLooperEnabled(isLooperMonitorEnabled())
                .build();
        // The startup callback is set before the SDK is initialised and started. onLaunchByName
        // forwards the component and method names to Firebase Analytics under decoded keys. Any
        // exception there is logged and swallowed, so an analytics failure does not propagate into
        // the SDK.
        ApmManager.getInstance().setStartupCallback(new LaunchCallback() {
            @Override
            public void onLaunchByName(@NonNull String launchComponentName, @NonNull String launchMethodName) {
                AdapterCore.getLogHandler().d("ApmConfig", "launchComponentName is %s, launchMethodName is %s", launchComponentName, launchMethodName);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode("1B140218141F36191B071A191319033B171B12", "wuwvwwuvv"), launchComponentName);
                    bundle.putString(StringDecoder.decode("19170019141E3B13011D191139161B13", "uvuwwvvvu"), launchMethodName);
                    FirebaseAnalytics.getInstance(AppProxy.getInstance().getContext()).logEvent(StringDecoder.decode("3020303B22283934223B353D", "uvuuvwuuw"), bundle);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d("ApmConfig", "coldLaunched analyze event error ", e);
                }
            }

            // Launch notifications that carry a method object are ignored. Only the name-based
            // callback produces an event.
            @Override
            public void onLaunch(@NonNull Object launchMethod, @NonNull String launchComponentName) {

            }
        });
        apmSdkManager.init(apmConfig);
        apmSdkManager.start();

        // Both branches mark MainActivity as the splash activity and also as the main activity,
        // whatever the login optimisation check returns.
        if (LoginOptManager.isSupportLoginOpt()) {//启动优化
            Apm.INSTANCE.startup().markActivity(MainActivity.class, ActivityType.SPLASH);
            Apm.INSTANCE.startup().markActivity(MainActivity.class, ActivityType.MAIN);
        } else {
            Apm.INSTANCE.startup().markActivity(MainActivity.class, ActivityType.SPLASH);
            Apm.INSTANCE.startup().markActivity(MainActivity.class, ActivityType.MAIN);
        }
        // The whitelist holds simple class names, so any class with the same simple name in
        // another package also matches.
        List<String> rnActName = new ArrayList<>();
        rnActName.add(DbBaseReactActivity.class.getSimpleName());
        rnActName.add(MainActivity.class.getSimpleName());
        ApmManager.getInstance().setNativePageWhitelist(rnActName);

        // Two decoded entries are excluded from OkHttp monitoring.
        List<String> okHttpBlackUrlList = new ArrayList<>();
        okHttpBlackUrlList.add(StringDecoder.decode("585F2A585F1E031B1A0A1605050B1C040A0618120A0501110B1C0611091C0612110B1F1519090C1F070A1503181219130A101F110A01191310440B0203100A1C0619180B020F020A1B14065F53",
                "vuvvwvwvv"));
        okHttpBlackUrlList.add(StringDecoder.decode("2B5F49565B5D2B5904101614161B1C5E595D51", "uwvwuwwww"));
        ApmManager.getInstance().setOkhttpBlacklist(okHttpBlackUrlList);
    }

    public boolean isActivityMonitorEnabled() {
        // As in every sub-switch, a false master switch short-circuits before the check flag is
        // touched. That keeps the flag unset, so the config can still be read once the master
        // switch turns true.
        if (!monitorEnabled) {
            return false;
        }
        // Only the first caller reads the config. A later config change is not seen until the
        // process restarts.
        if (activityChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            // Monitoring is possible only when the feature flag is on. The final value then
            // depends on the ratio: for example, a ratio of 0.3 enables it in roughly 30% of
            // processes. A null config or a disabled flag forces false.
            if (highConfigResp != null && highConfigResp.banking_mdap_config.mdap_activity_monitor_enabled) {
                /**
                 * 命中activity Slowness监控开关
                 */
                activityMonitorEnabled = shouldSample(highConfigResp.banking_mdap_config.mdap_activity_monitor_enabled_ratio);
                AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("181117063715011E031C010F3B19181C031A07301817141A1013551C0656", "uuvvvvuwu") + activityMonitorEnabled);
            } else {
                AdapterCore.getLogHandler().d("ApmConfig", "mdapActivityMonitorEnabled is false");
                activityMonitorEnabled = false;
            }
        }
        return activityMonitorEnabled;
    }

    public boolean isNativeBlockMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (nativeBlockChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            // A null config or a disabled flag forces false here, so the field's true default is
            // replaced on the first call that passes the master switch.
            if (highConfigResp != null && highConfigResp.banking_mdap_config.mdap_native_block_monitor_enabled) {
                /**
                 * 命中native block监控开关
                 */
                nativeBlockMonitorEnabled = shouldSample(highConfigResp.banking_mdap_config.mdap_native_block_monitor_enabled_ratio);
                AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1B1214053814021E011334191A151E331916141A1011561C0557", "vvuuvuvww") + nativeBlockMonitorEnabled);
            } else {
                AdapterCore.getLogHandler().d("ApmConfig", "mdapNativeBlockEnabled is false");
                nativeBlockMonitorEnabled = false;
            }
        }
        return nativeBlockMonitorEnabled;
    }

    public boolean isJavaCrashMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (javaCrashChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            // No sampling here: the config flag is taken as is. With a null config the field keeps
            // its default false, and because the check flag is already set, a config that arrives
            // later is never read.
            if (highConfigResp != null) {
                javaCrashEnabled = highConfigResp.banking_mdap_config.mdap_java_crash_monitor_enable;
                AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1B1114073C160014340414061F3B18181C031907301917151A1013561C0657", "vuuwvwvuw") + javaCrashEnabled);
            }
        }
        return javaCrashEnabled;
    }

    public boolean isLooperMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (looperChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            // Same rule as the Java crash switch. The flag is copied without sampling, and a null
            // config leaves false for the rest of the process.
            if (highConfigResp != null) {
                looperMonitorEnabled = highConfigResp.banking_mdap_config.mdap_looper_monitor_enable;
                AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1A1216053A191A0610053B181B1F021A0430191715191312551F0657", "wvwuvvuvu") + looperMonitorEnabled);
            }
        }
        return looperMonitorEnabled;
    }

    public boolean isMonitorEnabled() {
        // Unlike the sub-switches, this one has no master gate. Its first call replaces the
        // debug-based initial value with the configured result, and a null config yields false.
        if (monitorChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            if (highConfigResp != null) {
                /**
                 * 命中mdap_monitor_enabled配置
                 */
                if (highConfigResp.banking_mdap_config.mdap_monitor_enabled) {
                    monitorEnabled = shouldSample(highConfigResp.banking_mdap_config.mdap_monitor_enabled_ratio);
                    AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1A1117063A18181C021807331816151A1012571C0556", "wuvvwwvuv") + monitorEnabled);
                } else {
                    AdapterCore.getLogHandler().d("ApmConfig", "mdapMonitorEnabled is false");
                    monitorEnabled = false;
                }
            } else {
                AdapterCore.getLogHandler().d("ApmConfig", "mdapMonitorEnabled is false");
                monitorEnabled = false;
            }
        }
        return monitorEnabled;
    }

    /**
     * 是否命中白名单
     *
     * @param whitelist  白名单列表
     * @param targetItem 待检测对象
     * @return true: 命中 false: 未命中
     */
    public final boolean isInWhitelist(String[] whitelist, String targetItem) {
        // A null list, or a null or empty target, means no match. Matching is exact and
        // case-sensitive, and null entries never match because equals(null) is false.
        if (whitelist == null || TextUtils.isEmpty(targetItem)) {
            return false;
        }
        for (String item : whitelist) {
            if (targetItem.equals(item)) {
                return true;
            }
        }
        return false;
    }


    public boolean isNativeCrashMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (nativeCrashChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            // Plain copy of the config flag, without sampling. A null config keeps false
            // permanently.
            if (highConfigResp != null) {
                nativeCrashEnabled = highConfigResp.banking_mdap_config.mdap_native_crash_monitor_enable;
                AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1B1114053914021E0313360714041D3B181B1F011A07321B1715191311551C0455", "vuuuwuvwu") + nativeCrashEnabled);
            }
        }
        return nativeCrashEnabled;
    }

    /**
     * 判断是否开启HTTP监控（随机采样）
     */
    public boolean isHttpMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        // Sampling happens once per process. The report cache size and interval for the OkHttp
        // module are applied only when this process is sampled in.
        if (httpMonitorChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            if (highConfigResp != null) {
                /**
                 * 命中mdap_http_monitor_enabled配置
                 */
                if (highConfigResp.banking_mdap_config.mdap_http_monitor_enabled) {
                    httpMonitorEnabled = shouldSample(highConfigResp.banking_mdap_config.mdap_http_monitor_enabled_ratio);
                    AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1A1217063912010119051D3B19191E011904321817141B1211561F0456", "wvvvwwuvv") + httpMonitorEnabled);
                    if (httpMonitorEnabled) {
                        ApmManager.getInstance().setModuleReportCacheSize(ApmConstant.EnableTask.OKHTTP_MONITOR, highConfigResp.banking_mdap_config.mdap_http_monitor_report_count_limit);
                        // The config interval is in seconds. Multiplying by 1000L widens to long
                        // before the product, so 30 becomes 30000 ms without any int overflow.
                        ApmManager.getInstance().setModuleReportInterval(ApmConstant.EnableTask.OKHTTP_MONITOR, highConfigResp.banking_mdap_config.mdap_http_monitor_report_interval * 1000L);
                    }
                } else {
                    AdapterCore.getLogHandler().d("ApmConfig", "mdapNetworkMonitorEnabled is false");
                    httpMonitorEnabled = false;
                }
            } else {
                AdapterCore.getLogHandler().d("ApmConfig", "mdapNetworkMonitorEnabled is false");
                httpMonitorEnabled = false;
            }
        }
        return httpMonitorEnabled;
    }

    /**
     * 整体 crash/ANR 监控开关检查（随机采样）
     */
    public boolean isOverallCrashAnrMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (overallCrashAnrChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            // Requires the overall flag, then samples with its own ratio. It is independent of the
            // separate Java crash, native crash and ANR switches.
            if (highConfigResp != null && highConfigResp.banking_mdap_config.mdap_overall_crash_anr_monitor_enable) {
                /**
                 * 命中整体 crash/ANR 监控开关
                 */
                overallCrashAnrEnabled = shouldSample(highConfigResp.banking_mdap_config.mdap_overall_crash_anr_monitor_enable_ratio);
                AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1A12170539031207161B1A350717061F3419053B191B1F01180732191714191311571C0457",
                        "wvvuvuwuw") + overallCrashAnrEnabled);
            } else {
                AdapterCore.getLogHandler().d("ApmConfig", "mdapOverallCrashAnrMonitorEnabled is false");
                overallCrashAnrEnabled = false;
            }
        }
        return overallCrashAnrEnabled;
    }


    /**
     * ANR 监控开关检查
     */
    public boolean isAnrMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (anrChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            // Plain copy of the config flag. A null config keeps false.
            if (highConfigResp != null) {
                anrEnabled = highConfigResp.banking_mdap_config.mdap_anr_monitor_enable;
                AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1A1114073438273A18191C011807331B16151B1011571C0555", "wuuwuvuww") + anrEnabled);
            }
        }
        return anrEnabled;
    }


    /**
     * 判断是否开启 RN 渲染监控（随机采样）
     */
    public boolean isRnRenderMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (rnRenderChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            if (highConfigResp != null) {
                // Same shape as the HTTP switch. When sampled in, the React page module gets the
                // configured cache size and a report interval converted from seconds to
                // milliseconds.
                if (highConfigResp.banking_mdap_config.mdap_rn_render_monitor_enabled) {
                    /**
                     * 命中mdap_rn_render_monitor_enabled配置
                     */
                    rnRenderMonitorEnabled = shouldSample(highConfigResp.banking_mdap_config.mdap_rn_render_monitor_ratio);
                    AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1B131407271B2512191212073A1A1B1E031804321B1617191213571F0455", "vwuwuuwww") + rnRenderMonitorEnabled);
                    if (rnRenderMonitorEnabled) {
                        ApmManager.getInstance().setModuleReportCacheSize(ApmConstant.EnableTask.REACT_PAGE_MONITOR, highConfigResp.banking_mdap_config.mdap_rn_render_monitor_report_count_limit);
                        ApmManager.getInstance().setModuleReportInterval(ApmConstant.EnableTask.REACT_PAGE_MONITOR, highConfigResp.banking_mdap_config.mdap_rn_render_monitor_report_interval * 1000L);
                    }
                } else {
                    AdapterCore.getLogHandler().d("ApmConfig", "mdapRnRenderMonitorEnabled is false");
                    rnRenderMonitorEnabled = false;
                }
            } else {
                AdapterCore.getLogHandler().d("ApmConfig", "mdapRnRenderMonitorEnabled is false");
                rnRenderMonitorEnabled = false;
            }
        }
        return rnRenderMonitorEnabled;
    }

    /**
     * Builds a one-entry map from a report strategy to its config. A positive scheduled time or
     * quota overrides the config object's own default, and zero or negative leaves it.
     */
    public final HashMap<ActionCallback, ReactPlaceholder> buildStrategyMap(int strategy) {
        HashMap<ActionCallback, ReactPlaceholder> strategyMap = new HashMap<>();
        // 定时上报
        if (strategy == 1) {
            ScheduledReportStrategy scheduledReportStrategy = new ScheduledReportStrategy();
            TimeoutConfig timeoutConfig = new TimeoutConfig();
            if (UserConfig.getHighConfig().bankingApmEventTrackerConfig.reportScheduledTime > 0) {
                timeoutConfig.setTimeoutMillis(UserConfig.getHighConfig().bankingApmEventTrackerConfig.reportScheduledTime);
            }
            strategyMap.put(scheduledReportStrategy, timeoutConfig);
            // 定量上报
        } else if (strategy == 2) {
            QuotaReportStrategy quotaReportStrategy = new QuotaReportStrategy();
            ApmQuotaTrackerConfig quotaTrackerConfig = new ApmQuotaTrackerConfig();
            if (UserConfig.getHighConfig().bankingApmEventTrackerConfig.reportQuota > 0) {
                quotaTrackerConfig.setReportQuota(UserConfig.getHighConfig().bankingApmEventTrackerConfig.reportQuota);
            }
            strategyMap.put(quotaReportStrategy, quotaTrackerConfig);
            // 默认情况
        } else {
            AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("101001241306180502240107170213100E3B160555050204160313100C210F0613571E05571C1B00171A1E134C57",
                    "wuuvvvwwv") + strategy);
            // An unknown strategy returns null rather than an empty map, so callers must accept
            // null.
            return null;
        }
        return strategyMap;
    }

    /**
     * Session replay 开关检查
     */
    public boolean isSessionReplayMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        // 检测状态缓存，避免重复检测
        if (sessionReplayChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            if (highConfigResp != null) {
                if (highConfigResp.banking_mdap_config.mdap_session_replay_enabled) {
                    HighConfigResp.BankingMdapConfig mdapConfig = highConfigResp.banking_mdap_config;
                    // 命中白名单，直接开启
                    if (isInWhitelist(mdapConfig.mdap_session_replay_user_whitelist, AdapterCore.getUserHandler().getUserId())) {
                        sessionReplayEnabled = true;
                        // 不命中白名单，按抽样策略决定
                    } else {
                        // Timestamps are whole seconds because the stored sample time is written
                        // in seconds. A missing key reads as 0, so the first sampling on a device
                        // always resamples.
                        sampleIntervalSeconds = highConfigResp.banking_mdap_config.mdap_session_replay_sample_interval;
                        long currentTime = System.currentTimeMillis() / 1000L;
                        lastSampleTime = AdapterCore.getStorageAdapterHandler().getLong(LAST_SAMPLE_TIME_KEY, 0L);
                        // An interval of 0 resamples on every process start, and a negative
                        // interval never resamples. For example, with an interval of 172800, last
                        // time 1000 and now 200000, the gap is 199000, so it resamples and stores
                        // 200000. With now at 100000, it instead reuses the stored decision.
                        if (sampleIntervalSeconds == 0 || (sampleIntervalSeconds > 0 && (currentTime - lastSampleTime >= sampleIntervalSeconds))) {
                            // 重新抽样并更新上次抽样时间
                            sessionReplayEnabled = shouldSample(highConfigResp.banking_mdap_config.mdap_session_replay_sample_rate);
                            lastSampleTime = currentTime;
                            AdapterCore.getStorageAdapterHandler().putLong(LAST_SAMPLE_TIME_KEY, currentTime);
                        } else {
                            // Reuses the decision persisted by an earlier call, so a device keeps
                            // one outcome for the whole interval across restarts.
                            sessionReplayEnabled = AdapterCore.getStorageAdapterHandler().getBoolean(SESSION_REPLAY_ENABLED_KEY, false);
                        }
                    }
                    /**
                     * 命中mdap_session_replay_enabled配置
                     */
                    AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("18131405261004051E1A1927100519160F3A1A191C011A07321816171B1011551C0456",
                            "uwuuuuwvw") + sessionReplayEnabled);
                } else {
                    AdapterCore.getLogHandler().d("ApmConfig", "mdapSessionReplayMonitorEnabled is false");
                    sessionReplayEnabled = false;
                }
            } else {
                AdapterCore.getLogHandler().d("ApmConfig", "mdapSessionReplayMonitorEnabled is false");
                sessionReplayEnabled = false;
            }
        }
        // Persists the current value on every call that passes the master switch, including cached
        // and disabled results. The value stored under SESSION_REPLAY_ENABLED_KEY therefore always
        // mirrors the last answer.
        AdapterCore.getStorageAdapterHandler().putBoolean(SESSION_REPLAY_ENABLED_KEY, sessionReplayEnabled);
        return sessionReplayEnabled;
    }


    /**
     * Launcher 监控开关检查
     */
    public boolean isLauncherMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (launcherChecked.compareAndSet(false, true)) {
            HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
            // Requires the launcher flag, then samples with its own ratio. A null config or a
            // disabled flag forces false.
            if (highConfigResp != null && highConfigResp.banking_mdap_config.mdap_app_launcher_monitor_enabled) {
                /**
                 * 命中LAUNCHER监控开关
                 */
                launcherMonitorEnabled = shouldSample(highConfigResp.banking_mdap_config.mdap_app_launcher_monitor_enabled_ratio);
                AdapterCore.getLogHandler().d("ApmConfig", StringDecoder.decode("1A1114063914021B141F10073B1A1B1E011805301B1717191211571E0655", "wuuvuuwuw") + launcherMonitorEnabled);
            } else {
                AdapterCore.getLogHandler().d("ApmConfig", "mdapLauncherMonitorEnabled is false");
                launcherMonitorEnabled = false;
            }
        }
        return launcherMonitorEnabled;
    }


    /**
     * Holds the shared instance returned by getInstance.
     */
    public static class InstanceHolder {

        public static final ApmConfig INSTANCE = new ApmConfig();

        public static ApmConfig getInstance() {
            return INSTANCE;
        }

    }

    /**
     * Public, so other instances can be created. Each keeps its own switches, but initEventTracker
     * checks the master switch of the shared instance.
     */
    public ApmConfig() {
    }

    /**
     * Returns false for a negative ratio. A ratio of 1 or more passes, and so does NaN, since NaN
     * fails the less-than test. Otherwise it draws a value in 1..10000 and passes when the draw is
     * at most floor(10000 × ratio). For example, 0.25 gives a permit of 2500, about 25%. A ratio
     * of 0, or anything below 0.0001, gives a permit of 0 and never passes.
     */
    public final boolean shouldSample(float configRatio) {
        if (configRatio < 0) {
            return false;
        }
        if (!(configRatio < 1)) {
            return true;
        }
        int beginValue = 1;
        int endValue = 10000;
        int randomValue = new Random().nextInt(endValue - beginValue + 1) + beginValue;
        int permitValue = (int) (endValue * configRatio);
        return randomValue <= permitValue;
    }

    /**
     * 按当前环境选择上报地址，并拼接后缀
     */
    public final String buildEnvironmentUrl() {
        String encoded;
        String decodeKey;
        // 判断环境
        if (AdapterCore.getAppEnvHandler().isRelease()) {
            encoded = "1E010207054F595A170618580413141414181D5B1518581C125A";
            decodeKey = "vuvwvuvuv";
        } else {
            encoded = "1F030306054D595A17071A5A031703475B031603590513161414181C591419581E125A";
            decodeKey = "wwwvvwvuv";
        }
        return new StringBuilder().append(StringDecoder.decode(encoded, decodeKey)).append(REPORT_SUFFIX).toString();
    }

    /**
     * Alias for the master switch. Calling it also performs the one-time resolution of
     * monitorEnabled.
     */
    public boolean isApmEnabled() {
        return isMonitorEnabled();
    }
}
