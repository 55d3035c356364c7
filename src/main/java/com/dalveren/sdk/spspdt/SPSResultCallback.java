package com.dalveren.sdk.spspdt;

import java.util.List;

public interface SPSResultCallback {
    void result(List<SPSType> result);
}
