/*
 * Static lifecycle hooks in two families: one keyed by a LifecycleComponent, one by a (self,
 * fragment) pair. Every body is empty or returns a constant, so no call has any effect.
 * onBackPressed reports false, and getHostView and onCreateView give null. Callers can forward
 * each lifecycle step here unconditionally but must cope with those constant results.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.Lifecycle;

public final class FragmentLifecycleHelper {

    public static void onActivityResult(LifecycleComponent instance, int requestCode, Bundle payload) {
    }

    /**
     * Always false, so a caller using this to decide whether the back press was consumed sees it
     * as not consumed.
     */
    public static boolean onBackPressed(LifecycleComponent instance) {
        return false;
    }

    /**
     * The PlayerWrapper argument is ignored, like every other argument in this class.
     */
    public static void onEvent(LifecycleComponent instance, PlayerWrapper imageView) {
    }

    public static void onPause(LifecycleComponent instance) {
    }

    public static void onResume(LifecycleComponent instance) {
    }

    public static void onStateChanged(LifecycleComponent instance, Lifecycle.Event event) {
    }

    public static void onTrimMemory(LifecycleComponent instance, int level) {
    }

    /**
     * Returns null, so any caller that uses the host view must check for null first.
     */
    public static View getHostView(LifecycleComponent instance) { return null; }

    // The default bodies of the fragment hooks the screen Impl classes forward (self = the Impl):
    // the fragment does its own work around each hook, so they add nothing; no view is supplied.
    public static void onPreCreate(Object self, Fragment fragment, Bundle savedInstanceState) { }
    public static void onCreate(Object self, Fragment fragment, Bundle savedInstanceState) { }
    public static void onFragmentCreated(Object self, Fragment fragment) { }
    public static View onCreateView(Object self, Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public static void onViewCreated(Object self, Fragment fragment, View view, Bundle savedInstanceState) { }
    public static void onFragmentViewCreated(Object self, Fragment fragment) { }
    public static void onActivityCreated(Object self, Fragment fragment, Bundle savedInstanceState) { }
    /**
     * The overload is chosen by the static argument type. An argument typed as Activity binds
     * here, and a plain Context binds to the next one, even when that Context is an Activity at
     * run time.
     */
    public static void onAttach(Object self, Fragment fragment, Activity activity) { }
    public static void onAttach(Object self, Fragment fragment, Context context) { }
    public static void onAttachActivity(Object self, Fragment fragment, Activity activity) { }
    public static void onAttachContext(Object self, Fragment fragment, Context context) { }
    public static void onStart(Object self, Fragment fragment) { }
    public static void onFragmentStart(Object self, Fragment fragment) { }
    /**
     * Differs from onResume(LifecycleComponent) only by its parameter list; both do nothing.
     */
    public static void onResume(Object self, Fragment fragment) { }
    public static void onPause(Object self, Fragment fragment) { }
    public static void onFragmentPause(Object self, Fragment fragment) { }
    public static void onStop(Object self, Fragment fragment) { }
    public static void onHidden(Object self, Fragment fragment) { }
    public static void onDestroyView(Object self, Fragment fragment) { }
    public static void onViewDestroy(Object self, Fragment fragment) { }
    public static void onDestroy(Object self, Fragment fragment) { }
    public static void onDetach(Object self, Fragment fragment) { }
    public static void onDetachFragment(Object self, Fragment fragment) { }
    public static void onLowMemory(Object self, Fragment fragment) { }
    public static void onSaveInstanceState(Object self, Fragment fragment, Bundle outState) { }
    public static void onViewStateRestored(Object self, Fragment fragment, Bundle savedInstanceState) { }
    public static void onRestoreState(Object self, Fragment fragment, Bundle savedInstanceState) { }
    public static void onConfigurationChanged(Object self, Fragment fragment, Configuration newConfig) { }
    /**
     * Takes resultCode and an Intent, unlike the LifecycleComponent variant, which takes a Bundle
     * payload; neither reads its arguments.
     */
    public static void onActivityResult(Object self, Fragment fragment, int requestCode, int resultCode, Intent data) { }
    public static void onRequestPermissions(Object self, Fragment fragment, String[] permissions, int requestCode) { }
    public static void onPermissionsDenied(Object self, Fragment fragment, String[] permissions, int requestCode) { }
    /**
     * In the platform callback, grantResults lines up index by index with permissions, but nothing
     * here reads either array.
     */
    public static void onRequestPermissionsResult(Object self, Fragment fragment, int requestCode, String[] permissions, int[] grantResults) { }
}
