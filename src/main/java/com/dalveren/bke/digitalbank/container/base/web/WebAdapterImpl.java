package com.dalveren.bke.digitalbank.container.base.web;

import android.content.Context;

import com.dalveren.bke.digitalbank.webview.rn.RnBundleInfoModule;
import com.dalveren.bke.digitalbank.webview.rn.RnBundleUpdateModule;
import com.dalveren.bke.lib.compactmodule.webview.livechat.IsLiveChatRNSDKModule;
import com.dalveren.bke.lib.compactmodule.webview.module.DynamicConfigurationModule;
import com.dalveren.bke.lib.compactmodule.webview.module.RequestPermissionModule;
import com.dalveren.react_lib.core.OpenLiveChatModule;
import com.dalveren.react_lib.core.ShopeeLinkModule;
import com.dalveren.react_lib.core.UserInfoModule2;
import com.dalveren.react_lib.core.WebAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's web adapter (BkeApplication puts it in AdapterCore's web slot): the app's own bridge
 * modules, which the web container adds to each page's registry beside the default ones
 * (AbsWebviewActivity.initPlugins, filtered by the page's module white list).
 */
public class WebAdapterImpl implements WebAdapter {

    @Override
    public List<Object> getPlugins(Context context) {
        List<Object> plugins = new ArrayList<>();
        plugins.add(new UserInfoModule2(context));
        plugins.add(new IsLiveChatRNSDKModule(context));
        plugins.add(new RnBundleInfoModule(context));
        plugins.add(new RequestPermissionModule(context));
        plugins.add(new RnBundleUpdateModule(context));
        plugins.add(new ShopeeLinkModule(context));
        plugins.add(new DynamicConfigurationModule(context));
        plugins.add(new OpenLiveChatModule(context));
        return plugins;
    }
}
