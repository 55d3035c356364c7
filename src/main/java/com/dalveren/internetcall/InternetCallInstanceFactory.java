/*
 * Callback type that builds an InternetCallApi instance bound to a given Android Context.
 */
package com.dalveren.internetcall;

import android.content.Context;

import com.dalveren.internetcall.model.InternetCallApi;
import com.dalveren.react_lib.core.NotNull;

public interface InternetCallInstanceFactory {

    @NotNull
    InternetCallApi newInstance(@NotNull Context context);

}
