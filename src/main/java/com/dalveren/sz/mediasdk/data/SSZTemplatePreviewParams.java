package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** What the template previews are opened with: the filled slots, the template folder, id and media type. */
public class SSZTemplatePreviewParams implements Parcelable {
    private List<SSZMediaTemplateEntity> templateEntityList;
    private String localPath;
    private String templateId;
    private int mediaType;

    public SSZTemplatePreviewParams() {
    }

    protected SSZTemplatePreviewParams(Parcel in) {
        templateEntityList = in.createTypedArrayList(SSZMediaTemplateEntity.CREATOR);
        localPath = in.readString();
        templateId = in.readString();
        mediaType = in.readInt();
    }

    public List<SSZMediaTemplateEntity> getTemplateEntityList() { return templateEntityList; }

    public void setTemplateEntityList(List<SSZMediaTemplateEntity> list) { this.templateEntityList = list; }

    public String getLocalPath() { return localPath; }

    public void setLocalPath(String localPath) { this.localPath = localPath; }

    public String getTemplateId() { return templateId; }

    public void setTemplateId(String templateId) { this.templateId = templateId; }

    public int getMediaType() { return mediaType; }

    public void setMediaType(int mediaType) { this.mediaType = mediaType; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(templateEntityList == null ? new ArrayList<SSZMediaTemplateEntity>() : templateEntityList);
        dest.writeString(localPath);
        dest.writeString(templateId);
        dest.writeInt(mediaType);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SSZTemplatePreviewParams> CREATOR = new Creator<SSZTemplatePreviewParams>() {
        @Override
        public SSZTemplatePreviewParams createFromParcel(Parcel in) { return new SSZTemplatePreviewParams(in); }

        @Override
        public SSZTemplatePreviewParams[] newArray(int size) { return new SSZTemplatePreviewParams[size]; }
    };
}
