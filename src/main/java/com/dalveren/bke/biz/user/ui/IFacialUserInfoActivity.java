/*
 * Lets a customization supply the input-form view for the facial user-info screen, building it
 * from the activity, its binding and its view model.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.react_lib.core.ActivityFacialUserInfoBinding;

import id.co.zennevik.digitalbank.facialuserinfo.FacialUserInfoActivity;

public interface IFacialUserInfoActivity extends IPortalActivity {

    /**
     * 绑定输入表单view
     *
     * @param activity
     * @param binding
     * @param viewModel
     * @return
     */
    View bindInputLayoutView(final FacialUserInfoActivity activity, final ActivityFacialUserInfoBinding binding, final FacialUserInfoViewModel viewModel);
}
