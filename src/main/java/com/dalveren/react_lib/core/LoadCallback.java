/*
 * Reports the result of loading a URL: a new path on success, or an error code on failure.
 */
package com.dalveren.react_lib.core;

public interface LoadCallback {
    void onSuccess(String url, String newPath);
    void onFailure(String url, int errorCode);
}
