/*
 * Service contract that, when registered, replaces DBNikDobVerifyView's built-in UI setup through
 * initUi(ViewBinding).
 */
package com.dalveren.bke.biz.user.rn.ui.verify.nikdob;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import com.dalveren.react_lib.core.UiEventHandler;

public interface IDBNikDobView extends UiEventHandler {
    @Override
    void initUi(Context context);

    @Override
    void initUi(ViewBinding binding);
}
