package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

/** Binding of bke_activity_enter_password: the enter-password screen's texts, field and confirm button. */
public class ActivityEnterPasswordBinding extends ViewDataBinding {
    public final LinearLayout rootView, passwordContainer;
    public final TextView hintView, descriptionView;
    public final BkeTextInputLayout passwordLayout;
    public final DBTextInputEditText passwordInput;
    public final Button confirmButton;
    public PasswordViewModel viewModel;

    public ActivityEnterPasswordBinding(Object component, View root) {
        super(component, root, 0);
        rootView = (LinearLayout) root;
        passwordContainer = root.findViewById(R.id.password_container);
        hintView = root.findViewById(R.id.tv_hint);
        descriptionView = root.findViewById(R.id.tv_description);
        passwordLayout = root.findViewById(R.id.password_input_layout);
        passwordInput = root.findViewById(R.id.et_password);
        confirmButton = root.findViewById(R.id.btn_set_password);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel || !(value instanceof PasswordViewModel)) return false;
        viewModel = (PasswordViewModel) value;
        passwordInput.addTextChangedListener(viewModel.textWatcher.get()); // the layout's text watcher binding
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
