package com.dalveren.react_lib.core;

import android.view.View;

import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.IDBPinVerifyView;

/** The PIN verify view's create-PIN hook: shows the create-PIN banner only while creating a PIN. */
public final class PinVerifyHelper {
    private PinVerifyHelper() {
    }

    public static boolean updateIsCreatePin(IDBPinVerifyView impl, PinVerifyBinding binding, DBPINVerifyView view, boolean isCreatePin) {
        binding.banner.setVisibility(isCreatePin ? View.VISIBLE : View.GONE);
        return true;
    }
}
