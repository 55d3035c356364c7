package com.dalveren.sz.mediasdk.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** How the album is shown: 0 inside the media page, 1 as a gallery opened on its own. */
@IntDef({0, 1})
@Retention(RetentionPolicy.SOURCE)
public @interface SSZMediaGalleryType {
}
