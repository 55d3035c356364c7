/*
 * Pairs a UUID with a byte array, stored as passed so later changes to the array show here, and an
 * enabled flag. IS_FIRE_TV is computed once from ExoPlayer Util's manufacturer and model strings.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import java.util.UUID;

public final class UuidInfo implements ServiceMarker {
  public static final boolean IS_FIRE_TV = ("Amazon".equals(Util.MANUFACTURER) && ("AFTM".equals(Util.MODEL) || "AFTB".equals(Util.MODEL)));

  public final byte[] data;

  public final boolean enabled;

  public final UUID uuid;

  public UuidInfo(UUID paramUUID, byte[] paramArrayOfbyte, boolean paramBoolean) {
    this.uuid = paramUUID;
    this.data = paramArrayOfbyte;
    this.enabled = paramBoolean;
  }
}
