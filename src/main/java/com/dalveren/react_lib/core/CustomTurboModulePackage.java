/*
 * Registers native modules with React Native: four built-in names plus any that InfoRegistry
 * supplies, described through ReactModuleInfo and created on demand by name. getReactModuleInfos
 * and getModule must agree on names; the built-ins are created here, and every other name is
 * passed to InfoRegistry. The network module gets two hooks: a callback that logs the user out on
 * two specific error codes, and a fetch interceptor that pulls a signing certificate before
 * requests that ask for one, then resumes the request.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.dalveren.bke.biz.base.multirn.rename.bundle.NativeSDBRNBundleManager;
import com.dalveren.bke.biz.base.multirn.rename.net.ReactNativeNetTurboModule;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.compactmodule.rn.rename.DataStoreTurboModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.ReactNativeLoggerTurboModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.net.ReactNativeNetModule;
import com.dalveren.bke.lib.react.util.SentryReportManager;

import java.util.HashMap;
import java.util.Map;

//模块注册类
public class CustomTurboModulePackage extends TurboReactPackage {

    public static final String TAG = "CustomTurboModulePackag";
    public static final boolean FLAG_ONE = false;
    public static final boolean FLAG_TWO = false;
    public static final boolean FLAG_THREE = false;
    //是否注册为TurboModule
    public static final boolean FLAG_FOUR = true;

    /**
     * Builds a fresh map on each call, built-ins first and registry entries after, so a registry
     * entry with a built-in's name replaces it. Example: a registry holding {"SDBRNLogger": info,
     * "": info2, "X": "str"} yields four entries, with SDBRNLogger taken from the registry; the
     * empty key and the non-ReactModuleInfo value are skipped.
     */
    public static Map getReactModuleInfos() {
        Map result = new HashMap();
        result.put("SDBRNLogger", createModuleInfo("SDBRNLogger"));
        result.put("SDBRNNetwork", createModuleInfo("SDBRNNetwork"));
        result.put("SDBRNStorage", createModuleInfo("SDBRNStorage"));
        //bundle manager
        result.put("SDBRNBundleManager", createModuleInfo("SDBRNBundleManager"));
        Map<String, Object> moduleMap = InfoRegistry.getInstance().getModuleInfos();
        // With no registry map, only the four built-ins are exposed.
        if (moduleMap == null) {
            return result;
        }
        for (Map.Entry<String, Object> entry : moduleMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (!TextUtils.isEmpty(key) && value instanceof ReactModuleInfo) {
                result.put(key, (ReactModuleInfo) value);
            }
        }
        return result;
    }

    //按模块名创建模块实例
    @Override
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        // Names come from the keys of getReactModuleInfos. A null name throws NullPointerException
        // in the String switch.
        switch (name) {
            case "SDBRNLogger":
                return new ReactNativeLoggerTurboModule(reactContext);
            case "SDBRNNetwork":
                return createNetModule(reactContext);
            case "SDBRNStorage":
                return new DataStoreTurboModule(reactContext);
            case "SDBRNBundleManager":
                return new NativeSDBRNBundleManager(reactContext);
            default:
                // Unknown names go to the registry. A result that is not a NativeModule, including
                // null, leaves the switch and returns null.
                Object instance = InfoRegistry.getInstance().createModule(name, reactContext);
                if (instance instanceof NativeModule) {
                    return (NativeModule) instance;
                }
        }
        return null;
    }

    /**
     * Each call builds a new network module and also registers, through a static setter, an
     * interceptor whose closure resumes deferred requests on this call's module.
     */
    public final NativeModule createNetModule(ReactApplicationContext context) {
        ReactNativeNetTurboModule netModule =
                new ReactNativeNetTurboModule(
                        context,
                        new ReactNativeNetModule.IRNNetCallback() {
                            @Override
                            public void errorHandle(String errorCode) {
                                // Only these two codes start the forced logout; any other code is
                                // ignored.
                                if (TextUtils.equals("3000008", errorCode)
                                        || TextUtils.equals("3000009", errorCode)) {
                                    IUserManager userManager =
                                            ServiceLocator2.getInstance().getService(IUserManager.class);
                                    if (userManager != null && !TextUtils.isEmpty(userManager
                                            .getUserId())) {
                                        // The id is read into a local before logout(), so the
                                        // certificate and key-store clears use the id of the
                                        // session being ended.
                                        String userId = userManager.getUserId();
                                        SignCertManager.clearCert(userId);

                                        UserKeyStore.clear(userId);

                                        CardNumber.setCardNum("");

                                        // Local credentials, the card number and the unauthorized
                                        // flag are reset before logout() and before React Native
                                        // is told about the logout.
                                        AppProxy.getInstance().notifyUnauthorized(true);

                                        userManager.logout();
                                        SendReactEvent.sendLogoutSuccessToRN();
                                        SentryReportManager.getInstance()
                                                .captureBizErrorEvent(
                                                        new Exception("SIGN-CHECK_FAILED"),
                                                        "errorCode is : " + errorCode,
                                                        "BE failed to verify the signature",
                                                        null);
                                    }
                                }
                            }

                            @Override
                            public void openLoginActivity(Context context) {
                                Bundle bundle = new Bundle();
                                bundle.putString("login-flow", "rn-net-need-show-login");
                                // The bundle carries the login-flow key, with a fixed value, to
                                // the /user/login route.
                                AdapterCore.getRouter()
                                        .navigate(context, "/user/login", bundle);
                            }
                        });

        //注册拦截,动态证书校验
        ReactNativeNetModule.setFetchOptionsInterceptor(
                new ReactNativeNetModule.FetchOptionsInterceptor() {
                    @Override
                    public boolean intercept(
                            ReactNativeNetModule.Scene scene,
                            NetRequestInfo requestWrapper,
                            Promise promise) {
                        // Requests without sign options fall back to the interface's default
                        // intercept behaviour.
                        if (requestWrapper == null || requestWrapper.getOptions() == null) {
                            return ReactNativeNetModule.FetchOptionsInterceptor.super.intercept(scene, requestWrapper, promise);
                        }
                        NetRequestInfo.SignInfo signInfo = requestWrapper.getOptions();
                        // Only requests that ask for a forced pull, or that need a sign cert, go
                        // on from here.
                        if (!(signInfo.isForcePullSignCert() || signInfo.isNeedSignCert())) {
                            return ReactNativeNetModule.FetchOptionsInterceptor.super.intercept(scene, requestWrapper, promise);
                        }
                        AdapterCore.getLogHandler().d(TAG, "need to check the pull sign cert firstly");
                        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
                        String token = userManager.getToken();
                        String userId = userManager.getUserId();
                        // The pull below needs both the token and the user id; if either is empty,
                        // the default path is used.
                        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
                            return ReactNativeNetModule.FetchOptionsInterceptor.super.intercept(scene, requestWrapper, promise);
                        }

                        boolean forcePull = signInfo.isForcePullSignCert();
                        // A forced pull skips the state check. Example: forcePull false with
                        // getPullState() returning 2 takes the default path, while forcePull true
                        // always pulls.
                        if (!forcePull) {
                            int isSupport = SignCertPuller.getPullState();
                            if (2 == isSupport) {
                                return ReactNativeNetModule.FetchOptionsInterceptor.super.intercept(scene, requestWrapper, promise);
                            }
                        }
                        //先拉取证书,完成后再继续处理业务请求
                        SignCertPuller.pull(
                                userId,
                                token,
                                forcePull,
                                new SignCertPuller.PullCallback() {
                                    @Override
                                    public void onNext() {}

                                    @Override
                                    public void onResult(boolean result) {
                                        // The request resumes whether the pull succeeded or
                                        // failed; the result is only logged.
                                        AdapterCore.getLogHandler().d(TAG, "continue process the biz request: and pull result is %s", result);
                                        netModule.handleNetScene(scene, requestWrapper, promise);
                                    }
                                });
                        // Returns true right away while the request waits for onResult. The
                        // promise is passed to handleNetScene later instead of being used here.
                        return true;
                    }
                });

        return netModule;
    }

    public static ReactModuleInfo createModuleInfo(String nativeModuleName) {
        // Uses the name as both module name and class name. With FLAG_FOUR true, each built-in is
        // declared a TurboModule that is not eager, not C++, and cannot override an existing
        // module.
        return new ReactModuleInfo(
                //moduleName
                nativeModuleName,
                //className
                nativeModuleName,
                //canOverrideExistingModule
                false,
                //needsEagerInit
                false,
                //isCxxModule
                false,
                //isTurboModule
                FLAG_FOUR);
    }

    //注册的模块要实现getReactModuleInfoProvider，返回各组件的信息
    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // The lambda calls getReactModuleInfos on every query, so each query sees the registry's
        // current contents.
        return () -> getReactModuleInfos();
    }
}
