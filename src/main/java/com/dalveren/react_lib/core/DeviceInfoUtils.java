/*
 * Builds the native modules, view managers and turbo modules that the React Native host registers,
 * using static methods only. createNativeModules wires modules to app-side services. The net
 * module gets two hooks: an error handler that logs the user out when the error message equals
 * either of two keyed strings, and a fetch interceptor that pulls a signing certificate before
 * signed requests go on. The Sentry module gets a hook that copies its options into SentryConfig.
 * createNativeModules, createViewManagers and getTurboModule return null, not an empty result,
 * when given a context that is not a ReactApplicationContext. createConstants describes two turbo
 * modules as ReactModuleInfo entries.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.biz.base.multirn.rename.extend.ExtendsModule;
import com.dalveren.bke.biz.base.multirn.rename.navigate.DBNavigateModule;
import com.dalveren.bke.biz.base.multirn.rename.net.BizReactNativeNetModule;
import com.dalveren.bke.biz.user.multirn.rename.common.BiometricModule;
import com.dalveren.bke.biz.user.multirn.rename.common.DBNikDobVerifyViewManager;
import com.dalveren.bke.biz.user.multirn.rename.common.DBOTPVerifyViewManager;
import com.dalveren.bke.biz.user.multirn.rename.common.DBPINVerifyViewManager;
import com.dalveren.bke.biz.user.multirn.rename.common.DBPasswordVerifyViewManager;
import com.dalveren.bke.biz.user.multirn.rename.common.EncryptModule;
import com.dalveren.bke.biz.user.multirn.rename.common.PinEncryptModule;
import com.dalveren.bke.biz.user.multirn.rename.common.SceneModule;
import com.dalveren.bke.biz.user.multirn.rename.common.SecurityModule;
import com.dalveren.bke.biz.user.multirn.rename.common.SofttokenModule;
import com.dalveren.bke.biz.user.multirn.rename.extra.DBBizImagePickerModule;
import com.dalveren.bke.biz.user.multirn.rename.extra.DBImagePickerModule;
import com.dalveren.bke.biz.user.multirn.rename.extra.DBQRCodeViewManager;
import com.dalveren.bke.biz.user.multirn.rename.facial.DBFacialVerifyViewManager;
import com.dalveren.bke.biz.user.multirn.rename.login.LoginModule;
import com.dalveren.bke.biz.user.multirn.rename.login.UserInfoModule;
import com.dalveren.bke.biz.user.multirn.rename.updatepwd.DBCreatePasswordViewManager;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.rn.module.filemanager.FileManagerHelper;
import com.dalveren.bke.digitalbank.rn.module.filemanager.rename.DBExtendFileManagerModule;
import com.dalveren.bke.digitalbank.rn.module.livechat.FilePreviewProvider;
import com.dalveren.bke.digitalbank.rn.module.livechat.rename.LiveChatEventEmitter;
import com.dalveren.bke.digitalbank.rn.module.rename.AppModule;
import com.dalveren.bke.digitalbank.rn.module.rename.DBNetDiagnosisModule;
import com.dalveren.bke.digitalbank.rn.module.rename.LinkModule;
import com.dalveren.bke.digitalbank.rn.module.rename.LongPollingModule;
import com.dalveren.bke.digitalbank.rn.module.rename.RNEventCenterModule;
import com.dalveren.bke.digitalbank.rn.module.rename.UploadLogModule;
import com.dalveren.bke.digitalbank.rn.module.rename.config.ConfigTurboModule;
import com.dalveren.bke.digitalbank.rn.module.rename.config.DynamicConfigModule;
import com.dalveren.bke.digitalbank.rn.module.rename.tab.GATabManager;
import com.dalveren.bke.digitalbank.rn.module.rename.tab.GATabTurboModule;
import com.dalveren.bke.digitalbank.rn.module.setting.rename.LanguageModule;
import com.dalveren.bke.digitalbank.rn.rename.MoreRenameReactHandler;
import com.dalveren.bke.lib.apm.rename.viewmanager.APMRNRenderMonitorViewManager;
import com.dalveren.bke.lib.apm.rename.viewmanager.UniversalPropsViewManager;
import com.dalveren.bke.lib.compactmodule.rn.rename.LiveChatFilePreviewModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.LiveChatModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.TimerModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.cookie.RNCookieModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.net.ReactNativeNetModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview.ArrayTextViewManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.module.rename.StringModule;
import com.dalveren.bke.lib.react.module.sentry.rename.RNSentryModule;
import com.dalveren.bke.lib.react.util.SentryReportManager;
import com.dalveren.bke.lib.superrouter.rename.module.SuperRouterModule;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import io.sentry.android.core.SentryAndroidOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static factory methods and a log tag; it keeps no state of its own, though it writes
 * to the static interceptor of ReactNativeNetModule and to SentryConfig fields.
 */
