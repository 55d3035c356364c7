package com.dalveren.web.sdk.bridge.protocol.common;

import com.dalveren.react_lib.core.Jsonable;
import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying one status code (1 yes/done, 0 no/failed).
 */
public class StatusResponse extends Jsonable {
    @SerializedName("status")
    public final int status;

    public StatusResponse(int status) {
        this.status = status;
    }
}
