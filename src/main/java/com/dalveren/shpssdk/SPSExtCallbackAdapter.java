package com.dalveren.shpssdk;

import java.util.Map;

/** An {@link SPSCallback} that also receives the extended poll results, keyed by type. */
public abstract class SPSExtCallbackAdapter implements SPSCallback {
    public abstract void pollResult(Map<Integer, SPSExtType> extData);
}
