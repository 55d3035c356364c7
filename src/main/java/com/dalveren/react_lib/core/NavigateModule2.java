/*
 * Abstract bridge module registered under the name "navigate", typed to take a NavigateRequest and
 * answer with a WebDataResponse of Jsonable.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest;

public abstract class NavigateModule2 extends BaseBridgeModule<NavigateRequest, WebDataResponse<Jsonable>> {
    @Override
    @NonNull
    public String getModuleName() {
        return "navigate";
    }

    public NavigateModule2(Context context) {
        // A generic class literal cannot be written, so the raw WebDataResponse class is cast
        // through Class to the parameterized type; the cast is unchecked.
        super(context, NavigateRequest.class, (Class<WebDataResponse<Jsonable>>) (Class) WebDataResponse.class);
    }
}
