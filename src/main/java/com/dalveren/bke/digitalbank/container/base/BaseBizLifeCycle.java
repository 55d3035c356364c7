/*
 * Registers the app's implementations of shared library interfaces when the plugin starts. Most of
 * them go into the ServiceLocator2 registry, keyed by interface class. Code elsewhere then looks
 * them up by that class, as SebankActivityImpl.onStart does for PageTracker. Three hooks are set
 * another way, through static or singleton setters: the hash callback, the key-manager error
 * listener and the storage-security error listener. All of this happens in onInit, so it must run
 * before any code looks these services up.
 */
package com.dalveren.bke.digitalbank.container.base;

import com.dalveren.bke.biz.base.rn.IRnActivity;
import com.dalveren.bke.biz.base.rn.module.extend.IExtendsReactFragment;
import com.dalveren.bke.biz.base.rn.module.net.IBizReactNativeNetModule;
import com.dalveren.bke.digitalbank.container.base.rn.DBBaseRnActivityImpl;
import com.dalveren.bke.digitalbank.container.base.rn.apm.PageMonitorImpl;
import com.dalveren.bke.digitalbank.container.base.rn.extend.ExtendFragmentImpl;
import com.dalveren.bke.digitalbank.container.base.rn.module.net.BizReactNativeNetModuleImpl;
import com.dalveren.bke.digitalbank.container.base.security.BkeKeyManagerCallbackImpl;
import com.dalveren.bke.digitalbank.container.base.security.SignInterfaceImpl;
import com.dalveren.bke.digitalbank.container.base.security.StorageSecurityImpl;
import com.dalveren.bke.digitalbank.container.base.security.HashCallbackImpl;
import com.dalveren.bke.digitalbank.container.base.web.WebViewActivityImpl;
import com.dalveren.bke.lib.jni.security.wvwvwvwv;
import com.dalveren.react_lib.core.ErrorReporter4;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StorageSecurityAdapter;
import com.dalveren.react_lib.core.Plugin;
import com.dalveren.react_lib.core.WebViewConfig;
import com.dalveren.react_lib.core.PageTracker;
import com.dalveren.react_lib.core.RenderMonitorConfig;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.MonitorSwitch;

/**
 * @description: 注册App中实现的各种回调、插件
 */
public class BaseBizLifeCycle implements Plugin {

    /**
     * Each registry entry gets a freshly built implementation, except PageTracker, which registers
     * the shared PageTracker.INSTANCE. The hash callback, key-manager error listener and
     * storage-security error listener skip the registry and are set straight on their owners. A
     * later registry lookup by interface class finds whatever object was registered here.
     */
    @Override
    public void onInit() {
        // The APM monitor switch; AppDelegate.initPlugins registers the monitor names into it
        ServiceLocator2.getInstance().register(MonitorSwitch.class, new MonitorSwitch());
        //页面采集
        ServiceLocator2.getInstance().register(PageTracker.class, PageTracker.INSTANCE);
        // 登录接口
        ServiceLocator2.getInstance().register(LoginService.class, new SebankActivityImpl());
        // WebView相关实现
        ServiceLocator2.getInstance().register(WebViewConfig.class, new WebViewActivityImpl());
        // RN插件方式注册
        ServiceLocator2.getInstance().register(RenderMonitorConfig.class, new PageMonitorImpl());
        // RN页面配置
        ServiceLocator2.getInstance().register(IRnActivity.class, new DBBaseRnActivityImpl());
        // RN Fragment配置
        ServiceLocator2.getInstance().register(IExtendsReactFragment.class, new ExtendFragmentImpl());
        // RN网络相关配置
        ServiceLocator2.getInstance().register(IBizReactNativeNetModule.class, new BizReactNativeNetModuleImpl());
        // HASH相关配置
        wvwvwvwv.setHashCallback(new HashCallbackImpl());
        // 签名相关配置
        ServiceLocator2.getInstance().register(ErrorReporter4.class, new SignInterfaceImpl());
        // RN秘钥相关配置
        BkeKeyManager.getInstance().setErrorListener(new BkeKeyManagerCallbackImpl());
        // RN安全存储相关配置
        StorageSecurityAdapter.setErrorListener(new StorageSecurityImpl());
    }

    /**
     * The body is empty, so every registration and listener set in onInit stays in place after
     * this call.
     */
    @Override
    public void unInit() {

    }
}
