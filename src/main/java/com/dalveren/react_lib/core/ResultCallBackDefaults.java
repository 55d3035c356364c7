package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.user.spi.ResultCallBack;

/** The default network-error path of a ResultCallBack: a failure with the error's code and message. */
public final class ResultCallBackDefaults {
    private ResultCallBackDefaults() {
    }

    public static void handleNetError(ResultCallBack<?> callBack, Throwable throwable) {
        callBack.onFail(NetworkErrorCodes.getErrorCode(throwable == null ? null : throwable.getClass()),
                throwable == null ? null : throwable.getMessage());
    }
}
