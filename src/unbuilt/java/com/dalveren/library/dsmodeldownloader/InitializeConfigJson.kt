/*
 * Points the config file at config.1.json and caches its loaded JSON, or an empty object.
 */
package com.dalveren.library.dsmodeldownloader

import org.json.JSONObject

internal fun initializeConfigJson() {
    DSModelDownloader.setConfigFile(DSModelDownloader.resolveFile("config.1.json"))
    DSModelDownloader.configJson = DSModelDownloader.loadConfigFile().output.jsonValue ?: JSONObject()
}
