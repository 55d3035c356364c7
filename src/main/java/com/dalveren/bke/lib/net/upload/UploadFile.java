/*
 * Holds the details of one file to upload, and Gson maps each field to the JSON key of the same
 * name. The getters for fileName, fileUri and mimeType return an empty string when the field is
 * null, so callers of those three need no null check.
 */
package com.dalveren.bke.lib.net.upload;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class UploadFile {
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("fileUri")
    private String fileUri;
    @SerializedName("mimeType")
    private String mimeType;
    @SerializedName("name")
    private String name;

    public String getFileName() {
        if (fileName == null){
            return "";
        }
        return fileName;
    }

    public String getFileUri() {
        if (fileUri == null){
            return "";
        }
        return fileUri;
    }

    public String getMimeType() {
        if (mimeType == null){
            return "";
        }
        return mimeType;
    }

    /**
     * Unlike the other three getters, this one has no empty-string substitution and returns null
     * when name was never set.
     */
    public String getName() {
        return name;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw fields, so an unset field shows as "null" here even though its getter
        // would return "".
        return "UploadFile{" +
                "fileName='" + fileName + '\'' +
                ", fileUri=" + fileUri +
                ", mimeType=" + mimeType +
                ", name=" + name +
                '}';
    }
}
