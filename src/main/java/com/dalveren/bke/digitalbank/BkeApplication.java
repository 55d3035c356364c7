/*
 * Runs app process startup in two phases. attachBaseContext adapts handlers into AdapterCore, then
 * sets up logging, crash capture, Rx scheduling, storage, the RN framework, network environment
 * and interceptors. onCreate either starts the launch tasks or, when cached launch strategies
 * exist and MainActivity is on top, registers commands and waits for StrategyRecoverActivity to
 * call resumeLaunch. The isMiniProcess and isSecondaryProcess fields carry the process kind from
 * attachBaseContext into onCreate, so safe-mode and secondary processes take short paths. Apm
 * startup markers bracket both phases on each of their return paths.
 */
package com.dalveren.bke.digitalbank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.multidex.MultiDex;

import com.facebook.common.logging.FLog;
import com.google.firebase.FirebaseApp;
import com.google.gson.GsonBuilder;
import com.huawei.hms.ml.common.utils.ActivityMgr;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.digitalbank.container.auth.AuthBizLifeCycle;
import com.dalveren.bke.digitalbank.container.base.BaseBizLifeCycle;
import com.dalveren.bke.digitalbank.container.base.NetEnvUtils;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.base.service.WebService;
import com.dalveren.bke.digitalbank.container.debug.DebugBizLifeCycle;
import com.dalveren.bke.digitalbank.container.user.UserBizLifeCycle;
import com.dalveren.bke.gsonoptimize_processor.NoReflectTypeAdapterFactory;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.cmd.StrategyRecoverActivity;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.util.SentryReportManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.iv.model.ModelDownloader;
import com.dalveren.react_lib.core.ActivityLifecycleListener4;
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AnalyticsLogger2;
import com.dalveren.react_lib.core.AppConfig6;
import com.dalveren.react_lib.core.AppDelegate;
import com.dalveren.react_lib.core.AppEnvHandler;
import com.dalveren.react_lib.core.AppIdleHelper;
import com.dalveren.react_lib.core.AppInitState;
import com.dalveren.react_lib.core.AppInitializer;
import com.dalveren.react_lib.core.AppLoggerHub;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppsFlyerTracker;
import com.dalveren.react_lib.core.BaseApplication;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.ConfigProvider;
import com.dalveren.react_lib.core.CrashHandler2;
import com.dalveren.react_lib.core.DeviceInfoProvider;
import com.dalveren.react_lib.core.DeviceUtils;
import com.dalveren.react_lib.core.DiskIoTaskExecutor;
import com.dalveren.react_lib.core.DownloadManager2;
import com.dalveren.react_lib.core.EventCenterManager;
import com.dalveren.react_lib.core.EventCenterReporter2;
import com.dalveren.react_lib.core.EventHandlerAdapter;
import com.dalveren.react_lib.core.EventReportMonitor;
import com.dalveren.react_lib.core.FrescoLogDelegate;
import com.dalveren.react_lib.core.GlobalErrorHandlerRegistry;
import com.dalveren.react_lib.core.HttpRequestInterceptor;
import com.dalveren.react_lib.core.InfoRegistry;
import com.dalveren.react_lib.core.InitTrackingTask;
import com.dalveren.react_lib.core.JniAdapter;
import com.dalveren.react_lib.core.EnvUtils;
import com.dalveren.react_lib.core.LauncherCrashCapture;
import com.dalveren.react_lib.core.LegacyCodec;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LiveChatTask;
import com.dalveren.react_lib.core.LiveChatTokenTask;
import com.dalveren.react_lib.core.LocationReporter;
import com.dalveren.react_lib.core.Logger12;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.LoggerAdapter;
import com.dalveren.react_lib.core.MmkvPreferences;
import com.dalveren.react_lib.core.NetDiagnosisInitTask;
import com.dalveren.react_lib.core.NetProcessAdapter;
import com.dalveren.react_lib.core.NotificationInitTask;
import com.dalveren.react_lib.core.PageTrace;
import com.dalveren.react_lib.core.PatronsInitializer;
import com.dalveren.react_lib.core.PluginRegistry2;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactContextProvider;
import com.dalveren.react_lib.core.ReactLogger;
import com.dalveren.react_lib.core.ReactPackageDelegate;
import com.dalveren.react_lib.core.RemoteService;
import com.dalveren.react_lib.core.ResultTask;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.RouterModule;
import com.dalveren.react_lib.core.SafeModeManager;
import com.dalveren.react_lib.core.SecurityAdapter;
import com.dalveren.react_lib.core.SentryErrorReporter;
import com.dalveren.react_lib.core.ShopeeTrackingAdapter;
import com.dalveren.react_lib.core.SignInterceptor;
import com.dalveren.react_lib.core.StartupTask;
import com.dalveren.react_lib.core.StartupTimer;
import com.dalveren.react_lib.core.StateReceiver;
import com.dalveren.react_lib.core.StatisticsManager;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.SuperRouterManager;
import com.dalveren.react_lib.core.ThreadManagerAdapter;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.TwoWayAuthInterceptor;
import com.dalveren.react_lib.core.UserInfoProvider;
import com.dalveren.react_lib.core.WarmupTask;
import com.dalveren.bke.digitalbank.container.base.web.WebAdapterImpl;
import com.dalveren.react_lib.core.WebCacheConfig;
import com.dalveren.react_lib.core.WebSdkManager;
import com.dalveren.react_lib.core.XCrashHelper;
import com.dalveren.react_lib.core.XlogConfig;
import com.dalveren.sz.loguploader.LiveLogManager;

import id.co.zennevik.digitalbank.login.BackPressListener;
import id.co.zennevik.digitalbank.main.MainActivity;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.sentry.IScope;
import io.sentry.ScopeCallback;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Application入口类，负责App启动流程、
 * 注册服务、初始化SDK以及各模块生命周期管理
 */
public class BkeApplication extends BaseApplication {

    /**
     * Shared log tag for the Log and Logger4 calls below; its text comes from StringDecoder when
     * the class loads.
     */
    public static final String TAG = StringDecoder.decode("351D103606071A1E1516021C1818", "wvuwvwvwv");

    // 广播接收器
    public StateReceiver stateReceiver;

    // 启动引导类，统一管理各模块初始化流程
    public AppDelegate bootstrap = new AppDelegate();

