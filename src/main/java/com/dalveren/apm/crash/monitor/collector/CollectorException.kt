package com.dalveren.apm.crash.monitor.collector

/**
 * Thrown when a collector contained an error and could not produce a [com.dalveren.apm.crash.monitor.data.CrashReportData].
 */
class CollectorException : Exception {
    /**
     * Creates a new instance with default values.
     */
    constructor() : super() {}

    /**
     * Creates a new instance with default values and a cause.
     *
     * @param cause The cause of this exception.
     */
    constructor(cause: Throwable?) : super(cause) {}

    /**
     * Creates a new instance with a message.
     *
     * @param message the message to write on the exception
     */
    constructor(message: String) : super(message) {}

    /**
     * Creates a new instance with a message and cause.
     *
     * @param message the message to write on the exception
     * @param cause   The cause of this Exception.
     */
    constructor(message: String, cause: Throwable) : super(message, cause) {}
}
