/*
 * Declares what a card implementation must provide: setup, radius, elevation, max elevation,
 * minimum size, padding, background color and drawable, plus a reset. Every method except
 * initStatic receives the CardViewDelegate it acts on.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

interface CardViewImpl {
    /**
     * startColor and endColor default to -1 when the caller passes no colors.
     */
    fun initialize(cardView: CardViewDelegate, context: Context, backgroundColor: ColorStateList, radius: Float, elevation: Float, maxElevation: Float, direction: Int, cornerVisibility: Int, startColor: Int = -1, endColor: Int = -1)
    fun setRadius(cardView: CardViewDelegate, radius: Float)
    fun initStatic()
    fun getRadius(cardView: CardViewDelegate): Float
    fun setElevation(cardView: CardViewDelegate, elevation: Float)
    fun getElevation(cardView: CardViewDelegate): Float
    fun setMaxElevation(cardView: CardViewDelegate, maxElevation: Float)
    fun getMaxElevation(cardView: CardViewDelegate): Float
    fun getMinWidth(cardView: CardViewDelegate): Float
    fun getMinHeight(cardView: CardViewDelegate): Float
    fun updatePadding(cardView: CardViewDelegate)
    fun setBackgroundColor(cardView: CardViewDelegate, color: ColorStateList?)
    /**
     * Declared non-null, although setBackgroundColor accepts a null list.
     */
    fun getBackgroundColor(cardView: CardViewDelegate): ColorStateList
    fun recalculatePadding(cardView: CardViewDelegate)
    fun getBackground(cardView: CardViewDelegate): Drawable

    fun reset(cardView: CardViewDelegate)
}
