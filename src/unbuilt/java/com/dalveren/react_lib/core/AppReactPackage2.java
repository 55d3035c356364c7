/*
 * React Native package that builds this app's native modules and exposes no view managers.
 * createNativeModules builds a fixed set of modules with the application context, some of them
 * with helper providers. It then appends whatever native modules the adapter's module provider
 * returns. The full list goes to ReactApi.getInstance().registerModules before it is returned, so
 * the registry and the caller hold the same module instances.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.netinfo.NetInfoModule;
import com.dalveren.bke.biz.base.multirn.origin.bundle.BundleManagerModule;
import com.dalveren.bke.biz.base.multirn.origin.tracking.TrackingModule;
import com.dalveren.bke.biz.base.rn.module.fileloader.BkeFileLoaderModuleProvider;
import com.dalveren.bke.lib.compactmodule.rn.origin.DataStoreModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.GATraceModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.GAWebView;
import com.dalveren.bke.lib.compactmodule.rn.origin.ReactNativeStatusBarModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.ReactNativeToastModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.ShareFileModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.calendar.CalendarEvents;
import com.dalveren.bke.lib.compactmodule.rn.origin.contact.ContactsEvents;
import com.dalveren.bke.lib.compactmodule.rn.origin.datepicker.DatePickerDialogModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.dialog.MitraDialogModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.event.ViewEventEmitterModule;
import com.dalveren.bke.lib.compactmodule.rn.origin.permission.AppPermissionModule;
import com.dalveren.bke.lib.compactmodule.rn.permission.BkePermissionModuleProvider;
import com.dalveren.bke.lib.react.module.RNNotifyModule;
import com.dalveren.bke.lib.react.util.NotifyModuleProvider;
import com.dalveren.react.sdk.bridge.modules.app.fileloader.FileLoaderModule;
import com.dalveren.react.sdk.bridge.modules.ui.datepicker.DatePickerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppReactPackage2 implements ReactPackage {

    /**
     * Also serves as the log tag in the back-press callback below.
     */
    public static final String PACKAGE_NAME = "ReactAppPackage";

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list and new module objects are made on every call, and nothing is cached between
        // calls.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new MitraDialogModule(reactContext));
        modules.add(new RNNotifyModule(reactContext, new NotifyModuleProvider()));
        modules.add(new FileLoaderModule(reactContext, new BkeFileLoaderModuleProvider(reactContext)));
        modules.add(new AppPermissionModule(reactContext, new BkePermissionModuleProvider()));
        modules.add(new DatePickerModule(reactContext));
        modules.add(new DataStoreModule(reactContext));
        // The back handler given here only writes an info log and does nothing else.
        modules.add(new ViewEventEmitterModule(reactContext, new DefaultHardwareBackBtnHandler() {
            @Override
            public void invokeDefaultOnBackPressed() {
                Logger4.info(PACKAGE_NAME, "ViewEventEmitterModule invokeDefaultOnBackPressed");
            }
        }));
        modules.add(new ReactNativeToastModule(reactContext));
        modules.add(new ReactNativeStatusBarModule(reactContext));
        modules.add(new CalendarEvents(reactContext));
        modules.add(new ContactsEvents(reactContext));
        modules.add(new TrackingModule(reactContext));
        modules.add(new GAWebView(reactContext));
        modules.add(new GATraceModule(reactContext));
        modules.add(new NetInfoModule(reactContext));
        modules.add(new ShareFileModule(reactContext));
        // The dialog builder comes from DatePickerHelper.createDialogBuilder() each time this
        // method builds the modules.
        modules.add(new DatePickerDialogModule(reactContext, DatePickerHelper.createDialogBuilder()));
        modules.add(new BundleManagerModule(reactContext));

        // Only entries that are native modules are taken from the adapter's list
        for (Object object : AdapterCore.getModuleProvider().createModules(reactContext)) {
            // Adapter modules are appended after the fixed ones, in the order the provider's
            // result yields them.
            if (object instanceof NativeModule) {
                modules.add((NativeModule) object);
            }
        }
        // Registration comes before the return so ReactApi sees exactly the instances handed back.
        // Calling this method again passes a fresh set of instances to registerModules.
        ReactApi.getInstance().registerModules(modules);

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No custom views are exposed, so the immutable shared empty list is returned.
        return Collections.emptyList();
    }

}
