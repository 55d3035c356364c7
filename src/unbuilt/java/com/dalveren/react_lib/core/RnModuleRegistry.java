package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.biz.base.multirn.origin.extend.ExtendsModule;
import com.dalveren.bke.biz.base.multirn.origin.navigate.DBNavigateModule;
import com.dalveren.bke.biz.base.multirn.origin.net.BizReactNativeNetModule;
import com.dalveren.bke.biz.user.multirn.origin.common.BiometricModule;
import com.dalveren.bke.biz.user.multirn.origin.common.DBNikDobVerifyViewManager;
import com.dalveren.bke.biz.user.multirn.origin.common.DBOTPVerifyViewManager;
import com.dalveren.bke.biz.user.multirn.origin.common.DBPINVerifyViewManager;
import com.dalveren.bke.biz.user.multirn.origin.common.DBPasswordVerifyViewManager;
import com.dalveren.bke.biz.user.multirn.origin.common.EncryptModule;
import com.dalveren.bke.biz.user.multirn.origin.common.PinEncryptModule;
import com.dalveren.bke.biz.user.multirn.origin.common.SceneModule;
import com.dalveren.bke.biz.user.multirn.origin.common.SecurityModule;
import com.dalveren.bke.biz.user.multirn.origin.common.SofttokenModule;
import com.dalveren.bke.biz.user.multirn.origin.extra.DBBizImagePickerModule;
import com.dalveren.bke.biz.user.multirn.origin.extra.DBImagePickerModule;
import com.dalveren.bke.biz.user.multirn.origin.extra.DBQRCodeViewManager;
import com.dalveren.bke.biz.user.multirn.origin.facial.DBFacialVerifyViewManager;
import com.dalveren.bke.biz.user.multirn.origin.login.LoginModule;
import com.dalveren.bke.biz.user.multirn.origin.login.UserInfoModule;
import com.dalveren.bke.biz.user.multirn.origin.updatepwd.DBCreatePasswordViewManager;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.rn.module.AppModule;
import com.dalveren.bke.digitalbank.rn.module.DBNetDiagnosisModule;
import com.dalveren.bke.digitalbank.rn.module.DynamicConfigModule;
import com.dalveren.bke.digitalbank.rn.module.GATabManager;
import com.dalveren.bke.digitalbank.rn.module.LinkModule;
import com.dalveren.bke.digitalbank.rn.module.LongPollingModule;
import com.dalveren.bke.digitalbank.rn.module.RNEventCenterModule;
import com.dalveren.bke.digitalbank.rn.module.UploadLogModule;
import com.dalveren.bke.digitalbank.rn.module.filemanager.DBExtendFileManagerModule;
import com.dalveren.bke.digitalbank.rn.module.filemanager.FileManagerHelper;
import com.dalveren.bke.digitalbank.rn.module.livechat.FilePreviewProvider;
import com.dalveren.bke.digitalbank.rn.module.livechat.LiveChatEventEmitter;
import com.dalveren.bke.digitalbank.rn.module.setting.LanguageModule;
import com.dalveren.bke.digitalbank.rn.origin.MoreOriginReactHandler;
import com.dalveren.bke.lib.apm.origin.viewmanager.APMRNRenderMonitorViewManager;
import com.dalveren.bke.lib.apm.origin.viewmanager.UniversalPropsViewManager;
import com.dalveren.bke.lib.compactmodule.rn.origin.LiveChatFilePreviewModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.LiveChatModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.TimerModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.cookie.RNCookieModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.net.ReactNativeNetModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview.ArrayTextViewManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.module.StringModule;
import com.dalveren.bke.lib.react.module.sentry.RNSentryModule;
import com.dalveren.bke.lib.react.util.SentryReportManager;
import com.dalveren.bke.lib.superrouter.origin.module.SuperRouterModule;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import io.sentry.android.core.SentryAndroidOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the native modules and view managers exposed to React Native. Both factories return null,
 * not an empty list, when the context is not a ReactApplicationContext.
 */
public class RnModuleRegistry {
    public static final String TAG = "lv6";

