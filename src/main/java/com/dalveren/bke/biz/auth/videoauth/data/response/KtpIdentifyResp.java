/*
 * Gson-mapped result of identifying an ID photo, holding the extracted personal details, the photo
 * URLs and identifiers returned with it, and capture details. The static int constants are result
 * codes, and Gson skips them because it excludes static fields from mapping.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.auth.videoauth.data.EkycCaptureMethod;

public class KtpIdentifyResp {


    public static final int CODE_OCR_GLARE = 4051104;

    public static final int CODE_OCR_MULTIPLE_ERROR = 4051105;
    public static final int CODE_OCR_NOT_COMPLETE = 4051106;

    public static int CODE_OCR_ERROR = 4051101;
    public static int CODE_OCR_ERROR_2 = 4051100;
    public static int CODE_SECURITY_ERROR = 4051009;
    public static final int CODE_OCR_UNSUPPORTED_ID_TYPE = 4051102;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("placeOfBirth")
    public String placeOfBirth;
    @SerializedName("dateOfBirth")
    public String dateOfBirth;
    /**
     * Declared as Object so any JSON shape deserializes: Gson yields a map for an object, a String
     * for a string and a Double for a number.
     */
    @SerializedName("address")
    public Object address;
    @SerializedName("gender")
    public String gender;
    @SerializedName("marriageStatus")
    public String marriageStatus;
    @SerializedName("idNumber")
    public String idNumber;
    @SerializedName("citizenship")
    public String citizenship;

    @SerializedName("ticketId")
    public String ticketId;
    @SerializedName("idPhotoUrl")
    public String idPhotoUrl;
    @SerializedName("isAutoCapture")
    public boolean isAutoCapture;

    @SerializedName("idExpiryDate")
    public String idExpiryDate;

    @SerializedName("ocrUUID")
    public String ocrUUID;

    /**
     * Gson builds this class through its no-argument constructor, so a response without this key
     * keeps the manual default.
     */
    @SerializedName("ocrCaptureMethod")
    public String ocrCaptureMethod = EkycCaptureMethod.MANUAL.getValue();
    @SerializedName("idBackPhotoUrl")
    public String idBackPhotoUrl;
    @SerializedName("icacUuid")
    public String icacUuid;
    @SerializedName("expiryDate")
    public String expiryDate;
    /**
     * An int, so an absent key reads as 0.
     */
    @SerializedName("genderDobMatch")
    public int genderDobMatch;
    @SerializedName("flashDuration")
    public long flashDuration;
}
