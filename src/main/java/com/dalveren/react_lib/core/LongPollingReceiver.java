package com.dalveren.react_lib.core;

/** Told of every long-polling pull: code "200" with the response (may be null), else the error code and message. */
public interface LongPollingReceiver {
    void onResult(String code, String msg, Object data);
}
