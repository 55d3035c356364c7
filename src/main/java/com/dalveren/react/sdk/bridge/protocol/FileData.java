package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react_lib.core.Jsonable;

/**
 * A text file read for JS (GAFileLoader.loadTextAsset): its content and the status, 1 when the
 * file was read, 0 when not.
 */
public class FileData extends Jsonable {
    private final String content;
    private final int status;

    public FileData(String content, int status) {
        this.content = content;
        this.status = status;
    }
}
