/*
 * Holds a flat snapshot of device, network, locale, build, screen and storage properties, plus
 * five boolean presence flags and a list of package records, shaped for JSON through Gson. Gson's
 * SerializedName annotations fix the key each field is written under. The class has no logic: the
 * full constructor copies each argument into the field of the same name, and the no-argument
 * constructor leaves the field initialisers in place.
 */
package com.dalveren.react_lib.core;

import android.content.pm.PackageInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceInfo3 {

    /**
     * Fields initialised to the empty string keep that value only when built through the
     * no-argument constructor; the full constructor overwrites them, with null if null is passed.
     */
    @SerializedName("MNC")
    public String mobileNetworkCode = "";

    @SerializedName("MCC")
    public String mobileCountryCode = "";

    @SerializedName("security_patch_date")
    public String securityPatchDate = "";

    /**
     * Serialised as a nested object under the kernel key; while null, Gson leaves the key out by
     * default.
     */
    @SerializedName("kernel")
    public KernelInfo kernelInfo = null;

    @SerializedName("current_language")
    public String currentLanguage = "";

    @SerializedName("country_iso")
    public String countryIso = "";

    @SerializedName("voicemail")
    public String voicemailNumber = "";

    @SerializedName("freefire_user_id")
    public String freefireUserId = "";

    @SerializedName("freefire_fingerprint")
    public String freefireFingerprint = "";

    @SerializedName("file_absolute_path")
    public String fileAbsolutePath = "";

    @SerializedName("hardware")
    public String hardware = "";

    /**
     * Null unless the full constructor supplies a list; Gson writes each PackageInfo by reflecting
     * over its fields.
     */
    @SerializedName("xposed_package")
    public List<PackageInfo> xposedPackages;

    /**
     * The five presence flags are boxed Booleans defaulting to false, so unlike primitives they
     * can still be set to null through the full constructor and then drop out of default Gson
     * output.
     */
    @SerializedName("vbox_existing")
    public Boolean vboxExisting = false;

    @SerializedName("goldfish_existing")
    public Boolean goldfishExisting = false;

    @SerializedName("bluestacks_existing")
    public Boolean bluestacksExisting = false;

    @SerializedName("microvirt_existing")
    public Boolean microvirtExisting = false;

    @SerializedName("mumut_existing")
    public Boolean mumutExisting = false;

    @SerializedName("font_list_hash")
    public String fontListHash = "";

    @SerializedName("baseband_version")
    public String basebandVersion = "";

    @SerializedName("cell_netmask")
    public String cellNetmask = "";

    @SerializedName("wifi_netmask")
    public String wifiNetmask = "";

    /**
     * sdkVersion, screenWidth and screenHeight are primitive ints, so they are always present in
     * the output, as 0 when never set.
     */
    @SerializedName("sdk_version")
    public int sdkVersion = 0;

    /**
     * From here the String fields have no initialiser and stay null after the no-argument
     * constructor.
     */
    @SerializedName("manufacturer")
    public String manufacturer;

    @SerializedName("model")
    public String model;

    @SerializedName("product")
    public String product;

    @SerializedName("brand")
    public String brand;

    @SerializedName("device_name")
    public String deviceName;

    @SerializedName("mac_address")
    public String macAddress;

    @SerializedName("bluetooth_mac_address")
    public String bluetoothMacAddress;

    @SerializedName("android_id")
    public String androidId;

    /**
     * buildTime and the two totals are boxed Longs that stay null unless supplied; their units are
     * whatever the caller passes.
     */
    @SerializedName("build_time")
    public Long buildTime;

    @SerializedName("total_memory")
    public Long totalMemory;

    @SerializedName("total_storage")
    public Long totalStorage;

    @SerializedName("screen_width")
    public int screenWidth;

    @SerializedName("screen_height")
    public int screenHeight;

    /**
     * The parameter order differs from the field order, so positional calls must follow this
     * signature; every argument is stored as given, with no null or empty checks.
     */
    public DeviceInfo3(String mobileNetworkCode, String voicemailNumber, KernelInfo kernelInfo, String fontListHash, String cellNetmask, int sdkVersion, String currentLanguage, String fileAbsolutePath, String basebandVersion, String mobileCountryCode, String wifiNetmask, Boolean vboxExisting, Boolean goldfishExisting, Boolean bluestacksExisting, Boolean microvirtExisting, Boolean mumutExisting, String securityPatchDate, String manufacturer, String model, String product, String brand, String deviceName, String macAddress, String bluetoothMacAddress, String androidId, Long buildTime, Long totalMemory, Long totalStorage, int screenWidth, int screenHeight, String countryIso, String freefireUserId, String freefireFingerprint, String hardware, List<PackageInfo> xposedPackages) {
        this.mobileNetworkCode = mobileNetworkCode;
        this.voicemailNumber = voicemailNumber;
        this.kernelInfo = kernelInfo;
        this.fontListHash = fontListHash;
        this.cellNetmask = cellNetmask;
        this.sdkVersion = sdkVersion;
        this.currentLanguage = currentLanguage;
        this.fileAbsolutePath = fileAbsolutePath;
        this.basebandVersion = basebandVersion;
        this.mobileCountryCode = mobileCountryCode;
        this.wifiNetmask = wifiNetmask;
        this.vboxExisting = vboxExisting;
        this.goldfishExisting = goldfishExisting;
        this.bluestacksExisting = bluestacksExisting;
        this.microvirtExisting = microvirtExisting;
        this.mumutExisting = mumutExisting;
        this.securityPatchDate = securityPatchDate;
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.brand = brand;
        this.deviceName = deviceName;
        this.macAddress = macAddress;
        this.bluetoothMacAddress = bluetoothMacAddress;
        this.androidId = androidId;
        this.buildTime = buildTime;
        this.totalMemory = totalMemory;
        this.totalStorage = totalStorage;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.countryIso = countryIso;
        this.freefireUserId = freefireUserId;
        this.freefireFingerprint = freefireFingerprint;
        this.hardware = hardware;
        this.xposedPackages = xposedPackages;
    }

    /**
     * Gson uses a no-argument constructor when one exists, so deserialised objects start from the
     * field initialisers and any missing keys keep those values.
     */
    public DeviceInfo3() {
    }

}
