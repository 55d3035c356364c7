/*
 * Holds a single static createView, which takes a password screen's interface, its activity, a
 * view container and a view model, and returns null for any input.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import com.dalveren.bke.biz.user.ui.IPasswordActivity;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;

import id.co.zennevik.digitalbank.password.PasswordActivity;

public final class PasswordViewFactory {

    public static View createView(IPasswordActivity self, PasswordActivity activity, ViewContainer viewContainer,
                                  PasswordViewModel viewModel){
        return null;
    }
}
