/*
 * Declares four resource kinds: DEFAULT, GIF and two WebP variants.
 */
package com.dalveren.imageloader.constants;

public enum ResourceType {
    DEFAULT,
    GIF,
    STATIC_WEBP,
    DYNAMIC_WEBP
}
