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
public interface ShopeeConnectViewProvider extends LoginCallbackBase {

    boolean isLoginAvailable();

    View createLoginView(Activity activity, LoginShopeeConnectFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel viewModel);

}
