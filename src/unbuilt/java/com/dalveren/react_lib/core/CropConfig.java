/*
 * A mutable set of crop, zoom, frame and duration settings, held in public fields with
 * field-initializer defaults, plus setters and getters. fromSource builds a fresh config and, only
 * when the source is non-null, copies thirteen of its values through the setters. A null source
 * therefore yields a config with every default. The setters marked Override implement
 * CropSettings, so callers can write those settings through that interface type.
 */
package com.dalveren.react_lib.core;

public class CropConfig implements CropSettings {

    /**
     * Evaluates at compile time to 409600.
     */
    public static final int DEFAULT_MAX_SIZE = 1280*320;
    /**
     * The scale fields are plain floats with no range check; any value, including negatives or
     * NaN, is stored as given.
     */
    public float maxScale =5.0f;
    public float minScale =5.0f;
    public float initialScale =1.0f;

    /**
     * fromSource overwrites this with source.getWidth().
     */
    public int maxWidth = 800;
    public int outputQuality = 3;
    public int aspectX=3;

    /**
     * The flags are written through their setters; hasFrame is written by setFrame.
     */
    public boolean allowZoom=true;
    public boolean showGrid = false;
    public boolean freeform = false;
    public boolean hasFrame = false;
    public boolean circleCrop =false;

    // 添加配置后需修改 fromSource!!!!!!



    public int animDuration = 500;

    /**
     * fromSource does not copy this, so a config built from a source keeps 2000 unless
     * setMaxDuration is called.
     */
    public int maxDuration =2000;


    public boolean flipEnabled =false;
    /**
     * fromSource sets this from source.getDelay().
     */
    public int minDuration = 500;


    /**
     * Values are copied once, so later changes to the source do not reach the returned config.
     */
    public static CropConfig fromSource(RequestOptions3 source){

        CropConfig config = new CropConfig();
        // With a null source nothing is copied; for example, maxWidth stays 800 and initialScale
        // stays 1.0.
        if(source!=null){
            config.setMaxScale(source.getMaxZoom());
            config.setMinScale(source.getMinZoom());
            config.setInitialScale(source.getZoom());
            config.setMaxWidth(source.getWidth());
            config.setOutputQuality(source.getRetryCount());
            config.setAspectX(source.getThreadCount());
            config.setAllowZoom(source.isEnabled());
            config.setShowGrid(source.isVerbose());
            config.setFreeform(source.isFlagged());
            config.setFrame(source.isVisible());
            config.setCircleCrop(source.isInteractive());
            config.setFlipEnabled(source.isCompressed());
            config.setMinDuration(source.getDelay());
        }
        return config;

    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    /**
     * Returns animDuration, while getMaxDuration returns maxDuration. With defaults, this gives
     * 500 and getMaxDuration gives 2000.
     */
    public int getAnimDuration() {
        return animDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    @Override
    public void setInitialScale(float scale) {
        this.initialScale = scale;
    }

    @Override
    public void setFreeform(boolean freeform) {
        this.freeform = freeform;
    }

    public int getAspectX() {
        return outputQuality;
    }

    public int getAspectY() {
        return aspectX;
    }

    @Override
    public void setAllowZoom(boolean allowZoom) {
        this.allowZoom = allowZoom;
    }

    @Override
    public void setOutputQuality(int outputQuality) {
        this.outputQuality = outputQuality;
    }

    public float getScaleRange() {
        return maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    public boolean isFreeform() {
        return freeform;
    }

    public boolean isFlipEnabled() {
        return flipEnabled;
    }

    public float getInitialScale() {
        return initialScale;
    }

    public void setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    @Override
    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    /**
     * hasFrame() reads back the value stored here.
     */
    public void setFrame(boolean frame) {
        hasFrame = frame;
    }

    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    /**
     * This reads the flag written by setShowGrid.
     */
    public boolean isGridShown() {
        return showGrid;
    }

    public boolean hasFrame() {
        return hasFrame;
    }

    public boolean isAllowZoom() {
        return allowZoom;
    }

    @Override
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void setMaxWidth(int maxSize) {
        maxWidth = maxSize;
    }

    @Override
    public void setAspectX(int spectRatio) {
        this.aspectX = spectRatio;
    }



}
