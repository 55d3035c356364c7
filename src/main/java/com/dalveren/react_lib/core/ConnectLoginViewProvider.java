package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

/**
 * isLoginAvailable says whether the entry may be shown. createLoginView builds it inside the given
 * fragment, using that fragment's binding and view model.
 */
public interface ConnectLoginViewProvider extends LoginCallbackBase {

    /**
     * Connect 是否可用
     * @return boolean
     */
    boolean isLoginAvailable();

    /**
     * 创建 Connect 入口 View
     * @param activity Activity
     * @param containerFragment LoginShopeeConnectFragment
     * @param rootViewBinding ViewDataBinding
     * @return Connect 入口 View
     */
    View createLoginView(Activity activity, LoginShopeeConnectFragment containerFragment, FragmentLoginQuickBinding rootViewBinding, LoginQuickViewModel loginQuickViewModel);
}
