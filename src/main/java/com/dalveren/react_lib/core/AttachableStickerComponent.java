package com.dalveren.react_lib.core;

/** Marks a sticker plugin whose stickers open the layer's editor when they are attached (text). */
public interface AttachableStickerComponent {
}
