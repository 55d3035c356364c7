/*
 * Single-method callback delivering a RequestData result together with an ApiError.
 */
package com.dalveren.react_lib.core;

public interface ResultCallback3 {

    void onResult(RequestData result, ApiError error);

}
