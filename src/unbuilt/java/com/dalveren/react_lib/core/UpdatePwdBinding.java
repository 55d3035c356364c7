package com.dalveren.react_lib.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.UpdatePwdViewModel;

/**
 * Binding for a layout with no bound expressions. Only the root view is mapped, and the view model
 * is stored but never read into views.
 */
public class UpdatePwdBinding extends ActivityUpdatePwdBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout mRootLayout;
    // pending rebind flags
    public long mDirtyFlags = -1;

    public UpdatePwdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root view at index 0. No ids are mapped because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public UpdatePwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange never receives a real field id.
        super(bindingComponent, root, 0);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind is queued only after the root is mapped and tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks a pending rebind. The field starts at -1, so hasPendingBindings is
            // already true before this runs.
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

    /**
     * Returns false for any id other than viewModel, so the caller can tell that the variable was
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (BR.viewModel == variableId) {
            variableSet = true;
            setViewModel((UpdatePwdViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to views, so running bindings only clears the pending flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(@Nullable UpdatePwdViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
