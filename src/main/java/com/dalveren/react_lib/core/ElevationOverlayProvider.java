package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialAttributes;

/**
 * A provider class that helps with the computation of colors that represent elevation/z overlays.
 *
 * <p>This class uses theme attributes to decide whether or not elevation overlays are enabled, and
 * the overlay colors for that theme, and provides methods to compute the "with overlay" color for
 * surfaces at elevations.
 */
public class ElevationOverlayProvider {
    // Values used in the formula that calculates the overlay alpha from the elevation:
    // overlayAlpha = log(1 + elevation / density) * MULTIPLIER + OFFSET
    public static final float ELEVATION_OFFSET = 2;
    public static final float ELEVATION_MULTIPLIER = 4.5f;

    /**
     * Alpha of the accent overlay: 2% opacity scaled to [0,255].
     */
    public static final int OVERLAY_ACCENT_ALPHA = (int) Math.round(0.02 * 255);

    public final int elevationOverlayColor;
    public final int elevationOverlayAccentColor;
    public final int colorSurface;
    public final float displayDensity;

    public final boolean elevationOverlayEnabled;

    /**
     * Create an elevation overlay provider to provide with-overlay colors derived from an app theme.
     *
     * <p>The following theme attributes are used: {@code elevationOverlayEnabled},
     * {@code elevationOverlayColor}, {@code elevationOverlayAccentColor}, and
     * {@code colorSurface}.
     *
     * @param context The context to get theme attributes from.
     */
    public ElevationOverlayProvider(@NonNull Context context) {
        // Missing theme attributes default to overlays disabled and colours of 0.
        this(
                MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
                MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(
                        context, R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayProvider(boolean elevationOverlayEnabled,
            @ColorInt int elevationOverlayColor,
            @ColorInt int elevationOverlayAccentColor,
            @ColorInt int colorSurface,
            float displayDensity) {
        this.elevationOverlayEnabled = elevationOverlayEnabled;
        this.elevationOverlayColor = elevationOverlayColor;
        this.elevationOverlayAccentColor = elevationOverlayAccentColor;
        this.colorSurface = colorSurface;
        this.displayDensity = displayDensity;
    }

    /**
     * Composites the overlay color over an opaque version of {@code backgroundColor}, keeping the
     * alpha of {@code backgroundColor} in the result.
     *
     * @param backgroundColor the surface color; its alpha is preserved in the result.
     * @param elevation       this magnitude of this elevation will be used to determine the opacity
     *                        of the overlay color.
     * @return the composite color.
     */
    @ColorInt
    public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
        float alphaFraction = overlayAlphaFraction(elevation);
        int surfaceAlpha = Color.alpha(backgroundColor);
        // The background is composited as opaque; its own alpha is put back at the end, so a
        // 50%-alpha surface stays 50%.
        int overlaidColor =
                MaterialColors.layer(
                        ColorUtils.setAlphaComponent(backgroundColor, 255),
                        elevationOverlayColor,
                        alphaFraction);

        // Additionally draw a solid colored accent overlay on top of the elevation overlay,
        // only applied if:
        // 1.) Elevation > 0 is applied
        // 2.) There is a non-transparent accent color
        if (alphaFraction > 0 && elevationOverlayAccentColor != Color.TRANSPARENT) {
            // OVERLAY_ACCENT_ALPHA is round(0.02 * 255) = 5 out of 255.
            overlaidColor =
                    MaterialColors.layer(
                            overlaidColor,
                            ColorUtils.setAlphaComponent(elevationOverlayAccentColor, OVERLAY_ACCENT_ALPHA));
        }

        return ColorUtils.setAlphaComponent(overlaidColor, surfaceAlpha);
    }

    /**
     * Returns the theme's surface color.
     */
    @ColorInt
    public int getSurfaceColor() {
        return colorSurface;
    }

    /**
     * Returns whether or not the theme's elevation for a surface increases the overlay's alpha.
     */
    public boolean isEnabled() {
        return elevationOverlayEnabled;
    }

    /**
     * Composite {@code colorSurface} with the overlay color for {@code elevation}, if overlays are
     * enabled.
     */
    @ColorInt
    public int overlayColorForElevation(float elevation) {
        return compositeIfEnabled(colorSurface, elevation);
    }

    /**
     * Returns the configured overlay color for elevation.
     */
    @ColorInt
    public int getElevationOverlayColor() {
        return elevationOverlayColor;
    }

    /**
     * Result lies in 0..255; an alpha fraction of 0.0924 gives 24.
     */
    public int overlayAlpha(float elevation) {
        return Math.round(overlayAlphaFraction(elevation) * 255);
    }

    /**
     * Elevation 8 px at density 2 gives 4 dp, and 4.5 * ln(5) + 2 ≈ 9.24, so the fraction is
     * 0.0924.
     */
    public float overlayAlphaFraction(float elevation) {
        // This also avoids dividing by a zero density.
        if (displayDensity <= 0 || elevation <= 0) {
            // Can't reliably calculate the overlay alpha - return 0.
            return 0;
        }

        float dp = elevation / displayDensity;
        float alphaFraction = ELEVATION_MULTIPLIER * (float) Math.log1p(dp) + ELEVATION_OFFSET;
        // The percentage is turned into a fraction and capped at 1.
        return Math.min(alphaFraction / 100f, 1f);
    }

    @ColorInt
    public int compositeOverlayWithParent(@ColorInt int surfaceColor, float elevation,
            @NonNull View view) {
        float parentElevation = getParentElevation(view);
        // Adding the parent elevation lets a nested surface use its absolute elevation.
        return compositeIfEnabled(surfaceColor, elevation + parentElevation);
    }

    @ColorInt
    public int overlayColorForParent(float elevation, @NonNull View view) {
        float parentElevation = getParentElevation(view);
        return overlayColorForElevation(elevation + parentElevation);
    }

    @ColorInt
    public int compositeOverlayWithParentAccent(@ColorInt int backgroundColor, float elevation,
            @NonNull View view) {
        float parentElevation = getParentElevation(view);
        // Unlike compositeOverlayWithParent, this skips the enabled and surface-colour checks.
        return compositeOverlay(backgroundColor, elevation + parentElevation);
    }

    public float getParentElevation(@NonNull View view) {
        return ViewUtils.getParentAbsoluteElevation(view);
    }

    @ColorInt
    public int compositeIfEnabled(@ColorInt int surfaceColor, float elevation) {
        // Colours other than the theme surface, or any colour while overlays are disabled, come
        // back unchanged.
        return elevationOverlayEnabled && isSurfaceColor(surfaceColor)
                ? compositeOverlay(surfaceColor, elevation)
                : surfaceColor;
    }

    public final boolean isSurfaceColor(@ColorInt int color) {
        // The colour's alpha is ignored and forced to 255, so this never matches if colorSurface
        // itself is not opaque.
        return ColorUtils.setAlphaComponent(color, 255) == colorSurface;
    }

}
