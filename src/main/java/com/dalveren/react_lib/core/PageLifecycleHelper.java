/*
 * Lifecycle hooks taking a LoginNavigator that do nothing: no argument is read, and shouldHandle
 * returns false, so callers always get the default path.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

/**
 * 空的默认实现
 */
public final class PageLifecycleHelper {
    
    public static void onPageCreate(LoginNavigator navigator, Context context, Bundle savedState) {
    }
    
    public static void onPageStart(LoginNavigator navigator, Context context, Bundle savedState) {
    }
    
    public static void onPageResume(LoginNavigator navigator, Context context, Bundle savedState) {
    }
    
    /**
     * Returns false for any navigator and view model, including null, since neither is inspected.
     */
    public static boolean shouldHandle(LoginNavigator navigator, ViewModel viewModel) {
        return false;
    }
    
    public static void onPageDestroy(LoginNavigator navigator) {
    }
}
