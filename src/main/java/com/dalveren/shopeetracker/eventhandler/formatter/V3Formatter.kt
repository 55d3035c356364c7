/*
 * Enriches a user action's JSON data before it is sent. It stamps the current session and sequence
 * ids, and fills civ_id and last_civ_id only when they are missing or empty. From the tracker
 * config it adds the ab_test signature and, on selected sequence numbers, a length-bounded
 * fingerprint. View and auto_view operations found in the nested info object are forwarded to
 * PageViewTracker. The result is a new UserAction with the same id and type and the rewritten JSON
 * string.
 */
package com.dalveren.shopeetracker.eventhandler.formatter

import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dalveren.react_lib.core.CivTracker
import com.dalveren.react_lib.core.PageViewTracker
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.manager.SessionManager
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.Logger

object V3Formatter {
    private const val TAG = "V3Formatter"
    private const val AB_TEST = "ab_test"
    private const val DFP_SPS = "dfp_sps"
    private const val DFP_SPS_MAX_LENGTH = 2 * 1024
    private const val TRACKING_DATA_SESSION_ID = "session_id"
    private const val TRACKING_DATA_SEQUENCE_ID = "sequence_id"
    private const val TRACKING_DATA_USAGE_ID = "usage_id"
    private const val CIV_ID = "civ_id"
    private const val LAST_CIV_ID = "last_civ_id"

	fun handle(userAction: UserAction): UserAction {
        val actionData: JsonObject = GsonUtils.fromString(userAction.actionData)

        // sequence id and session id
        val sessionId = SessionManager.sessionId
        val sequenceId = SessionManager.sequenceId
        Logger.debug(TAG, "sequenceId = $sequenceId sessionId = $sessionId")

        actionData.addProperty(TRACKING_DATA_SESSION_ID, sessionId)
        actionData.addProperty(TRACKING_DATA_SEQUENCE_ID, sequenceId)

        // civ id
        val civJsonElement = actionData[CIV_ID]
        // A value that is an explicit JSON null or an object makes asString throw, instead of
        // being treated as missing.
        if (civJsonElement == null || TextUtils.isEmpty(civJsonElement.asString)) {
            actionData.addProperty(CIV_ID, CivTracker.getCivId())
        }

        // last civ
        val lastCivJsonElement = actionData[LAST_CIV_ID]
        if (lastCivJsonElement == null || TextUtils.isEmpty(lastCivJsonElement.asString)) {
            actionData.addProperty(LAST_CIV_ID, CivTracker.getLastCivId())
        }

        // ab_test and dfp_sps
        val config = ShopeeTracker.getInstance().configInstance
        if (config != null) {
            val abTestSignature = config.abtestSignature
            if (!TextUtils.isEmpty(abTestSignature)) {
                actionData.addProperty(AB_TEST, abTestSignature)
            }

            // fingerprint goes with the first 10 events, then every 5th event up to 50
            if (sequenceId <= 10L || sequenceId <= 50L && sequenceId % 5L == 0L) {
                val finger = config.fingerPrint
                // Fingerprints longer than 2048 characters are left out entirely rather than
                // truncated.
                if (finger == null || TextUtils.isEmpty(finger) || finger.length > 2048) {
                    // not set
                    // do notiong
                } else {
                    actionData.addProperty(DFP_SPS, finger)
                }
            }
        }

        val trackingData = actionData.getAsJsonObject("info")

        trackingData?.let {
            val operationElement: JsonElement? = trackingData["operation"]
            if (operationElement != null && TextUtils.equals(operationElement.asString, "view")) {
                // A view operation without page_type makes this line throw a NullPointerException,
                // because get returns null and asString is then called on it.
                val pageType: String = trackingData["page_type"].asString
                CivTracker.pageType = pageType
                PageViewTracker.handleOperation(it)
            } else if (operationElement != null && TextUtils.equals(operationElement.asString, "auto_view")) {
                PageViewTracker.handleOperation(it)
            }

            val usageId: JsonElement? = trackingData[TRACKING_DATA_USAGE_ID];
            // Only an absent usage_id defaults to 0; any existing value, including JSON null, is
            // kept.
            if (usageId == null) {
                it.addProperty(TRACKING_DATA_USAGE_ID, 0)
            }
        }

        // Edits made to info appear here because getAsJsonObject returns the nested object itself,
        // not a copy.
        return UserAction.from(userAction.id, userAction.type, actionData.toString())
    }
}
