/*
 * Data-binding class for a login layout. The constructor maps the inflated view tree into a
 * 14-slot array through ID_MAP, passes those views to LoginActivityBinding and binds an optional
 * included layout. loginViewModel is the only variable it accepts. pendingFlags records whether a
 * rebind is due, and executeBindings clears it and runs the bindings of the inflated view stub, if
 * any.
 */
package com.dalveren.react_lib.core;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;

public class LoginFragmentBinding extends LoginActivityBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 0 and 1 are not
     * keyed here and are read separately in the constructor.
     */
    @Nullable
    public static final SparseIntArray ID_MAP = new SparseIntArray();
    /**
     * Nonzero means bindings are pending; invalidateAll sets it to 2 and executeBindings resets it
     * to 0.
     */
    public long pendingFlags = -1L;
    @Nullable
    public final IncludedLayoutBinding includedBinding;
    @NonNull
    public final RelativeLayout rootLayout4;

    static {
        ID_MAP.put(R.id.vs_top_tip, 2);
        ID_MAP.put(R.id.rl_base, 3);
        ID_MAP.put(R.id.v_login_padding_top, 4);
        ID_MAP.put(R.id.logo_bank_bke, 5);
        ID_MAP.put(R.id.v_login_padding_middle, 6);
        ID_MAP.put(R.id.fragment_login, 7);
        ID_MAP.put(R.id.ll_login_bottom_bar, 8);
        ID_MAP.put(R.id.tv_switch_account, 9);
        ID_MAP.put(R.id.v_login_line, 10);
        ID_MAP.put(R.id.tv_use_pin, 11);
        ID_MAP.put(R.id.tv_use_password, 12);
        ID_MAP.put(R.id.tv_sign_up, 13);
    }

    @Override
    public void setLoginViewModel(@Nullable LoginViewModel loginViewModel) {
        // Only stores the model; pendingFlags is untouched and no rebind is requested.
        this.loginViewModel = loginViewModel;
    }

    public LoginFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, one more than the highest ID_MAP slot, 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, ID_MAP));
    }

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes here must match ID_MAP; slot 2 is a ViewStub, wrapped in a ViewStubProxy.
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (RelativeLayout) bindings[8], (ImageView) bindings[5], (RelativeLayout) bindings[3], (TextView) bindings[13], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[11], (View) bindings[10], (View) bindings[6], (View) bindings[4], new ViewStubProxy((ViewStub) bindings[2]));
        // Slot 1 is null when the included layout is absent, leaving includedBinding null.
        this.includedBinding = bindings[1] != null ? IncludedLayoutBinding.bind((View) bindings[1]) : null;
        this.rootLayout4 = (RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.stubProxy.setContainingBinding(this);
        this.setRootTag(root);
        // Marks everything dirty and requests the first rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable was not taken.
        if (BR.loginViewModel == variableId) {
            this.setLoginViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }

        // The stub's binding stays null until the ViewStub is inflated.
        if (this.stubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubProxy.getBinding());
        }

    }

}
