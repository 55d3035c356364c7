/*
 * Immutable bundle of the start and end scale plus the start and end width and height of a
 * transition; every field is final and is set once by the constructor.
 */
package com.dalveren.react_lib.core;

public class TransitionBounds {
    public final float startScale;
    public final float endScale;

    public final float currentStartWidth;
    public final float currentStartHeight;

    public final float currentEndWidth;
    public final float currentEndHeight;


    /**
     * The argument order matches the field order.
     */
    public TransitionBounds(float startScale,float endScale,float currentStartWidth,float currentStartHeight,float currentEndWidth,float currentEndHeight){
        this.startScale = startScale;
        this.endScale = endScale;
        this.currentStartWidth = currentStartWidth;
        this.currentStartHeight = currentStartHeight;
        this.currentEndWidth = currentEndWidth;
        this.currentEndHeight = currentEndHeight;
    }
}
