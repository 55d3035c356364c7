package com.dalveren.bke.biz.user.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.FragmentLoginQuickBinding;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ShopeeConnectViewProvider;

/**
 * The partner-connect login (LoginType.SHOPEECONNECT) inside the login screen. Its view and its
 * behaviour come from the ShopeeConnectViewProvider that UserBizLifeCycle registers; this fragment
 * hands it its lifecycle, binding and view model.
 */
public class LoginShopeeConnectFragment extends LoginBaseFragment<FragmentLoginQuickBinding, LoginQuickViewModel> {

    public final ShopeeConnectViewProvider viewProvider = ServiceLocator2.getInstance().getService(ShopeeConnectViewProvider.class);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (viewProvider != null) {
            viewProvider.onAttach(this, context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewProvider != null) {
            viewProvider.onCreate(this, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewProvider != null) {
            viewProvider.onViewCreated(this, view, savedInstanceState);
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_quick;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        setupViews();
    }

    /**
     * Lets the provider build its partner login view into the binding; the login screen calls it
     * again when it switches back to this fragment.
     */
    public void setupViews() {
        if (viewProvider == null || binding == null) {
            return;
        }
        viewProvider.createLoginView(getActivity(), this, binding, viewModel);
        viewProvider.initUi(this, viewModel, binding);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public void onAuthReset() {
    }

    @Override
    public void onDestroy() {
        if (viewProvider != null) {
            viewProvider.onDestroy(this);
        }
        super.onDestroy();
    }
}
