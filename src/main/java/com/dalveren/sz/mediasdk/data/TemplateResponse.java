/*
 * Gson model for a template list reply and each template in it. A TemplatesModel keeps the zip,
 * video and image URLs as they arrived and adds the MediaSdkUrls.getTemplateUrl() base only when a
 * getter is called, so stored and parcelled values stay without the base. It also carries state,
 * progress and total fields that are changed through plain setters. TemplatesModel is Parcelable,
 * with read and write kept in one field order.
 */
package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.MediaSdkUrls;

import java.util.ArrayList;
import java.util.List;

public class TemplateResponse {

    /**
     * Null when the reply had no templates key, since Gson then leaves the field unset.
     */
    private List<TemplatesModel> templates;

    public List<TemplatesModel> getTemplates() {
        return templates;
    }

    public void setTemplates(List<TemplatesModel> templates) {
        this.templates = templates;
    }

    public static class TemplatesModel implements Parcelable {
        private String uuid;
        @SerializedName("zip_url")
        private String zipUrl;
        @SerializedName("zip_md5")
        private String zipMd5;
        @SerializedName("video_url")
        private String videoUrl;
        @SerializedName("image_url")
        private String imageUrl;
        private String name;
        private String desc;
        private ArrayList<SSZMediaTemplateRuleEntity> source;
        private int state;
        private long progress;
        private long total;
        @SerializedName("media_type")
        private int mediaType;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getZipUrl() {
            // The base is prepended on every call, and a null zipUrl gives the base followed by
            // the text "null". The setter stores its argument as is, so a full URL passed in would
            // come back with the base twice.
            return MediaSdkUrls.getTemplateUrl() + zipUrl;
        }

        public void setZipUrl(String zipUrl) {
            this.zipUrl = zipUrl;
        }

        public String getZipMd5() {
            return zipMd5;
        }

        public void setZipMd5(String zipMd5) {
            this.zipMd5 = zipMd5;
        }

        public String getVideoUrl() {
            return MediaSdkUrls.getTemplateUrl() + videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getImageUrl() {
            return MediaSdkUrls.getTemplateUrl() + imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public ArrayList<SSZMediaTemplateRuleEntity> getSource() {
            return source;
        }

        public int getState() {
            return state;
        }

        //模板下载状态
        public void setState(int state) {
            this.state = state;
        }

        public void setSource(ArrayList<SSZMediaTemplateRuleEntity> source) {
            this.source = source;
        }

        public long getProgress() {
            return progress;
        }

        public void setProgress(long progress) {
            this.progress = progress;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getFileName() {
            String fileName = "";
            // Example: a stored zipUrl "pack/t1.zip" yields "t1.zip", the text after the last
            // slash of the full URL. A full URL with no slash gives "", and so does one ending in
            // "/". The URL is rebuilt on each of the three getZipUrl calls.
            if (getZipUrl().contains("/")) {
                fileName = getZipUrl().substring(getZipUrl().lastIndexOf("/") + 1);
            }
            return fileName;
        }

        /**
         * Must read in the order writeToParcel writes. source is rebuilt element by element
         * through SSZMediaTemplateRuleEntity.CREATOR, and a null list written by writeTypedList
         * comes back as null.
         */
        public TemplatesModel(Parcel p) {
            this.uuid = p.readString();
            this.zipUrl = p.readString();
            this.zipMd5 = p.readString();
            this.videoUrl = p.readString();
            this.imageUrl = p.readString();
            this.name = p.readString();
            this.desc = p.readString();
            this.source = p.createTypedArrayList(SSZMediaTemplateRuleEntity.CREATOR);
            this.state = p.readInt();
            this.progress = p.readLong();
            this.total = p.readLong();
            this.mediaType = p.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uuid);
            // Writes the raw stored zip, video and image values, not the getter results, so the
            // Parcel constructor restores them without a doubled base.
            dest.writeString(this.zipUrl);
            dest.writeString(this.zipMd5);
            dest.writeString(this.videoUrl);
            dest.writeString(this.imageUrl);
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeTypedList(this.source);
            dest.writeInt(this.state);
            dest.writeLong(this.progress);
            dest.writeLong(this.total);
            dest.writeInt(this.mediaType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<TemplatesModel> CREATOR = new Parcelable.Creator<TemplatesModel>() {
            @Override
            public TemplatesModel createFromParcel(Parcel source) {
                return new TemplatesModel(source);
            }

            @Override
            public TemplatesModel[] newArray(int size) {
                return new TemplatesModel[size];
            }
        };
    }

}
