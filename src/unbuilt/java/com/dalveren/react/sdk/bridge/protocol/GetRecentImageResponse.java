package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react_lib.core.Jsonable;

/**
 * Pairs image with tnImage; neither is checked for null here.
 */
public class GetRecentImageResponse extends Jsonable {

    private final ImageData image;
    private final ImageData tnImage;

    public GetRecentImageResponse(ImageData image, ImageData tnImage) {
        this.image = image;
        this.tnImage = tnImage;
    }
}
