package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import java.io.Serializable;

/**
 * A video's trim: the trimmer's parameters (chosen start/end in ms) and whether the user trimmed it
 * in the editor or the album trimmed it on import.
 */
public class SSZTrimmerEntity implements Parcelable, Serializable {
    private TrimVideoParams trimVideoParams;
    private boolean hasTrimmered;
    private boolean libraryTrimmered;

    public SSZTrimmerEntity() {
    }

    protected SSZTrimmerEntity(Parcel in) {
        trimVideoParams = in.readParcelable(TrimVideoParams.class.getClassLoader());
        hasTrimmered = in.readByte() != 0;
        libraryTrimmered = in.readByte() != 0;
    }

    public static final Creator<SSZTrimmerEntity> CREATOR = new Creator<SSZTrimmerEntity>() {
        @Override
        public SSZTrimmerEntity createFromParcel(Parcel in) {
            return new SSZTrimmerEntity(in);
        }

        @Override
        public SSZTrimmerEntity[] newArray(int size) {
            return new SSZTrimmerEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(trimVideoParams, flags);
        dest.writeByte((byte) (hasTrimmered ? 1 : 0));
        dest.writeByte((byte) (libraryTrimmered ? 1 : 0));
    }

    public TrimVideoParams getTrimVideoParams() {
        return trimVideoParams;
    }

    public void setTrimVideoParams(TrimVideoParams trimVideoParams) {
        this.trimVideoParams = trimVideoParams;
    }

    public boolean isHasTrimmered() {
        return hasTrimmered;
    }

    public void setHasTrimmered(boolean hasTrimmered) {
        this.hasTrimmered = hasTrimmered;
    }

    public boolean isLibraryTrimmered() {
        return libraryTrimmered;
    }

    public void setLibraryTrimmered(boolean libraryTrimmered) {
        this.libraryTrimmered = libraryTrimmered;
    }

    /** Chosen start of the trim in ms (0 without parameters). */
    public long getStartTime() {
        return trimVideoParams == null ? 0 : trimVideoParams.getChooseLeftTime();
    }

    /** Chosen end of the trim in ms (0 without parameters). */
    public long getEndTime() {
        return trimVideoParams == null ? 0 : trimVideoParams.getChooseRightTime();
    }
}
