/*
 * Callback for permission request outcomes that receives parallel permission and grant arrays and
 * returns a boolean.
 */
package com.dalveren.react_lib.core;

public interface PermissionResultCallback {

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
