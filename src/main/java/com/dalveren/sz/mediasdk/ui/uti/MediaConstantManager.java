/*
 * Keeps one process-wide on/off flag tied to a piece of text, stored in a TouchViewData inside a
 * Parcelable wrapper. Both the getter and the setter create that data on first use with non-empty
 * text, and both lock on the manager.
 */
package com.dalveren.sz.mediasdk.ui.uti;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalveren.sz.mediasdk.ui.view.edit.multitouch.TouchViewData;

public class MediaConstantManager {
    public static final String MEDIA_CONSTANT_NAME = "media_constant";
    /**
     * Created lazily by getInstance; volatile so a thread reading it outside the lock sees a fully
     * built object.
     */
    public volatile static MediaConstantManager instance;

    /**
     * Stays without data until isEnabled or setEnabled gets non-empty text.
     */
    public ConstantEntity constantEntity = new ConstantEntity();

    public static synchronized MediaConstantManager getInstance() {
        if (instance == null) {
            synchronized (MediaConstantManager.class) {
                if (instance == null) {
                    instance = new MediaConstantManager();
                }
            }
        }
        return instance;
    }

    public static class ConstantEntity implements Parcelable {
        public TouchViewData data;

        public ConstantEntity() {

        }

        /**
         * Reads the one field writeToParcel writes.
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

    /**
     * Null or empty text returns false without creating data. Otherwise the stored flag comes back
     * whatever text set it: after setEnabled("a", true), isEnabled("b") is true.
     */
    public synchronized boolean isEnabled(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (constantEntity.data == null) {
            constantEntity.data = new TouchViewData(text);
        }
        return constantEntity.data.selected;
    }

    public synchronized void setEnabled(String text, boolean enabled) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (constantEntity.data == null) {
            constantEntity.data = new TouchViewData(text);
        }
        // Enabling takes over the stored text. setEnabled("b", false) after enabling "a" leaves
        // the flag set.
        if (enabled) {
            constantEntity.data.selected = true;
            constantEntity.data.text = text;
        } else if (text.equals(constantEntity.data.text)) {
            // Only clear the flag when it was set for the same text
            constantEntity.data.selected = false;
        }
    }

}
