package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app package creates its modules once each, under the names JS asks for, and registers them. */
@RunWith(RobolectricTestRunner.class)
public class AppReactPackageTest {

    @Test
    public void createsEachModuleOnceUnderItsJsName() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        List<NativeModule> modules = new AppReactPackage()
                .createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        Set<String> names = new HashSet<>();
        for (NativeModule module : modules) {
            names.add(module.getName());
        }
        assertEquals(modules.size(), names.size());
        assertTrue(names.containsAll(java.util.Arrays.asList("GAWebView", "DatePickerAndroid", "GADatePicker", "GAFileLoader")));
    }
}
