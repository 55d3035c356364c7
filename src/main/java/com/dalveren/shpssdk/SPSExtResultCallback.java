package com.dalveren.shpssdk;

import java.util.List;

public interface SPSExtResultCallback {
    void result(List<SPSExtType> result);
}
