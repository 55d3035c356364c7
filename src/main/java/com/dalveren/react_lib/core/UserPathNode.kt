/*
 * Holds one step of a user's page path, read from an event object's info block, and compares steps
 * by content. Equality and hashing use page type, section, target type and a hash of the info
 * data. Two nodes from the same page with the same data therefore match even though each gets its
 * own lcId. toJsonObject exports the id and the three strings only.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject
import java.util.UUID

class UserPathNode {

    var reported = false

    // 页面类型
    var pageType = ""

    // 页面属性
    var pageSection = ""

    var targetType = ""


    /**
     * A random UUID followed by the creation time in milliseconds; it is left out of equals and
     * hashCode.
     */
    var lcId = UUID.randomUUID().toString() + System.currentTimeMillis()

    var data = JsonObject()

    // Hash of the "data" entries other than "view_common"
    private var dataHash = 0

    constructor()

    constructor(jsonObject: JsonObject) : this() {
        // Throws if info is absent or is not an object; page_type, page_section and target_type
        // each fall back to an empty string when the key is missing.
        val infoJsonObject = jsonObject["info"].asJsonObject

        pageType = if (infoJsonObject.get("page_type") != null) {
            infoJsonObject.get("page_type").asString
        } else {
            ""
        }

        pageSection = if (infoJsonObject.get("page_section") != null) {
            infoJsonObject.get("page_section").asString
        } else {
            ""
        }

        targetType = if (infoJsonObject.get("target_type") != null) {
            infoJsonObject.get("target_type").asString
        } else {
            ""
        }

        val dataElement = infoJsonObject.get("data")
        if (dataElement != null && dataElement.isJsonObject) {
            // view_common is dropped before hashing, so nodes that differ only there compare
            // equal; dataHash stays 0 when data is absent or not an object.
            val map = dataElement.asJsonObject.entrySet()
                    .filterNot { (key) ->
                        key == "view_common"
                    }
                    .associate { (key, value) ->
                        key to value
                    }
            dataHash = map.hashCode()
        }
    }

    fun toJsonObject(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("lc_id", lcId)
        jsonObject.addProperty("page_type", pageType)
        jsonObject.addProperty("page_section", pageSection)
        jsonObject.addProperty("target_type", targetType)
        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserPathNode
        return !(pageType != other.pageType || pageSection != other.pageSection || targetType != other.targetType || dataHash != other.dataHash)
    }

    override fun hashCode(): Int {
        var result = pageType.hashCode()
        result = 31 * result + pageSection.hashCode()
        result = 31 * result + targetType.hashCode()
        result = 31 * result + dataHash
        return result
    }

}
