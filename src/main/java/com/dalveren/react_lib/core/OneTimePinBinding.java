package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView;

/**
 * Binding for the bke_activity_one_time_pin layout (one-time PIN screen): the title and contact lines, the PIN
 * boxes, the keyboard and the four spacers the screen sizes to the display.
 */
public abstract class OneTimePinBinding extends ViewDataBinding {
    @NonNull
    public final View topSpace;
    @NonNull
    public final View middleSpace;
    @NonNull
    public final View bottomSpace;
    @NonNull
    public final View sideSpace;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final VerifyCodeEditText verifyCodeInput;
    @NonNull
    public final UserKeyboardView keyboardView;

    @Bindable
    public OneTimePinViewModel mViewModel;

    public OneTimePinBinding(Object _bindingComponent, View _root, int _localFieldCount, View topSpace, View middleSpace,
                             View bottomSpace, View sideSpace, TextView tvTitle, TextView tvDescription,
                             VerifyCodeEditText verifyCodeInput, UserKeyboardView keyboardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topSpace = topSpace;
        this.middleSpace = middleSpace;
        this.bottomSpace = bottomSpace;
        this.sideSpace = sideSpace;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.verifyCodeInput = verifyCodeInput;
        this.keyboardView = keyboardView;
    }

    public abstract void setViewModel(@Nullable OneTimePinViewModel viewModel);

    @Nullable
    public OneTimePinViewModel getViewModel() {
        return mViewModel;
    }
}
