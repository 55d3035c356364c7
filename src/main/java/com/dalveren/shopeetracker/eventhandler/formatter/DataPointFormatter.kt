/*
 * Wraps a user action's data in hybrid encryption. A fresh AES key from CryptoUtils2 encrypts the
 * UTF-8 action data, and that key is itself RSA-encrypted. Both results are Base64-encoded into an
 * EncryptedPayload, and its JSON becomes the data of a new UserAction with the original id and
 * type.
 */
package com.dalveren.shopeetracker.eventhandler.formatter

import android.util.Base64
import com.dalveren.react_lib.core.CryptoUtils2
import com.dalveren.react_lib.core.EncryptedPayload
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.utils.GsonUtils
import javax.crypto.SecretKey

object DataPointFormatter {
    fun handle(userAction: UserAction): UserAction? {
        val runtimeAesKey: SecretKey = CryptoUtils2.getAesKey()
        val encryptedKey = CryptoUtils2.rsaEncrypt(runtimeAesKey.encoded) ?: return null
        // A failed or empty RSA result makes the whole call return null, so callers must handle a
        // dropped action.
        if (encryptedKey.isEmpty()) return null
        val encryptedData = CryptoUtils2.aesEncrypt(runtimeAesKey, userAction.actionData.toByteArray(Charsets.UTF_8))
        // Base64.DEFAULT wraps long output and adds line breaks, so both strings can contain
        // newline characters.
        val encryptedDataStr = Base64.encodeToString(encryptedData, Base64.DEFAULT)
        val encryptedKeyStr = Base64.encodeToString(encryptedKey, Base64.DEFAULT)
        val bp = EncryptedPayload().apply {
            this.encryptedData = encryptedDataStr
            this.encryptedKey = encryptedKeyStr
        }
        return UserAction.from(userAction.id, userAction.type, GsonUtils.toJson(bp, false))
    }
}
