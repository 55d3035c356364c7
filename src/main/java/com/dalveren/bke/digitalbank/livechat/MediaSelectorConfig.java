/*
 * Carries five int settings for a media picker between Android components by implementing
 * Parcelable. writeToParcel and the Parcel constructor form a matched pair, and CREATOR lets the
 * framework rebuild an instance, or an array slot, through that constructor.
 */
package com.dalveren.bke.digitalbank.livechat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MediaSelectorConfig implements Parcelable {



    public int mode;
    public int maxCount;
    public int columns;
    public int spanCount;
    public int requestCode;


    public int getMode() {
        return mode;
    }



    public MediaSelectorConfig() {
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back positionally, so
        // adding, removing or reordering a field here needs the same change there, or every later
        // value shifts.
        dest.writeInt(mode);
        dest.writeInt(maxCount);
        dest.writeInt(columns);
        dest.writeInt(spanCount);
        dest.writeInt(requestCode);


    }

    public MediaSelectorConfig(Parcel in) {
        mode = in.readInt();
        maxCount = in.readInt();
        columns = in.readInt();
        spanCount = in.readInt();
        requestCode = in.readInt();


    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain ints are written, with no file descriptors.
        return 0;
    }
    public static final Creator<MediaSelectorConfig> CREATOR = new Creator<MediaSelectorConfig>() {
        @Override
        public MediaSelectorConfig createFromParcel(Parcel in) {
            return new MediaSelectorConfig(in);
        }

        @Override
        public MediaSelectorConfig[] newArray(int size) {
            return new MediaSelectorConfig[size];
        }
    };
}
