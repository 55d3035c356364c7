package com.dalveren.sz.mediasdk.config;

import android.os.Parcel;
import android.os.Parcelable;

/** Settings of the calling business: its id and how the SDK is integrated (0 default). */
public class SSZMediaGeneralConfig implements Parcelable {
    private String businessId = "";
    private int integrationType;
    private String mediaFolderName;

    public SSZMediaGeneralConfig() {
    }

    protected SSZMediaGeneralConfig(Parcel in) {
        businessId = in.readString();
        integrationType = in.readInt();
        mediaFolderName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessId);
        dest.writeInt(integrationType);
        dest.writeString(mediaFolderName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZMediaGeneralConfig> CREATOR = new Creator<SSZMediaGeneralConfig>() {
        @Override
        public SSZMediaGeneralConfig createFromParcel(Parcel in) {
            return new SSZMediaGeneralConfig(in);
        }

        @Override
        public SSZMediaGeneralConfig[] newArray(int size) {
            return new SSZMediaGeneralConfig[size];
        }
    };

    public void checkParams() {
        if (businessId == null) businessId = "";
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getIntegrationType() {
        return integrationType;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getMediaFolderName() {
        return mediaFolderName;
    }

    public void setMediaFolderName(String mediaFolderName) {
        this.mediaFolderName = mediaFolderName;
    }

    public void setIntegrationType(int integrationType) {
        this.integrationType = integrationType;
    }
}
