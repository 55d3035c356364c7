package com.dalveren.react_lib.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;

/** The bke_activity_pincode binding made by the mapper; the layout binds no expression, the page drives its views. */
public class ActivityPincodeBindingImpl extends PinCodeActivityBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_pincode_root, 0);
        sViewsWithIds.put(R.id.keyboardView, 1);
        sViewsWithIds.put(R.id.iv_pincode_logo, 2);
        sViewsWithIds.put(R.id.ll_pincode_content, 3);
        sViewsWithIds.put(R.id.tv_pincode_title, 4);
        sViewsWithIds.put(R.id.tv_pincode_subtitle, 5);
        sViewsWithIds.put(R.id.tv_forgot_pin, 6);
        sViewsWithIds.put(R.id.verify_code_view, 7);
        sViewsWithIds.put(R.id.warning_tips, 8);
    }

    public ActivityPincodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityPincodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView) bindings[1],
                (android.widget.ImageView) bindings[2], (android.widget.RelativeLayout) bindings[0],
                (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5], (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[6],
                (com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText) bindings[7], (android.widget.TextView) bindings[8]);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PinCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PinCodeViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