    public static List<NativeModule> createNativeModules(Context context) {
        if (!(context instanceof ReactApplicationContext)) {
            AdapterCore.getLogHandler()
                    .e(TAG, "[createNativeModules] context is not reactApplicationContext");
            return null;
        }
        ReactApplicationContext reactContext = (ReactApplicationContext) context;
        List<NativeModule> modules = new ArrayList<>();
        // netModule must exist before the fetch interceptor below, because the interceptor
        // captures it to resume requests after a sign cert pull.
        BizReactNativeNetModule netModule =
                new BizReactNativeNetModule(reactContext, new ReactNativeNetModule.IRNNetCallback() {

                    @Override
                    public void errorHandle(String retCode) {
                        // Only these two return codes count as an auth failure; any other code is
                        // ignored here.
                        boolean isAuthError = NativeCipher.applyKey("4647454647474D", "uwuvwwuww").equals(retCode) || NativeCipher
                                .applyKey("4646474647464C", "uvwvwvuuu").equals(retCode);
                        if (isAuthError) {
                            IUserManager userManager =
                                    ServiceLocator2.getInstance().get(IUserManager.class);
                            // Nothing is cleared unless a user manager is registered and holds a
                            // non-empty user id.
                            if (userManager != null && !TextUtils.isEmpty(userManager.getUserId())) {
                                // The id is read once, before logout, so the cert and keys cleared
                                // belong to that user. Local state is cleared first, then
                                // unauthorized is signalled, then logout runs, then React Native
                                // is told and the error is reported.
                                String userId = userManager.getUserId();
                                SignCertManager.clearCert(userId);
                                UserKeyStore.clearKeys(userId);
                                CardNumber.setCardNum("");
                                AppProxy.getInstance().notifyUnauthorized(true);
                                userManager.logout();
                                SendReactEvent.sendLogoutSuccessToRN();
                                SentryReportManager.getInstance().captureBizErrorEvent(
                                        new Exception(NativeCipher.applyKey("263C32395B353D33353E2A33363F3A3032", "uuuwvvuvv")),
                                        NativeCipher.applyKey("1307041804361A1310561C05574C55", "vuvwvuuwu") + retCode,
                                        NativeCipher.applyKey("37305513171F19121155011A550013071E130C55011D1356061E121B1401000413", "uuuuvvuwu"),
                                        null);
                            }
                        }
                    }

                    @Override
                    public void openLoginActivity(Context context) {
                        // The login route gets a single string extra in its bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString(
                                NativeCipher.applyKey("1B18101E1B5B101A1900", "wwwwuvvvv"),
                                NativeCipher.applyKey("04185B1810025B181013125B051D19015B1919111F18", "vvvvuvvvu")
                        );
                        AdapterCore.getRouterHandler()
                                .navigate(context, NativeCipher.applyKey("5802051005591B18111E19", "wwvuwvwwv"), bundle);
                    }
                });
        // The interceptor is installed through a static setter, not on netModule. Each call to
        // createNativeModules installs a new one that captures the newly built netModule.
        ReactNativeNetModule
                .setFetchOptionsInterceptor(new ReactNativeNetModule.FetchOptionsInterceptor() {
                    @Override
                    public boolean intercept(ReactNativeNetModule.Scene scene,
                            FetchRequestData requestData, Promise promise) {
                        // Requests with no data or no options go straight to the default path.
                        if (requestData == null || requestData.getOptions() == null) {
                            return NetInterceptorDefaults.continueIntercept(this, scene, requestData, promise);
                        }
                        FetchRequestData.Options options = requestData.getOptions();
                        // Only requests flagged to need or force a sign cert go through the pull
                        // step.
                        if (options.isForcePullSignCert() || options.isNeedSignCert()) {
                            AdapterCore.getLogHandler().d(TAG, "need to check the pull sign cert firstly");
                            // IUserManager must be registered by the time a flagged request
                            // arrives, because the result is dereferenced without a null check.
                            IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
                            String loginToken = userManager.getToken();
                            String userId = userManager.getUserId();
                            // Without both a login token and a user id no pull is attempted, and
                            // the request takes the default path.
                            if (TextUtils.isEmpty(loginToken) || TextUtils.isEmpty(userId)) {
                                return NetInterceptorDefaults.continueIntercept(this, scene, requestData, promise);
                            }
                            boolean force = options.isForcePullSignCert();
                            // A non-forced request skips the pull when SignCertPuller reports
                            // state 2. A forced request always pulls.
                            if (!force) {
                                int state = SignCertPuller.getPullState();
                                if (2 == state) {
                                    return NetInterceptorDefaults.continueIntercept(this, scene, requestData, promise);
                                }
                            }
                            // The request is resumed in onResult whatever the result, so a failed
                            // pull still sends it.
                            SignCertPuller.pullSignCert(userId, loginToken, force, new SignCertPuller.PullCallback() {
                                @Override
                                public void onNext() {
                                }

                                @Override
                                public void onResult(boolean result) {
                                    AdapterCore.getLogHandler().d(TAG, "continue process the biz request: and pull result is %s", result);
                                    netModule.handleNetScene(scene, requestData, promise);
                                }
                            });
                            // Returning true means this interceptor now owns the request. Its
                            // promise is settled later through handleNetScene.
                            return true;
                        }
                        return NetInterceptorDefaults.continueIntercept(this, scene, requestData, promise);
                    }
                });
        modules.add(netModule);

