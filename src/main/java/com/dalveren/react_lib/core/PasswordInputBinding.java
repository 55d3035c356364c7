package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

/** View binding of bke_layout_password_input: the password field the verify-password service puts in the view. */
public final class PasswordInputBinding implements ViewBinding {
    @NonNull public final BkeTextInputLayout inputLayout;
    @NonNull public final DBTextInputEditText inputEdit;

    private PasswordInputBinding(@NonNull BkeTextInputLayout inputLayout, @NonNull DBTextInputEditText inputEdit) {
        this.inputLayout = inputLayout;
        this.inputEdit = inputEdit;
    }

    @Override
    @NonNull
    public BkeTextInputLayout getRoot() {
        return inputLayout;
    }

    @NonNull
    public static PasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.bke_layout_password_input, null, false);
        DBTextInputEditText edit = root.findViewById(R.id.et_password_input);
        if (edit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.et_password_input)));
        }
        return new PasswordInputBinding((BkeTextInputLayout) root, edit);
    }
}
