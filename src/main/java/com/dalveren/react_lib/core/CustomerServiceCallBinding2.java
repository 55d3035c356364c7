package com.dalveren.react_lib.core;

import android.view.View;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel;

/** Binding of bke_activity_customer_service_call (the call page): its views hold no bound values. */
public class CustomerServiceCallBinding2 extends CustomerServiceCallBinding {
    public CustomerServiceCallBinding2(Object component, View root) {
        super(component, root, 0, root.findViewById(R.id.btn_call_now), root.findViewById(R.id.rl_root),
                root.findViewById(R.id.iv_avatar), root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_status));
    }

    @Override
    public void setViewModel(CustomerServiceCallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((CustomerServiceCallViewModel) value);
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
