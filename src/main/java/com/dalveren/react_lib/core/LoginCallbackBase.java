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

import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;

/** What the login fragments ask of their container: lifecycle, clicks, error policy (LoginBaseFragmentImpl). */
public interface LoginCallbackBase extends UiEventHandler {
    void trackingEyeIconClick();
    void trackingLogin(String s);
    default void onFragmentStart(Fragment fragment) { FragmentLifecycleHelper.onFragmentStart(this, fragment); }
    default void onFragmentPause(Fragment fragment) { FragmentLifecycleHelper.onFragmentPause(this, fragment); }
    default void onRequestPermissions(Fragment fragment, String[] permissions, int requestCode) { FragmentLifecycleHelper.onRequestPermissions(this, fragment, permissions, requestCode); }
    default void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) { FragmentLifecycleHelper.onRequestPermissionsResult(this, fragment, requestCode, permissions, grantResults); }
    default void onSaveInstanceState(Fragment fragment, Bundle outState) { FragmentLifecycleHelper.onSaveInstanceState(this, fragment, outState); }
    void errorCodeResulted(Activity activity, String errorCode);
    default void onAttachActivity(Fragment fragment, Activity activity) { FragmentLifecycleHelper.onAttachActivity(this, fragment, activity); }
    default void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) { FragmentLifecycleHelper.onActivityResult(this, fragment, requestCode, resultCode, data); }
    default View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return FragmentLifecycleHelper.onCreateView(this, fragment, inflater, container, savedInstanceState); }
    default void onDetach(Fragment fragment) { FragmentLifecycleHelper.onDetach(this, fragment); }
    default void onAttachContext(Fragment fragment, Context context) { FragmentLifecycleHelper.onAttachContext(this, fragment, context); }
    default void onViewDestroy(Fragment fragment) { FragmentLifecycleHelper.onViewDestroy(this, fragment); }
    default void onDestroy(Fragment fragment) { FragmentLifecycleHelper.onDestroy(this, fragment); }
    default void onActivityCreated(Fragment fragment, Bundle savedInstanceState) { FragmentLifecycleHelper.onActivityCreated(this, fragment, savedInstanceState); }
    void pwdExceedError(LoginBaseFragment fragment, String errorMsg);
    default void onResume(Fragment fragment) { FragmentLifecycleHelper.onResume(this, fragment); }
    default void onConfigurationChanged(Fragment fragment, Configuration newConfig) { FragmentLifecycleHelper.onConfigurationChanged(this, fragment, newConfig); }
    default void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) { FragmentLifecycleHelper.onViewCreated(this, fragment, view, savedInstanceState); }
    default void onDestroyView(Fragment fragment) { FragmentLifecycleHelper.onDestroyView(this, fragment); }
    default void onHidden(Fragment fragment) { FragmentLifecycleHelper.onHidden(this, fragment); }
    default void onCreate(Fragment fragment, Bundle savedInstanceState) { FragmentLifecycleHelper.onCreate(this, fragment, savedInstanceState); }
    default void onRestoreState(Fragment fragment, Bundle savedInstanceState) { FragmentLifecycleHelper.onRestoreState(this, fragment, savedInstanceState); }
    default void onAttach(Fragment fragment, Context context) { FragmentLifecycleHelper.onAttach(this, fragment, context); }
    default void onAttach(Fragment fragment, Activity activity) { FragmentLifecycleHelper.onAttach(this, fragment, activity); }
    default void onPause(Fragment fragment) { FragmentLifecycleHelper.onPause(this, fragment); }
    default void onStop(Fragment fragment) { FragmentLifecycleHelper.onStop(this, fragment); }
    default void onViewStateRestored(Fragment fragment, Bundle savedInstanceState) { FragmentLifecycleHelper.onViewStateRestored(this, fragment, savedInstanceState); }
    default void onLowMemory(Fragment fragment) { FragmentLifecycleHelper.onLowMemory(this, fragment); }
    boolean needGotoRegisterActivityWhenUserNotFound();
    boolean needGotoRegisterActivityWhenUserNotFound(boolean defaultValue);
    boolean needGotoRegisterActivityWhenAccountInactive();
    boolean needGotoRegisterActivityWhenAccountInactive(boolean defaultValue);
}
