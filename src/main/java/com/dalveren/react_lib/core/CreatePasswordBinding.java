package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

/** View binding of bke_layout_create_password_view (the RN create-password view). */
public final class CreatePasswordBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView messageText;
    @NonNull public final FrameLayout inputContainerLayout;
    @NonNull public final BkeTextInputLayout passwordLayout;
    @NonNull public final DBTextInputEditText passwordEdit;
    @NonNull public final BkeTextInputLayout confirmPasswordLayout;
    @NonNull public final DBTextInputEditText confirmPasswordEdit;
    @NonNull public final ImageView ruleIconOne;
    @NonNull public final ImageView ruleIconTwo;
    @NonNull public final TextView tipsText;
    @NonNull public final Button confirmButton;

    private CreatePasswordBinding(@NonNull LinearLayout rootView, View[] v) {
        this.rootView = rootView;
        titleText = (TextView) v[0];
        messageText = (TextView) v[1];
        inputContainerLayout = (FrameLayout) v[2];
        passwordLayout = (BkeTextInputLayout) v[3];
        passwordEdit = (DBTextInputEditText) v[4];
        confirmPasswordLayout = (BkeTextInputLayout) v[5];
        confirmPasswordEdit = (DBTextInputEditText) v[6];
        ruleIconOne = (ImageView) v[7];
        ruleIconTwo = (ImageView) v[8];
        tipsText = (TextView) v[9];
        confirmButton = (Button) v[10];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bke_layout_create_password_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatePasswordBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.tv_create_pwd_title, R.id.tv_create_pwd_message, R.id.fl_create_pwd_input, R.id.til_create_pwd,
                R.id.et_create_pwd, R.id.til_create_pwd_confirm, R.id.et_create_pwd_confirm, R.id.iv_create_pwd_rule_one,
                R.id.iv_create_pwd_rule_two, R.id.tv_create_pwd_tips, R.id.btn_set_pwd};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new CreatePasswordBinding((LinearLayout) rootView, views);
    }
}
