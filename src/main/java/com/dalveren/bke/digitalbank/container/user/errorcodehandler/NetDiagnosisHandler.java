/*
 * An ErrorHandler that asks NetDiagnosisHelper to diagnose the network for each error code it
 * receives. It then returns false, so it never claims an error. handleErrorDefault uses the shared
 * behaviour from ErrorHandlerDefaults.
 */
package com.dalveren.bke.digitalbank.container.user.errorcodehandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ErrorHandler;
import com.dalveren.react_lib.core.ErrorHandlerDefaults;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NetDiagnosisHelper;

public class NetDiagnosisHandler implements ErrorHandler {
    public final static String TAG = NativeCipher.applyKey("3B1302321F1611181A061F053E1719121A1007", "uvvvvwvvu");

    @Override
    @NonNull
    public String getName() {
        return NativeCipher.applyKey("3B1002311F17101818061C05", "uuvuvvwvw");
    }

    @Override
    public boolean handleErrorCode(String code, String msg, @Nullable ErrorCallback2 errCb) {
        // Only triggers a network diagnosis; the error is left to other handlers.
        NetDiagnosisHelper.diagnoseOnRequest(code);
        return false;
    }

    @Override
    public boolean handleErrorDefault(String code, String msg, ErrorCallback2 errCb) {
        // Passes itself in, as BlackListHandler does, to reuse the library's default handling.
        return ErrorHandlerDefaults.handleErrorDefault(this, code, msg, errCb);
    }
}
