/*
 * Draws a card's rounded, shadowed background through a RoundRectDrawableWithShadow kept as the
 * card's background. initialize builds and installs that drawable, and every later getter and
 * setter fetches it back by casting the background. The setters for radius, maximum elevation and
 * corner overlap then call updatePadding, which copies the drawable's shadow insets and minimum
 * size onto the card. initStatic sets the corner-drawing routine that the drawable class holds
 * statically.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.ceil

open class CardViewBaseImpl : SCardViewImpl {
    /**
     * Scratch rectangle reused by the corner-drawing helper on each draw, so drawing allocates no
     * RectF.
     */
    private val cornerRect = RectF()

    override fun initialize(cardView: SCardViewDelegate, context: Context, backgroundColor: ColorStateList, radius: Float,
                            elevation: Float, maxElevation: Float, direction: Int, cornerVisibility: Int, startColor: Int, endColor: Int) {
        val background = createRoundRectDrawable(cardView, context, backgroundColor, radius, elevation, maxElevation, direction, cornerVisibility, startColor, endColor)
        background.setAddPaddingForCorners(cardView.preventCornerOverlap)
        cardView.setCardBackground(background)
        // Runs after setCardBackground because it reads the drawable back from the card; called
        // earlier, the cast in getRoundRectDrawable would fail.
        updatePadding(cardView)
    }

    override fun setRadius(cardView: SCardViewDelegate, radius: Float) {
        getRoundRectDrawable(cardView).setCornerRadius(radius)
        updatePadding(cardView)
    }

    override fun updatePadding(cardView: SCardViewDelegate) {
        val shadowPadding = Rect()
        getRoundRectDrawable(cardView).getShadowPadding(shadowPadding)

        // Minimum sizes are rounded up, so 20.2 becomes 21.
        val minWidth = ceil(getMinWidth(cardView).toDouble()).toInt()
        val minHeight = ceil(getMinHeight(cardView).toDouble()).toInt()
        cardView.setMinWidthHeightInternal(minWidth, minHeight)
        cardView.setShadowPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom)
    }

    override fun setBackgroundColor(cardView: SCardViewDelegate, color: ColorStateList?) {
        getRoundRectDrawable(cardView).setBackgroundColor(color)
    }

    override fun getBackgroundColor(cardView: SCardViewDelegate): ColorStateList {
        // Throws if the drawable holds no color.
        return getRoundRectDrawable(cardView).getColor()!!
    }

    override fun getRadius(cardView: SCardViewDelegate): Float {
        return getRoundRectDrawable(cardView).getCornerRadius()
    }

    override fun onPreventCornerOverlapChanged(cardView: SCardViewDelegate) {

    }

    override fun updateCornerOverlap(cardView: SCardViewDelegate) {
        // Re-reads preventCornerOverlap into the drawable, then recomputes padding from the
        // updated drawable.
        getRoundRectDrawable(cardView).setAddPaddingForCorners(cardView.preventCornerOverlap)
        updatePadding(cardView)
    }

    override fun getMaxElevation(cardView: SCardViewDelegate): Float {
        return getRoundRectDrawable(cardView).getMaxElevation()
    }

    override fun getElevation(cardView: SCardViewDelegate): Float {
        return getRoundRectDrawable(cardView).getElevation()
    }

    override fun getMinHeight(cardView: SCardViewDelegate): Float {
        return getRoundRectDrawable(cardView).getMinHeight()
    }

    override fun getRoundRectDrawable(cardView: SCardViewDelegate): RoundRectDrawableWithShadow {
        // Throws if the card background is null or not a RoundRectDrawableWithShadow, for example
        // before initialize has run.
        return cardView.getCardBackground() as RoundRectDrawableWithShadow
    }

    fun createRoundRectDrawable(cardViewDelegate: SCardViewDelegate, context: Context, backgroundColor: ColorStateList,
                                radius: Float, elevation: Float, maxElevation: Float, direction: Int, cornerVisibility: Int, startColor: Int, endColor: Int): RoundRectDrawableWithShadow {
        return RoundRectDrawableWithShadow(cardViewDelegate,
                context.resources, backgroundColor, radius, elevation, maxElevation, direction, cornerVisibility, startColor, endColor)
    }

    override fun setMaxElevation(cardView: SCardViewDelegate, maxElevation: Float) {
        getRoundRectDrawable(cardView).setMaxElevation(maxElevation)
        updatePadding(cardView)
    }

    override fun getMinWidth(cardView: SCardViewDelegate): Float {
        return getRoundRectDrawable(cardView).getMinWidth()
    }

    override fun setElevation(cardView: SCardViewDelegate, elevation: Float) {
        getRoundRectDrawable(cardView).setElevation(elevation)
    }

    override fun initStatic() {
        // Assigned to a static slot, so each call replaces the helper for all drawables and
        // captures this instance's cornerRect.
        RoundRectDrawableWithShadow.sRoundRectHelper = object : RoundRectDrawableWithShadow.RoundRectHelper {
            override fun drawRoundRect(canvas: Canvas, bounds: RectF, cornerRadius: Float,
                    cornerVisibility: Int, paint: Paint) {
                val twoRadius = 2 * cornerRadius
                // Distance between the two corner circle centers along each axis: for bounds 100
                // by 60 and radius 10, innerWidth is 79 and innerHeight 39.
                val innerWidth = bounds.width() - twoRadius - 1f
                val innerHeight = bounds.height() - twoRadius - 1f

                // Below radius 1 no corners or edge strips are drawn, leaving only the full-width
                // middle rectangle at the end.
                if (cornerRadius >= 1f) {
                    val inset = cornerRadius + 0.5f
                    val edgeShadowTop = -inset
                    // cornerRect is a square of half-side inset centered on the origin; the arc
                    // that starts at 180 degrees and sweeps 90 fills its top-left quadrant.
                    cornerRect.set(edgeShadowTop, edgeShadowTop, inset, inset)
                    val n = canvas.save()
                    // Moves the origin to the top-left corner center; in the example that is
                    // (10.5, 10.5) for bounds starting at 0.
                    canvas.translate(bounds.left + inset, bounds.top + inset)
                    // Each corner is drawn rounded, or square for the listed cornerVisibility values,
                    // rotating the canvas clockwise from the top-left corner.
                    if (cornerVisibility != 1 && cornerVisibility != 3 && cornerVisibility != 5) {
                        // Tracing the four tests: 3 squares both top corners, 4 both bottom
                        // corners, 1 the left pair, 2 the right pair, 5 top-left and bottom-right,
                        // 6 the other diagonal; any other value keeps all four rounded.
                        canvas.drawArc(cornerRect, 180f, 90f, true, paint)
                    } else {
                        canvas.drawRect(edgeShadowTop, edgeShadowTop, 0f, 0f, paint)
                    }
                    // Moving innerWidth and then rotating 90 degrees puts the origin at the
                    // top-right center, (89.5, 10.5) in the example, which is right minus inset.
                    canvas.translate(innerWidth, 0f)
                    canvas.rotate(90f)
                    if (cornerVisibility != 2 && cornerVisibility != 3 && cornerVisibility != 6) {
                        canvas.drawArc(cornerRect, 180f, 90f, true, paint)
                    } else {
                        canvas.drawRect(edgeShadowTop, edgeShadowTop, 0f, 0f, paint)
                    }
                    // The origin now sits at the bottom-right center; the next translate and
                    // rotate reach the bottom-left corner.
                    canvas.translate(innerHeight, 0f)
                    canvas.rotate(90f)
                    if (cornerVisibility != 2 && cornerVisibility != 4 && cornerVisibility != 5) {
                        canvas.drawArc(cornerRect, 180f, 90f, true, paint)
                    } else {
                        canvas.drawRect(edgeShadowTop, edgeShadowTop, 0f, 0f, paint)
                    }
                    canvas.translate(innerWidth, 0f)
                    canvas.rotate(90f)
                    if (cornerVisibility != 1 && cornerVisibility != 4 && cornerVisibility != 6) {
                        canvas.drawArc(cornerRect, 180f, 90f, true, paint)
                    } else {
                        canvas.drawRect(edgeShadowTop, edgeShadowTop, 0f, 0f, paint)
                    }
                    canvas.restoreToCount(n)
                    // top and bottom edges between the corners
                    val top = bounds.top
                    // Each strip reaches one pixel into the corner regions so it overlaps the
                    // corner wedges at both ends; its height is inset.
                    canvas.drawRect(bounds.left + inset - 1f, top, bounds.right - inset + 1f, top + inset, paint)
                    val bottom = bounds.bottom
                    canvas.drawRect(bounds.left + inset - 1f, bottom - inset, bounds.right - inset + 1f, bottom, paint)
                }
                // The middle band spans the full width between the corner rows; the inset-high
                // strips overlap it by half a pixel.
                canvas.drawRect(bounds.left, bounds.top + cornerRadius, bounds.right, bounds.bottom - cornerRadius, paint)
            }
        }
    }

}
