package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react_lib.core.Jsonable;

/**
 * The page's openYoutubeVideo params; the video player helper reads them.
 */
public class OpenYouTubeVideoRequest extends Jsonable {
}
