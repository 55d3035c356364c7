/*
 * Data binding for the quick login layout, which maps the root and eight id-tagged views into the
 * parent binding's fields and accepts a LoginQuickViewModel. A single dirty-flag word tracks
 * pending work: construction and invalidateAll set it, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. No view values are written from the model, and
 * changes to the model are not observed.
 */
package com.dalveren.react_lib.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView;

public class LoginQuickBinding extends LoginPinBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a slot index in the bindings array, and slot 0 is left for the root, so the
        // ids fill slots 1 to 8.
        sViewsWithIds.put(R.id.tv_login_title, 1);
        sViewsWithIds.put(R.id.tv_login_sub_title, 2);
        sViewsWithIds.put(R.id.ll_verify_login, 3);
        sViewsWithIds.put(R.id.v_pin_login_padding_1, 4);
        sViewsWithIds.put(R.id.verify_code_view, 5);
        sViewsWithIds.put(R.id.v_pin_login_padding_2, 6);
        sViewsWithIds.put(R.id.warning_tips, 7);
        sViewsWithIds.put(R.id.user_keyboard, 8);
    }

    // pending rebind flags
    public long mDirtyFlags = -1;

    public LoginQuickBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root plus the eight ids above, and mapBindings fills the array that
        // the next constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public LoginQuickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parameter order of the parent constructor, not slot order. Slot
        // 3 (ll_verify_login) comes first, then the root, the title, the subtitle, the keyboard,
        // both paddings, the code input, and the warning text.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (UserKeyboardView) bindings[8]
                , (View) bindings[4]
                , (View) bindings[6]
                , (VerifyCodeEditText) bindings[5]
                , (TextView) bindings[7]
        );
        this.pinContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind as the last step, after all views are
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, and the initial -1 does too, so the binding is
            // dirty even before this runs.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only the viewModel variable is accepted, and any other id returns false; a value that is
        // not a LoginQuickViewModel fails on the cast.
        if (BR.viewModel == variableId) {
            variableSet = true;
            setViewModel((LoginQuickViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(@Nullable LoginQuickViewModel viewModel) {
        // Only stores the model, without setting a dirty flag or requesting a rebind.
        this.viewModel = viewModel;
    }
}
