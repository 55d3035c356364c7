/*
 * Looks up a platform class and method by reflection and calls it with one feature constant; a
 * true result counts as a notch. The notch height is then the status bar height. Transparent
 * styling, which the default styling also uses, first runs the base styling and then adds a status
 * bar placeholder when the feature is present. Light status bar and navigation bar styling only
 * defer to the base class.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class FtFeatureHelper extends BaseWindowStyler {

    public static final String TAG = "r2b";

    /**
     * Overwritten on each hasNotch call that gets this far, so it holds the class from the most
     * recent lookup.
     */
    public Class ftFeatureClass;

    public Method isFeatureSupportMethod;

    /**
     * FtFeature是否支持
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasNotch(Window window) {
        // A null window cannot supply a class loader, so it counts as having no notch.
        if (window == null) {
            return false;
        }
        ClassLoader cl = window.getContext().getClassLoader();
        try {
            // Loaded through the window context's class loader. A missing class or method, or a
            // failed invoke, falls into the catch below and yields false.
            ftFeatureClass = cl.loadClass("android.util.FtFeature");
            // 这里是获取 FtFeature 类的 isFeatureSupport 方法
            isFeatureSupportMethod = ftFeatureClass.getMethod("isFeatureSupport", int.class);
            // 这里是反射调用方法
            boolean isFtFeatureSupport = (boolean) isFeatureSupportMethod.invoke(ftFeatureClass, 0x00000020);
            if (isFtFeatureSupport) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            return 0;
        }
        // Zero without the feature; otherwise the status bar height is reused as the notch height.
        return StatusBarUtils2.getStatusBarHeight(window.getContext());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void applyTransparent(Activity activity, Listener2 applyToUIWidget) {
        super.applyTransparent(activity, applyToUIWidget);
        // Runs after the base transparent styling, so the placeholder is added on top of it.
        if (hasNotch(activity.getWindow())) {
            StatusBarUtils2.addStatusBarPlaceholder(activity.getWindow());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void applyLightStatusBar(Activity activity, Listener2 applyToUIWidget) {
        super.applyLightStatusBar(activity, applyToUIWidget);
    }

    @Override
    public void applyNavigationBar(Activity activity, Listener2 applyToUIWidget) {
        super.applyNavigationBar(activity, applyToUIWidget);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void applyDefault(Activity activity, Listener2 applyToUIWidget) {
        // The default path is the transparent path, so default styling also adds the placeholder
        // on supported devices.
        applyTransparent(activity, applyToUIWidget);
    }
}
