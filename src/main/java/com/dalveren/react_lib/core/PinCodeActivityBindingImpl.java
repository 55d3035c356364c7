package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;

/** Binding of the verify-PIN page (bke_activity_pincode): its views by id, the view model stored. */
public class PinCodeActivityBindingImpl extends PinCodeActivityBinding {

    public PinCodeActivityBindingImpl(Object component, View root) {
        super(component, root, 0, root.findViewById(R.id.keyboardView), root.findViewById(R.id.iv_pincode_logo), root.findViewById(R.id.rl_pincode_root),
                root.findViewById(R.id.ll_pincode_content), root.findViewById(R.id.tv_pincode_title), root.findViewById(R.id.tv_pincode_subtitle),
                root.findViewById(R.id.tv_forgot_pin), root.findViewById(R.id.verify_code_view), root.findViewById(R.id.warning_tips));
    }

    @Override
    public void setViewModel(@Nullable PinCodeViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((PinCodeViewModel) value);
        return true;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
