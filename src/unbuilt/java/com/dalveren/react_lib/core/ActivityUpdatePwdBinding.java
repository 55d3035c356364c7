package com.dalveren.react_lib.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.UpdatePwdViewModel;

/** Binding of bke_activity_updatepwd (an empty page: the update-password flow runs from its view model). */
public abstract class ActivityUpdatePwdBinding extends ViewDataBinding {
    public UpdatePwdViewModel viewModel;

    protected ActivityUpdatePwdBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setViewModel(UpdatePwdViewModel viewModel);
}
