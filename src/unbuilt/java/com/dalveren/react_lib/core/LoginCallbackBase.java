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
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;

/** What the login fragments ask of their container: lifecycle, clicks, error policy (LoginBaseFragmentImpl). */
public interface LoginCallbackBase {
    void trackingEyeIconClick();
    void trackingLogin(String s);
    void onFragmentStart(Fragment fragment);
    void onFragmentPause(Fragment fragment);
    void onRequestPermissions(Fragment fragment, String[] permissions, int requestCode);
    void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);
    void onSaveInstanceState(Fragment fragment, Bundle outState);
    void errorCodeResulted(Activity activity, String errorCode);
    void onAttachActivity(Fragment fragment, Activity activity);
    void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data);
    View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void onDetach(Fragment fragment);
    void onAttachContext(Fragment fragment, Context context);
    void onViewDestroy(Fragment fragment);
    void initActivityUi(Activity activity, ViewBinding binding);
    void handleActivityEvent(Activity activity);
    void releaseUi();
    void onDestroy(Fragment fragment);
    void onActivityCreated(Fragment fragment, Bundle savedInstanceState);
    void pwdExceedError(LoginBaseFragment fragment, String errorMsg);
    void onResume(Fragment fragment);
    void handleToolbarBackPressed(Activity activity, ViewBinding binding);
    void onConfigurationChanged(Fragment fragment, Configuration newConfig);
    void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState);
    boolean handleFragmentViewClick(Fragment fragment, View view);
    boolean handleActivitySeabankClick(Activity activity, View view);
    void onDestroyView(Fragment fragment);
    void initFragmentUi(Fragment fragment, ViewBinding binding);
    boolean handleFragmentSeabankClick(Fragment fragment, ViewBinding binding, View view);
    void initFragment(Fragment fragment);
    void onHidden(Fragment fragment);
    int getDefaultLayoutId();
    void initUi(Activity activity, ViewModel viewModel, ViewBinding binding);
    void initUi(Context context);
    void initUi(Fragment fragment, ViewModel viewModel, ViewBinding binding);
    void initUi(ViewBinding contentView);
    boolean onSeabankClick(Activity activity, ViewModel vm, ViewBinding binding, View view);
    boolean onSeabankClick(Activity activity, ViewBinding binding, View view);
    boolean onSeabankClick(View v);
    boolean onSeabankClick(Fragment fragment, ViewModel vm, ViewBinding binding, View view);
    void onToolbarBackPressed(Activity activity, ViewModel vm, ViewBinding binding);
    void onCreate(Fragment fragment, Bundle savedInstanceState);
    void initActivity(Activity activity);
    void onRestoreState(Fragment fragment, Bundle savedInstanceState);
    boolean needGotoRegisterActivityWhenUserNotFound();
    boolean needGotoRegisterActivityWhenUserNotFound(boolean defaultValue);
    boolean needGotoRegisterActivityWhenAccountInactive();
    boolean needGotoRegisterActivityWhenAccountInactive(boolean defaultValue);
}
