package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.IUiInitializer;
import com.dalveren.react_lib.core.PinVerifyViewBinding;

public interface IDBPinVerifyView extends IUiInitializer {

    /**
     * Returning true means the implementation handled the create-PIN UI, and the view leaves the
     * banner alone.
     */
    boolean updateIsCreatePIN(@NonNull PinVerifyViewBinding binding, @NonNull DBPINVerifyView dbpinVerifyView, boolean isCreatePIN);
}
