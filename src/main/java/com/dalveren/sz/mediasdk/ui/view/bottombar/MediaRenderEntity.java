package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * What is drawn over a media when it is exported: the saved edit-layer bitmap (its path, the part of
 * the bitmap to take and where it goes on the frame) and the placed stickers. Rects are kept as
 * (left, top, right, bottom) so the entity also travels as Serializable.
 */
public class MediaRenderEntity implements Parcelable, Serializable {
    private String editLayerPath;
    private int[] editBitmapIn;
    private int[] editBitmapOut;
    private ArrayList<StickerCompressEntity> stickerCompressEntityList = new ArrayList<>();

    public MediaRenderEntity() {
    }

    public MediaRenderEntity(String editLayerPath, Rect viewRect, Rect screenRect) {
        this.editLayerPath = editLayerPath;
        this.editBitmapIn = toArray(viewRect);
        this.editBitmapOut = toArray(screenRect);
    }

    protected MediaRenderEntity(Parcel in) {
        editLayerPath = in.readString();
        editBitmapIn = in.createIntArray();
        editBitmapOut = in.createIntArray();
        stickerCompressEntityList = in.createTypedArrayList(StickerCompressEntity.CREATOR);
    }

    public static final Creator<MediaRenderEntity> CREATOR = new Creator<MediaRenderEntity>() {
        @Override
        public MediaRenderEntity createFromParcel(Parcel in) {
            return new MediaRenderEntity(in);
        }

        @Override
        public MediaRenderEntity[] newArray(int size) {
            return new MediaRenderEntity[size];
        }
    };

    private static int[] toArray(Rect r) {
        return r == null ? null : new int[]{r.left, r.top, r.right, r.bottom};
    }

    private static Rect toRect(int[] a) {
        return a == null ? null : new Rect(a[0], a[1], a[2], a[3]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(editLayerPath);
        dest.writeIntArray(editBitmapIn);
        dest.writeIntArray(editBitmapOut);
        dest.writeTypedList(stickerCompressEntityList);
    }

    public String getEditLayerPath() {
        return editLayerPath;
    }

    public Rect getEditBitmapIn() {
        return toRect(editBitmapIn);
    }

    public Rect getEditBitmapOut() {
        return toRect(editBitmapOut);
    }

    public ArrayList<StickerCompressEntity> getStickerCompressEntityList() {
        return stickerCompressEntityList;
    }

    public void addStickerCompressEntity(StickerCompressEntity entity) {
        stickerCompressEntityList.add(entity);
    }
}
