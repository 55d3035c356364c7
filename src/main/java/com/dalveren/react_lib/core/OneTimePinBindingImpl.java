package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel;

/** Binding of bke_activity_one_time_pin: binds no expression, only the views the screen reads. */
public class OneTimePinBindingImpl extends OneTimePinBinding {
    public OneTimePinBindingImpl(Object component, View root) {
        super(component, root, 0, root.findViewById(R.id.top_space), root.findViewById(R.id.middle_space),
                root.findViewById(R.id.bottom_space), root.findViewById(R.id.side_space), root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_description), root.findViewById(R.id.verify_code_input), root.findViewById(R.id.keyboard_view));
    }

    @Override
    public void setViewModel(@Nullable OneTimePinViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((OneTimePinViewModel) value);
        return true;
    }

    @Override
    protected void executeBindings() {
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
