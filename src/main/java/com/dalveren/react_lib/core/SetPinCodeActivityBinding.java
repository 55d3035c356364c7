package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.SetPinViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

/**
 * Binding for the bke_activity_setpin layout (set PIN screen): the PIN boxes, the digit keyboard
 * and the subtitle.
 */
public abstract class SetPinCodeActivityBinding extends ViewDataBinding {
    @NonNull
    public final VerifyCodeEditText codeInput;

    @NonNull
    public final KeyboardDigitalNumView keyboard;

    @NonNull
    public final TextView subtitleText;

    @Bindable
    public SetPinViewModel mViewModel;

    public SetPinCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     VerifyCodeEditText codeInput, KeyboardDigitalNumView keyboard, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInput = codeInput;
        this.keyboard = keyboard;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable SetPinViewModel viewModel);

    @Nullable
    public SetPinViewModel getViewModel() {
        return mViewModel;
    }
}
