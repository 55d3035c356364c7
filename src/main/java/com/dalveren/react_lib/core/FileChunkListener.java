/*
 * Callback for one byte range, beg to end, of a file under an upload ID.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileChunkListener {

    void onFileChunk(@NonNull File file, @NonNull String uploadId, long beg, long end, @NonNull ProgressListener progressListener);

}
