package com.dalveren.apm.dem.reporter.uploader

import com.dalveren.react_lib.core.RetryController
import kotlinx.coroutines.delay
import java.net.URL

/** One DEM upload to [url]; a failure callback may send it again after a delay, at most [MAX_RETRIES] times. */
abstract class DemUploader(url: URL) {
    private var retries = 0

    abstract fun upload()

    fun execute() = upload()

    suspend fun retryDelay(delayMs: Long) {
        if (++retries > MAX_RETRIES || !RetryController.instance.acquire()) return
        delay(delayMs)
        upload()
    }

    companion object {
        const val MAX_RETRIES = 3
    }
}
