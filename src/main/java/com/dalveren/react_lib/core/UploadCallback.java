package com.dalveren.react_lib.core;

/** Result of a media SDK request (upload, config fetch): the parsed data with a note, or an error code and message. */
public interface UploadCallback {
    void onSuccess(Object data, String message);

    void onError(int code, String message);
}
