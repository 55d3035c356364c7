/*
 * Runs the work that follows a successful login. loginSuccess notifies the React Native side
 * through JsModule calls and events, and schedules loginRunable on the main handler as a delayed
 * fallback that opens the main page. It saves the user and fetches user config on a background
 * thread, starts long polling and the session timer, and reports timings. One shared instance
 * comes from get() through the nested holder, and both login services are looked up once in the
 * constructor. uploadLoginMonitor works only while ConfigHolder's monitor flag is false; it turns
 * the recorded LoginTimeline into a statistics event and, through reportV2Data, into one
 * LoginProcessInfo per phase.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.BankingMultiRnConfig;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.rn.event.TabEventBus;
import com.dalveren.bke.digitalbank.rn.util.DynamicConfigManager;
import com.dalveren.bke.digitalbank.startopt.PreloadManager;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.ConsumeRecord;
import com.dalveren.react_lib.core.EmptyMarker9;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LongPollingManager;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.LoginCallbackService;
import com.dalveren.react_lib.core.LoginSuccessEvent;
import com.dalveren.react_lib.core.LoginTimeline;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.MaxLoginTimeControl;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PageMonitorManager;
import com.dalveren.react_lib.core.LongPollingSceneListener;
import com.dalveren.react_lib.core.ReactUpdateReporter;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SignUtil;
import com.dalveren.react_lib.core.SofttokenLoginService;
import com.dalveren.react_lib.core.StatisticsManager;
import com.dalveren.react_lib.core.Token;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.ApmManager;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.LiveChatTask;
import com.dalveren.react_lib.core.UserDataUtils;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.react_lib.core.UserSessionManager;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.sz.loguploader.UploadConfigParam;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginHelper {


    private static final String TAG = NativeCipher.applyKey("391A111C183D1019071007", "uuvuvuuuw");

    /**
     * Used by loginRunable to open the main page. It is resolved once at construction and may be
     * null; each use here checks it.
     */
    private LoginService seabankActivityImpl;
    private SofttokenLoginService softtokenViewModelImpl;
    /**
     * Optimize mode values: 0 or 1 go to PageMonitorManager.initReporter depending on whether home
     * page preloading is enabled, and 3 is set on the timeline in uploadLoginMonitor.
     */
    private static final int PRELOAD_OPTIMIZE_NONE_OPTION = 0;
    private static final int PRELOAD_OPTIMIZE_V1_OPTION = 1;
    private static final int OPTIMIZE_HOME_PRELOAD = 3;

    /**
     * Holder idiom: the JVM builds instance on the first get() call, once and thread-safely, so
     * the service lookups happen at that moment.
     */
    public static class SingletonHolder {
        private static final LoginHelper instance = new LoginHelper();

        private SingletonHolder() {}
    }

    /**
     * Services registered in ServiceLocator2 after this runs are not seen by this instance,
     * because both are read only here.
     */
    public LoginHelper() {
        seabankActivityImpl = ServiceLocator2.getInstance().getService(LoginService.class);
        softtokenViewModelImpl = ServiceLocator2.getInstance().getService(SofttokenLoginService.class);
    }

    public static LoginHelper get() {
        return SingletonHolder.instance;
    }

    // Fallback that opens the main page when the login page did not dismiss itself in time.
    public final Runnable loginRunable = new Runnable() {
        @Override
        public void run() {
            // A pending forced update stops the fallback completely, so no main page is opened and
            // no Token 13 is posted.
            if (AppProxy.getInstance().isNeedForceUpdate()) {
                AdapterCore.getLogHandler().e("LoginHelper", "login success, and need to forceupdate, will not continue to process the backup.");
                return;
            }

            AdapterCore.getLogHandler().e("LoginHelper", "Auto post BeforeDismiss event when the beforeDismiss has not be called in time.");
            try {
                // Read at run time and may be null; in the two early-exit branches below, a null
                // manager means nothing is opened.
                IUserManager userService = ServiceLocator2.getInstance().getService(IUserManager.class);
                // The activity class is loaded by name; if it can't be loaded, the catch below
                // only logs the stack trace.
                Class cls = Class.forName(NativeCipher.applyKey("1C135B1418581717181E151E121A19171F1A1059111E101F01171A17161B1C59181419181B121A5912171B051E1D164D474744434E404C", "uwuwwvuvv"));
                Activity activity = AppManager.getInstance().findActivity(cls);
                // With no valid instance of that activity, only a user with an opened account is
                // sent to the main page and gets Token 13; others stay where they are.
                if (!ActivityUtil.isActivityValid(activity)) {
                    AdapterCore.getLogHandler().e("LoginHelper", NativeCipher.applyKey("35171B551B1902561603021A5505190502573413131A0713321F041B1F06065513001319025617101617030512564C", "vvuuuvvvw") + activity);

                    if (userService != null && userService.isOpendedAccount()) {
                        if (seabankActivityImpl != null) {
                            seabankActivityImpl.gotoMainPage(AppProxy.getInstance().getContext(), null);
                        }
                        EventBus2.getInstance().post(new Token<>(13));
                    }
                    return;
                }

                // An activity that is not registered on EventBus2 can't receive the dismiss event,
                // so the same opened-account fallback applies.
                if (!EventBus2.getInstance().isRegistered(activity)) {
                    AdapterCore.getLogHandler().e("LoginHelper", "Can not auto post BeforeDismiss event because EventBus isRegistered false");

                    if (userService != null && userService.isOpendedAccount()) {
                        if (seabankActivityImpl != null) {
                            seabankActivityImpl.gotoMainPage(AppProxy.getInstance().getContext(), null);
                        }
                        EventBus2.getInstance().post(new Token<>(13));
                    }
                    return;
                }

                // Activity valid and registered: the main page is opened and Token 13 is posted
                // without checking the account state.
                if (seabankActivityImpl != null) {
                    seabankActivityImpl.gotoMainPage(AppProxy.getInstance().getContext(), null);
                }
                EventBus2.getInstance().post(new Token<>(13));
            } catch (ClassNotFoundException e) {
                AdapterCore.getLogHandler().e("LoginHelper", NativeCipher.applyKey("34161855181A01561402031955061A0602553512101A0410311F061A1E0506561003131B035714101514000510574D", "wwvuvuuvu")+Log.getStackTraceString(e));
            }
        }
    };

    /**
     * Builds one LoginProcessInfo for each timeline phase whose duration is above zero, in phase
     * order 1 to 7, each with its own type string. Phases with zero or negative duration are
     * skipped, so the list can be empty. For example, if only phases 1 and 3 have time, the list
     * holds two entries in that order.
     */
    private void reportV2Data(LoginTimeline loginTimeline) {
        List arrayList = new ArrayList();
        if (loginTimeline.getPhase1Duration()>0) {
            LoginProcessInfo loginProcessInfo = new LoginProcessInfo();
            loginProcessInfo.startTime = loginTimeline.getPhase1Start();
            loginProcessInfo.endTime = loginTimeline.getPhase1End();
            loginProcessInfo.type = NativeCipher.applyKey("171C1A", "uuuuuuuwu");
            arrayList.add(loginProcessInfo);
        }
        if (loginTimeline.getPhase2Duration()>0) {
            LoginProcessInfo loginProcessInfo = new LoginProcessInfo();
            loginProcessInfo.startTime = loginTimeline.getPhase2Start();
            loginProcessInfo.endTime = loginTimeline.getPhase2End();
            loginProcessInfo.type = NativeCipher.applyKey("051E1B", "uwuuwvvwu");
            arrayList.add(loginProcessInfo);
        }
        if (loginTimeline.getPhase3Duration()>0) {
            LoginProcessInfo loginProcessInfo = new LoginProcessInfo();
            loginProcessInfo.startTime = loginTimeline.getPhase3Start();
            loginProcessInfo.endTime = loginTimeline.getPhase3End();
            loginProcessInfo.type = NativeCipher.applyKey("060113", "vvwvuuuuu");
            arrayList.add(loginProcessInfo);
        }
        if (loginTimeline.getPhase4Duration()>0) {
            LoginProcessInfo loginProcessInfo = new LoginProcessInfo();
            loginProcessInfo.startTime = loginTimeline.getPhase4Start();
            loginProcessInfo.endTime = loginTimeline.getPhase4End();
            loginProcessInfo.type = NativeCipher.applyKey("1A0307", "uwwwvwwvv");
            arrayList.add(loginProcessInfo);
        }
        if (loginTimeline.getPhase5Duration()>0) {
            LoginProcessInfo loginProcessInfo = new LoginProcessInfo();
            loginProcessInfo.startTime = loginTimeline.getPhase5Start();
            loginProcessInfo.endTime = loginTimeline.getPhase5End();
            loginProcessInfo.type = NativeCipher.applyKey("0419100203181E1218", "wvvvwwuwv");
            arrayList.add(loginProcessInfo);
        }
        if (loginTimeline.getPhase6Duration()>0) {
            LoginProcessInfo loginProcessInfo = new LoginProcessInfo();
            loginProcessInfo.startTime = loginTimeline.getPhase6Start();
            loginProcessInfo.endTime = loginTimeline.getPhase6End();
            loginProcessInfo.type = NativeCipher.applyKey("1117151C171A2305191817123C1B17111006", "wvvuvvvuu");
            arrayList.add(loginProcessInfo);
        }
        if (loginTimeline.getPhase7Duration()>0) {
            LoginProcessInfo loginProcessInfo = new LoginProcessInfo();
            loginProcessInfo.startTime = loginTimeline.getPhase7Start();
            loginProcessInfo.endTime = loginTimeline.getPhase7End();
            loginProcessInfo.type = NativeCipher.applyKey("1117141C171B", "wvwuvwvwv");
            arrayList.add(loginProcessInfo);
        }
        // 1 when home page preloading is enabled, otherwise 0; passed to the reporter along with
        // the list.
        int preopt = PreloadManager.getHomePagePreloadingEnabled() ? PRELOAD_OPTIMIZE_V1_OPTION : PRELOAD_OPTIMIZE_NONE_OPTION;
        PageMonitorManager.getInstance().initReporter(arrayList, preopt);
    }

    /**
     * After a kick-out, the user params get a login-type entry for PIN or QUICK plus a fixed
     * reason entry and are posted as one event. Without a kick-out, only a PIN login is posted,
     * with the user params unchanged. A non-PIN login without a kick-out sends nothing.
     */
    private void trackingLoginSuccess() {
        LoginType lastLoginType = LoginStateManager.getInstance().getLoginType();
        if(LoginStateManager.getInstance().getKickedOut()) {
            HashMap<String, Object> data = UserParamsHelper.getUserParams();
            if (LoginType.PIN == lastLoginType) {
                data.put(NativeCipher.applyKey("1B1A101E182906161012", "wuwwvvvww"), NativeCipher.applyKey("061C1B29191B1B0E", "vuuvvuwww"));
            } else if(LoginType.QUICK == lastLoginType) {
                data.put(NativeCipher.applyKey("1A18111E1B2A06161213", "vwvwuuvwu"), NativeCipher.applyKey("070229191B1A0F", "wuvvuvvvu"));
            }
            data.put(NativeCipher.applyKey("151C1A181201051E14042A010C0710", "wuuuwuwww"), NativeCipher.applyKey("101E1912100405051E1803", "vwwuuvuww"));
            ShopeeTrackingSDK.customPost("", "", "", NativeCipher.applyKey("1715031F1A1B28060015151205061302192A141F181B1001051C16291A18111C1B", "vvwvuuwuu"), data);
        } else if (LoginType.PIN == lastLoginType) {
            ShopeeTrackingSDK.customPost(NativeCipher.applyKey("1B19101F192A051C182819191A0E", "wvwvwuuuv"),
                    "",
                    "",
                    NativeCipher.applyKey("1616031C1A19281A1A101C192A06021415100406", "wuwuuwwvu"),
                    UserParamsHelper.getUserParams());
        }
    }

    /**
     * isupgrade and the account state pick one of four RN paths, and each schedules loginRunable
     * as a fallback: 2000 ms for the AML review path, 50, 300 or 1000 ms for the home path, and
     * 5000 ms otherwise. The rest then runs in order on the calling thread: token events,
     * updateAfterLoginSuccess, tracking, background save and config, polling, timers, events and
     * session init. userService must be registered, because it is used without a null check.
     */
    public void loginSuccess(String loginResp, boolean isupgrade) {
        // The start time begins the APM trace and is the base of the total duration logged at the
        // end.
        long startTimestamp = System.currentTimeMillis();
        AdapterCore.getLogHandler().d("LoginHelper", NativeCipher.applyKey("1919101C1B24031615100504551712111C184F", "uvwuuwvuv")+startTimestamp);
        ApmManager.getInstance().startLoginTrace(startTimestamp);

        IUserManager userService = ServiceLocator2.getInstance().getService(IUserManager.class);
        EventBus2.getInstance().post(new TabEventBus(1));

        IUserInfo userInfo = userService.getUserInfo();
        // Upgrades skip this branch even when the account is opened.
        if (!isupgrade && userInfo.isOpendedAccount()) {
            // Two specific AML review status codes go to the review flow instead of the home page;
            // the status and next review date reach RN in a Bundle.
            if (NativeCipher.applyKey("46", "wuuvuvwwv").equals(userInfo.getAmlPeriodicReviewStatus())
                    || NativeCipher.applyKey("45", "wwuuwvvuu").equals(userInfo.getAmlPeriodicReviewStatus())) {
                Bundle bundle = new Bundle();
                bundle.putString(NativeCipher.applyKey("141A192613071E1A121C142713001C1202250116010305", "uwuvvuwuv"), userInfo.getAmlPeriodicReviewStatus());
                bundle.putString(NativeCipher.applyKey("141A1A38100E032412031E130131170313", "uwvvuvwvw"), userInfo.getAmlNextReviewDate());
                JsModule.callFunction(NativeCipher.applyKey("2712071C19121E162512011C10013B1811021B12", "wwuuvvwuw"), NativeCipher.applyKey("11192710071C18131C152412031C1000", "vvwuuuwwu"), bundle);
                AdapterCore.getLogHandler().d("LoginHelper", NativeCipher.applyKey("141A1B2510051F19131C142510031E1301240116030006574B56", "uwwuuwvvw") + userInfo.getAmlPeriodicReviewStatus()
                        + NativeCipher.applyKey("5B141A1A38130F012512031E130132160112574857", "wuwvvvwuw") + userInfo.getAmlNextReviewDate() + NativeCipher.applyKey("590618040132101B160C131357444745474755021857171313180510321E04181F0604", "uvwwuvuww"));
                // The review path waits 2000 ms before the fallback fires.
                MainHandler.handler.postDelayed(loginRunable, 2000L);

            } else {
                try {
                    // The raw login response is sent to RN as a one-element list. Any exception is
                    // only logged, and the fallback below is still scheduled.
                    List list = new ArrayList();
                    list.add(loginResp);
                    JsModule.callFunction(NativeCipher.applyKey("3A1A121E1B381812021A10", "vuuwuuwvw"), NativeCipher.applyKey("151310190510311F041A1F0505", "wvvvwuuvw"), list);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e("LoginHelper", NativeCipher.applyKey("1417191A31001816011E191B561510101A0712321C051A1C05065512040719054F", "wvuvwuvuu") + Log.getStackTraceString(e));
                }
                // A preloaded home page for the same user can be shown sooner.
                if (PreloadManager.isTheSameUser(userService.getUserId()) && PreloadManager.hasAddViewToReactView()) {
                    long delay;
                    // Example: same user with the view attached gives 50 ms when render preloading
                    // is on and 300 ms when it is off; any other case gives 1000 ms.
                    if (PreloadManager.getHomePagePreloadingRenderEnabled()) {
                        delay = 50L;
                    } else {
                        delay = 300L;
                    }
                    AdapterCore.getLogHandler().d("LoginHelper", "postDelayed %s to beforeDismiss", Long.valueOf(delay));
                    MainHandler.handler.postDelayed(loginRunable, delay);
                } else {
                    AdapterCore.getLogHandler().d("LoginHelper", "postDelayed 1000 to beforeDismiss");
                    MainHandler.handler.postDelayed(loginRunable, 1000L);
                }
            }
        } else {
            // Not an opened account, or an upgrade. Pending account linkage data, if any, is
            // reused with the upgrade and custom-log flags added; otherwise a new Bundle with the
            // same two flags goes to RN.
            if (ShopeeAccountLinkageHelper.getBundleData() != null) {
                AdapterCore.getLogHandler().d("LoginHelper", "handle shopee account linkage when login success before dismiss");
                Bundle bundle = ShopeeAccountLinkageHelper.getBundleData();
                bundle.putBoolean(NativeCipher.applyKey("1E062413111F0502040E", "wuvvvvvvv"), isupgrade);
                bundle.putBoolean(NativeCipher.applyKey("1E043110181305171A3B18111C18", "wwvuvvwvv"), AppProxy.getInstance().isUseCustomLog());
                ShopeeAccountLinkageHelper.callFunctionToRN(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean(NativeCipher.applyKey("1E042710101C0401050E", "wwuuwuwuw"), isupgrade);
                bundle.putBoolean(NativeCipher.applyKey("1F053113191204141B3A19111F19", "vvvvwwvuw"), AppProxy.getInstance().isUseCustomLog());
                JsModule.callFunction(NativeCipher.applyKey("381F12111B123B1A12001A13", "uvvuwwvuv"), NativeCipher.applyKey("1F031805", "uvuuuuuwv"), bundle);
            }
            AdapterCore.getLogHandler().d("LoginHelper", "postDelayed 11000 to beforeDismiss");
            // This branch waits 5000 ms before the fallback fires.
            MainHandler.handler.postDelayed(loginRunable, 5000L);
        }

        long currentPhaseTime = System.currentTimeMillis();
        Logger4.info(TAG,NativeCipher.applyKey("1918121C19250216141004065503191C10194F", "uwuuwvwuw") + TextUtils.isEmpty(loginResp) + NativeCipher.applyKey("5656571E042510101C050212054D", "vvwwwwuwu") + isupgrade);
        ApmManager.getInstance().setLoginPhaseTime(currentPhaseTime);
        AdapterCore.getLogHandler().d("LoginHelper", NativeCipher.applyKey("1A193919121E1B21193D181813251612103F1B0310041414011C00103510111C19554856", "uwuvuwuuv") + currentPhaseTime);
        // RN login events are sent only when the user manager holds a token. The custom-log flag
        // is then set to true, so later calls read it as true.
        if (!TextUtils.isEmpty(userService.getToken())) {
            AdapterCore.getLogHandler().d("LoginHelper", NativeCipher.applyKey("1E06301019130716193B1A101C194C", "wuwuwvuwu") + AppProxy.getInstance().isUseCustomLog());
            // A stored token equal to that fixed code, when this is not an upgrade, sends a
            // relative event instead of the full success event.
            if (!NativeCipher.applyKey("44", "uwvuuvuwu").equals(UserDataUtils.getToken()) || isupgrade) {
                SendReactEvent.sendLoginSuccessToRN(isupgrade, AppProxy.getInstance().isUseCustomLog());
            } else {
                SendReactEvent.sendLoginRelativeEvent(false, NativeCipher.applyKey("1919121F19", "uvuvwwvvu"));
            }
            AppProxy.getInstance().setUseCustomLog(true);
        }
        // The home class, OCR count and crash-report user id are set here, before the background
        // work below is queued.
        updateAfterLoginSuccess();

        AdapterCore.getLogHandler().d("LoginHelper", NativeCipher.applyKey("1918121F18240015151004065602181E13184F", "uwuvvwuvv") + TextUtils.isEmpty(loginResp) + NativeCipher.applyKey("5555561E052412111F060113054C", "uuvwvvwvv") + isupgrade);

        trackingLoginSuccess();
        // The callback service is optional; when none is registered, nothing is notified.
        if (ServiceLocator2.getInstance().getService(LoginCallbackService.class) != null) {
            ServiceLocator2.getInstance().getService(LoginCallbackService.class).loginSuccess(loginResp);
        }

        // Runs off the calling thread in this order: save the user, clear the saved login state,
        // bind the phone, sign, then init and fetch config. IUserManager.loginSuccess runs once
        // the fetch has been started, not when its callback fires.
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                userService.save();
                LoginStateManager.getInstance().clearSavedState();
                StorageProviderHelper.bindPhone(userService.getPhoneNo(), userService.getUserId());
                SignUtil.onLoginSuccess(userService.getUserId());

                ConfigManager.getInstance().initConfig(1);
                // On success the dynamic config is marked as pulled and RN is told to update; on
                // failure the flag is only cleared.
                ConfigManager.getInstance().fetchUserConfigWithCallback(1, new ConfigManager.ConfigCallback() {
                    @Override
                    public void onSuccess() {
                        DynamicConfigManager.getInstance().setIsPullDynamicConfig(true);
                        DynamicConfigManager.getInstance().sendUpdateMessageToRn();
                    }

                    @Override
                    public void onFailed() {
                        DynamicConfigManager.getInstance().setIsPullDynamicConfig(false);
                    }
                });

                ServiceLocator2.getInstance().getService(IUserManager.class).loginSuccess();

            }
        });

        // Token 11 is posted before polling starts, and the scene listener below is registered
        // after startPolling.
        EventBus2.getInstance().post(new Token<>(11));
        LongPollingManager.getInstance().startPolling();

        LiveChatTask.dispatchMessage(userService.getUserId());
        // The listener ignores other scenes and null or empty results. Each JSON object becomes a
        // log upload config and is applied, with the phone number and user id attached when they
        // are not empty.
        LongPollingManager.getInstance().registerScene(NativeCipher.applyKey("131003161D291B1912", "uuwuuvwvu"), new LongPollingSceneListener() {
            @Override
            public void pollingResult(String scene, List<JsonObject> result) {
                AdapterCore.getLogHandler().d("LoginHelper", "%s, get long poll content is %s",
                        scene, GsonUtils.getGson().toJson(result));
                if (!NativeCipher.applyKey("101003161E281A1911", "vuwuvwvvv").equals(scene)) {
                    return;
                }

                if (result == null || result.size() <= 0) {
                    return;
                }

                UploadConfigParam.Data.Configs configs = null;
                for (JsonObject jsonObject : result) {
                    // Reset on each pass so that an entry that fails to parse doesn't reuse the
                    // previous entry's config; the error is logged and the entry skipped.
                    configs = null;
                    try {
                        configs = GsonUtils.jsonToObject(GsonUtils.getGson().toJson(jsonObject), UploadConfigParam.Data.Configs.class);
                    } catch (Exception e) {
                        Logger4.error(NativeCipher.applyKey("3918101E1B3F131A051005", "uwwwuwvvu"), NativeCipher.applyKey("31041A1920011E1B0558110718183F04181856120D141005031E191857", "vwuwuuwwv") + e);
                    }
                    if (configs != null) {
                        if (!TextUtils.isEmpty(userService.getPhoneNo())) {
                            LiveLogManager.setExtraInfo(userService.getPhoneNo());
                        }
                        if (!TextUtils.isEmpty(userService.getUserId())) {
                            LiveLogManager.setUserId(userService.getUserId());
                        }
                        LiveLogManager.applyConfig(configs);
                    }
                }
            }
        });

        // Every login starts the session timer and posts Token 12 and EmptyMarker9;
        // LoginSuccessEvent is posted only for upgrades.
        MaxLoginTimeControl.getInstance().startMaxLoginSessionTimer();
        EventBus2.getInstance().post(new Token<>(12));
        if(isupgrade) {
            EventBus2.getInstance().post(new LoginSuccessEvent());
        }
        EventBus2.getInstance().post(new EmptyMarker9());

        final long loginFinishTimestamp = System.currentTimeMillis();
        ApmManager.getInstance().setLoginSuccessTime(loginFinishTimestamp);
        // Stays empty unless the high config is a HighConfigResp with a non-null multi RN config
        // and inner config. Only a null multi config is logged.
        String configVersion = "";
        BaseConfigResp highConfigManager = ConfigManager.getInstance().getHighConfig();
        if (highConfigManager instanceof HighConfigResp) {
            HighConfigResp highConfigRsp = (HighConfigResp) highConfigManager;
            BankingMultiRnConfig mutilConfig = highConfigRsp.bankingMultiRnConfig;
            if (mutilConfig == null) {
                AdapterCore.getLogHandler().e("LoginHelper", "bankingMultiRnConfig is null !");
            } else {
                if (mutilConfig.config != null) {
                    configVersion = mutilConfig.config.configVersion;
                }
            }
        }

        // Reports the login response together with the config version, which may be the empty
        // string.
        ReactUpdateReporter.getInstance().reportUserReactAsync(loginResp, configVersion);

        // The session is initialised once; erasing the user's data (UserManagerImpl) clears it, so
        // the next login starts a new one.
        if (!UserSessionManager.getInstance().isInitialized()) {
            UserSessionManager.getInstance().init(userService.getUserId());
        }

        // The logged duration is loginFinishTimestamp minus startTimestamp; for example, 1000 and
        // 1250 give 250 ms. Work queued on the background thread is not counted.
        AdapterCore.getLogHandler().d("LoginHelper", NativeCipher.applyKey("1919111F1925001615100505561419060156011F1B134D", "uvvvwvuuv") + (loginFinishTimestamp - startTimestamp));
    }

    /**
     * When the top activity is valid, its class becomes the home class. The OCR count is then
     * reset to 0 and the crash-report user id is set. This also needs a registered IUserManager,
     * because it is used without a null check.
     */
    public void updateAfterLoginSuccess() {
        Activity activity = AppManager.getInstance().getTopActivity();
        if (ActivityUtil.isActivityValid(activity)) {
            AdapterCore.getLogHandler().e("LoginHelper", NativeCipher.applyKey("0513015514000707121802551414011C031E020F55021F101B551B19111C1B4D", "vvuuwuuuw") + activity);
            AppManager.getInstance().setHomeClass(activity.getClass());
        } else {
            AdapterCore.getLogHandler().e("LoginHelper", "get current activity failed when set LoginActivityClass");
        }
        IUserManager userService = ServiceLocator2.getInstance().getService(IUserManager.class);
        userService.setOcrCount(0);
        FirebaseCrashlytics.getInstance().setUserId(userService.getUserId());
    }

    public void uploadLoginMonitor() {
        // Sets the flag before doing any work, so later calls return at once while it stays true.
        if(ConfigHolder.isMonitorEnabled()) {
            return;
        } else {
            ConfigHolder.setMonitorEnabled(true);
        }
        ConfigHolder.getInstance().reset();

        AdapterCore.getLogHandler().i("LoginHelper", "uploadLoginMonitor");
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> infoMap = new HashMap<>();
                    LoginTimeline timeline = ConfigHolder.getInstance();
                    // A composite timeline is narrowed to the first sub-record, checked in the
                    // order 1, 2, 3, whose phase start is above zero, and the popup type changes
                    // to match. If none is above zero, the default type and the composite itself
                    // are kept.
                    String popupType = NativeCipher.applyKey("19011F10053918121C18", "vuwuwuwuu");
                    if (timeline.isComposite()) {
                        if (timeline.getPhase1Start() > 0) {
                            popupType = NativeCipher.applyKey("151C193918101C1B2A181B1325051816100604", "wuvuwwuuu");
                            timeline = timeline.getFirstSubRecord();
                        } else if (timeline.getPhase2Start() > 0) {
                            popupType = NativeCipher.applyKey("051C193B18111F1B281A1B1227051915100406", "uuwwwvvuw");
                            timeline = timeline.getSecondSubRecord();
                        } else if (timeline.getPhase3Start() > 0){
                            popupType = NativeCipher.applyKey("050111391A101F18291A181025071815130506", "uvuuuwvvv");
                            timeline = timeline.getThirdSubRecord();
                        }
                    }
                    // With home preloading enabled, the timeline is marked with mode 3 before it
                    // is serialized, so the mode appears in the map.
                    if (PreloadManager.getHomePagePreloadingEnabled()) {
                        timeline.setOptimizeMode(OPTIMIZE_HOME_PRELOAD);
                    }
                    // The timeline is serialized to JSON and flattened into string pairs for the
                    // ConsumeRecord; the same narrowed timeline then feeds reportV2Data.
                    infoMap.putAll(GsonUtils.jsonToStringMap(GsonUtils.toJsonSimple(timeline)));
                    AdapterCore.getLogHandler().d("LoginHelper", "monidata is %s", GsonUtils.toJsonSimple(infoMap));
                    ConsumeRecord consumeRecord = new ConsumeRecord(popupType, popupType, infoMap);
                    StatisticsManager.getInstance().addEvent(4, consumeRecord);
                    reportV2Data(timeline);
                } catch (Exception e) {
                    // Any failure is only logged. A failure before addEvent also skips
                    // reportV2Data.
                    AdapterCore.getLogHandler().i("LoginHelper", "uploadlogindata failed");
                }
            }
        });
    }
}
