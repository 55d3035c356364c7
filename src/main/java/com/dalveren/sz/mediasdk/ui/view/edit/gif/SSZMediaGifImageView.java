/*
 * Shows a GIF loaded from a file path and gives playback control over the loaded GifDrawable:
 * duration, frame count, seeking and reset. The drawable lives in the public gifDrawable field,
 * and setGifPath creates it at most once. While that field is null, the query methods return 0 and
 * the control methods do nothing. pixelWidth and pixelHeight act as minimum sizes in onMeasure, so
 * set them before layout.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.gif;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import java.io.IOException;

public class SSZMediaGifImageView extends GifImageView {

  /**
   * Minimum measured width in pixels; the default of 0 adds no minimum.
   */
  public int pixelWidth;
  public int pixelHeight;

  public SSZMediaGifImageView(Context context) {
    super(context);
  }

  public SSZMediaGifImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SSZMediaGifImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public GifDrawable gifDrawable;

  public GifDrawable getGifImageDrawable() {
    return gifDrawable;
  }

  /**
   * Duration of one loop in milliseconds as GifDrawable reports it, or 0 before a GIF is loaded.
   */
  public int getDuration() {
    GifDrawable gifImageDrawable = getGifImageDrawable();
    if (gifImageDrawable != null)
      return gifImageDrawable.getDuration();

    return 0;
  }

  public int getTotalFrame() {
    GifDrawable gifDrawable = getGifImageDrawable();
    if (gifDrawable != null)
      return gifDrawable.getNumberOfFrames();

    return 0;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);

    // Taking the larger of the spec size, the last measured size and the pixel size means the view
    // never shrinks between passes. For example, spec width 300, previous width 400 and pixelWidth
    // 500 give 500.
    heightSize = Math.max(heightSize, getMeasuredHeight());
    widthSize = Math.max(widthSize, getMeasuredWidth());

    heightSize = Math.max(heightSize, pixelHeight);
    widthSize = Math.max(widthSize, pixelWidth);

    // The original mode is kept, so under EXACTLY the enlarged size is imposed, while under
    // AT_MOST it only raises the cap.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.getMode(heightMeasureSpec));
    widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.getMode(widthMeasureSpec));
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * seekTime is in milliseconds; nothing happens when no GIF is loaded.
   */
  public void seekTo(int seekTime) {
    GifDrawable gifImageDrawable = getGifImageDrawable();
    if (gifImageDrawable != null)
      gifImageDrawable.seekTo(seekTime);
  }

  public void setGifPath(String path) {
    // Once a drawable exists, later paths are ignored and the first GIF is shown again.
    if (gifDrawable == null) {
      try {
        this.gifDrawable = new GifDrawable(path);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    if (gifDrawable != null)
      setImageDrawable(gifDrawable);
  }

  public void resetGif() {
    GifDrawable gifDrawable = getGifImageDrawable();
    // Restarts the animation from its first frame.
    if (gifDrawable != null)
      gifDrawable.reset();
  }

  public void setPixelHeight(int pixelHeight) {
    this.pixelHeight = pixelHeight;
  }

  public void setPixelWidth(int pixelWidth) {
    this.pixelWidth = pixelWidth;
  }

}
