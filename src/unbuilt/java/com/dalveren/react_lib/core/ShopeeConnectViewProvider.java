package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

/**
 * The partner-connect login view: it builds the partner login fragment's view and receives the
 * fragment's and its host screen's lifecycle and clicks (implemented by LoginShopeeConnectFragmentImpl,
 * registered by UserBizLifeCycle).
 */
public interface ShopeeConnectViewProvider {

    void onCreate(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState);

    void onViewCreated(Fragment fragment, View createdView, Bundle savedInstanceState);

    void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding);

    void onDestroy(@NonNull Fragment fragment);

    boolean onSeabankClick(Fragment context, ViewModel viewModel, ViewBinding viewBinding, View view);

    boolean onSeabankClick(Activity context, ViewModel viewModel, ViewBinding viewBinding, View view);

    boolean onSeabankClick(Activity context, ViewBinding viewBinding, View view);

    boolean onSeabankClick(View view);

    void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding);

    boolean isLoginAvailable();

    void initUi(Context context);

    void initUi(ViewBinding viewBinding);

    View createLoginView(Activity activity, LoginShopeeConnectFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel viewModel);

    void initActivity(Activity mainActivity);

    void initActivityUi(Activity mainActivity, ViewBinding viewBinding);

    boolean needGotoRegisterActivityWhenAccountInactive();

    boolean needGotoRegisterActivityWhenAccountInactive(boolean fromUserCenter2);

    boolean needGotoRegisterActivityWhenUserNotFound();

    boolean needGotoRegisterActivityWhenUserNotFound(boolean fromUserCenter2);

    void handleToolbarBackPressed(Activity activity, ViewBinding viewBinding);

    void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding);

    void pwdExceedError(LoginBaseFragment fragment, String errorCode);

    void trackingLogin(String requestStatus);

    void trackingEyeIconClick();

    void errorCodeResulted(Activity activity, String errorCode);

    int getDefaultLayoutId();

    void onAttach(@NonNull Fragment fragment, @NonNull Context context);

    void onAttach(@NonNull Fragment fragment, @NonNull Activity context);

    void onActivityCreated(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState);

    void onConfigurationChanged(@NonNull Fragment fragment, @NonNull Configuration newConfig);

    void onResume(@NonNull Fragment fragment);

    void onPause(@NonNull Fragment fragment);

    void onSaveInstanceState(@NonNull Fragment fragment, @NonNull Bundle outState);

    void onStop(@NonNull Fragment fragment);

    void onViewStateRestored(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState);

    void onDestroyView(@NonNull Fragment fragment);

    void onDetach(@NonNull Fragment fragment);

    void onLowMemory(@NonNull Fragment fragment);

    View onCreateView(@NonNull Fragment fragment, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void onRequestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, int requestCode);

    void onActivityResult(@NonNull Fragment fragment, int i, int i1, @Nullable Intent intent);

    void onRequestPermissionsResult(@NonNull Fragment fragment, int i, @NonNull String[] strings, @NonNull int[] ints);

    boolean handleFragmentViewClick(@NonNull Fragment fragment, @NonNull View context);

    boolean handleActivitySeabankClick(@NonNull Activity activity, @NonNull View view);

    boolean handleFragmentSeabankClick(@NonNull Fragment fragment, @Nullable ViewBinding viewBinding, @NonNull View view);

    void initFragment(@NonNull Fragment fragment);

    void initFragmentUi(@NonNull Fragment fragment, @NonNull ViewBinding viewBinding);

    void releaseUi();

    void handleActivityEvent(Activity activity);

    void onFragmentStart(Fragment fragment);
}
