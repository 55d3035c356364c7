/*
 * Callback interface through which a capture component reports detected corner coordinates, flash
 * state changes, text info, preview bitmaps and a final int result. The nested Result annotation
 * gathers the int codes that onResult is meant to carry. Its SOURCE retention keeps it out of the
 * class file, so it only serves compile-time checks. The codes fall into two bands: 0 to 10 for
 * overall status and setup failures such as LOAD_SO_FAIL, and 101 to 113 for conditions of the
 * card or image such as TOO_DARK or CARD_GLARE.
 */
package com.dalveren.iv.icautocapture;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract interface AutoCaptureListener
{
  public abstract void onCornerChange(@NonNull int[] corners);
  
  public abstract void onFlashStateChange(boolean flashOn);
  
  public abstract void onInfo(@NonNull String info);
  
  public abstract void onPreviewImageChange(@NonNull Bitmap previewImage);
  
  public abstract void onResult(int result);
  
  @Retention(RetentionPolicy.SOURCE)
  public static @interface Result
  {
    public static final int CARD_BLOCKED = 110;
    public static final int CARD_BLUR = 108;
    public static final int CARD_FLIPPED = 106;
    public static final int CARD_GLARE = 109;
    public static final int CARD_INCOMPLETE = 112;
    public static final int CARD_ROTATED = 105;
    public static final int CARD_TILTED = 113;
    public static final int CARD_TOO_FAR = 111;
    public static final int CHANGE_CARD = 5;
    public static final int CORNER_NOT_FIT = 107;
    public static final int INVALID_CARD = 104;
    public static final int INVALID_CONFIG = 10;
    public static final int LOAD_SO_FAIL = 9;
    public static final int MODEL_INIT_FAIL = 6;
    public static final int NO_CARD_DETECTED = 103;
    public static final int PROCESSING = 3;
    public static final int SAVE_IMAGE_FAIL = 7;
    public static final int SAVE_LOG_FILE_FAIL = 8;
    public static final int SUCCESS = 1;
    public static final int TIMEOUT = 4;
    public static final int TOO_BRIGHT = 102;
    public static final int TOO_DARK = 101;
    public static final int UNKNOWN = 0;
  }
}
