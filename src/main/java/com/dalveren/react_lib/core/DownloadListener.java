/*
 * Callbacks a download reports through: start, success with its file, or failure.
 */
package com.dalveren.react_lib.core;

import java.io.File;

public interface DownloadListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable t);

}
