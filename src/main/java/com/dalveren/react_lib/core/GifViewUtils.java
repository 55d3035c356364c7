/*
 * Loads GIF resources and content URIs into an ImageView's image or background slot as GifDrawable
 * instances, and reads the view's GIF-related XML attributes. createGifState is the entry point
 * from a view constructor. It builds a GifViewState, whose constructor first reads
 * freezesAnimation and loopCount through GifAttributes and then tries to load android:src and
 * android:background as GIFs via resolveResourceId and loadGifResource. After that, a non-negative
 * loop count is pushed onto whatever drawables the view now holds. getDensityScale is a separate
 * helper that turns a resource's density into a scale factor for the current display.
 */
package com.dalveren.react_lib.core;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import pl.droidsonroids.gif.R;
import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class GifViewUtils {

  /**
   * Namespace used to read the framework's src and background attributes directly from the
   * AttributeSet.
   */
  public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  /**
   * Resource type names that may hold GIF data; ids of any other type are rejected before decoding
   * is tried.
   */
  public static final List<String> RESOURCE_TYPES = Arrays.asList("raw", "drawable", "mipmap");

  /**
   * Applies the loop count only when the drawable is a GifDrawable; null or any other drawable is
   * ignored.
   */
  public static void setGifLoopCount(int loopCount, Drawable drawable) {
    if (!(drawable instanceof GifDrawable)) {
      return;
    }
    GifDrawable gifDrawable = (GifDrawable) drawable;
    gifDrawable.setLoopCount(loopCount);
  }

  /**
   * Returns displayDensity / resourceDensity, or 1 when either density is unknown. Example: a
   * resource from a 160 dpi bucket shown on a 480 dpi display gives 480 / 160 = 3.0; a
   * DENSITY_NONE resource maps to 0 and so returns 1.
   */
  public static float getDensityScale(@NonNull Resources res, @DrawableRes @RawRes int resource) {
    TypedValue value = new TypedValue();
    res.getValue(resource, value, true);
    int resourceDensity = value.density;
    // A resource with no density qualifier is treated as medium density.
    if (resourceDensity == TypedValue.DENSITY_DEFAULT) {
      resourceDensity = DisplayMetrics.DENSITY_MEDIUM; // 160.
    } else if (resourceDensity == TypedValue.DENSITY_NONE) {
      resourceDensity = 0;
    }
    int displayDensity = res.getDisplayMetrics().densityDpi;
    if (resourceDensity > 0 && displayDensity > 0) {
      return (float) displayDensity / resourceDensity;
    }
    return 1;
  }

  @NonNull
  public static GifViewState createGifState(
      @NonNull ImageView imageView,
      @Nullable AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes) {
    // Without attributes, or inside the layout editor, nothing is loaded and defaults are
    // returned: loop count -1 and both resource ids 0.
    if (attrs == null || imageView.isInEditMode()) {
      return new GifViewState();
    }
    GifViewState gifState = new GifViewState(imageView, attrs, defStyleAttr, defStyleRes);
    // -1 is the unset default from GifAttributes, so only an explicit loopCount reaches the
    // drawables. This must follow the GifViewState constructor, because that constructor is what
    // installs the GIF drawables.
    if (gifState.loopCount >= 0) {
      setGifLoopCount(gifState.loopCount, imageView.getDrawable());
      setGifLoopCount(gifState.loopCount, imageView.getBackground());
    }
    return gifState;
  }

  /**
   * Returns true only after a GifDrawable was built and set; isSrc picks the image slot (true) or
   * the background slot (false). On false the view is left unchanged.
   */
  public static boolean loadGifResource(ImageView imageView, boolean isSrc, @RawRes @DrawableRes int id) {
    Resources resources = imageView.getResources();
    if (resources == null) {
      return false;
    }

    try {
      String resourceTypeName = resources.getResourceTypeName(id);
      if (!RESOURCE_TYPES.contains(resourceTypeName)) {
        return false;
      }
      GifDrawable gifDrawable = new GifDrawable(resources, id);
      if (isSrc) {
        imageView.setImageDrawable(gifDrawable);
      } else {
        imageView.setBackground(gifDrawable);
      }
      return true;
    } catch (IOException | Resources.NotFoundException ignored) {
      return false;
    }
  }

  /**
   * Always sets the image slot, never the background; a null uri or an IOException while opening
   * or decoding yields false.
   */
  public static boolean loadGifFromUri(@NonNull ImageView imageView, Uri uri) {
    if (uri == null) {
      return false;
    }
    try {
      ContentResolver cr = imageView.getContext().getContentResolver();
      imageView.setImageDrawable(new GifDrawable(cr, uri));
      return true;
    } catch (IOException ignored) {
      return false;
    }
  }

  /**
   * View state holding the src and background ids that could not be shown as GIFs, left for the
   * caller to load another way.
   */
  public static class GifViewState extends GifAttributes {

    @DrawableRes @RawRes public final int srcResId;
    @DrawableRes
    @RawRes
    public final int backgroundResId;

    public GifViewState(ImageView imageView, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(imageView, attrs, defStyleAttr, defStyleRes);

      // Resolving the ids has a side effect: any id that decodes successfully is set on the view
      // as a GifDrawable.
      this.srcResId = resolveResourceId(imageView, attrs, true);
      this.backgroundResId = resolveResourceId(imageView, attrs, false);
    }

    /**
     * Default state used when attributes are absent; both ids 0 mean nothing is left for the
     * caller to load.
     */
    public GifViewState() {
      srcResId = 0;
      backgroundResId = 0;
    }

    // Returns the resource id only when it is a gif-capable type that could not be loaded as a GifDrawable.
    public static int resolveResourceId(ImageView imageView, AttributeSet attrs, boolean isSrc) {
      @DrawableRes
      @RawRes
      int id =
          attrs.getAttributeResourceValue(ANDROID_NS, isSrc ? "src" : "background", Resources.ID_NULL);

      // The ID_NULL default (0) comes back when the attribute is absent or is not a resource
      // reference, so nothing is resolved.
      if (id <= 0) {
        return 0;
      }

      Resources resources = imageView.getResources();

      String resourceTypeName = resources.getResourceTypeName(id);
      if (!RESOURCE_TYPES.contains(resourceTypeName)) {
        return 0;
      }

      // A successful load returns 0 because the view already shows the GIF.
      if (loadGifResource(imageView, isSrc, id)) {
        return 0;
      }

      return id;
    }
  }

  /**
   * Reads the GifView styleable attributes; a loopCount of -1 means no value was given.
   */
  public static class GifAttributes {

    public boolean freezesAnimation = false;
    public final int loopCount;

    public GifAttributes(@NonNull View view, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
      TypedArray array =
          view.getContext().obtainStyledAttributes(attrs, R.styleable.GifView, defStyleAttr, defStyleRes);
      freezesAnimation =
          array.getBoolean(R.styleable.GifView_freezesAnimation, false);
      loopCount = array.getInt(R.styleable.GifView_loopCount, -1);
      // The TypedArray must be recycled once read and not used afterwards.
      array.recycle();
    }

    /**
     * freezesAnimation keeps its false initializer here.
     */
    public GifAttributes() {
      loopCount = -1;
    }
  }
}
