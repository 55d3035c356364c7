/*
 * Declares what a login entry supplies: an enabled check, a title, a view built from the normal
 * login screen's fragment, binding and view model, and a tracking hook for that view.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;

public interface LoginMenuCallback extends LoginCallbackBase {

    boolean isLoginEnabled();

    String getLoginTitle();

    View createLoginView(Activity context, LoginNormalFragment fragment,  LoginNormalBinding binding, LoginNormalViewModel viewModel);

    void trackingLoginNormalView();

}
