/*
 * Gson-mapped holder for an encrypted key and encrypted data, each null unless set.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class EncryptedPayload {
    @SerializedName("encrypted_key")
    var encryptedKey: String? = null

    @SerializedName("encrypted_data")
    var encryptedData: String? = null
}
