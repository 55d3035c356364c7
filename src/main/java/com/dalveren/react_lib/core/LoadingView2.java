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

/** The fragment lifecycle hooks a login/register fragment's container Impl receives. */
public interface LoadingView2 {
    void onCreate(Fragment fragment, Bundle savedInstanceState);
    void onAttach(Fragment fragment, Activity activity);
    View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState);
    void onActivityCreated(Fragment fragment, Bundle savedInstanceState);
    void onViewStateRestored(Fragment fragment, Bundle savedInstanceState);
    void onStart(Fragment fragment);
    void onResume(Fragment fragment);
    void onPause(Fragment fragment);
    void onStop(Fragment fragment);
    void onSaveInstanceState(Fragment fragment, Bundle outState);
    void onDestroyView(Fragment fragment);
    void onDestroy(Fragment fragment);
    void onDetach(Fragment fragment);
    void onConfigurationChanged(Fragment fragment, Configuration newConfig);
    void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);
    default void onAttach(Fragment fragment, Context context) { FragmentLifecycleHelper.onAttach(this, fragment, context); }
    default void onPermissionsDenied(Fragment fragment, String[] permissions, int requestCode) { FragmentLifecycleHelper.onPermissionsDenied(this, fragment, permissions, requestCode); }
    default void onDetachFragment(Fragment fragment) { FragmentLifecycleHelper.onDetachFragment(this, fragment); }
}
