package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** What the template album is opened with: the slot rules, the unpacked template folder, media type and id. */
public class SSZLibraryParams implements Parcelable {
    private final ArrayList<SSZMediaTemplateRuleEntity> source;
    private final String localPath;
    private final int mediaType;
    private final String templateId;

    public SSZLibraryParams(ArrayList<SSZMediaTemplateRuleEntity> source, String localPath, int mediaType,
                            String templateId) {
        this.source = source;
        this.localPath = localPath;
        this.mediaType = mediaType;
        this.templateId = templateId;
    }

    protected SSZLibraryParams(Parcel in) {
        source = in.createTypedArrayList(SSZMediaTemplateRuleEntity.CREATOR);
        localPath = in.readString();
        mediaType = in.readInt();
        templateId = in.readString();
    }

    public ArrayList<SSZMediaTemplateRuleEntity> getSource() { return source; }

    public String getLocalPath() { return localPath; }

    public int getMediaType() { return mediaType; }

    public String getTemplateId() { return templateId; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(source);
        dest.writeString(localPath);
        dest.writeInt(mediaType);
        dest.writeString(templateId);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SSZLibraryParams> CREATOR = new Creator<SSZLibraryParams>() {
        @Override
        public SSZLibraryParams createFromParcel(Parcel in) { return new SSZLibraryParams(in); }

        @Override
        public SSZLibraryParams[] newArray(int size) { return new SSZLibraryParams[size]; }
    };
}
