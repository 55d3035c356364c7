/*
 * Gathers camera, album, general, export, edit and music settings plus a job id into one
 * Parcelable config. A Builder starts with a fresh default object in every sub-config slot, and
 * chained setters can swap any of them. build() then passes the Builder's references to the
 * constructor, and the no-arg constructor is simply build() on an untouched Builder. The job id
 * never comes from the Builder and is set only by setJobId or read back from a parcel.
 */
package com.dalveren.sz.mediasdk.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SSZMediaGlobalConfig implements Parcelable {

    private SSZMediaCameraConfig cameraConfig;
    private SSZMediaAlbumConfig albumConfig;
    private SSZMediaGeneralConfig generalConfig;
    private SSZMediaExportConfig exportConfig;
    private SSZMediaEditConfig editConfig;
    //音乐编辑
    private SSZMediaMusicConfig musicConfig;
    
    private String jobId;

    public SSZMediaGlobalConfig() {
        this(new Builder());
    }

    /**
     * Runs the camera, album, general and then edit checks, passing the current job id to the edit
     * check; export and music are not checked here. All four must be non-null or this throws
     * NullPointerException. The job id is null unless setJobId ran or the object came from a
     * parcel.
     */
    public void checkParams() {
        cameraConfig.checkParams();
        albumConfig.checkParams();
        generalConfig.checkParams();
        editConfig.checkParams(jobId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (job id, then general, camera, album, edit, export and music) is the
        // format the Parcel constructor reads back. It differs from the field declaration order,
        // so add or move a field in both places together.
        dest.writeString(this.jobId);
        dest.writeParcelable(this.generalConfig, flags);
        dest.writeParcelable(this.cameraConfig, flags);
        dest.writeParcelable(this.albumConfig, flags);
        dest.writeParcelable(this.editConfig, flags);
        dest.writeParcelable(this.exportConfig, flags);
        dest.writeParcelable(this.musicConfig, flags);
    }

    public static final Parcelable.Creator<SSZMediaGlobalConfig> CREATOR = new Parcelable.Creator<SSZMediaGlobalConfig>() {
        @Override
        public SSZMediaGlobalConfig createFromParcel(Parcel source) {
            return new SSZMediaGlobalConfig(source);
        }

        @Override
        public SSZMediaGlobalConfig[] newArray(int size) {
            return new SSZMediaGlobalConfig[size];
        }
    };

    /**
     * Copies references, not objects, so later changes to a sub-config given to the Builder show
     * up in this config. jobId stays null here.
     */
    public SSZMediaGlobalConfig(Builder builder) {
        this.generalConfig = builder.generalConfig;
        this.cameraConfig = builder.cameraConfig;
        this.albumConfig = builder.albumConfig;
        this.editConfig = builder.editConfig;
        this.exportConfig = builder.exportConfig;
        this.musicConfig = builder.musicConfig;
    }

    public SSZMediaGlobalConfig(Parcel p) {
        this.jobId = p.readString();
        // Each sub-config is read with its own class's loader so its CREATOR can be found; a null
        // written by writeParcelable comes back as null.
        this.generalConfig = p.readParcelable(SSZMediaGeneralConfig.class.getClassLoader());
        this.cameraConfig = p.readParcelable(SSZMediaCameraConfig.class.getClassLoader());
        this.albumConfig = p.readParcelable(SSZMediaAlbumConfig.class.getClassLoader());
        this.editConfig = p.readParcelable(SSZMediaEditConfig.class.getClassLoader());
        this.exportConfig = p.readParcelable(SSZMediaExportConfig.class.getClassLoader());
        this.musicConfig = p.readParcelable(SSZMediaMusicConfig.class.getClassLoader());
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    public SSZMediaAlbumConfig getAlbumConfig() {
        return albumConfig;
    }

    public SSZMediaCameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public SSZMediaEditConfig getEditConfig() {
        return editConfig;
    }

    public SSZMediaExportConfig getExportConfig() {
        return exportConfig;
    }

    public SSZMediaGeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public String getJobId() {
        return jobId;
    }

    public SSZMediaMusicConfig getMusicConfig() {
        return musicConfig;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public static class Builder {

        private SSZMediaCameraConfig cameraConfig;
        private SSZMediaGeneralConfig generalConfig;
        private SSZMediaAlbumConfig albumConfig;
        private SSZMediaExportConfig exportConfig;
        private SSZMediaEditConfig editConfig;
        private SSZMediaMusicConfig musicConfig;

        /**
         * With no setter called every slot is non-null, which meets the non-null precondition of
         * checkParams.
         */
        public Builder() {
            this.generalConfig = new SSZMediaGeneralConfig();
            this.cameraConfig = new SSZMediaCameraConfig();
            this.albumConfig = new SSZMediaAlbumConfig();
            this.exportConfig = new SSZMediaExportConfig();
            this.editConfig = new SSZMediaEditConfig();
            this.musicConfig = new SSZMediaMusicConfig();
        }
        
        public SSZMediaGlobalConfig build() {
            return new SSZMediaGlobalConfig(this);
        }

        /**
         * Each setter returns this for chaining and accepts null; a null album, camera, edit or
         * general config only fails later, inside checkParams.
         */
        public Builder setAlbumConfig(SSZMediaAlbumConfig albumConfig) {
            this.albumConfig = albumConfig;
            return this;
        }

        public Builder setCameraConfig(SSZMediaCameraConfig cameraConfig) {
            this.cameraConfig = cameraConfig;
            return this;
        }

        public Builder setEditConfig(SSZMediaEditConfig editConfig) {
            this.editConfig = editConfig;
            return this;
        }

        public Builder setExportConfig(SSZMediaExportConfig exportConfig) {
            this.exportConfig = exportConfig;
            return this;
        }

        public Builder setGeneralConfig(SSZMediaGeneralConfig generalConfig) {
            this.generalConfig = generalConfig;
            return this;
        }

        public Builder setMusicConfig(SSZMediaMusicConfig musicConfig) {
            this.musicConfig = musicConfig;
            return this;
        }
    }
}
