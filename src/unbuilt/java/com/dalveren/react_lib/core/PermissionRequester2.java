/*
 * Contract for requesting runtime permissions, optionally with a rationale string, reporting
 * through PermissionHelper.Callback; the result method takes the request code with parallel
 * permission and grant arrays.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionRequester2 {
  void requestPermissionsWithRationale(final List<String> permissions, String rationale, final PermissionHelper.Callback callback);

  void requestPermissions(final List<String> permissions, final PermissionHelper.Callback callback);

  void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults);
}
