/*
 * Mutable record for one log event that Gson serializes under the snake_case keys in its
 * SerializedName annotations rather than under the Kotlin property names. Every field starts at a
 * non-null default (zero times, false, empty strings and a bare Object for data), so an event
 * serialized before any setter runs still writes every key. Callers fill it through setters and
 * read it back through getters, and nothing here validates values or ties one field to another.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class LogEvent {

    /**
     * No time unit is enforced here, and both times stay 0 until setStartTime or setEndTime is
     * called.
     */
    @SerializedName("start_time")
    private var startTime = 0L

    @SerializedName("end_time")
    private var endTime = 0L

    @SerializedName("persist")
    private var persist = false

    @SerializedName("service_id")
    private var serviceId = ""

    @SerializedName("tag")
    private var tag = ""

    @SerializedName("name")
    private var name = ""

    @SerializedName("event_id")
    private var eventId = ""

    @SerializedName("level")
    private var level = ""

    @SerializedName("page")
    private var page = ""

    @SerializedName("page_id")
    private var pageId = ""

    /**
     * Typed Any so that any payload Gson can serialize may be stored; the default bare Object
     * serializes as an empty JSON object.
     */
    @SerializedName("data")
    private var data:Any = Object()

    @SerializedName("test_case_id")
    private var testCaseId = ""

    fun setTag(tag: String) {
        this.tag = tag
    }
    fun getPage(): String {
        return this.page
    }
    fun getPageId(): String {
        return this.pageId
    }

    fun isPersist(): Boolean {
        return this.persist
    }

    fun getTag(): String {
        return this.tag
    }

    fun getTestCaseId():String{
        return this.testCaseId
    }

    fun setData(data: Any) {
        this.data = data
    }

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    fun getData():Any{
        return this.data
    }

    fun getEndTime():Long{
        return this.endTime
    }

    fun setEventId(eventId: String) {
        this.eventId = eventId
    }

    fun setLevel(level: String) {
        this.level = level
    }

    fun getEventId(): String {
        return eventId
    }

    fun getLevel(): String {
        return level
    }

    fun setName(name: String) {
        this.name = name
    }

    fun getServiceId():String{
        return this.serviceId
    }

    fun getStartTime():Long{
        return this.startTime
    }

    fun setTestCaseId(testCaseId:String){
        this.testCaseId = testCaseId
    }

    fun setPage(page:String){
        this.page = page
    }

    fun getName(): String {
        return this.name
    }

    fun setPageId(pageId: String) {
        this.pageId = pageId
    }

    fun setPersist(persist: Boolean) {
        this.persist = persist
    }

    fun setServiceId(serviceId: String) {
        this.serviceId = serviceId
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }
}
