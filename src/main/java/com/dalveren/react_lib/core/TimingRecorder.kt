package com.dalveren.react_lib.core

/** The login-to-home timestamps (ms) and the per-path page metrics of ActivityLoadingMonitor2. */
internal object TimingRecorder {
    private val metrics = HashMap<Int, Any?>()
    private var interactiveBegin = 0L
    private var interactiveEnd = 0L
    private var renderBegin = 0L
    private var renderEnd = 0L
    private var monitorStart = 0L

    fun metricsMap(): MutableMap<Int, Any?> = metrics
    fun interactiveBeginTime() = interactiveBegin
    fun setInteractiveBeginTime(time: Long) { interactiveBegin = time }
    fun interactiveEndTime() = interactiveEnd
    fun setInteractiveEndTime(time: Long) { interactiveEnd = time }
    fun renderBeginTime() = renderBegin
    fun setRenderBeginTime(time: Long) { renderBegin = time }
    fun renderEndTime() = renderEnd
    fun setRenderEndTime(time: Long) { renderEnd = time }
    fun monitorStartTime() = monitorStart
    fun setMonitorStartTime(time: Long) { monitorStart = time }
    fun resetInteractive() { interactiveBegin = 0L; interactiveEnd = 0L }
    fun resetRender() { renderBegin = 0L; renderEnd = 0L; monitorStart = 0L }
}