        modules.add(new DynamicConfigModule(reactContext));
        modules.add(new DBNavigateModule(reactContext,
                ReactSDKEnvironment.get().getNavigator(),
                DbBaseReactActivity.class,
                NativeCipher.applyKey("591406065A1A141E1B", "vuvvuwuwu"),
                new DBNavigateModule.NavigateInterceptor() {
                    @Override
                    public boolean backToPage(int action, String url, String options, int step, String data) {
                        return RNPageOptManager.postPageRecord(action, url, options, step, data);
                    }

                    @Override
                    public boolean pushWithBackPage(String nativeKey, String data, String backParam) {
                        return RNPageOptManager.postAction(nativeKey, data, backParam);
                    }

                    @Override
                    public String getParam(String nativeKey) {
                        return NavigateHelper2.getNavigateParam(this, nativeKey);
                    }
                }));
        modules.add(new UserInfoModule(reactContext));
        modules.add(new SofttokenModule(reactContext));
        modules.add(new BiometricModule(reactContext));
        modules.add(new LinkModule(reactContext));
        modules.add(new RNCookieModule(reactContext, ReactApi.getInstance().getDebugHelper()
                .getCookieStore()));
        modules.add(new LiveChatFilePreviewModule(reactContext, new FilePreviewProvider()));
        modules.add(new LiveChatModule(reactContext, new LiveChatRnProvider()));
        modules.add(new SceneModule(reactContext));
        modules.add(new LoginModule(reactContext));
        modules.add(new SecurityModule(reactContext));
        modules.add(new AppModule(reactContext, AppInfoUtil.buildApplicationData(),
                new AppCallback()));
        modules.add(new DBImagePickerModule(reactContext));
        modules.add(new DBBizImagePickerModule(reactContext));
        modules.add(new PinEncryptModule(reactContext));
        modules.add(new LiveChatEventEmitter(reactContext));
        modules.add(new LanguageModule(reactContext));
        modules.add(new EncryptModule(reactContext));
        modules.add(new TimerModule(reactContext));
        modules.add(new UploadLogModule(reactContext));
        // The options are kept in SentryConfig even when null. The client swap and sample-rate
        // caching happen only for non-null options.
        modules.add(new RNSentryModule(reactContext, new RNSentryModule.IRNSentryModuleInf() {

            @Override
            public void options(SentryAndroidOptions sentryOptions) {
                SentryConfig.sentryOptions = sentryOptions;
                if (sentryOptions != null) {
                    HighConfigResp highConfig =
                            (HighConfigResp) ConfigManager.getInstance().getHighConfig();
                    // If the high config, its Sentry section or the OkHttp flag is missing or
                    // false, Sentry keeps its own client.
                    if (highConfig != null && highConfig.bankingSentryOptionsConfig != null
                            && highConfig.bankingSentryOptionsConfig.OkHttpEnable)
                        sentryOptions.setOkHttpClient(
                                AdapterCore.getNetAdapterHandler().getOkHttpClient(10));
                    // The sample rate is cached after any client swap.
                    SentryConfig.tracesSampleRate = SentryConfig.sentryOptions.getTracesSampleRate();
                }
            }
        }));
        modules.add(new GATabManager(reactContext));
        modules.add(new DBNetDiagnosisModule(reactContext));
        modules.add(new RNEventCenterModule());
        modules.add(new ExtendsModule(reactContext, new ExtendsModule.ExtendsResultCallback() {
            @Override
            public void onShow(String page) {
                PerfTracker.reportEvent(page);
            }

            @Override
            public void onDismiss(String page) {
                PerfTracker.reportInit();
            }
        }));
        modules.add(new SuperRouterModule(reactContext));
        modules.add(new StringModule());
        // Extra modules go in after the core modules and before LongPollingModule and the file
        // manager module.
        List<NativeModule> extraModules = ExtraModules.createModules(reactContext);
        modules.addAll(extraModules);
        modules.add(new LongPollingModule(reactContext));
        modules.add(new DBExtendFileManagerModule(reactContext, new FileManagerHelper()));
        // Runs last, so it receives the full list built above.
        MoreOriginReactHandler.originMoreReactHandle(modules, reactContext);
        return modules;
    }

    /**
     * The context is only type-checked here. The view managers are built without it.
     */
    public static List<ViewManager> createViewManagers(Context context) {
        if (!(context instanceof ReactApplicationContext)) {
            AdapterCore.getLogHandler()
                    .e(TAG, "[createViewManagers] context is not reactApplicationContext");
            return null;
        }
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new DBOTPVerifyViewManager());
        managers.add(new DBPINVerifyViewManager());
        managers.add(new DBPasswordVerifyViewManager());
        managers.add(new DBCreatePasswordViewManager());
        managers.add(new DBFacialVerifyViewManager());
        managers.add(new DBQRCodeViewManager());
        managers.add(new DBNikDobVerifyViewManager());
        managers.add(new APMRNRenderMonitorViewManager());
        managers.add(new UniversalPropsViewManager());
        managers.add(new ArrayTextViewManager());
        return managers;
    }
}
