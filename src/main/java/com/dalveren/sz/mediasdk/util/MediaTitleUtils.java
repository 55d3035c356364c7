package com.dalveren.sz.mediasdk.util;

import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.R;

/** The album title for a media type, as the media loader names its first folder: photos, videos or the whole gallery. */
public final class MediaTitleUtils {

    private MediaTitleUtils() {
    }

    public static String getTitle(int mediaType) {
        if (mediaType == 1) {
            return ResourceUtils.getString(R.string.media_sdk_title_photos);
        } else if (mediaType == 2) {
            return ResourceUtils.getString(R.string.media_sdk_title_videos);
        }
        return ResourceUtils.getString(R.string.media_sdk_title_gallery);
    }
}
