package com.dalveren.react_lib.core;

import android.view.View;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel;

/** Binding of bke_activity_customer_service_begin (the facial guide page): its views hold no bound values. */
public class CustomerServiceBeginBindingImpl extends CustomerServiceBeginBinding {
    public CustomerServiceBeginBindingImpl(Object component, View root) {
        super(component, root, 0, root.findViewById(R.id.btn_begin), root.findViewById(R.id.btn_unable_use), root.findViewById(R.id.ll_steps),
                root.findViewById(R.id.iv_step1), root.findViewById(R.id.iv_step2), root.findViewById(R.id.iv_step3), root.findViewById(R.id.iv_step4),
                root.findViewById(R.id.ll_buttons), root.findViewById(R.id.rl_content), root.findViewById(R.id.rl_step1), root.findViewById(R.id.rl_step2),
                root.findViewById(R.id.rl_step3), root.findViewById(R.id.rl_step4), root.findViewById(R.id.tv_auto_fit), root.findViewById(R.id.tv_desc),
                root.findViewById(R.id.tv_step1), root.findViewById(R.id.tv_step2), root.findViewById(R.id.tv_step3), root.findViewById(R.id.tv_step4),
                root.findViewById(R.id.tv_tips));
    }

    @Override
    public void setViewModel(CustomerServiceBeginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((CustomerServiceBeginViewModel) value);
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
