/*
 * Contract for requesting runtime permissions and receiving the outcome through a callback.
 */
package com.dalveren.react_lib.core;

public interface PermissionRequester {
    public void requestPermissions(String[] permissions, int requestCode, PermissionResultCallback callback);
}
