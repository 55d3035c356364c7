/*
 * Contract for a service that may supply a custom input layout for DBCreatePasswordView, given the
 * Activity, the view's binding, the view itself and its callback.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import com.dalveren.react_lib.core.CreatePasswordBinding;
import com.dalveren.react_lib.core.UiEventHandler;

public interface IDBCreatePasswordView extends UiEventHandler {

    View bindPwdLayoutView(Activity activity, CreatePasswordBinding binding, DBCreatePasswordView view,
                           DBCreatePasswordView.Callback callback);
}
