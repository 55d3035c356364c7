/*
 * Contract for accepting a FileDownloadModel and reading an int for a URL, with a fallback.
 */
package com.dalveren.react_lib.core;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface DownloadModelFilter {
    boolean isAcceptable(FileDownloadModel model);

    int getIntOrDefault(String url, int def);


}
