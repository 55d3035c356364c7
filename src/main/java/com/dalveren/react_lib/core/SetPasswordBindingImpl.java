/*
 * Data-binding class for the layout whose views are listed in sViewsWithIds; it only resolves
 * views and tracks a dirty flag. The first constructor has ViewDataBinding.mapBindings walk the
 * root into a 17-slot array using sViewsWithIds. The second constructor casts each slot into the
 * superclass view fields. mDirtyFlags is guarded by this instance's lock: invalidateAll sets it
 * and requests a rebind, hasPendingBindings reads it, and executeBindings clears it without
 * writing to any view.
 */
package com.dalveren.react_lib.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public class SetPasswordBindingImpl extends BkeActivitySetpwdBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 has no entry here because it
        // is the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_set_pwd_title, 1);
        sViewsWithIds.put(R.id.top_container, 2);
        sViewsWithIds.put(R.id.tv_set_pwd_desc, 3);
        sViewsWithIds.put(R.id.bke_banner, 4);
        sViewsWithIds.put(R.id.iv_banner_noti, 5);
        sViewsWithIds.put(R.id.tv_banner_message, 6);
        sViewsWithIds.put(R.id.pwd_set_container, 7);
        sViewsWithIds.put(R.id.bke_pwd, 8);
        sViewsWithIds.put(R.id.et_password, 9);
        sViewsWithIds.put(R.id.bke_pwd_confirm, 10);
        sViewsWithIds.put(R.id.et_password_confirm, 11);
        sViewsWithIds.put(R.id.rl_tips_desc, 12);
        sViewsWithIds.put(R.id.iv_len_tips, 13);
        sViewsWithIds.put(R.id.rl_tips_desc2, 14);
        sViewsWithIds.put(R.id.iv_content_tips, 15);
        sViewsWithIds.put(R.id.btn_set_pwd, 16);
    }

    public SetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, covering indexes 0 to 16: the highest slot in sViewsWithIds plus
        // the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, sViewsWithIds));
    }

    public SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[4],
                (BkeTextInputLayout) bindings[8],
                (BkeTextInputLayout) bindings[10],
                (Button) bindings[16],
                (DBTextInputEditText) bindings[9],
                (DBTextInputEditText) bindings[11],
                (ImageView) bindings[5],
                (ImageView) bindings[15],
                (ImageView) bindings[13],
                (FrameLayout) bindings[7],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[2],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (AutoFitSizeTextView) bindings[1]);
        // -1L marks every bit dirty until invalidateAll below narrows the flags to the single bit
        // 0x1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit is used, since no variables or observable fields are tracked.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, such as the 0x1 set by invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId and value without storing anything, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SetPwdViewModel viewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, and executeBindings
        // never reads it.
        mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind: no view receives a value, and
            // hasPendingBindings is false afterwards.
            mDirtyFlags = 0;
        }
    }
}
