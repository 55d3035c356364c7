/*
 * Wraps a layout whose root is itself a BkeTextInputLayout holding one DBTextInputEditText. The
 * inflate overloads inflate that layout and hand it to bind, which finds the input by id. root and
 * passwordLayout end up referring to the same view object.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.biz.base.R;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public final class BkePasswordBinding implements ViewBinding {
    @NonNull
    public final BkeTextInputLayout root;

    @NonNull
    public final BkeTextInputLayout passwordLayout;

    @NonNull
    public final DBTextInputEditText passwordInput;

    public BkePasswordBinding(@NonNull BkeTextInputLayout rootView, @NonNull BkeTextInputLayout passwordLayout,
            @NonNull DBTextInputEditText passwordInput) {
        this.root = rootView;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
    }

    @Override
    @NonNull
    public BkeTextInputLayout getRoot() {
        return root;
    }

    @NonNull
    public static BkePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BkePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout id comes from a fully qualified R class, unlike the child id in bind, which
        // comes from the imported R. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(id.co.zennevik.digitalbank.R.layout.layout_bke_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BkePasswordBinding bind(@NonNull View rootView) {
        // Casting before the lookup means a root of another type fails with ClassCastException
        // before any child is searched.
        BkeTextInputLayout bkeTextInputLayout = (BkeTextInputLayout) rootView;
        int id = R.id.et_password;
        DBTextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException(NativeCipher.applyKey("3B1C04051C191255071304021F07121155031F100056021E011D553F314D56", "vuwvuwuuu").concat(resourceName));
        }

        // rootView is cast again here, and the earlier cast reference is passed as passwordLayout,
        // so both fields hold the same object.
        return new BkePasswordBinding((BkeTextInputLayout) rootView, bkeTextInputLayout, passwordInput);
    }
}
