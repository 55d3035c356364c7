package com.dalveren.react_lib.core;

import android.view.View;

import com.dalveren.bke.biz.user.ui.IFacialUserInfoActivity;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;

import id.co.zennevik.digitalbank.facialuserinfo.FacialUserInfoActivity;

/** Default of IFacialUserInfoActivity.bindInputLayoutView: no own form, the screen keeps its layout. */
public final class InputLayoutHelper {
    private InputLayoutHelper() {
    }

    public static View bindInputLayoutView(IFacialUserInfoActivity __, FacialUserInfoActivity activity,
                                           ActivityFacialUserInfoBinding binding, FacialUserInfoViewModel viewModel) {
        return null;
    }
}
