package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An anchor that refers to a view, with a type and an optional tag.
 */
public final class ViewAnchor {
  /**
   * Source retention: the marker only guides tooling and is absent at run time. Valid values are
   * TYPE_INLINE through TYPE_FILLED and TYPE_TEXT, that is 1 to 4.
   */
  @Retention(RetentionPolicy.SOURCE)
  @Target(value = {ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER,
      ElementType.LOCAL_VARIABLE, ElementType.TYPE_USE})
  @Documented
  public @interface TypeMarker {}

  public static final int TYPE_INLINE = 1;

  public static final int TYPE_OUTLINE = 2;

  public static final int TYPE_FILLED = 3;

  public static final int TYPE_TEXT = 4;

  /**
   * The view this anchor will look to.
   */
  public final View view;

  @TypeMarker
  public final int type;

  /**
   * An optional identifier for this anchor. If no tag is provided this is null.
   */
  @Nullable
  public final String tag;

  /**
   * @param view the view that should be anchored
   * @param type the anchor type
   */
  @Deprecated
  public ViewAnchor(View view, @TypeMarker int type) {
    // Delegates with a null tag, the same as a Builder that never calls setTag.
    this(view, type, null);
  }

  /**
   * @param view the view that should be anchored
   * @param type the anchor type
   * @param tag  an identifying tag for this anchor
   * @see Builder
   */
  @Deprecated
  public ViewAnchor(View view, @TypeMarker int type, @Nullable String tag) {
    this.view = view;
    this.type = type;
    this.tag = tag;
  }

  /**
   * Builder collects the view, type and an optional tag. It still creates the anchor through the
   * deprecated three-argument constructor.
   */
  public static final class Builder {
    public final View view;
    public final int type;
    @Nullable public String tag;

    public Builder(View view, @TypeMarker int type) {
      this.view = view;
      this.type = type;
    }

    /**
     * Returns this Builder so calls can be chained. Passing null clears a tag set earlier.
     */
    public Builder setTag(@Nullable String tag) {
      this.tag = tag;
      return this;
    }

    public ViewAnchor build() {
      return new ViewAnchor(view, type, tag);
    }
  }
}
