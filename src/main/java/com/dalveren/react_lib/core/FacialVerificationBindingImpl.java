package com.dalveren.react_lib.core;

import android.view.View;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel;

/** Binding of bke_activity_facial_verification: the screen drives its views from the view model's live data. */
public class FacialVerificationBindingImpl extends FacialVerificationBinding {
    public FacialVerificationBindingImpl(Object component, View root) {
        super(component, root, 0, root.findViewById(R.id.facial_verification_camera_view),
                root.findViewById(R.id.iv_facial_verification_outline), root.findViewById(R.id.facial_verification_camera_layout),
                root.findViewById(R.id.iv_facial_preview), root.findViewById(R.id.lav_facial_loading),
                root.findViewById(R.id.rl_facial_top), root.findViewById(R.id.rl_facial_bottom),
                root.findViewById(R.id.tv_facial_title), root.findViewById(R.id.tv_facial_tip));
        setRootTag(root);
    }

    @Override
    public void setViewModel(FacialVerificationViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof FacialVerificationViewModel)) return false;
        setViewModel((FacialVerificationViewModel) value);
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
