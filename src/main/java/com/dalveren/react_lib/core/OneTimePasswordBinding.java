package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

/** Binding of bke_activity_one_time_password: the one-time password screen's title, field and reset button. */
public class OneTimePasswordBinding extends ViewDataBinding {
    public final TextView tvTitle, tvDescription;
    public final LinearLayout llPasswordContainer;
    public final BkeTextInputLayout passwordInputLayout;
    public final DBTextInputEditText etPassword;
    public final Button btnResetPassword;
    public OneTimePasswordViewModel viewModel;

    public OneTimePasswordBinding(Object component, View root) {
        super(component, root, 0);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDescription = root.findViewById(R.id.tv_description);
        llPasswordContainer = root.findViewById(R.id.ll_password_container);
        passwordInputLayout = root.findViewById(R.id.password_input_layout);
        etPassword = root.findViewById(R.id.et_password);
        btnResetPassword = root.findViewById(R.id.btn_reset_password);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel || !(value instanceof OneTimePasswordViewModel)) return false;
        viewModel = (OneTimePasswordViewModel) value;
        etPassword.addTextChangedListener(viewModel.textWatcher.get()); // the layout's text watcher binding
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
