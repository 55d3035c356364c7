/*
 * Callback that receives either a data result or an integer error code, each tagged with a string
 * id.
 */
package com.dalveren.react_lib.core;

public interface ResultCallback8 {
    void onResult(Object data, String id);

    void onError(int code, String id);
}
