/*
 * Gson binds this class to a JSON object, mapping each snake_case key to a field. A missing key
 * leaves its field at the initial zero, null, empty array or empty string.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class NtpSyncConfig {

    @SerializedName("ntp_t2")
    var ntpT2: Long = 0

    @SerializedName("ntp_t3")
    var ntpT3: Long = 0

    @SerializedName("sdk_spec")
    var sdkSpec: SpecConfig? = null

    @SerializedName("log_config")
    var logConfig: UploadConfig? = null

    @SerializedName("configs")
    var configs: Array<ConfigItem> = arrayOf();

    @SerializedName("sdk_spec_checksum")
    var sdkSpecChecksum: String = ""

    @SerializedName("public_key")
    var publicKey: String = ""

    @SerializedName("key_version")
    var keyVersion: String = ""
}
