/*
 * Contract for previewing a file at a URL, with an optional display name, reporting through a
 * callback.
 */
package com.dalveren.bke.lib.compactmodule.rn.filemanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IFilePreviewProvider {
    void previewFile(@NonNull String fileUrl,@Nullable String fileName,FilePreviewCallback filePreviewCallback);
}
