package com.dalveren.react_lib.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel;

/** Binding of bke_activity_verify_nikdob: the NIK field is two-way bound to the view model's text and feeds its watcher. */
public class BkeActivityVerifyNikdobBinding extends ViewDataBinding {
    public final TextView subtitleText, dobText;
    public final View dobIndicator;
    public final Button btnContinue;
    public final EditText nikInput;
    private VerifyNikDobViewModel viewModel;

    public BkeActivityVerifyNikdobBinding(Object component, View root) {
        super(component, root, 0);
        subtitleText = root.findViewById(R.id.tv_subtitle);
        dobText = root.findViewById(R.id.tv_dob_date);
        dobIndicator = root.findViewById(R.id.iv_dob_indicator);
        btnContinue = root.findViewById(R.id.btn_continue_nikdob_verify);
        nikInput = root.findViewById(R.id.et_nik_number);
        nikInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (viewModel != null) viewModel.dobText.set(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                TextWatcher watcher = viewModel == null ? null : viewModel.dobTextWatcher.get();
                if (watcher != null) watcher.afterTextChanged(s);
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        viewModel = (VerifyNikDobViewModel) value;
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
