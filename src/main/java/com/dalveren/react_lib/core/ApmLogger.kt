/*
 * Process-wide logging front that filters messages against one stored level and hands the
 * formatted text to a replaceable ApmLogPrinter under the fixed TAG. Each level method checks the
 * stored value, then builds one string with formatMessage. The lazy variants run their block only
 * after that check passes. setLevel and setLogger change this shared state for every caller.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.log.ApmLogState

object ApmLogger {
    const val TAG = "Apm"

    /**
     * Volatile so a printer swapped in by setLogger on one thread is seen by logging calls on
     * other threads.
     */
    @Volatile
    private var logger: ApmLogPrinter = DefaultApmLogPrinter

    /**
     * Threshold compared against ApmLogState values: a message prints only when this is at least
     * the value of the message's state; it starts at WARN's value.
     */
    private var levelInt = ApmLogState.WARN.value

    /**
     * The current level's value; logLevel and levelValue are the names other callers read it by.
     */
    val level: Int
        @JvmName("levelValueOf") get() = levelInt
    val logLevel: Int get() = levelInt
    val levelValue: Int get() = levelInt

    fun logThrowable(tag: String, throwable: Throwable? = null) {
        logError(tag, null, throwable)
    }

    @JvmOverloads
    fun logError(tag: String, content: String? = null, throwable: Throwable? = null) {
        // With nothing to log, an initialized ApmGlobal makes this throw; before initialization
        // the call goes on and logs just the tag.
        if (content == null && throwable == null) {
            if (ApmGlobal.isInitialized) {
                // throws exception if there is nothing to log
                throw RuntimeException("Empty error log print, make sure there is any error content or throwable to print.")
            }
        }

        // TAG is passed as error's tag, so the caller's tag becomes the first message part; once
        // initialized, the full stack text follows a newline, and before that only the throwable's
        // message is used.
        if (ApmGlobal.isInitialized) {
            error(
                TAG,
                tag,
                content.orEmpty(),
                "\n",
                throwable?.throwableStackText().orEmpty()
            )
        } else {
            error(
                TAG,
                tag,
                content.orEmpty(),
                throwable?.message.orEmpty()
            )
        }
    }

    fun logErrorWithThrowable(tag: String, throwable: Throwable, vararg messages: String) {
        if (level >= ApmLogState.ERROR.value) {
            error(TAG, tag, *messages, "\n", throwable.throwableStackText())
        }
    }

    fun log(level: ApmLogState, block: () -> Unit) {
        // The parameter shadows the level property, so the stored value is read through
        // this.levelInt.
        if (this.levelInt >= level.value) {
            block()
        }
    }

    fun warn(tag: String, vararg messages: String) {
        if (level >= ApmLogState.WARN.value) {
            val formattedMessage = formatMessage(tag, messages)
            logger.w(TAG, formattedMessage)
        }
    }

    fun warnLazy(tag: String, block: () -> String) {
        // Checked here so block runs only when WARN passes; warn then repeats the same check.
        if (level >= ApmLogState.WARN.value) {
            warn(tag, block())
        }
    }

    fun info(tag: String, vararg messages: String) {
        if (level >= ApmLogState.INFO.value) {
            val formattedMessage = formatMessage(tag, messages)
            logger.i(TAG, formattedMessage)
        }
    }


    fun infoLazy(tag: String, block: () -> String) {
        if (level >= ApmLogState.INFO.value) {
            info(tag, block())
        }
    }

    fun debug(tag: String, vararg messages: String) {
        if (level >= ApmLogState.DEBUG.value) {
            val formattedMessage = formatMessage(tag, messages)
            logger.d(TAG, formattedMessage)
        }
    }

    fun debugLazy(tag: String, block: () -> String) {
        if (level >= ApmLogState.DEBUG.value) {
            debug(tag, block())
        }
    }

    fun error(tag: String, vararg messages: String) {
        if (level >= ApmLogState.ERROR.value) {
            val formattedMessage = formatMessage(tag, messages)
            logger.e(TAG, formattedMessage)
        }
    }

    fun verbose(tag: String, vararg messages: String) {
        if (level >= ApmLogState.VERBOSE.value) {
            val formattedMessage = formatMessage(tag, messages)
            logger.v(TAG, formattedMessage)
        }
    }

    fun verboseLazy(tag: String, block: () -> String) {
        if (level >= ApmLogState.VERBOSE.value) {
            verbose(tag, block())
        }
    }


    /**
     * Yields "<tag>[T:id]" followed by MessageFormatter.concat of the parts, e.g. tag Net on
     * thread 12 starts with "<Net>[T:12]".
     */
    fun formatMessage(tag: String, messages: Array<out Any>): String =
        "<${tag}>[T:${Thread.currentThread().id}]${MessageFormatter.concat(messages)}"


    fun setLevel(level: ApmLogState) {
        this.levelInt = level.value
    }

    fun setLevel(level: Int) {
        this.levelInt = level
    }

    fun getLevel() = levelInt
    fun getLogger() = logger
    fun setLogger(logger: ApmLogPrinter) {
        this.logger = logger
    }
}
