/*
 * Uses reflection on hidden Android framework members to inspect and hook main-thread message
 * handling. Before each hidden lookup it calls FreeReflection.unlockHiddenApi for the owning
 * class, then reads or writes private fields such as Looper.sObserver, ActivityThread.mH and
 * MessageQueue.mMessages. The setObserver Method and the Message.next Field are looked up once and
 * cached in this object, so later calls skip the lookup. hookLooperObserver installs a
 * LooperObserverProxy built around the current observer. hookActivityThreadHandler makes the main
 * handler report each message's what to a LooperRecorder.
 */
package com.dalveren.react_lib.core

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import com.dalveren.apm.base.freereflect.FreeReflection
import com.dalveren.apm.looper.observer.v2.LooperObserverProxy
import com.dalveren.apm.looper.recorders.LooperRecorder
import java.lang.reflect.Field
import java.lang.reflect.Method

object LooperHookHelper {
    private var setObserverMethod: Method? = null
    private var nextField: Field? = null
    /**
     * Follows the private next link of a Message, returning null when that link holds no Message,
     * as at the tail of a queue.
     */
    fun getNextMessage(msg: Message?): Message? {
        if (nextField == null) {
            FreeReflection.unlockHiddenApi("Landroid/os/Message")
            nextField = Message::class.java.getDeclaredField("next")
            if (nextField != null) {
                nextField!!.isAccessible = true
            }
        }
        return if (nextField != null) {
            val next = nextField!![msg]
            if (next is Message) {
                next
            } else {
                null
            }
        } else {
            null
        }
    }

    fun hookLooperObserver(): LooperObserverProxy {
        val setObserverMethod = getSetObserverMethod()
        // The static sObserver is read with a null receiver, and the observer already installed is
        // handed to the proxy.
        val originObserver = ReflectionUtils.getFieldValue(Looper::class.java, "sObserver", null)
        val looperObserver = LooperObserverProxy(originObserver)
        setObserverMethod?.invoke(null, looperObserver)
        return looperObserver
    }

    fun setLooperObserver(looper: Looper, origin: LooperObserverProxy?) {
        val setObserverMethod = getSetObserverMethod()
        setObserverMethod?.invoke(looper, origin)
    }

    fun getSetObserverMethod(): Method? {
        if (setObserverMethod == null) {
            FreeReflection.unlockHiddenApi("Landroid/os/Looper")
            Looper.myLooper()
            val field = Looper::class.java.getDeclaredField("sObserver")
            field.isAccessible = true
            // setObserver is looked up by the declared type of sObserver, so its hidden parameter
            // type never has to be named here.
            setObserverMethod = Looper::class.java.getDeclaredMethod("setObserver", field.type)
            if (setObserverMethod != null) {
                setObserverMethod!!.isAccessible = true
            }
        }
        return setObserverMethod
    }

    fun hookActivityThreadHandler(recorder: LooperRecorder) {
        FreeReflection.unlockHiddenApi("Landroid/app/ActivityThread")
        val activityThreadClazz = Class.forName(
            "android.app.ActivityThread",
            false, Application::class.java.classLoader
        )
        val activityThread =
            ReflectionUtils.getFieldValue(activityThreadClazz, "sCurrentActivityThread", null) ?: return
        val handler =
            ReflectionUtils.getFieldValue(activityThreadClazz, "mH", activityThread) as Handler? ?: return
        val handlerCallbackClazz = Class.forName("android.os.Handler")
        // This replaces mCallback on the main handler. Returning false lets the handler still
        // dispatch each message as usual after the recorder has noted msg.what.
        ReflectionUtils.setFieldValue(handlerCallbackClazz, "mCallback", handler,
            Handler.Callback { msg ->
                recorder.setPendingWhat(msg.what)
                false
            })
    }

    /**
     * Returns the first pending message of the looper's queue, or null when the queue field is
     * null. Callers can walk the rest with getNextMessage.
     */
    fun getMessageQueueHead(looper: Looper?): Message? {
        FreeReflection.unlockHiddenApi("Landroid/os/Looper")
        FreeReflection.unlockHiddenApi("Landroid/os/MessageQueue")
        val messageQueue =
            ReflectionUtils.getFieldValue(Looper::class.java, "mQueue", looper) as MessageQueue?
        var messages: Message? = null
        if (messageQueue != null) {
            messages =
                ReflectionUtils.getFieldValue(MessageQueue::class.java, "mMessages", messageQueue) as Message?
        }
        return messages
    }
}
