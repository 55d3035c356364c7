/*
 * Holds one magic effect as parsed by Gson, with snake_case JSON names mapped onto the fields, and
 * moves between components as a Parcelable or Serializable. Besides plain accessors, it builds a
 * cover image URL from the resource base URL and takes the file name from the zip URL. Two
 * entities are equal when their uuids match.
 */
package com.dalveren.sz.mediasdk.magic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.MediaSdkUrls;

import java.io.Serializable;

public class SSZMediaMagicEffectEntity implements Parcelable, Serializable {

    /**
     * Rebuilds entities through the Parcel constructor, which reads the fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<SSZMediaMagicEffectEntity> CREATOR = new Creator<SSZMediaMagicEffectEntity>() {
        @Override
        public SSZMediaMagicEffectEntity createFromParcel(Parcel in) {
            return new SSZMediaMagicEffectEntity(in);
        }

        @Override
        public SSZMediaMagicEffectEntity[] newArray(int size) {
            return new SSZMediaMagicEffectEntity[size];
        }
    };
    private String uuid;
    @SerializedName("zip_url")
    private String zipUrl;
    @SerializedName("zip_md5")
    private String zipMd5;
    @SerializedName("image_url")
    private String imageUrl;
    private String name;
    @SerializedName("tabid")
    private String tabId;
    /**
     * Has no JSON name annotation and is not parceled, so it is null after unparceling.
     */
    private String tabName;
    /**
     * hasDownloaded compares this against 4, and it defaults to 0.
     */
    private int state;
    private String magicPath;
    /**
     * -1 means unset. Neither this nor cameraType is written to a Parcel, so an unparceled entity
     * has -1 in both.
     */
    private int magicType = -1;
    private int cameraType = -1;
    private int location;

    public SSZMediaMagicEffectEntity() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getZipUrl() {
        return zipUrl;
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

    public String getImageUrl() {
        return imageUrl;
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

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getMagicPath() {
        return magicPath;
    }

    public void setMagicPath(String magicPath) {
        this.magicPath = magicPath;
    }

    public int getMagicType() {
        return magicType;
    }

    public void setMagicType(int magicType) {
        this.magicType = magicType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    private String genSubUrl(SSZMediaMagicEffectEntity entity) {
        String subUrl = getMagicSubPath(magicType);
        String cameraTypeStr = getCameraType(cameraType);
        String subUrl2;
        if (TextUtils.isEmpty(cameraTypeStr)) {
            subUrl2 = subUrl + "/" + entity.getTabId() + "/";
        } else {
            subUrl2 = subUrl + "/" + cameraTypeStr + "/" + entity.getTabId() + "/";
        }
        return subUrl2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SSZMediaMagicEffectEntity) {
            SSZMediaMagicEffectEntity other = (SSZMediaMagicEffectEntity) obj;
            return uuid.equals(other.uuid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }

    /**
     * True only when state is exactly 4; the default state 0 reads as false.
     */
    public boolean hasDownloaded() {
        return state == 4;
    }

    private String getCameraType(int cameraType) {
        String res = "";
        switch (cameraType) {
            case 1:
                res = "photo";
                break;
            case 2:
                res = "video";
                break;
            default:
                break;
        }
        return res;
    }

    private String getMagicSubPath(int magicType) {
        String subUrl = "";
        switch (magicType) {
            case 0:
                subUrl = "magic_camera";
                break;
            case 1:
                subUrl = "magic_edit";
                break;
            default:
                break;
        }
        return subUrl;
    }

    /**
     * Returns the text after the last slash of the zip URL; for example, "a/b/effect.zip" gives
     * "effect.zip", and a URL without a slash gives "". zipUrl must be non-null.
     */
    public String getFileName() {
        String fileName = "";
        if (getZipUrl().contains("/")) {
            fileName = getZipUrl().substring(getZipUrl().lastIndexOf("/") + 1);
        }
        return fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(this.zipUrl);
        dest.writeString(this.zipMd5);
        dest.writeString(this.imageUrl);
        dest.writeString(this.name);
        dest.writeInt(this.state);
        dest.writeString(this.magicPath);
        dest.writeString(this.tabId);
        dest.writeInt(this.location);
    }

    public SSZMediaMagicEffectEntity(Parcel in) {
        this.uuid = in.readString();
        this.zipUrl = in.readString();
        this.zipMd5 = in.readString();
        this.imageUrl = in.readString();
        this.name = in.readString();
        this.state = in.readInt();
        this.magicPath = in.readString();
        this.tabId = in.readString();
        this.location = in.readInt();
    }

    private String getLoadPath(SSZMediaMagicEffectEntity entity) {
        String url;
        // Plain concatenation with no separator added, so the image URL must fit directly after
        // the base URL.
        url = MediaSdkUrls.getMagicResourcesUrl() + entity.getImageUrl();
        return url;
    }

    public String getCoverImageLoadUrl() {
        return getLoadPath(this);
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
