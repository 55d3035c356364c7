/*
 * Resolves theme resource ids from a view's attributes and builds a themed Context for Material
 * components. wrapWithTheme reads the materialThemeOverlay attribute through getThemeOverlayResId
 * and wraps the context in that overlay. It then uses getThemeResId to layer the view's own
 * android:theme or app theme on top, so the explicit theme wins. The attribute arrays are shared
 * static constants that these lookups index by position.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeUtils {

    /**
     * Index order matters: getThemeResId reads android:theme at 0 and the app theme at 1.
     */
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    /**
     * Single entry, so getThemeOverlayResId reads it at index 0.
     */
    public static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Returns 0 when neither theme attribute is set, for example when attrs carries no theme at
     * all.
     */
    @StyleRes
    public static int getThemeResId(@NonNull Context context, AttributeSet attrs) {
        int themeId = 0;
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        themeId = a.getResourceId(0, 0);
        int appThemeId = a.getResourceId(1, 0);
        // The TypedArray is recycled once both ids have been read; the fallback below needs only
        // the two local ints.
        a.recycle();

        // Fall back to the app:theme attribute when android:theme is not set
        if (themeId == 0) {
            themeId = appThemeId;
        }
        return themeId;
    }

    /**
     * Resolves materialThemeOverlay through the given default style attribute and style, returning
     * 0 when no overlay is defined.
     */
    @StyleRes
    public static int getThemeOverlayResId(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeResId = a.getResourceId(0 /* index */, 0);
        a.recycle();

        return themeResId;
    }

    /**
     * Returns the original context unchanged when there is no overlay or it is already applied;
     * otherwise it returns a new wrapper.
     */
    @NonNull
    public static Context wrapWithTheme(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        int themeOverlayResId = getThemeOverlayResId(context, attrs, defStyleAttr, defStyleRes);

        // Skips re-wrapping a context that already is an appcompat ContextThemeWrapper for this
        // same overlay, so repeated inflation does not stack identical wrappers.
        boolean wrapped = (context instanceof ContextThemeWrapper)
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
        if (themeOverlayResId != 0 && !wrapped) {
            Context themedContext = new ContextThemeWrapper(context, themeOverlayResId);
            int tmpThemeResId = getThemeResId(context, attrs);
            // If we have a theme that isn't 0, apply it on top of the themeOverlay
            if (tmpThemeResId != 0) {
                // force=true lets the view's own theme values override any the overlay already
                // set.
                themedContext.getTheme().applyStyle(tmpThemeResId, /* force= */ true);
            }
            return themedContext;
        }
        return context;
    }
}
