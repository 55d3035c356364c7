package com.dalveren.sz.mediasdk.editor;

/** Placement of one editor item: its tag, the parent it moves in, pivot (fraction of the canvas), scale and angle. */
public class ItemInfo {
    private String tag;
    private float parentWidth;
    private float parentHeight;
    private float pivotXpos;
    private float pivotYpos;
    private float scale = 1f;
    private float fix_scale;
    private int angle;

    public String getTag() {
        return tag;
    }

    public float getParentWidth() {
        return parentWidth;
    }

    public float getParentHeight() {
        return parentHeight;
    }

    public void setPivotXpos(float pivotXpos) {
        this.pivotXpos = pivotXpos;
    }

    public void setPivotYpos(float pivotYpos) {
        this.pivotYpos = pivotYpos;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFix_scale(float fix_scale) {
        this.fix_scale = fix_scale;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }
}
