/*
 * Answers whether a quick-login view can be built and builds it; as written, every call reports no
 * support and createView returns null, so callers never receive a view.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

public final class LoginQuickViewProvider {
    public static boolean isSupported(ShopeeConnectViewProvider viewProvider) {
        return false;
    }

    public static View createView(ShopeeConnectViewProvider viewProvider, Activity context, LoginShopeeConnectFragment fragment, FragmentLoginQuickBinding binding, LoginQuickViewModel viewModel) {
        return null;
    }
}
