/*
 * Binds the date-of-birth verification screen's views and holds its view model without pushing any
 * values into views. The constructor maps nine view slots from the root and hands slots 2 to 8 to
 * the superclass. It binds the included layout from slot 1 and takes slot 0 as the root layout.
 * dirtyFlags tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package com.dalveren.react_lib.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_common.R;

public class VerifyDobBindingImpl extends ActivityVerifyDobBinding  {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here.
        viewIdMap.put(R.id.tv_goto_login_pwd, 2);
        viewIdMap.put(R.id.input_container, 3);
        viewIdMap.put(R.id.rl_dob_select_date, 4);
        viewIdMap.put(R.id.tv_dob_date_hint, 5);
        viewIdMap.put(R.id.tv_dob_date, 6);
        viewIdMap.put(R.id.iv_selection, 7);
        viewIdMap.put(R.id.btn_continue_dob_verify, 8);
    }
    // views
    @Nullable
    public final IncludedLayoutBinding includedBinding;
    @NonNull
    public final android.widget.RelativeLayout rootLayout2;

    public VerifyDobBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, one more than the highest index 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    public VerifyDobBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The included layout is optional, and an empty slot leaves includedBinding null.
        this.includedBinding = bindings[1] != null ? IncludedLayoutBinding.bind((android.view.View) bindings[1]) : null;
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Marks bindings as pending so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. The field starts with all bits set, and
                // this replaces it with 0x2, the only bit the class sets.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the viewModel id, so callers can tell that an unknown variable was
        // ignored.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.VerifyDobViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.VerifyDobViewModel ViewModel) {
                // Stores the model without touching dirtyFlags, so no rebind is requested.
                this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view values are written.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
