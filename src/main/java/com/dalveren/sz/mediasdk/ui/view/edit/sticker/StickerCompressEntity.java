/*
 * Carries one sticker's placement and turns it into the four corners of the rotated sticker. The
 * placement is its size, scale, rotation in degrees and a centre given as fractions of the video
 * parent size. The corners come out both in parent pixels and as fractions of the parent size.
 * Callers set the fields, call calculationPoints(), then read getRealDstPoints(). The Parcel path
 * writes and reads one fixed field order that leaves out stickerId and text, so both come back as
 * empty strings.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.sticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

/**
 * Implements Parcelable for Android bundles and IPC, and Serializable for Java serialization,
 * which does include stickerId and text.
 */
public class StickerCompressEntity implements Parcelable, Serializable {
    private String stickerId = "";
    private String text = "";
    private boolean isGif;
    private String path;
    private float scale;
    private int rotate;
    private float middleX;
    private float middleY;
    /**
     * Sticker centre as a fraction of the parent width and height, e.g. 0.5 for the middle;
     * calculationPoints multiplies them by the parent size.
     */
    public float pivotCenterXPos;
    public float pivotCenterYPos;
    private int stickerWidth;
    private int stickerHeight;
    private int videoParentWidth;
    private int videoParentHeight;
    /**
     * Each array holds four x,y pairs in the order left-bottom, right-bottom, left-top, right-top.
     * srcPoints is unrotated, dstPoints is rotated and in pixels, and realDstPoints is rotated and
     * divided by the parent size.
     */
    private float[] dstPoints = new float[8];
    private float[] srcPoints = new float[8];
    private float[] realDstPoints = new float[8];

    public StickerCompressEntity(String path) {
        this.path = path;
    }

