/*
 * Static entry points that route activity and fragment lifecycle and click events to a
 * UiEventHandler. Methods that forward pass null in the ViewModel position, and some also pass
 * null for the binding or view. The other methods have empty bodies or return a fixed false or 0
 * without calling the handler.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

public final class UiCallbackDispatcher {

    public static void onBindingCreated(final UiEventHandler uiCallback, final ViewBinding binding) {
    }

    public static void onContextAttached(UiEventHandler uiCallback, Context context) {
    }

    public static void onFragmentCreated(final UiEventHandler uiCallback, final Fragment fragment, final ViewModel model, final ViewBinding binding) {
    }

    public static void initFragmentUi(UiEventHandler uiCallback, final Fragment fragment, final ViewBinding binding) {
        // The fragment goes first, the model slot gets null, and the binding is passed through
        // unchanged.
        uiCallback.initUi(fragment, null, binding);
    }

    public static void handleFragmentEvent(UiEventHandler uiCallback, final Fragment fragment) {
        uiCallback.onFragmentReady(fragment, null);
    }

    public static boolean handleFragmentTabClick(UiEventHandler uiCallback, Fragment fragment, View v) {
        // Passes null for both trailing arguments rather than v, so the handler gets no clicked
        // view here.
        return uiCallback.onFragmentViewClick(fragment, null, null);
    }

    /** The default release: nothing to free (forwarding to onUiRelease would call an Impl's own onUiRelease back). */
    public static void releaseUi(UiEventHandler uiCallback) {
    }

    public static int getDefaultLayoutId(UiEventHandler uiCallback) {
        // Always 0; the handler is not consulted for a layout id.
        return 0;
    }

    public static void initActivityUi(UiEventHandler uiCallback, final Activity activity, final ViewBinding binding) {
        uiCallback.initUi(activity, null, binding);
    }

    public static void initActivity(UiEventHandler uiCallback, final Activity activity) {
        // Activity initialization maps to the handler's onUiResume hook.
        uiCallback.onUiResume(activity, null);
    }

    public static void handleActivityEvent(UiEventHandler uiCallback, final Activity activity) {
        // This activity event maps to onUiStop.
        uiCallback.onUiStop(activity, null);
    }

    public static void handleToolbarBackPressed(UiEventHandler uiCallback, final Activity activity, final ViewBinding binding) {
        // Unlike most forwards here, the binding reaches the handler.
        uiCallback.onToolbarBackPressed(activity, null, binding);
    }

    public static void onActivityStarted(final UiEventHandler uiCallback, Activity activity, final ViewModel model, final ViewBinding binding) {
    }

    public static boolean dispatchActivitySeabankClick(UiEventHandler uiCallback, final Activity activity, final ViewModel model, final ViewBinding binding, final View v) {
        // Returns false without calling the handler.
        return false;
    }

    public static boolean dispatchFragmentSeabankClick(final UiEventHandler uiCallback, final Fragment fragment, final ViewModel model, final ViewBinding binding, final View view) {
        return false;
    }

    public static boolean handleActivitySeabankClick(UiEventHandler uiCallback, final Activity activity, final View view) {
        // Uses the three-argument click overload with null model and binding; the clicked view is
        // not forwarded.
        return uiCallback.onSeabankClick(activity, null, null);
    }

    public static boolean handleActivityBindingSeabankClick(UiEventHandler uiCallback, final Activity activity, final ViewBinding binding, final View view) {
        // Uses the four-argument overload, so both the binding and the clicked view reach the
        // handler.
        return uiCallback.onSeabankClick(activity, null, binding, view);
    }

    public static boolean handleViewClick(UiEventHandler uiCallback, final View view) {
        // Returns false without touching the handler.
        return false;
    }

    public static boolean handleFragmentSeabankClick(UiEventHandler uiCallback, final Fragment fragment, final ViewBinding binding, final View view) {
        return uiCallback.onSeabankClick(fragment, null, binding, view);
    }

    public static void onActivityModelBound(UiEventHandler uiCallback, final Activity activity, final ViewModel model, final ViewBinding binding) {
    }
}
