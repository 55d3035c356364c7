package com.dalveren.shopeetracker.eventhandler

import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager
import com.dalveren.shopeetracker.utils.GsonUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** Posts waiting events of a type, as one JSON batch with the tracking meta, to the tracking URL. */
class EventSender {
    fun setWifi(isWifi: Boolean) {
        ShopeeTracker.getInstance()?.trackingMeta?.wifi = isWifi
    }

    fun sendEvents() {
        for (type in EventTypeStrategyManager.getSendIds()) loadAndSendEvents(type)
    }

    fun loadAndSendEvents(type: Int) {
        val tracker = ShopeeTracker.getInstance() ?: return
        val strategy = EventTypeStrategyManager.dic[type] ?: return
        val events = EventRepository.load(type, strategy.sendCount)
        if (events.isEmpty()) return
        val url = tracker.trackingUrlV2
        tracker.trackLogger?.onStartSendEvents(url, events)
        try {
            val body = JsonObject()
            body.add("meta", GsonUtils.gson.toJsonTree(tracker.trackingMeta))
            tracker.configInstance?.userId?.let { body.addProperty("userid", it) }
            body.add("events", JsonArray().apply {
                events.forEach { add(runCatching { JsonParser.parseString(it.actionData) }.getOrDefault(GsonUtils.gson.toJsonTree(it.actionData))) }
            })
            val request = Request.Builder().url(url)
                .post(GsonUtils.fromEvent(body).toRequestBody("application/json; charset=utf-8".toMediaType())).build()
            (tracker.httpClient ?: OkHttpClient()).newCall(request).execute().use {
                if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
            }
            EventRepository.remove(events)
            strategy.successHandle()
            tracker.trackLogger?.onSuccessSendEvents(url, events)
        } catch (e: Exception) {
            strategy.failHandle()
            tracker.trackLogger?.onErrorSendEvents(url, e, events)
            tracker.handler?.onException(e)
        }
    }
}
