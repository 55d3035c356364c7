package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ImageDescription;
import com.dalveren.react_lib.core.Jsonable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the image picker (GAImagePicker) answers: the picked images and a status (0: none picked).
 */
public class ImagePickerResult extends Jsonable {

    private final List<String> uriList;
    private final List<ImageDescription> images;
    private final int status;

    public ImagePickerResult(List<String> uriList, List<ImageDescription> images, int status) {
        this.uriList = uriList;
        this.images = images;
        this.status = status;
    }

    public ImagePickerResult(int status) {
        this(new ArrayList<>(), new ArrayList<>(), status);
    }
}
