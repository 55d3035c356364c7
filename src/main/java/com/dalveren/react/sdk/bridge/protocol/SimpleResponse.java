package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react_lib.core.Jsonable;

/**
 * A bare status answer, e.g. {"status":1}.
 */
public class SimpleResponse extends Jsonable {
    private final int status;

    private SimpleResponse(int status) {
        this.status = status;
    }

    public static SimpleResponse with(int status) {
        return new SimpleResponse(status);
    }

    public int getStatus() {
        return status;
    }
}
