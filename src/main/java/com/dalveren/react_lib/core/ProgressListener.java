/*
 * Receives integer progress updates, then either a success carrying a result Uri or a failure.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

public interface ProgressListener {
    void onProgress(int progerss);
    void onSuccess(Uri uri);
    void onFailure();
}
