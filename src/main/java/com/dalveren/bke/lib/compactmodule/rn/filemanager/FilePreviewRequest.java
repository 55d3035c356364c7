/*
 * Gson-mapped request naming the remote file URL and the display file name for a file preview.
 */
package com.dalveren.bke.lib.compactmodule.rn.filemanager;

import com.google.gson.annotations.SerializedName;

public class FilePreviewRequest {

    @SerializedName("fileName")
    public String fileName;
    @SerializedName("url")
    public String url;

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
