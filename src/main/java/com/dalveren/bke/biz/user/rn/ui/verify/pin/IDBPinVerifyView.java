/*
 * Extension point that DBPINVerifyView looks up via ServiceLocator2: it gets the binding through
 * initUi at construction and can claim create-PIN display changes.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.UiEventHandler;
import com.dalveren.react_lib.core.PinVerifyBinding;

public interface IDBPinVerifyView extends UiEventHandler {

    boolean updateIsCreatePIN(@NonNull PinVerifyBinding binding, @NonNull DBPINVerifyView dbpinVerifyView, boolean isCreatePIN);
}
