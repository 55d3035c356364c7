/*
 * Contract for the service that DBPasswordVerifyView asks for an alternative input layout, and
 * that shows warning tips while that layout is in use.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import com.dalveren.react_lib.core.PasswordVerifyBinding;
import com.dalveren.react_lib.core.UiEventHandler;

public interface IDBPasswordVerifyView extends UiEventHandler {

    View bindPwdLayoutView(Activity activity, PasswordVerifyBinding binding, DBPasswordVerifyView view,
                           int maxLength, int minPwdLength, DBPasswordVerifyView.Callback callback);

    void setWarningTips(CharSequence warningTips);

}
