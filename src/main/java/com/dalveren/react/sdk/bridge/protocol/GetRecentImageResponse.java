/*
 * Response that holds two image descriptions, image and tnImage, set once in the constructor with
 * no null checks.
 */
package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ImageDescription;
import com.dalveren.react_lib.core.Jsonable;

public class GetRecentImageResponse extends Jsonable {

    private final ImageDescription image;
    private final ImageDescription tnImage;

    public GetRecentImageResponse(ImageDescription image, ImageDescription tnImage) {
        this.image = image;
        this.tnImage = tnImage;
    }
}
