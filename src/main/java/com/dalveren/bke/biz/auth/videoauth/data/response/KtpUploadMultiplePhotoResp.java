/*
 * Response listing each uploaded photo's file name and URL alongside the base code and message.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.ArrayList;

public class KtpUploadMultiplePhotoResp extends BaseVideoResp {

    /**
     * Stays null when the key is absent.
     */
    @SerializedName("idPhotoUrlInfo")
    public ArrayList<PhotoInfo> idPhotoUrlInfo;

    public class PhotoInfo {
        @SerializedName("fileName")
        public String fileName;

        @SerializedName("idPhotoUrl")
        public String idPhotoUrl;

        @Override
        public String toString() {
            // Joins label fragments decrypted at runtime with fileName and idPhotoUrl, quoting
            // each value and closing with a brace.
            return NativeCipher.decrypt("251D1A03183C1811190E131C1B123B171A134852", "uuuwwuvwv") + fileName + '\'' +
                    NativeCipher.decrypt("5B571E12271F18031A22051B4B50", "wwwvwwwwu") + idPhotoUrl + '\'' +
                    '}';
        }
    }
}
