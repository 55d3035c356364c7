package com.dalveren.react_lib.core;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel;

/** The bke_activity_register binding made by the mapper; the layout binds no expression, the page drives its views. */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int[] ids = {R.id.stub_container, R.id.first_image, R.id.second_image, R.id.content_layout, R.id.third_image,
                R.id.first_container, R.id.second_container, R.id.rl_phone_signup, R.id.rl_third_shopee, R.id.fifth_container,
                R.id.first_text, R.id.second_text, R.id.third_text, R.id.fourth_text, R.id.fifth_text,
                R.id.first_divider, R.id.second_divider, R.id.third_divider};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0, (ImageView) b[2], (ImageView) b[3], (LinearLayout) b[4], (ImageView) b[5],
                (RelativeLayout) b[6], (RelativeLayout) b[7], (RelativeLayout) b[8], (RelativeLayout) b[9], (RelativeLayout) b[10],
                (TextView) b[11], (TextView) b[12], (TextView) b[13], (TextView) b[14], (TextView) b[15],
                (View) b[16], (View) b[17], (View) b[18], new ViewStubProxy((ViewStub) b[1]));
        stubContainer.setContainingBinding(this);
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
            setViewModel((RegisterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