public class DeviceInfoUtils {

    /**
     * Log tag passed to every AdapterCore log call in this class.
     */
    public static final String TAG = "r08";

    /**
     * 注册nativeModule
     */
    public static List<NativeModule> createNativeModules(Context context) {
        // The modules need a ReactApplicationContext; for any other context, including null since
        // instanceof is false for null, an error is logged and null is returned, so callers must
        // handle null rather than an empty list.
        if (!(context instanceof ReactApplicationContext)) {
            AdapterCore.getLogHandler().e(
                TAG,
                "[createNativeModules] context is not reactApplicationContext"
            );
            return null;
        }
        ReactApplicationContext reactContext = (ReactApplicationContext) context;
        List<NativeModule> nativeModules = new ArrayList<>();
        // The net module is built first and kept in a local because the fetch interceptor
        // registered below calls its handleNetScene once a certificate pull finishes.
        BizReactNativeNetModule netModule = new BizReactNativeNetModule(reactContext, new ReactNativeNetModule.IRNNetCallback() {
            @Override
            public void errorHandle(String errMsg) {
                // Only an error message equal to one of two keyed strings starts the forced
                // logout; any other message, and a null one (equals on a non-null string returns
                // false), is ignored.
                if (StringDecoder.applyKey("4546464747454D", "vvvwwuuuu").equals(errMsg) ||
                        StringDecoder.applyKey("4647454645474F", "uwuvuwvuu").equals(errMsg)) {
                    // The user manager comes from ServiceLocator2 and may be null, which the next
                    // check covers together with an empty user id; with no user there is no
                    // session to tear down.
                    IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
                    if (userManager != null && !TextUtils.isEmpty(userManager.getUserId())) {
                        // The id is read once so that the certificate store, the session store and
                        // the logout all act on the same user; the card number is reset to an
                        // empty string and the app proxy is told of the unauthorized state before
                        // logout.
                        String userId = userManager.getUserId();
                        SignCertManager.clearCert(userId);
                        UserKeyStore.clearSession(userId);
                        CardNumber.setCardNum("");
                        AppProxy.getInstance().notifyUnauthorized(true);
                        userManager.logout();
                        // send logout event
                        SendReactEvent.sendLogoutSuccessToRN();
                        // After logout the event is sent to Sentry as a business error: an
                        // exception with a keyed message, a keyed prefix followed by the raw
                        // errMsg, a keyed third argument, and null as the last argument.
                        SentryReportManager.getInstance().captureBizErrorEvent(
                            new Exception(StringDecoder.applyKey(
                                "243E313B58353D30363C2830343C3A3031",
                                "wwvuuvuuu"
                            )),
                            StringDecoder.applyKey("1307041A0735181210561C05554F56", "vuvuuvwvu") + errMsg,
                            StringDecoder.applyKey(
                                "37305513141F1B121155011A550313051E130C55011D1056041E121B1401000713",
                                "uuuuuvwwu"
                            ),
                            null
                        );
                    }
                }
            }

            @Override
            public void openLoginActivity(Context context) {
                // Builds the login page arguments as one string extra whose key and value are
                // keyed strings, then opens a keyed route through AdapterCore's router using the
                // context the net module passed in.
                Bundle bundle = new Bundle();
                bundle.putString(
                    StringDecoder.applyKey("1B19121C185A131A1900", "wvuuvwuvv"),
                    StringDecoder.applyKey(
                        "07185B181302581B1010125B051E190258191A111F18",
                        "uvvvvvuuu"
                    )
                );
                AdapterCore.getRouter()
                    .openPage(
                        context,
                        StringDecoder.applyKey("5800051304591B1A101E1B", "wuvvvvwuw"),
                        bundle
                    );
            }
        });
        // Registered through a static setter on ReactNativeNetModule rather than on the netModule
        // instance; the anonymous class captures this call's netModule, so each call to
        // createNativeModules registers an interceptor bound to its own new module.
        ReactNativeNetModule.setFetchOptionsInterceptor(new ReactNativeNetModule.FetchOptionsInterceptor() {
            @Override
            public boolean intercept(ReactNativeNetModule.Scene scene,
                                     NetRequestInfo requestInfo, final Promise promise) {
                // Requests without sign options fall straight through to the interface's default
                // intercept, and its result is returned unchanged.
                if (requestInfo == null || requestInfo.getOptions() == null) {
                    return ReactNativeNetModule.FetchOptionsInterceptor.super.intercept(scene, requestInfo, promise);
                }
                final NetRequestInfo.SignInfo signInfo = requestInfo.getOptions();
                // Either flag sends the request down the certificate path; a request with neither
                // flag reaches the default intercept at the end.
                if (signInfo.isForcePullSignCert() || signInfo.isNeedSignCert()) {
                    AdapterCore.getLogHandler().d(TAG, "need to check the pull sign cert firstly");
                    // Both the token and the user id are needed for a pull; if either is empty, no
                    // pull is made and the default intercept decides.
                    final IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
                    String token = userManager.getToken();
                    String userId = userManager.getUserId();

                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
                        boolean force = signInfo.isForcePullSignCert();
                        // pull the sign cert unless it is already in state 2
                        if (force || 2 != SignCertPuller.getPullState()) {
                            // Returning true marks the request as taken here; when the pull ends,
                            // onResult hands the same scene, request info and promise to
                            // netModule.handleNetScene whether the pull succeeded or not, so the
                            // promise is passed on rather than settled in this method.
                            SignCertPuller.pull(userId, token, force, new SignCertPuller.PullCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    AdapterCore.getLogHandler().d(TAG, "continue process the biz request: and pull result is %s", success);
                                    netModule.handleNetScene(scene, requestInfo, promise);
                                }

                                @Override
                                public void onNext() {
                                }
                            });
                            return true;
                        }
                    }
                }
                return ReactNativeNetModule.FetchOptionsInterceptor.super.intercept(scene, requestInfo, promise);
            }
        });
        // Modules are added in a fixed order, and the finished list keeps that order for
        // registration.
        nativeModules.add(netModule);
        nativeModules.add(new DynamicConfigModule(reactContext));
        // The navigator comes from ReactSDKEnvironment, DbBaseReactActivity is the activity class
        // given to the module along with a keyed string, and the interceptor returns
        // RNPageOptManager's boolean for back and push-with-back requests while leaving path
        // resolution to the interface default.
        DBNavigateModule dbNavigateModule = new DBNavigateModule(reactContext, ReactSDKEnvironment.get().getNavigator(), DbBaseReactActivity.class, StringDecoder.applyKey("581705055A1A161E18", "wvuuuwwwv"), new DBNavigateModule.NavigationInterceptor() {
            @Override
            public boolean backToPage(int type, String url, String targetScreenName, int resultCode, String params) {
                return RNPageOptManager.postPageRecord(type, url, targetScreenName, resultCode, params);
            }

            @Override
            public boolean pushWithBackPage(String url, String targetScreenName, String params) {
                return RNPageOptManager.postAction(url, targetScreenName, params);
            }

            @Override
            public String resolvePath(String oriPath) {
                return DBNavigateModule.NavigationInterceptor.super.resolvePath(oriPath);
            }
        });
        nativeModules.add(dbNavigateModule);
        UserInfoModule userInfoModule = new UserInfoModule(reactContext);
        nativeModules.add(userInfoModule);
        SofttokenModule softtokenModule = new SofttokenModule(reactContext);
        nativeModules.add(softtokenModule);
        BiometricModule biometricModule = new BiometricModule(reactContext);
        nativeModules.add(biometricModule);
        LinkModule linkModule = new LinkModule(reactContext);
        nativeModules.add(linkModule);
        SceneModule sceneModule = new SceneModule(reactContext);
        nativeModules.add(sceneModule);
        LoginModule loginModule = new LoginModule(reactContext);
        nativeModules.add(loginModule);
        SecurityModule securityModule = new SecurityModule(reactContext);
        nativeModules.add(securityModule);
        // The cookie module shares the cookie jar held by ReactApi's debug helper.
        RNCookieModule rnCookieModule = new RNCookieModule(reactContext, ReactApi.getInstance().getDebugHelper().getCookieJar());
        nativeModules.add(rnCookieModule);
        LiveChatFilePreviewModule chatFilePreviewModule = new LiveChatFilePreviewModule(reactContext, new FilePreviewProvider());
        nativeModules.add(chatFilePreviewModule);
        LiveChatModule chatModule = new LiveChatModule(reactContext, new LiveChatRnProvider());
        nativeModules.add(chatModule);
        // AppModule gets the application data that AppInfoUtil builds at this moment, together
        // with an AppCallback.
        AppModule appModule = new AppModule(reactContext, AppInfoUtil.buildApplicationData(), new AppCallback());
        nativeModules.add(appModule);
        DBImagePickerModule dbImagePickerModule = new DBImagePickerModule(reactContext);
        nativeModules.add(dbImagePickerModule);
        DBBizImagePickerModule dbBizImagePickerModule = new DBBizImagePickerModule(reactContext);
        nativeModules.add(dbBizImagePickerModule);
        PinEncryptModule pinEncryptModule = new PinEncryptModule(reactContext);
        nativeModules.add(pinEncryptModule);
        LiveChatEventEmitter liveChatEventEmitter = new LiveChatEventEmitter(reactContext);
        nativeModules.add(liveChatEventEmitter);
        LanguageModule languageModule = new LanguageModule(reactContext);
        nativeModules.add(languageModule);
        EncryptModule encryptModule = new EncryptModule(reactContext);
        nativeModules.add(encryptModule);
        TimerModule timerModule = new TimerModule(reactContext);
        nativeModules.add(timerModule);
        UploadLogModule uploadLogModule = new UploadLogModule(reactContext);
        nativeModules.add(uploadLogModule);
        // The callback receives Sentry's Android options when RNSentryModule calls it, and keeps
        // them in SentryConfig for later readers.
        RNSentryModule rnSentryModule = new RNSentryModule(reactContext, new RNSentryModule.IRNSentryModuleInf() {
            @Override
            public void options(SentryAndroidOptions options) {
                // The options are stored before the null check, so a null value is still written
                // to SentryConfig, and the method then returns without touching timeouts or the
                // sample rate.
                SentryConfig.options = options;
                if (options == null) {
                    return;
                }

                // Each level of the high config is null-checked. The 10 s client timeouts are applied
                // only when the options config exists and OkHttpEnable is true.
                HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
                if (highConfigResp != null && highConfigResp.bankingSentryOptionsConfig != null
                        && highConfigResp.bankingSentryOptionsConfig.OkHttpEnable) {
                    // The Sentry connect and read timeouts are copied from the client the net
                    // adapter returns rather than written as constants, so they match whatever
                    // that client reports.
                    okhttp3.OkHttpClient client = AdapterCore.getNetAdapterHandler().getClientWithTimeout(10);
                    options.setConnectionTimeoutMillis(client.connectTimeoutMillis());
                    options.setReadTimeoutMillis(client.readTimeoutMillis());
                }
                // Read after the timeouts are set. SentryConfig.options is the same object as options
                // at this point.
                SentryConfig.tracesSampleRate = SentryConfig.options.getTracesSampleRate();
            }
        });
        nativeModules.add(rnSentryModule);
        GATabManager gaTabModule = new GATabManager(reactContext);
        nativeModules.add(gaTabModule);
        DBNetDiagnosisModule dbNetDiagnosisModule = new DBNetDiagnosisModule(reactContext);
        nativeModules.add(dbNetDiagnosisModule);
        // Built without the React context, unlike most modules here.
        RNEventCenterModule eventCenterModule = new RNEventCenterModule();
        nativeModules.add(eventCenterModule);
        ExtendsModule extendsModule = new ExtendsModule(reactContext, new ExtendsModule.ResultCallback() {
            @Override
            public void onShow(String key) {
                // Forwards the shown key to ExtendsHandler.reportEvent.
                ExtendsHandler.reportEvent(key);
            }

            @Override
            public void onDismiss(String key) {
                // Ignores the key and calls ExtendsHandler.reportInit instead.
                ExtendsHandler.reportInit();
            }
        });
        nativeModules.add(extendsModule);
        SuperRouterModule superRouterModule = new SuperRouterModule(reactContext);
        nativeModules.add(superRouterModule);
        // Also built without the React context.
        StringModule stringModule = new StringModule();
        nativeModules.add(stringModule);
        // Whatever ExtraModuleFactory returns is appended at this point in the order, between
        // StringModule and LongPollingModule.
        nativeModules.addAll(ExtraModuleFactory.createModules(reactContext));
        LongPollingModule longPollingModule = new LongPollingModule(reactContext);
        nativeModules.add(longPollingModule);
        DBExtendFileManagerModule manager = new DBExtendFileManagerModule(reactContext, new FileManagerHelper());
        nativeModules.add(manager);
        // Runs last so that it receives the complete list and the React context; the same list
        // object is then returned.
        MoreRenameReactHandler.renameMoreReactHandle(nativeModules, reactContext);
        return nativeModules;
    }

    /**
     * Same context check and null return as createNativeModules; the context is used for nothing
     * else, since none of these view managers takes a constructor argument.
     */
    public static List<ViewManager> createViewManagers(Context context) {
        if (!(context instanceof ReactApplicationContext)) {
            AdapterCore.getLogHandler().e(
                TAG,
                "[createViewManagers] context is not reactApplicationContext"
            );
            return null;
        }
        // A new list and new manager instances are made on each call, and the order below is the
        // order of registration.
        List<ViewManager> viewManagers = new ArrayList<>();
        DBOTPVerifyViewManager dbOTPVerifyViewManager = new DBOTPVerifyViewManager();
        viewManagers.add(dbOTPVerifyViewManager);
        DBPINVerifyViewManager dbPINVerifyViewManager = new DBPINVerifyViewManager();
        viewManagers.add(dbPINVerifyViewManager);
        DBPasswordVerifyViewManager dbPasswordVerifyViewManager = new DBPasswordVerifyViewManager();
        viewManagers.add(dbPasswordVerifyViewManager);
        DBCreatePasswordViewManager dbCreatePasswordViewManager = new DBCreatePasswordViewManager();
        viewManagers.add(dbCreatePasswordViewManager);
        DBFacialVerifyViewManager dbFacialVerifyViewManager = new DBFacialVerifyViewManager();
        viewManagers.add(dbFacialVerifyViewManager);
        DBQRCodeViewManager dbqrCodeViewManager = new DBQRCodeViewManager();
        viewManagers.add(dbqrCodeViewManager);
        DBNikDobVerifyViewManager dbNikDobVerifyViewManager = new DBNikDobVerifyViewManager();
        viewManagers.add(dbNikDobVerifyViewManager);
        APMRNRenderMonitorViewManager apmrnRenderMonitorViewManager = new APMRNRenderMonitorViewManager();
        viewManagers.add(apmrnRenderMonitorViewManager);
        UniversalPropsViewManager universalPropsViewManager = new UniversalPropsViewManager();
        viewManagers.add(universalPropsViewManager);
        ArrayTextViewManager arrayViewManager = new ArrayTextViewManager();
        viewManagers.add(arrayViewManager);
        return viewManagers;
    }

    /**
     * Returns null, with a warning logged, when the context is not a ReactApplicationContext or
     * the name is null or empty.
     */
    public static Object getTurboModule(String name, Context reactContext) {
        if (!(reactContext instanceof ReactApplicationContext)) {
            AdapterCore.getLogHandler().w(TAG, "[getTurboModule] reactContext is not ReactApplicationContext ");
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            AdapterCore.getLogHandler().w(TAG, "[getTurboModule] name is null ");
            return null;
        }
        Object result = null;
        // The name is compared exactly against two keyed strings; a match builds a new module
        // instance on every call, and any other name leaves result null.
        if (name.equals(StringDecoder.applyKey("2531342539320C19161B1C15341818131E10", "vuvwwvuww"))) {
            result = new ConfigTurboModule((ReactApplicationContext) reactContext);
        } else if (name.equals(StringDecoder.applyKey("243335243B23141538161916111005", "wwwvuwuwu"))) {
            result = new GATabTurboModule((ReactApplicationContext) reactContext);
        }
        return result;
    }

    /**
     * Each call builds a new HashMap of two entries, each holding a ReactModuleInfo from
     * CustomTurboModulePackage.createModuleInfo under its own keyed key; the name passed to
     * createModuleInfo and the map key are separate keyed strings.
     */
    public static Map<String, Object> createConstants() {
        Map<String, Object> turboModuleInfoMap = new HashMap<>();
        ReactModuleInfo tabModuleMap =
                CustomTurboModulePackage.createModuleInfo(StringDecoder.applyKey(
                "2433342439320E18141A1E15351818111F12",
                "wwvvwvwvu"
        ));
        turboModuleInfoMap.put(StringDecoder.applyKey(
                "2532352439320C1B171B1F14351818131C11",
                "vvwvwvuuv"
        ), tabModuleMap);

        ReactModuleInfo configModuleMap =
                CustomTurboModulePackage.createModuleInfo(StringDecoder.applyKey(
                "24333524392117153A161916111207",
                "wwwvwuvww"
        ));
        turboModuleInfoMap.put(StringDecoder.applyKey(
                "25333725382114173B171914101307",
                "vwuwvuuuv"
        ), configModuleMap);
        return turboModuleInfoMap;
    }
}
