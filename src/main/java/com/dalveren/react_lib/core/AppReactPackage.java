/*
 * Builds the app's set of React Native native modules for the bridge. createNativeModules creates
 * a fixed list of app-level modules, many of them given a provider or helper object. It then
 * appends whichever core packages the adapter handler supplies that are NativeModule instances,
 * and passes the finished list to ReactApi before returning it. No view managers are contributed.
 * Looking up a single module by name goes through getModule, which defers to NativeModuleFactory.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.netinfo.rename.NetInfoModule;
import com.dalveren.bke.biz.base.multirn.rename.bundle.BundleManagerModule;
import com.dalveren.bke.biz.base.multirn.rename.tracking.TrackingModule;
import com.dalveren.bke.biz.base.rn.module.fileloader.BkeFileLoaderModuleProvider;
import com.dalveren.bke.lib.compactmodule.rn.permission.BkePermissionModuleProvider;
import com.dalveren.bke.lib.compactmodule.rn.rename.DataStoreModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.GATraceModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.GAWebView;
import com.dalveren.bke.lib.compactmodule.rn.rename.ReactNativeStatusBarModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.ReactNativeToastModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.ShareFileModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.calendar.CalendarEvents;
import com.dalveren.bke.lib.compactmodule.rn.rename.contact.ContactsEvents;
import com.dalveren.bke.lib.compactmodule.rn.rename.datepicker.DatePickerDialogModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.dialog.MitraDialogModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.event.ViewEventEmitterModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.permission.AppPermissionModule;
import com.dalveren.bke.lib.react.module.rename.RNNotifyModule;
import com.dalveren.bke.lib.react.util.NotifyModuleProvider;
import com.dalveren.react.sdk.bridge.modules.app.fileloader.rename.FileLoaderModule;
import com.dalveren.react.sdk.bridge.modules.ui.datepicker.rename.DatePickerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppReactPackage implements ReactPackage {

    /**
     * Used as the log tag by the back-button handler given to ViewEventEmitterModule.
     */
    public static final String PACKAGE_NAME = "ReactAppPackage";

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // A new list is built on every call, so each call creates new module instances bound to
        // the given context.
        List<NativeModule> modules = new ArrayList<>();

        // 1 关于应用层的Module集合
        //弹窗
        modules.add(new MitraDialogModule(reactApplicationContext));

        modules.add(new RNNotifyModule(reactApplicationContext,new NotifyModuleProvider()));

        //fileLoader
        modules.add(new FileLoaderModule(reactApplicationContext,new BkeFileLoaderModuleProvider(reactApplicationContext)));

        // 权限申请
        modules.add(new AppPermissionModule(reactApplicationContext, new BkePermissionModuleProvider()));

        //DatePickerModule
        modules.add(new DatePickerModule(reactApplicationContext));

        //数据存储
        modules.add(new DataStoreModule(reactApplicationContext));

        //eventModule
        modules.add(new ViewEventEmitterModule(reactApplicationContext, new DefaultHardwareBackBtnHandler() {
            @Override
            public void invokeDefaultOnBackPressed() {
                // The back-press fallback handed to ViewEventEmitterModule only logs; it does not
                // finish an activity or perform any default back navigation.
                Logger4.log(PACKAGE_NAME,"ViewEventEmitterModule invokeDefaultOnBackPressed");
            }
        }));

        //Toast
        modules.add(new ReactNativeToastModule(reactApplicationContext));

        //statusbar
        modules.add(new ReactNativeStatusBarModule(reactApplicationContext));

        modules.add(new CalendarEvents(reactApplicationContext));

        modules.add(new ContactsEvents(reactApplicationContext));
        // event数据上报
        modules.add(new TrackingModule(reactApplicationContext));

        modules.add(new GAWebView(reactApplicationContext));
        // GA数据上报
        modules.add(new GATraceModule(reactApplicationContext));

        modules.add(new NetInfoModule(reactApplicationContext));

        modules.add(new ShareFileModule(reactApplicationContext));

        // The date picker dialog module gets its dialog builder from DatePickerHelper at the
        // moment the module is created.
        modules.add(new DatePickerDialogModule(reactApplicationContext, DatePickerHelper.createDialogBuilder()));

        //多rn框架的处理
        modules.add(new BundleManagerModule(reactApplicationContext));

        // The adapter returns a list of unknown element type. Each entry is checked, and only
        // NativeModule instances are appended, after all the built-in modules. Anything else is
        // dropped without notice.
        List<?> moduleRegistries = AdapterCore.getReactAdapterHandler().getCorePackages(reactApplicationContext);
        for (Object o : moduleRegistries) {
            if (o instanceof NativeModule) {
                modules.add((NativeModule) o);
            }
        }

        // Registration happens before the return, so ReactApi holds the same instances that the
        // bridge receives.
        ReactApi.getInstance().registerModules(modules);

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // Collections.emptyList is immutable, so this package contributes no view managers and
        // callers cannot add to the returned list.
        List<ViewManager> results = Collections.emptyList();
        // 2 关于业务Module的ViewManager集合

        return results;
    }

    @Override
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        // Lookup of one module by name is delegated to NativeModuleFactory, which also receives
        // this package.
        return NativeModuleFactory.createNativeModule(this, name, reactContext);
    }

}