    /**
     * 该方法 仅且处理坐标点
     */
    public void calculationPoints() {
        // A zero parent dimension returns early, leaving every point array unchanged and avoiding
        // division by zero below.
        if (videoParentHeight == 0 || videoParentWidth == 0) {
            return;
        }
        // 计算中心点位置
        middleX = pivotCenterXPos * videoParentWidth;
        // Example: for a 1000x500 parent with pivots 0.5 and 0.4 the centre is (500,200); a 100x60
        // sticker at scale 2 then spans left 400, top 140, right 600 and bottom 260.
        middleY = pivotCenterYPos * videoParentHeight;
        // 计算(中心点 + 宽高) 的矩形在未来旋转前的四个点
        float l_left = middleX - (stickerWidth * scale) * 0.5f;
        float l_top = middleY - (stickerHeight * scale) * 0.5f;
        float l_right = l_left + stickerWidth * scale;
        float l_bottom = middleY + (stickerHeight * scale) * 0.5f;

        // Android's y axis points down, so l_bottom is the larger y; the corner order fixed here
        // is the order the rotated and normalised arrays keep.
        srcPoints[0] = l_left;
        srcPoints[1] = l_bottom;
        srcPoints[2] = l_right;
        srcPoints[3] = l_bottom;
        srcPoints[4] = l_left;
        srcPoints[5] = l_top;
        srcPoints[6] = l_right;
        srcPoints[7] = l_top;

        // 组装矩阵
        Matrix matrix = new Matrix();
        // 首先移动至原点
        matrix.setTranslate(-middleX, -middleY);
        // 旋转
        matrix.postRotate(rotate);
        // 平移至未来位置
        matrix.postTranslate(middleX, middleY);
        // 得到未来的坐标
        matrix.mapPoints(dstPoints, srcPoints);

        // Continuing the example at rotate 90, left-bottom (400,260) lies at (-100,60) from the
        // centre and maps to (440,100). Dividing by 1000 and 500 gives 0.44 and 0.2.
        realDstPoints[0] = dstPoints[0] / videoParentWidth;
        realDstPoints[1] = dstPoints[1] / videoParentHeight;

        realDstPoints[2] = dstPoints[2] / videoParentWidth;
        realDstPoints[3] = dstPoints[3] / videoParentHeight;

        realDstPoints[4] = dstPoints[4] / videoParentWidth;
        realDstPoints[5] = dstPoints[5] / videoParentHeight;

        realDstPoints[6] = dstPoints[6] / videoParentWidth;
        realDstPoints[7] = dstPoints[7] / videoParentHeight;

        String description = StickerCompressEntity.this.toString();

        // No toString override is shown and the class extends Object, so this logs the class name
        // and hash code rather than the field values.
        Log.d("StickerCompressEntity", "" + description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field; adding a field means
        // adding it at the same position in both.
        dest.writeByte(this.isGif ? (byte) 1 : (byte) 0);
        dest.writeString(this.path);
        dest.writeFloat(this.scale);
        dest.writeInt(this.rotate);
        dest.writeFloat(this.middleX);
        dest.writeFloat(this.middleY);
        dest.writeFloat(this.pivotCenterXPos);
        dest.writeFloat(this.pivotCenterYPos);
        dest.writeInt(this.stickerWidth);
        dest.writeInt(this.stickerHeight);
        dest.writeInt(this.videoParentWidth);
        dest.writeInt(this.videoParentHeight);
        dest.writeFloatArray(this.dstPoints);
        dest.writeFloatArray(this.srcPoints);
        dest.writeFloatArray(this.realDstPoints);
    }

    public StickerCompressEntity(Parcel in) {
        this.isGif = in.readByte() != 0;
        this.path = in.readString();
        this.scale = in.readFloat();
        this.rotate = in.readInt();
        this.middleX = in.readFloat();
        this.middleY = in.readFloat();
        this.pivotCenterXPos = in.readFloat();
        this.pivotCenterYPos = in.readFloat();
        this.stickerWidth = in.readInt();
        this.stickerHeight = in.readInt();
        this.videoParentWidth = in.readInt();
        this.videoParentHeight = in.readInt();
        // createFloatArray allocates arrays of the written length, replacing the eight-element
        // defaults.
        this.dstPoints = in.createFloatArray();
        this.srcPoints = in.createFloatArray();
        this.realDstPoints = in.createFloatArray();
    }

    public static final Parcelable.Creator<StickerCompressEntity> CREATOR = new Parcelable.Creator<StickerCompressEntity>() {
        @Override
        public StickerCompressEntity createFromParcel(Parcel source) {
            return new StickerCompressEntity(source);
        }

        @Override
        public StickerCompressEntity[] newArray(int size) {
            return new StickerCompressEntity[size];
        }
    };

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getRotate() {
        return rotate;
    }

    public void setMiddleX(float middleX) {
        this.middleX = middleX;
    }

    public float getMiddleX() {
        return middleX;
    }

    public void setMiddleY(float middleY) {
        this.middleY = middleY;
    }

    public float getMiddleY() {
        return middleY;
    }

    public void setPivotCenterXPos(float pivotCenterXPos) {
        this.pivotCenterXPos = pivotCenterXPos;
    }

    public float getPivotCenterXPos() {
        return pivotCenterXPos;
    }

    public void setPivotCenterYPos(float pivotCenterYPos) {
        this.pivotCenterYPos = pivotCenterYPos;
    }

    public float getPivotCenterYPos() {
        return pivotCenterYPos;
    }

    public void setStickerWidth(int stickerWidth) {
        this.stickerWidth = stickerWidth;
    }

    public int getStickerWidth() {
        return stickerWidth;
    }

    public void setStickerHeight(int stickerHeight) {
        this.stickerHeight = stickerHeight;
    }

    public int getStickerHeight() {
        return stickerHeight;
    }

    public void setVideoParentWidth(int videoParentWidth) {
        this.videoParentWidth = videoParentWidth;
    }

    public int getVideoParentWidth() {
        return videoParentWidth;
    }

    public void setVideoParentHeight(int videoParentHeight) {
        this.videoParentHeight = videoParentHeight;
    }

    public int getVideoParentHeight() {
        return videoParentHeight;
    }

    public void setDstPoints(float[] dstPoints) {
        // Keeps the caller's array itself, so a later calculationPoints writes its eight rotated
        // values into that same array through mapPoints.
        this.dstPoints = dstPoints;
    }

    public float[] getSrcPoints() {
        return srcPoints;
    }

    public void setSrcPoints(float[] srcPoints) {
        this.srcPoints = srcPoints;
    }

    public float[] getRealDstPoints() {
        // Returns the internal array, not a copy; a later calculationPoints overwrites its
        // contents in place.
        return realDstPoints;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