    /**
     * Set to true only in attachBaseContext when SafeModeManager reports a safe-mode process;
     * onCreate reads it to skip super.onCreate and the launch tasks.
     */
    public boolean isMiniProcess = false;
    /**
     * Set to true only when AppInitState reports a secondary process; onCreate then does nothing
     * beyond its Apm markers.
     */
    public boolean isSecondaryProcess = false;

    /**
     * Both process checks run before any other setup. The safe-mode path attaches the base context
     * and registers the adapters. The secondary path only attaches the base context. Only the main
     * process continues to the full sequence below.
     */
    @Override
    @SuppressLint("log_use")
    public void attachBaseContext(Context base) {
        // Begins the Apm attach measurement before process detection, so even the short paths
        // report a begin/end pair.
        Apm.INSTANCE.startup().onAttachBegin();

        // 安全模式进程处理
        if (SafeModeManager.getInstance().isSafeModeProcess(base)) {
            // Uses android.util.Log directly because the AdapterCore log handler is adapted only
            // by registerServices a few lines later.
            Log.d(TAG, StringDecoder.decode("251611133B1A121355260518151306055A5517191356051E1F065519031F1304551F181C02", "vwwvvuvvu"));
            isMiniProcess = true;
            // super.attachBaseContext comes before registerServices so the base context is in
            // place before any adapter is created.
            super.attachBaseContext(base);
            registerServices();
            Apm.INSTANCE.startup().onAttachEnd();
            return;
        }

        // 辅助进程处理
        if (AppInitState.isSecondaryProcess(base)) {
            Log.d(TAG, StringDecoder.decode("3F06181A1603121357260718151204045B57171B1356041C1E075719011F1305571E191E02", "vuwvwwwww"));
            isSecondaryProcess = true;
            super.attachBaseContext(base);
            Apm.INSTANCE.startup().onAttachEnd();
            return;
        }

        AdapterCore.getLogHandler().d("BkeApplication", "attachBaseContext");
        // Wall-clock start that is subtracted at the end of this method to log the attach
        // duration.
        long attachStart = System.currentTimeMillis();

        // Paired with StartupTimer.end, which runs only in the normal branch of
        // handleLaunchStrategy, not in the deferred strategy branch.
        StartupTimer.begin();

        super.attachBaseContext(base);
        // 分包支持
        MultiDex.install(this);

        // 全局Gson配置（防反射优化）
        GsonUtils.setGson(new GsonBuilder()
                .registerTypeAdapterFactory(new NoReflectTypeAdapterFactory())
                .create());


        Log.d(TAG, StringDecoder.decode("1E1B1C033711160503570601160401", "wuuwvuwuw"));

        // 注册各模块适配器
        registerServices();

        // loading动画配置
        LoadingDialog.setUiDelegate(new LoadingDialog.LoadingUIDelegate() {
            @Override
            public String getLottileFileName() {
                return StringDecoder.decode("1F1128191814131E18115B1D06181B", "vuwuwuwwv");
            }
        });

        // 日志采集配置
        LauncherCrashCapture.getInstance().setCrashLogConfig(true, false, 500);
        // All four log configs are set before start is called below.
        LauncherCrashCapture.getInstance().setSystemLogConfig(true, false, 500);
        LauncherCrashCapture.getInstance().setMainLogConfig(true, false, 500);
        LauncherCrashCapture.getInstance().setEventsLogConfig(false, false, 300);
        LauncherCrashCapture.getInstance().start(this);

        // 初始化崩溃监控
        CrashHandler2 crashHandler2 = new CrashHandler2();
        // The listener is set before install, so the Sentry and page-trace callback is in place as
        // soon as the handler is active.
        crashHandler2.setListener(createCrashCallback());
        // The install argument is a decoded string that is passed through unchanged.
        crashHandler2.install(this, StringDecoder.decode("455947475946", "vwuuwvvuu"));

        // 错误上报初始化
        CommandManager.getInstance().registerReporter(new SentryErrorReporter());

        // RxJava线程调度初始化
        initSchedulers();

        // 后台初始化日志
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                // These settings run on the default executor, concurrently with the rest of
                // attachBaseContext. Code that logs before this runnable finishes does not see
                // them.
                XlogConfig.getInstance().setMaxFileCount(2000);
                XlogConfig.getInstance().setLogLevel(0);
                XlogConfig.getInstance().setConsoleLogOpen(false);

                // 日志上传初始化
                LiveLogManager.prepare(
                        BkeApplication.this,
                        1,
                        Logger4.logDir,
                        StringDecoder.decode("353E33", "wuvuwwwvv")
                );
                // The flag is set only after LiveLogManager.prepare has been called in this same
                // runnable.
                ReactLogger.useCustomLogger = true;
                LiveLogManager.setUserIdType(StringDecoder.decode("3E33", "wwvvvwuvu"));
                LiveLogManager.setEnv(1);

                // 输出设备信息
                AdapterCore.getLogHandler().d("BkeApplication",
                        DeviceUtils.toUtf8IfNeeded(Build.MANUFACTURER) + " "
                        + DeviceUtils.toUtf8IfNeeded(DeviceUtils.getModelTrimmed())
                        + StringDecoder.decode("56341B1105181C12", "vuuuwwuvw")
                        + Build.VERSION.RELEASE + StringDecoder.decode("5625131634141B1E", "vvvwvuuuv")
                        + StringDecoder.decode("445844455847", "wvvwvwvvu")
                        + StringDecoder.decode("5D", "uuvvuvvww") + "282"
                        + StringDecoder.decode("5E", "wvvvwuvwv"));
            }
        });

        // AppProxy初始化（核心SDK入口）
        AppProxy.getInstance().initWithVersion(this,
                StringDecoder.decode("1C11581519591717191E171D131B18171F1B105B121F111E01171B1714181D", "uuvvvwuvw"), true,
                302201, StringDecoder.decode("445B44445B45", "wuvvuuwww"),
                false)
                .setAppName(id.co.zennevik.digitalbank.R.string.bke_app_name_seabank)
                .setRegion(StringDecoder.decode("3D031401131F", "uvuvvvwwv"))
                .setUnauthorizedListener(new AppProxy.UnauthorizedListener() {
                    @Override
                    public void onUnauthorized(boolean isOffline) {
                        Logger4.logFlag(StringDecoder.decode("371E10360607191E1414011C1818", "uuuwvwuww"),
                                StringDecoder.decode("5B5B5B111C191A20183703021D1A071F0F131256530658585B", "vvvuuuvuv"), isOffline);
                        if (isOffline) {
                            // In the background no page is opened; only the flag is stored, with
                            // value true.
                            if (AppProxy.getInstance().isBackground()) {
                                AppProxy.getInstance().setFlag(StringDecoder.decode("19131013311823383A18111C19", "wvuwvwwwv"), true);
                                return;
                            }
                            Activity activity = AppManager.getInstance().getTopActivity();
                            // When the top activity implements BackPressListener, navigation is
                            // skipped entirely and only an info line is written.
                            if (activity instanceof BackPressListener) {
                                Logger4.info(StringDecoder.decode("371E103606051A1E1614011C1818", "uuuwvuvwu"),
                                        StringDecoder.decode("140307071219033616031F031C030E571E06573A1A121E193614011E001C010E565656", "wvuuwwwwu"));
                                return;
                            }

                            // Foreground path: the flag is written as false before the page is
                            // opened through the router adapter.
                            AppProxy.getInstance().setFlag(StringDecoder.decode("19121312321A21383B18101F18", "wwvvuuuww"), false);
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.decode("28280217171C112A28", "wwvvuuuuw"), StringDecoder.decode("1D181B12", "uwvwwvvvv"));
                            bundle.putBoolean(StringDecoder.decode("1D100C28111803182A1A1A121E18", "vuuwvwwwu"), true);
                            AdapterCore.getRouterAdapterHandler().openPage(BkeApplication.this, StringDecoder.decode("5A170705591B141C19", "uvwuvvuuw"), bundle);
                        }
                    }
                })
                .setEnvType(282)
                .setBackground(true)
        ;

        // The decoded bundle-version text is post-processed by replaceAll. Its first argument is
        // treated as a regular expression, and every match becomes the second decoded character.
        String rnBundleVersion = StringDecoder.decode("2E0E5114021B111A102A1B171B12524F51161A0713515B52031307061C1918504F52455B474758465059521719192A101F1B100629181140514C5045131443411743174045474342434D4617474C10121140424145111111414C4D520B5A0C5217031B1119132919141813524F52041303141C1A2A161A1B1B181B525A52031004051E1A1B514F52465844455B45515952141A1A28131C1A10062A1B1242524F51414C111743124D1446424C104F14444443474D4613104E154346104C464015415008590D52170018121B102A18141810514C50071002141C1929131C0C16515952031304041C1A18524F52455845475B46525952171A1B2A131F191006291B1340524C52174D44174E441745474014431542404347424544154516461310134D104E411652085A0E52170318131910291B141813514D52111F121C01171A2805071911001602515B52031307061C1918504F52455B474758465059521719192A101F1B100629181140514C5042454E141043464F4443174445114C46154740434F111144171441474D141140520B5A0C5217031B1119132919141813524F52021F1A102A1210051A051F03525951031007051F181B524C52465B44445945525A5214191A29111C1913062A181243504F52451640111413404446434C4C404E10144141441316454717421710434C4C4210510A590E5117001B121A122A1B171810524C510307141806131004515B52031307061C1918504F52455B474758465059521719192A101F1B100629181140514C504544464D114C454111454546454C4746441241404616454C4F154016414E4D4D520B5A0C5217031B1119132919141813524F520204161B061010072A0044505952001007061F1919524F51465B4744584752595114191929101E1910052A181143514D52424616174547404610451543454610401617141311464C4144424C1112111410510B5B0E5214001B111A13281B141B10524F511516061D515952031304041C1A18524F52455845475B46525952171A1B2A131F191006291B1340524C52411315461214451246101410434411114117444C4E4F444D164541404C41124052085A0E52170318131910291B141813514D521919141B525A51011007051C1A1B514C50465B44475B45515A5014191A2A131C1A13042A181240524F511016474614171717414045474D15404D1415451310464710474D4444454517105208590D5115001B1219102A18171A10524C5216140412505952001007061F1919524F51465B4744584752595114191929101E1910052A181143514D5243424545471412114713404D134C104F41144D4E424D414043161743174D114D510B5B0E5214001B111A13281B141B10524F51001E070103141916171A1B58051A00121C18515B52031307061C1918504F52455B474758465059521719192A101F1B100629181140514C504443464D47114E4F12464215414D13141216464C154D43424247131444124647520B5A0C5217031B1119132919141813524F521A1F0110161E140158061A02121C18525952001305061C191B524F51455947475845525951171B192A101C191005291A1140514F52434E1216141712104D4D4145411042464C43144344454514454116454545474D520B590E521403191119132A1B141B13504F5201101758151E1601171901580718515B52031307061C1918504F52455B474758465059521719192A101F1B100629181140514C504317124013161743444746454311174E4445174D441747111240474341444642520B2B",
                "uuvvwuuvu").replaceAll(StringDecoder.decode("52", "uvvwuwvvw"), StringDecoder.decode("54", "vwvvvuwuw"));
        // Same treatment for the update variant, with its own pair of decoded match and
        // replacement characters.
        String rnBundleVersionForUpdate = StringDecoder.decode("2D0D501402191319122918161B12504D5214190412515B50011005051F1818504D50465944445946505B50141B1A29111F1B12042A1A1243504C50114F111313414F13401414174E4E40131412154E13411447471311414E46154F510A5A0C50150019121A122919161A10504C51051303161E192815191A1B1819505950001305051E1819524D51455944455947525B51171B1A28111E191205291A1242504D52424413414312431416144E1045414F4513424641454347131416474142404415500A5B0E50140319121B12281B161B13504C50051201161F1A28131C0E14525B51001204041E181B504C51445845455945505A51161A1B28111C1B1305281B1342504F504F15434543124E104E411245434F4211431643414246474542174E1313131213500A590C51140218131B122A19171B12514D50131C101F02161A2807051A13031503515B50011005051F1818504D50465944445946505B50141B1A29111F1B12042A1A1243504C50404213151213134711474643134F424542461442104444454643434246164440510A5A0C50150019121A122919161A10504C51031F1A122811120619041F03505B52011304041F1819504F50455845445947505950171A1B29111E1B1004291B1343504D504D464415454F40424042454314451243124E1343134511174415164C16141015510A5B0C52150318131A122819141A13514D510305161B04101305515B50011005051F1818504D50465944445946505B50141B1A29111F1B12042A1A1243504C501111441215434F42151447441413124213151240134515174E17414E4111144F510A5A0C50150019121A122919161A10504C510304161904131204290144505B50031204051E1919504D52445844455847505B52161A1A28101E1B1206281B1242514D504E4146444F164F471447144246441347434716444E171414151547424116424E500B5B0C50170218121B132819161812514C501516041F525B51001204041E181B504C51445845455945505A51161A1B28111C1B1305281B1342504F504E474547451614464443174F1514114016414010434713414117401310121345500A590C51140218131B122A19171B12514D501B1A1618515B51011205061E1918504C50445947455846505A50161B1928101F1B1304281A1142514C5044434646161446174E171114141144104114414F1113114E4417461012441310500B5A0C51150219111B132919171A12504F5015170512505B50031204051E1919504D52445844455847505B52161A1A28101E1B1206281B1242514D504F144E17464E4F1115154D4E134346411647144C1110434746124E4311124343500B5B0C50170218121B132819161812514C50001E050300161A15161A1B5A071902111F19515B50011005051F1818504D50465944445946505B50141B1A29111F1B12042A1A1243504C5041114D4E4543464340464F44454245124F434147104312434615121313424145510A5A0C50150019121A122919161A10504C511B1F0112141D16025B071A02101E1B505A51011305041E1A19514C50455945455B47515A50171B1B28131E1A1304291A1342524D514444414244461040474111421116114646141444454511454C1440414440404350085B0D51150319131B102818171A13504D500212145B141E1603151A035B0419515B50011005051F1818504D50465944445946505B50141B1A29111F1B12042A1A1243504C501413134344414613441144114115474314154446174F4E4E41154F1145444414510A2B",
                "vvwvwwwuw").replaceAll(StringDecoder.decode("50", "wwuuuvuvv"), StringDecoder.decode("55", "wvuuuuwwu"));

        // Both version strings go to ReactSDK before ReactApi.init, so the RN side already has
        // them when the framework strategy is applied.
        ReactSDK.get().setRnBundleVersion(rnBundleVersion, rnBundleVersionForUpdate);
        // 初始化存储（kv存储）
        StorageManager2.getInstance().initMmkv();
        // 初始化RN框架
        ReactApi.getInstance().init(createRnFrameworkStrategy());

        // 清理Debug资源
        clearRnDebugFiles();
        // 注册业务生命周期
        registerBizLifeCycles();

        // Chooses env type 0 and host index 0, then sets a decoded country code.
        // NetEnvUtils.initDefaultHosts runs right after, once this environment is chosen.
        AdapterCore.getAppEnvHandler().setEnvType(0)
                .initEnv()
                .selectHost(AdapterCore.getAppEnvHandler().getHost(0))
                .setCyCode(StringDecoder.decode("4145", "wwuuuvuuu"))
        ;
        NetEnvUtils.initDefaultHosts();
        // 全局错误处理注册
        GlobalErrorHandlerRegistry.registerHandlers();

        Logger4.info(TAG, StringDecoder.decode("1A06121B55161A19041A1A1255191A124D", "uvwuuuuww") + XlogConfig.getInstance().isConsoleLogOpen());

        // 网络拦截器配置（签名、双向认证等）
        DownloadManager2.getInstance().addInterceptor(new TwoWayAuthInterceptor());
        DownloadManager2.getInstance().addInterceptor(HttpRequestInterceptor.getInstance());
        DownloadManager2.getInstance().addInterceptor(SignInterceptor.getInstance());

        DownloadManager2.getInstance().addTrustedHost(StringDecoder.decode("17161B1E1C191158171E1658060118041411105A11100346", "uwuuuwvuv"));

        // 核心执行链初始化
        bootstrap.attach(base);

        // 注册状态广播接受器
        registerStateReceiver();

        // 注册debug模式封装工具类
        initDebugTools();

        // The cached high config is parsed on a worker thread, keeping the JSON work off the
        // attach path.
        ThreadUtils2.runOnWorker(this::configureStartUpMonitor);

        // Logs the time since attachStart, covering everything in the main-process path except the
        // work queued to background threads.
        Logger4.logDuration(TAG, StringDecoder.decode("1F18050316191B5516190502575206", "vvvwwuwuu"),
                System.currentTimeMillis() - attachStart);
        Apm.INSTANCE.startup().onAttachEnd();
    }

    @Override
    public void onCreate() {
        // The launch source is recorded first, before the process-kind checks, so every process
        // kind records it.
        LaunchTracker.recordLaunchSource(this, StringDecoder.decode("1918350713170310", "vvvuvvwuu"));
        String createMessage = StringDecoder.decode("1819340513170113", "wwwwvvuvu");
        Apm.INSTANCE.startup().onAppCreateBegin();
        Logger4.info(TAG, createMessage);

        // 安全模式进程
        if (isMiniProcess) {
            Logger4.info(TAG, StringDecoder.decode("261613131B1813135525051A151304045A5514191156051C1E06551A031D1304571E181C01", "uwuvvwwvu"));
            // The safe-mode process initialises Firebase explicitly and runs bootstrap.initSdks,
            // but skips super.onCreate and handleLaunchStrategy.
            FirebaseApp.initializeApp(this);
            bootstrap.initSdks(this);
            Apm.INSTANCE.startup().onAppCreateEnd();
            return;
        }

        // 辅助进程无需初始化业务
        if (isSecondaryProcess) {
            Logger4.info(TAG, StringDecoder.decode("3F061A19160112125526071A161206045A55171B1155041E1E065519011D1005551E181C02", "vuuuwuwvu"));
            Apm.INSTANCE.startup().onAppCreateEnd();
            return;
        }

        // Only the main process reaches super.onCreate.
        super.onCreate();

        // 启动策略处理（恢复/冷启动逻辑）
        handleLaunchStrategy();

        Apm.INSTANCE.startup().onAppCreateEnd();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AdapterCore.getLogHandler().i("BkeApplication", "onLowMemory.");
        // Log flushing goes to the default executor so the low-memory callback does not block the
        // main thread on disk I/O.
        ThreadUtils2.executeDefault(() -> {
            // 低内存时刷盘日志
            flushLogs();
        });
    }

    /**
     * Static so code without an application instance can force a flush; the crash callback calls
     * XlogConfig.flushLogs(true) directly instead.
     */
    public static void flushLogs() {
        XlogConfig.getInstance().flushLogs(true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // stateReceiver stays null in safe-mode and secondary processes, which never call
        // registerStateReceiver. The unregisterReceiver override below also catches failures.
        if (stateReceiver != null) unregisterReceiver(stateReceiver);
        try {
            // A failure closing the log appender is logged and not rethrown, so termination
            // continues.
            XlogConfig.getInstance().closeAppender();
        } catch (Throwable t) {
            AdapterCore.getLogHandler().e("BkeApplication", "xlog destroy error, ", t);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only logs the trim level; no memory is released here.
        AdapterCore.getLogHandler().i("BkeApplication", StringDecoder.decode("191B21071E183B121819070C551B10001219561C06554D", "vuuuwuvwu") + level);
    }

    @Override
    public void startActivity(Intent intent) {
        // Explicit intents have their target class name recorded by StatisticsManager. Implicit
        // intents, which have a null component, are started without recording. The two-argument
        // overload below does the same.
        if (intent.getComponent() != null) {
            StatisticsManager.getInstance().startActivity(intent.getComponent().getClassName());
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (intent.getComponent() != null) {
            StatisticsManager.getInstance().startActivity(intent.getComponent().getClassName());
        }
        super.startActivity(intent, options);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // Android throws IllegalArgumentException when the connection is not bound; this override
        // logs the stack trace instead of propagating any Exception.
        try {
            super.unbindService(conn);
        } catch (Exception e) {
            Logger4.error(TAG, StringDecoder.decode("0218141E1B13241305011F15125512050418054C", "wvvwuwwvw") + Log.getStackTraceString(e));
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            // Same guard for receivers: unregistering one that is not registered is logged, not
            // thrown. This lets onTerminate call it without its own check.
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
            Logger4.error(TAG, StringDecoder.decode("03190510121E05031004251216101E001207561205071A054C", "vwwuuwvwu") + Log.getStackTraceString(e));
        }
    }

    /**
     * 配置启动耗时监控（控制开关）
     */
    public final void configureStartUpMonitor() {
        // The flag defaults to false. It becomes true only when the cached config is non-empty,
        // parses, has bankingStartUpTaskMonitorConfig, and has startUpTaskReportEnable set to
        // true. An empty cache, a null parse result or a parse exception all leave false, or skip
        // the setter.
        try {
            boolean enableStartupMonitor = false;
            String highConfig = ConfigManager.getInstance().getCachedConfig(0);
            if (!TextUtils.isEmpty(highConfig)) {
                HighConfigResp highConfigResp = GsonUtils.jsonToObject(highConfig, HighConfigResp.class);
                if (highConfigResp != null && highConfigResp.bankingStartUpTaskMonitorConfig != null) {
                    enableStartupMonitor = highConfigResp.bankingStartUpTaskMonitorConfig.startUpTaskReportEnable;
                }
            }
            // The value is pushed to AppLoggerHub even when it is false, so a cached switch that
            // was turned off takes effect.
            AppLoggerHub.getInstance().setStartupMonitorEnabled(enableStartupMonitor);
            Logger4.debug(TAG, StringDecoder.decode("14181B101C102316041C3A1A181C0318052512071A040157051207180501331B16151B124D57", "wwuvuwwww") + enableStartupMonitor);
        } catch (Exception e) {
            Logger4.warn(TAG, StringDecoder.decode("161919131F102316061E3B181B1F03180527100618070257141601161E57300E141207011C19194F56", "uvwuvwwwu") + e);
        }
    }

    /**
     * 清理上次 third_rn_debug 留下的调试文件
     */
    public final void clearRnDebugFiles() {
        // Cleanup is skipped in debug-only mode, under a monkey test run, or when the stored flag
        // is false.
        if (AppProxy.getInstance().isDebugOnlyMode()
                || ActivityManager.isUserAMonkey()
                || !AdapterCore.getStorageAdapterHandler().getBoolean(StringDecoder.decode("021F1C0413280519291212170310", "vwuvwwwwv"))) {
            return;
        }

        AdapterCore.getLogHandler().i("BkeApplication", "last time start third_rn_debug");
        // One file is under filesDir and the other is relative to filesDir's parent, the app data
        // directory.
        File internalRn = new File(getBaseContext().getFilesDir(),
                StringDecoder.decode("24101415013917031F0010311303350319121A105B1C06", "vuuvuwvwv"));
        File externalRn = new File(getBaseContext().getFilesDir().getParent(),
                StringDecoder.decode("061E170410122A06041010055916191858051D1906131058171D135B121F111C02141A1414181D58101801130405041F051029050413131304131B151005580D1B1A", "uvvvuvuvv"));
        // The flag is cleared only when at least one of the two files exists. If neither exists,
        // the flag stays true and this check runs again on the next start. The return values of
        // delete are ignored.
        if (internalRn.exists() || externalRn.exists()) {
            internalRn.delete();
            externalRn.delete();
            AdapterCore.getStorageAdapterHandler().putBoolean(StringDecoder.decode("011D1F07112A0718281110140012", "uuvuuuuvw"), false);
        }
    }

    /**
     * 创建崩溃回调（上报到Sentry）
     */
    public final CrashHandler2.StrategyListener createCrashCallback() {
        // The crash scene string is computed once, when the callback is built, and captured by the
        // listener.
        StrategyCacheManager.StrategyScene crash =
                StrategyCacheManager.StrategyScene.Crash;
        String scene = crash.getStringValue();
        CrashHandler2.StrategyListener listener = new CrashHandler2.StrategyListener() {
            @Override
            public void onGenIssue(Throwable throwable, String title) {
                // A null throwable gives an empty reason instead of failing inside the crash path.
                String reason = throwable != null ? throwable.toString() : "";
                // The event name is a decoded prefix, then the scene, a decoded separator and the
                // crash title.
                String name = StringDecoder.decode("270019021C1A123304071A055B34191304191C115A", "uuwvuwwvv") + scene
                        + StringDecoder.decode("5A", "wwwwwvuvv") + title;
                SentryReportManager.getInstance().captureException(throwable, name,
                        reason, new ScopeCallback() {
                            @Override
                            public void run(@NotNull IScope scope) {
                                // Stack frames are appended back to back with no separator; a null
                                // throwable or trace leaves the string empty.
                                StringBuilder taskName = new StringBuilder("");
                                if (throwable != null && throwable.getStackTrace() != null) {
                                    StackTraceElement[] elements = throwable.getStackTrace();
                                    for (StackTraceElement ele : elements) {
                                        taskName.append(ele.toString());
                                    }
                                }
                                // Three extras go on the Sentry scope: the reason, the joined
                                // frames and the title.
                                scope.setExtra(StringDecoder.decode("051314051A18", "wvuvuvvuu"), reason);
                                scope.setExtra(StringDecoder.decode("050314151C", "vwuvwuvuw"), taskName.toString());
                                scope.setExtra(StringDecoder.decode("021411", "vuvwvwuwu"), title);
                            }
                        });
                // Start and end times are taken back to back, so the trace marks an instant tagged
                // with the current session id, not a duration.
                PageTrace pageTrace = new PageTrace();
                pageTrace.startTime = System.currentTimeMillis();
                pageTrace.page = EventCenterManager.getInstance().getSessionId();
                pageTrace.name = name;
                pageTrace.reason = reason;
                pageTrace.endTime = System.currentTimeMillis();
                EventCenterManager.getInstance().reportPageTrace(pageTrace);
                // Reporting is followed by EventCenterManager.start and a forced log flush, so the
                // trace and logs are pushed before the crashing process ends.
                EventCenterManager.getInstance().start();
                XlogConfig.getInstance().flushLogs(true);
            }
        };
        return listener;
    }

    public final void registerBizLifeCycles() {
        // Registered in this order: base, user, auth. DebugBizLifeCycle is added separately in
        // initDebugTools.
        PluginRegistry2.getInstance().registerPlugin(new BaseBizLifeCycle());
        PluginRegistry2.getInstance().registerPlugin(new UserBizLifeCycle());
        PluginRegistry2.getInstance().registerPlugin(new AuthBizLifeCycle());
    }

    public final void registerStateReceiver() {
        // The null check makes the method idempotent; the field also tells onTerminate whether
        // there is anything to unregister.
        if (stateReceiver != null) return;
        stateReceiver = new StateReceiver();
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode("161B1104181E125B1F1901101803591716021E1A1B58343B39263328262C2523323B2A323E3439393024",
                "wuuvwwvuv"));
        intentFilter.addAction(StringDecoder.decode("141B12051A1F13581F1B01131901581615021C1A1859253E3838332A2622362133", "uuvwuvwvv"));
        // For apps targeting Android 14 or later, a context-registered receiver must declare
        // whether it is exported, or registration fails. Both the device and the target SDK must
        // be at that level before the flag overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(stateReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(stateReceiver, intentFilter);
        }
        Logger4.info(TAG, StringDecoder.decode("1F181F0234071A141315170502560710121E05021304241016101E0013044C3736213C383829263E393B302A242237223329363D3439313332",
                "vvvvvuuuw"));
    }

    /**
     * Debug模式下的调试工具初始化
     */
    public final void initDebugTools() {
        // Only when the app is not in debug-only mode does it register DebugBizLifeCycle and call
        // the reflective hook.
        if (!AppProxy.getInstance().isDebugOnlyMode()) {
            // 内置Debug生命周期
            PluginRegistry2.getInstance().registerPlugin(new DebugBizLifeCycle());
            try {
                // The class is looked up by name at run time. If it is absent, the
                // ClassNotFoundException is logged and startup continues.
                Class<?> cls = Class.forName(StringDecoder.decode("141A1B5B041E1A0712125B141E1258171E0D5911131702115B351C12311317021138161916121307",
                        "wuvuwvuww"));
                Method method = cls.getMethod(StringDecoder.decode("1E181F03", "wvvwuvvwv"), Application.class);
                // invoke(null, ...) calls a static method that takes the Application; any
                // reflective failure lands in the catch below.
                method.invoke(null, this);
            } catch (Exception e) {
                Logger4.exception(TAG, StringDecoder.decode("14161919571C191C03331217001055320D141207011C181B4D", "wwuuwuwuw"), e);
            }
        }
    }

    /**
     * Returns the saved language. On first open, the saved value is replaced
     * by a fixed code and persisted.
     */
    @Override
    public String getAppLanguage() {
        String language = EnvUtils.getSavedLanguage(this);
        Logger4.info(TAG, StringDecoder.decode("3B171B12031710123E121A051004581B1817133A141B11031610133E124F", "wvuuvvwwv") + language);
        // getFirstOpen is checked on every call. While it reports true, each call overwrites and
        // saves the fixed code, whatever was saved before.
        if (StorageProviderHelper.getFirstOpen()) {
            language = StringDecoder.decode("1E1B", "wuwvwwwwv");
            EnvUtils.saveLanguage(this, language);
        }
        return language;
    }

    public final void applyXCrashMonitorConfig() {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        // A null config also fails instanceof, so a missing or differently typed high config
        // leaves crash monitoring unconfigured.
        if (!(baseConfigResp instanceof HighConfigResp)) {
            return;
        }

        HighConfigResp highConfigResp = (HighConfigResp) baseConfigResp;
        HighConfigResp.BankingXCrashMonitorConfig xCrashConfig =
                highConfigResp.bankingXCrashMonitorConfig;
        boolean javaCrashEnable = false;
        boolean nativeCrashEnable = false;
        boolean anrEnable = false;

        // The overall switch gates the three specific ones. If it is off, or the config block is
        // missing, XCrashHelper is never initialised.
        if (xCrashConfig != null && xCrashConfig.xCrashOverallCrashAnrMonitorEnable) {
            javaCrashEnable = xCrashConfig.xCrashJavaCrashMonitorEnable;
            nativeCrashEnable = xCrashConfig.xCrashNativeCrashMonitorEnable;
            anrEnable = xCrashConfig.xCrashAnrMonitorEnable;
            Logger4.logFlags(TAG, StringDecoder.decode("2E360414061D20021C1A06561C1B1C015A553C140014360714051D3B1A181C011A074C5553065A553B14011F0313360414061D38191B1F0119074F5550055956343827381A1B1F0119074C555006",
                    "vuvuuuuvu"), javaCrashEnable, nativeCrashEnable,
                    anrEnable);
            // The argument order is anr, native, java, the reverse of the order they are logged in
            // above.
            XCrashHelper.initWithSwitches(this, anrEnable, nativeCrashEnable, javaCrashEnable);
        } else {
            Logger4.debug(TAG, StringDecoder.decode("2D350516061E22011F190557391A02573C181C025B573617020613550E340514051F3A001004161B19350514051D3719053819191C021A04321914141B10561C055711141A0410",
                    "uvwwuvwuv"));
        }
    }

    public final ReactPackageDelegate createRnFrameworkStrategy() {
        // The two booleans default to false and the int defaults to 0 when the keys are absent
        // from the default MMKV store.
        boolean renameRnFrameworkSwitch = StorageManager2.getInstance().getDefaultMmkv().getBoolean(StringDecoder.decode("1714181E1E1B1028071B2A1007161812001A071E29101914151B1011", "uuvuwuwwu"), false);
        boolean fallBackMark = StorageManager2.getInstance().getDefaultMmkv().getBoolean(StringDecoder.decode("1B021B021C29041B2910161B1A2A1417161D", "vwwvuvvuv"), false);

        int disableDynamicConfig = StorageManager2.getInstance().getDefaultMmkv().getInt(StringDecoder.decode("111215001229101817171B122A17171B1D1F1B1028071B", "uwwuuvuvv"), 0);
        AdapterCore.getLogHandler().d("BkeApplication", "renameRnFrameworkSwitch is %s, fallBackMark is %s, disableDynamicConfig is %s ", renameRnFrameworkSwitch, fallBackMark, disableDynamicConfig);

        // Outside debug mode, a positive or negative disableDynamicConfig returns before the
        // rename switch and fallback mark are checked. Zero, or debug mode, falls through to them.
        if (disableDynamicConfig > 0 && !AppProxy.getInstance().isDebugMode()) {
            return new LegacyRnFrameworkProvider();
        } else if (disableDynamicConfig < 0 && !AppProxy.getInstance().isDebugMode()) {
            return new LegacyRnFrameworkProvider();
        }


        if (renameRnFrameworkSwitch && !fallBackMark) {
            return new LegacyRnFrameworkProvider();
        }
        return new LegacyRnFrameworkProvider();
    }


    /**
     * Called from both the safe-mode and main attach paths. The log handler is registered first so
     * the adapters that follow can log.
     */
    public final void registerServices() {
        registerLogger();
        AdapterCore.adaptAppEnv(new AppEnvHandler());
        AdapterCore.adaptUserHandler(new UserInfoProvider());
        AdapterCore.adaptEventHandler(new EventHandlerAdapter());
        AdapterCore.adaptWeb(new WebAdapterImpl());

        AdapterCore.adaptReact(new ReactContextProvider());
        AdapterCore.adaptRouter(new RouterModule());
        AdapterCore.adaptNet(new RetrofitClientProvider());
        AdapterCore.adaptNetProcess(new NetProcessAdapter());
        AdapterCore.adaptSecurity(new SecurityAdapter());
        AdapterCore.adaptCer(new LegacyCodec());
        // Activity统计
        AdapterCore.adaptActivityHandler(new ActivityLifecycleListener4());
        // Tracker
        AdapterCore.adaptApmHandler(new AnalyticsLogger2());
        //shopee sdk
        AdapterCore.adaptTrackingHandler(new ShopeeTrackingAdapter());

        AdapterCore.adaptJniHandler(new JniAdapter());
        // The storage adapter is the MmkvPreferences singleton, which the rest of this class reads
        // flags through.
        AdapterCore.adaptStorageAdapterHandler(MmkvPreferences.getInstance());

        AdapterCore.adaptThreadManager(new ThreadManagerAdapter());
        // 事件中心
        AdapterCore.adaptEventCenter(new EventCenterReporter2());
        AdapterCore.adaptEventReportMonitor(new EventReportMonitor());

        // Logger12 and Fresco's FLog are routed into the app's logging in addition to the
        // AdapterCore handler.
        Logger12.setLoggerAdapter(new LoggerAdapter());

        FLog.setLoggingDelegate(new FrescoLogDelegate());

        InfoRegistry.getInstance().registerProvider(new DeviceInfoProvider());

    }

    public final void registerLogger() {
        AdapterCore.adaptLogHandler(new ReactLogger());
    }

    public final void handleLaunchStrategy() {
        // A new StartupTask starts on every call, including the second call made from
        // resumeLaunch.
        new StartupTask().start();

        // Both conditions are required. Cached launch strategies alone, or MainActivity on top
        // alone, take the normal branch.
        if (StrategyCacheManager.getInstance().hasLaunchStrategies() && isLauncherActivityTop()) {
            AdapterCore.getLogHandler().d("BkeApplication", "hasLaunchStrategy goto strategy execution page");
            // Strategy branch: commands are registered and the normal launch tasks are deferred.
            // The callback reruns this method through resumeLaunch after StrategyRecoverActivity
            // finishes.
            bootstrap.registerCommands();
            StrategyRecoverActivity.setRecoverCallback((activity, bundle,
                    uri) -> BkeApplication.this.resumeLaunch(activity, bundle, uri));
        } else {
            // 常规启动任务执行
            bootstrap.initLaunchTasks();
            // The web process delegate is installed on the calling thread before the background
            // batch is queued.
            initWebProcessConfig();
            new NotificationInitTask().setName(StringDecoder.decode("3E181E032500041F2216051C", "wvwwuuwwv")).start();

            // The outer runnable builds all task objects and then queues three more
            // default-executor jobs. Within each helper, tasks are named and started in the order
            // written.
            ThreadUtils2.executeDefault(new Runnable() {
                @Override
                public void run() {
                    LocationReporter locationReporter = new LocationReporter();
                    InitTrackingTask initTrackingTask = new InitTrackingTask();
                    LiveChatTask liveChatTask = new LiveChatTask();
                    LiveChatTokenTask liveChatTokenTask = new LiveChatTokenTask();
                    WarmupTask warmupTask = new WarmupTask();
                    AppsFlyerTracker appsflayerTask = new AppsFlyerTracker(BkeApplication.this);
                    NetDiagnosisInitTask netDiagnosisInitTask = new NetDiagnosisInitTask();
                    PatronsInitializer patronsInitializer = new PatronsInitializer();
                    // The RN hot-update router table load is only kicked off here; the method name
                    // marks it as asynchronous.
                    SuperRouterManager.getInstance().loadRnHotUpdateRouterTableAsync();

                    ThreadUtils2.executeDefault(() -> setWarmupTaskName(warmupTask));

                    ThreadUtils2.executeDefault(() -> setLiveTaskNames(locationReporter, appsflayerTask,
                                    liveChatTask, liveChatTokenTask));

                    ThreadUtils2.executeDefault(() -> setNetTaskNames(initTrackingTask, netDiagnosisInitTask,
                                    patronsInitializer));
                    try {
                        // Throwable is caught so a failure in this init is logged and does not
                        // stop AppInitializer or the crash monitor below.
                        ActivityMgr.INST.init(BkeApplication.this);
                        Logger4.warn(StringDecoder.decode("351D123605051A1F1616021E181B", "wvwwuuvvu"),
                                StringDecoder.decode("3B3A3F1B1C021E14191F0C1307250418031C1213045531191910", "vvvuuvwuu"));
                    } catch (Throwable throwable) {
                        Logger4.warn(StringDecoder.decode("351E12340505191C1616011E1A1B", "wuwuuuuuu"),
                                StringDecoder.decode("3B3B3F181E021F17191F0D1304270419001C12120456124C56", "vwvvwvvvu") + throwable);
                    }
                    AppInitializer.initApp(BkeApplication.this);

                    // Crash monitoring is configured after AppInitializer.initApp, on this
                    // background thread, from whatever high config ConfigManager holds at that
                    // moment.
                    startCrashMonitor(BkeApplication.this);
                    ModelDownloader.downloadAllModels(BkeApplication.this);
                }

                private void setNetTaskNames(InitTrackingTask initTrackingTask,
                        NetDiagnosisInitTask netDiagnosisInitTask,
                        PatronsInitializer patronsInitializer) {
                    initTrackingTask.setName(StringDecoder.decode("3F191C02230717161D1F19122216061D", "vwuvwuvuv")).start();
                    netDiagnosisInitTask.setName(StringDecoder.decode("3E1B1C03391203321F16121B18041E042217041E", "wuuwwwwvv")).start();
                    patronsInitializer.setName(StringDecoder.decode("3F191C02250114141F1A1E010F301014020304122117051E", "vwuvvuuvv")).start();
                }

                private void setLiveTaskNames(LocationReporter locationReporter,
                        AppsFlyerTracker appsflayerTask,
                        LiveChatTask liveChatTask,
                        LiveChatTokenTask liveChatTokenTask) {
                    locationReporter.setName(StringDecoder.decode("3C191C013A191614031C181B2117051E", "uwuuvvuuw")).start();
                    appsflayerTask.setName(StringDecoder.decode("3F181E023C190503161A1A2317061C", "vvwvuwvww")).start();
                    liveChatTask.setName(StringDecoder.decode("391F0013341F14012114051D", "uvvvwwuuu")).start();
                    liveChatTokenTask.setName(StringDecoder.decode("3C1901120418130234141B192317051D", "uwuwvvvvw")).start();
                }

                private void setWarmupTaskName(WarmupTask warmupTask) {
                    warmupTask.setName(StringDecoder.decode("3C1B1C033510042116061E", "uuuwvuvuw")).start();
                }
            });

            // The timer stops right after the background batch is queued, so the measured span
            // does not include that batch.
            StartupTimer.end();
            Logger4.info(TAG, StringDecoder.decode("4A4A4B4B4B48484B4B4A4A4B4B4B48485619193404131701105613191356", "wwvvvuuvv"));
            // Idle handling and activity tracking are set up only in the normal branch; the
            // strategy branch gets them through the rerun from resumeLaunch.
            AppIdleHelper.init(this);
            ActivityTracker.register(this);
        }
    }

    // 判断当前页面是否是 LauncherActivity
    public final boolean isLauncherActivityTop() {
        try {
            ActivityManager am = (ActivityManager)
                    getSystemService(StringDecoder.decode("1716011F031E020F", "vuuvuwvvu")); // 获得当前运行的activity
            // Since Android 5.0, getRunningTasks returns only the caller's own tasks. Asking for
            // one gives at most the front task.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            if (taskList == null) {
                return false;
            }
            // Returns true only when the top activity's class name equals MainActivity's canonical
            // name. A null list, empty list, null task, other class or any exception falls through
            // to false.
            if (!taskList.isEmpty()) {
                ActivityManager.RunningTaskInfo task = taskList.get(0);
                if (task == null) {
                    return false;
                }
                ComponentName topActivityComponentName = task.topActivity;
                String packageName = topActivityComponentName.getPackageName(); // 包名
                String className = topActivityComponentName.getClassName(); // 包名加类名
                AdapterCore.getLogHandler().d("BkeApplication", StringDecoder.decode("0617151C1610123B171B1356", "vvvwwwwuv") + packageName + " " + className);
                String topClassName = topActivityComponentName.getClassName();
                if (topClassName.equals(MainActivity.class.getCanonicalName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("BkeApplication", StringDecoder.decode("120E151005011F1A1B571E1705051018101157", "wvvuuuvuu") + e);
        }

        AdapterCore.getLogHandler().d("BkeApplication", "isLauncherActivityTop false");

        return false;
    }

    /**
     * 启动策略执行后，恢复启动流程并跳转首页
     */
    private void resumeLaunch(Activity context, Bundle extras, Uri uri) {
        // Reruns the launch handling before opening MainActivity, so the deferred launch tasks
        // start then.
        handleLaunchStrategy();
        AdapterCore.getLogHandler().d("BkeApplication", "resumeAppLaunch");
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity. The extras are copied only
        // when non-null, and the uri is set as given, even when null.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * IO调度器复用默认线程池
     */
    public final void initSchedulers() {
        // The handler ignores the scheduler RxJava supplies. IO work is served by a scheduler
        // wrapping ThreadUtils2's default executor.
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(final Scheduler scheduler) throws Exception {
                return Schedulers.from(ThreadUtils2.getDefaultExecutor());
            }
        });
        // ResultTask and Rx IO then share the same default thread pool.
        ResultTask.executor = ThreadUtils2.getDefaultExecutor();
        // The Architecture Components task executor is delegated to DiskIoTaskExecutor for the
        // whole process.
        ArchTaskExecutor.getInstance().setDelegate(new DiskIoTaskExecutor());
    }

    public static void startCrashMonitor(BkeApplication application) {
        // Static entry point so the background launch runnable can trigger
        // applyXCrashMonitorConfig with the application instance.
        application.applyXCrashMonitorConfig();
    }

    public final void initWebProcessConfig() {
        // The delegate returns a new AppConfig6 on each provideWebInterface call. It uses the
        // package name as the process name, keeps dev mode and preloading off, creates a new
        // WebCacheConfig per call and names WebService as the remote service.
        WebSdkManager.getInstance().setDelegate(new WebSdkManager.WebSdkDelegate() {
            @Override
            public AppConfig6 provideWebInterface() {
                return new AppConfig6() {
                    @Override
                    public String getProcessName() {
                        return BkeApplication.this.getPackageName();
                    }

                    @Override
                    public boolean isDevMode() {
                        return false;
                    }

                    @Override
                    public boolean isEnablePreload() {
                        return false;
                    }

                    @Override
                    public ConfigProvider getRuntimeConfig() {
                        return new WebCacheConfig();
                    }

                    @Override
                    public Class<? extends RemoteService> getServiceClass() {
                        return WebService.class;
                    }
                };
            }

            @Override
            public Context provideContext() {
                return BkeApplication.this;
            }
        });
    }
}
