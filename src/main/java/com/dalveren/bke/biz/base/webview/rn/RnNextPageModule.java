/*
 * Bridge module that takes a next-page request and passes it to a callback inside an Android
 * Bundle. The base class is given RnNextPageRequest as the request type and Void as the result
 * type.
 */
package com.dalveren.bke.biz.base.webview.rn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseBridgeModule;
import com.dalveren.react_lib.core.NativeCipher;

public class RnNextPageModule extends BaseBridgeModule<RnNextPageRequest, Void> {

    public static final String TAG = RnNextPageRequest.class.getSimpleName();
    private IJSCallCallback jsCallCallback;

    public RnNextPageModule(Context context, IJSCallCallback callCallback) {
        super(context, RnNextPageRequest.class, Void.class);
        this.jsCallCallback = callCallback;
    }

    @Override
    public void onBridgeCalled(RnNextPageRequest request) {
        // A null request is logged and dropped, and the callback is not invoked.
        if (request == null) {
            AdapterCore.getLogHandler().d(TAG, "the next page request from h5 is wrong");
            return;
        }
        AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("011D12560614051618551305191B550519551C0698CAEC","uuwvvuwwu") + request.nextPage);
        Bundle bundle = new Bundle();
        // A null or empty nextPage leaves the Bundle empty, but a non-null callback still receives
        // it.
        if (!TextUtils.isEmpty(request.nextPage)) {
            bundle.putString(NativeCipher.applyKey("19120D0226171010","wwuvvvwuu"), request.nextPage);
        }
        if (jsCallCallback != null) {
            jsCallCallback.jsModuleCall(bundle);
        }
    }

    @NonNull
    @Override
    public String getModuleName() {
        // The name is derived through NativeCipher on every call.
        return  NativeCipher.applyKey("0110143F0318052319243B","vuvuvuuwv");
    }

    public interface IJSCallCallback{
        void jsModuleCall(Object object);
    }
}
