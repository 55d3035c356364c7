/*
 * Holds settings for the status bar, the navigation bar and keyboard handling as public fields
 * that callers read and write directly, with hiding expressed through the immersionbar library's
 * BarHide. The constructor sets defaults. A fresh instance shows both bars, enables status,
 * navigation and fits-bar handling, and switches to dark fonts automatically. clone() relies on
 * Object.clone, which copies field values only. The copy therefore shares viewColorMap, both View
 * fields and all listeners with the original.
 */
package com.dalveren.react_lib.core;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import com.gyf.immersionbar.BarHide;

import java.util.HashMap;
import java.util.Map;

public class ImmersionBarParams implements Cloneable {
    /**
     * Log tag used when clone() logs a failure.
     */
    public static final String TAG = "BarParams";
    @ColorInt
    public int statusBarColor;
    @ColorInt
    public int statusBarColorTransform = Color.TRANSPARENT;
    @ColorInt
    public int statusBarColorTransformTint = Color.BLACK;
    @ColorInt
    public int navigationBarColor;
    public int navigationBarColorTransform = Color.BLACK;
    @FloatRange(
            from = 0.0,
            to = 1.0
    )
    public float statusBarAlpha = 0.0F;
    @FloatRange(
            from = 0.0,
            to = 1.0
    )
    public float navigationBarAlpha = 0.0F;
    @FloatRange(
            from = 0.0,
            to = 1.0
    )
    public float statusBarAlphaTransform = 0.0F;
    @FloatRange(
            from = 0.0,
            to = 1.0
    )
    public float navigationBarAlphaTransform = 0.0F;
    public boolean fullScreen = false;
    public boolean statusBarDarkFont = false;
    public BarHide barHide;
    public boolean navigationBarDarkFont;
    public boolean fitsSystemWindows;
    public boolean keyboardEnable;
    public boolean keyboardAdjust;
    @FloatRange(
            from = 0.0,
            to = 1.0
    )
    public float keyboardDimAlpha;
    @FloatRange(
            from = 0.0,
            to = 1.0
    )
    public float flagAlphaTransform;
    public boolean autoStatusBarDarkFont;
    public View statusBarView;
    @ColorInt
    public int statusBarDarkColor;
    public View navigationBarView;
    @ColorInt
    public int navigationBarDarkColor;
    /**
     * Maps each View to its own Integer-to-Integer map. The constructor starts it as an empty
     * HashMap, and a clone shares that same map instance.
     */
    public Map<View, Map<Integer, Integer>> viewColorMap;
    @FloatRange(
            from = 0.0,
            to = 1.0
    )
    public float viewAlpha;
    @ColorInt
    public int viewColor;
    @ColorInt
    public int viewColorTint;
    @FloatRange(
            from = 0.0,
            to = 1.0
    )
    public float viewTintAlpha;
    public ResultCallback2 barListener;
    public StateListener4 keyboardListener;
    public boolean hideKeyboard;
    public boolean autoNavigationBarDarkFont;
    public boolean fitsNotch;
    public boolean fullScreenNotch;
    public int keyboardMinHeight;
    public boolean navigationBarEnable;
    public boolean statusBarEnable;
    public boolean fitsBarEnable;
    public boolean keyboardDarkEnable;
    public ActiveStateListener navigationListener;

    /**
     * Fields not assigned here keep Java defaults. statusBarColor and navigationBarColor start at
     * 0, which as a color int equals Color.TRANSPARENT, and the listener and View fields start
     * null.
     */
    public ImmersionBarParams() {
        this.barHide = BarHide.FLAG_SHOW_BAR;
        this.navigationBarDarkFont = false;
        this.fitsSystemWindows = false;
        this.keyboardEnable = false;
        this.keyboardAdjust = false;
        this.keyboardDimAlpha = 0.0F;
        this.flagAlphaTransform = 0.0F;
        this.autoStatusBarDarkFont = true;
        this.statusBarDarkColor = Color.BLACK;
        this.navigationBarDarkColor = Color.BLACK;
        this.viewColorMap = new HashMap<>();
        this.viewAlpha = 0.0F;
        this.viewColor = Color.TRANSPARENT;
        this.viewColorTint = Color.BLACK;
        this.viewTintAlpha = 0.0F;
        this.hideKeyboard = false;
        this.autoNavigationBarDarkFont = true;
        this.fitsNotch = false;
        this.fullScreenNotch = false;
        this.keyboardMinHeight = 18;
        this.navigationBarEnable = true;
        this.statusBarEnable = true;
        this.fitsBarEnable = true;
        this.keyboardDarkEnable = true;
    }

    /**
     * Object.clone throws CloneNotSupportedException only for classes that are not Cloneable, and
     * this class implements Cloneable. The catch branch, which logs a warning and returns null, is
     * reached only if super.clone() throws.
     */
    @Override
    public ImmersionBarParams clone() {
        ImmersionBarParams obj = null;

        try {
            obj = (ImmersionBarParams)super.clone();
        } catch (CloneNotSupportedException e) {
            AdapterCore.getLogHandler().w(TAG, "clone is throw:", e);
        }

        return obj;
    }
}
