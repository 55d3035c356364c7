package com.dalveren.react_lib.core

/**
 * Logger with plain and formatted variants for each log level.
 */
interface Logger {
    /**
     * Send a verbose log message.

     * @param tag Used to identify the source of a log message.
     * @param msg The message you would like logged.
     */
    fun v(tag: String, msg: String)

    /**
     * Send a debug log message.

     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    fun d(tag: String, msg: String)

    /**
     * Send a debug log message.

     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param format The format of the message you would like logged.
     * @param formatMsg The arguments for the format.
     */
    fun d(tag: String, format: String, vararg formatMsg: Any)

    /**
     * Send an info log message.

     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    fun i(tag: String, msg: String)

    /**
     * Send an info log message.

     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param format The format of the message you would like logged.
     * @param formatMsg The arguments for the format.
     */
    fun i(tag: String, format: String, vararg formatMsg: Any)

    /**
     * Send a warning log message.

     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    fun w(tag: String, msg: String)

    /**
     * Send a warning log message.

     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param format The format of the message you would like logged.
     * @param formatMsg The arguments for the format.
     */
    fun w(tag: String, format: String, vararg formatMsg: Any)

    /**
     * Send an error log message.

     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    fun e(tag: String, msg: String)

    /**
     * Send an error log message.

     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param throwable An exception to log, may be null.
     */
    fun e(tag: String, msg: String, throwable: Throwable?)

    /**
     * Send an error log message.

     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param format The format of the message you would like logged.
     * @param formatMsg The arguments for the format.
     */
    fun e(tag: String, format: String, vararg formatMsg: Any)

    /**
     * Send a formatted log message.

     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param format The format of the message you would like logged.
     * @param formatMsg The arguments for the format.
     */
    fun wtf(tag: String, format: String, vararg formatMsg: Any)
}
