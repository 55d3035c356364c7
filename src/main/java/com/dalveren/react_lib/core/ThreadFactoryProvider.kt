/*
 * Contract for wrapping threads and building factories from an optional group and prefix.
 */
package com.dalveren.react_lib.core

import java.util.concurrent.ThreadFactory

@RetainedType
interface ThreadFactoryProvider {

    fun wrapThread(thread: Thread) : Thread

    fun newThreadFactory(threadGroup : ThreadGroup?, namePrefix : String?) : ThreadFactory
}
