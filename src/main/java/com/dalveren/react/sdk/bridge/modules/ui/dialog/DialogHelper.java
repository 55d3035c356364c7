package com.dalveren.react.sdk.bridge.modules.ui.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.bridge.protocol.PopupResponse;

/**
 * Shows the popup that GADialog.showPopup asks for on the host page and answers the JS promise
 * with the button the user chose.
 */
public abstract class DialogHelper extends ReactBaseModuleHelper {

    public abstract void showDialog(@NonNull Activity activity, @NonNull Context context, int reactTag,
                                    PopupData data, PromiseResolver<PopupResponse> promise);
}
