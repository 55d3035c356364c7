/*
 * Keeps one process-wide record of which sticker view, named by a string key, currently owns
 * multi-touch gestures. getInstance creates the shared manager on first use. isActive and
 * setActive read and change the single TouchViewData held inside a Parcelable ConstantEntity, and
 * both lock on the manager. Only one key is stored: activating a key replaces the previous one,
 * and deactivating works only for the stored key.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 判断手势操作的变量
 */
public class StickerConstantManager {


    public static final String CONSTANT_FILE_NAME = "media_constant";

    public static volatile StickerConstantManager instance;

    public ConstantEntity entity = new ConstantEntity();

    public static synchronized StickerConstantManager getInstance() {
        if(instance == null) {
            synchronized (StickerConstantManager.class) {
                if(instance==null) {
                    instance = new StickerConstantManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断view是否处于多触摸可操作状态
     */
    public synchronized boolean isActive(String viewKey) {
        if(TextUtils.isEmpty(viewKey)) {
            return false;
        }
        // The record is created lazily, inactive and keyed by the first key queried, so the first
        // query always returns false.
        if(entity.data==null) {
            entity.data = new TouchViewData(viewKey);
        }
        return entity.data.active;
    }

    /**
     * 同一时刻只能有一个或0个view处于active状态
     * 设置view的active状态
     */
    public synchronized void setActive(String viewKey, boolean active) {
        if(TextUtils.isEmpty(viewKey)) {
            return;
        }

        if(entity.data==null) {
            entity.data = new TouchViewData(viewKey);
        }

        if(active) {
            entity.data.active = true;
            entity.data.key = viewKey;
        } else {
            // Only the key that last became active can clear the flag: after setActive("A", true)
            // then setActive("B", true), a call to setActive("A", false) leaves B active.
            if(viewKey.equals(entity.data.key)) {
                entity.data.active = false;
            }
        }
    }

    public static class ConstantEntity implements Parcelable {

        public TouchViewData data; // 触摸相关

        public ConstantEntity(){ }

        /**
         * Reads the nested record with TouchViewData's class loader, mirroring the writeParcelable
         * call below; a null record is written and read back as null.
         */
        public ConstantEntity(Parcel in) {
            data = in.readParcelable(TouchViewData.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(data, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ConstantEntity> CREATOR = new Creator<ConstantEntity>() {
            @Override
            public ConstantEntity createFromParcel(Parcel in) {
                return new ConstantEntity(in);
            }

            @Override
            public ConstantEntity[] newArray(int size) {
                return new ConstantEntity[size];
            }
        };
    }

}
