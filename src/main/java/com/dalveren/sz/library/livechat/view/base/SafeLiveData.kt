/*
 * Extends MutableLiveData so that every observer is wrapped in ObserverCatchCrashWrapper, which
 * logs exceptions thrown from onChanged instead of letting them propagate. Duplicate registration
 * is prevented by scanning LiveData's private observer map, read by reflection, for a wrapper
 * around the same observer. removeObserver uses the same lookup to find the wrapper actually
 * registered. postValue delivers on the main thread, synchronously when already there.
 */
package com.dalveren.sz.library.livechat.view.base

import android.os.Handler
import android.os.Looper
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalveren.react_lib.core.LogManager
import com.dalveren.react_lib.core.MainThreadHandler2
import com.dalveren.react_lib.core.ReflectionUtils

/**
 * observer 的异常会被捕获，同一个 observer 不会重复注册
 */
open class SafeLiveData<T> : MutableLiveData<T>() {

    private val mainHandler = Handler(Looper.getMainLooper())

    // 通过反射取得 LiveData 内部的 mObservers
    val observers: SafeIterableMap<*, *> =
        ReflectionUtils.getFieldValue(LiveData::class.java, "mObservers", this) as SafeIterableMap<*, *>

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        // Called outside the try, so the IllegalArgumentException reaches the caller instead of
        // being logged.
        checkMainThread()
        try {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return
            }
            //遍历已有observer，已存在则不重复添加
            val exist = findExistObserver(observer)
            if (exist != null) {
                LogManager.getLogHandler().d("NoStickySafeLiveData", "observe success")
                return
            }

            // Any exception from registration is only logged, so a failed observe() returns
            // normally.
            super.observe(owner, wrapObserver(observer))
        } catch (e: Exception) {
            LogManager.getLogHandler().e("SafeLiveData", "SafeLiveData observe error ", e)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        // The registered entry is the wrapper, so look it up by the original observer.
        val registered: Observer<in T> = findExistObserver(observer) ?: observer
        super.removeObserver(registered)
    }

    override fun postValue(value: T) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            setValue(value)
        } else {
            // Each off-main-thread call posts its own setValue, so every value is delivered in
            // order rather than merged into the latest one.
            mainHandler.post(Runnable {
                setValue(value)
            })
        }
    }

    fun findExistObserver(observer: Observer<in T>): ObserverCatchCrashWrapper<in T>? {
        // Linear scan comparing wrapped observers with ==; only wrapper keys can match.
        for (entry in observers) {
            val key = entry.key
            if (key is ObserverCatchCrashWrapper<*>) {
                if (key.observer == observer) {
                    return key as ObserverCatchCrashWrapper<in T>
                }
            }
        }
        return null
    }

    private fun checkMainThread() {
        if (!MainThreadHandler2.isMainThread()) {
            throw IllegalArgumentException("observe not in mainThread")
        }
    }

    fun wrapObserver(observer: Observer<in T>): ObserverCatchCrashWrapper<in T> {
        return ObserverCatchCrashWrapper(observer)
    }

    open class ObserverCatchCrashWrapper<T>
    constructor(var observer: Observer<in T>?): Observer<T> {

        override fun onChanged(t: T) {
            try {
                observer?.onChanged(t)
            } catch (e: Exception) {
                //会导致崩溃或者异常，就不要onChanged了
                LogManager.getLogHandler().e("SafeLiveData", "catch error", e)
            }
        }
    }
}
