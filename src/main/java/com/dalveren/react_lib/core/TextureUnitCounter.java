package com.dalveren.react_lib.core;

/** Texture units taken by the samplers bound in the current draw. */
public final class TextureUnitCounter {
    public static int activeUnits;
}
