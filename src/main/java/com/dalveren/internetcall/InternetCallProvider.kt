/*
 * Keeps at most one InternetCall alive in the process and hands it out by business id. init must
 * run once with a factory before obtain, which otherwise throws; later init calls are ignored and
 * logged. obtain builds the call on first use, reuses it for the same or a compatible id, and
 * refuses other ids until InternetCall.unInit calls release to clear the holder. Registered
 * listeners are told of each creation and release, with the owning id.
 */
package com.dalveren.internetcall

import android.content.Context
import android.util.Log

import com.dalveren.internetcall.listener.InternetCallStateChangeListener
import com.dalveren.internetcall.model.InternetCall
import com.dalveren.internetcall.model.InternetCallObtainResult

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.Pair
import kotlin.jvm.JvmStatic

object InternetCallProvider {

    /**
     * Set once under the object lock in init; volatile so the unlocked first check in init and
     * checkInitialized see that write.
     */
    @Volatile
    private var factory: InternetCallInstanceFactory? = null

    /**
     * Pairs the bizId that created the call with the call itself; null means nothing is held.
     */
    private var internetCallHolder: Pair<Int, InternetCall>? = null

    /**
     * Copy-on-write, so listeners can be added or removed while obtain or release iterates over
     * them.
     */
    private val internetCallStateChangeListeners = CopyOnWriteArrayList<InternetCallStateChangeListener>()

    @JvmStatic
    fun init(factory: InternetCallInstanceFactory) {
        if (this.factory == null) {
            synchronized(this) {
                if (this.factory == null) {
                    this.factory = factory
                }
            }
        } else {
            Log.e("InternetCallProvider", "InternetCallInstanceFactory is already initialized! the factory cannot be replaced")
        }
    }

    fun getCurrentBizIdUsing(): Int? =
        internetCallHolder?.first

    @Synchronized
    fun obtain(context: Context, bizId: Int): InternetCallObtainResult {
        checkInitialized()
        var internetCall: InternetCall? = null

        if (internetCallHolder == null) {
            internetCall = InternetCall(bizId, factory!!.newInstance(context))
            internetCallHolder = (bizId to internetCall)
            internetCallStateChangeListeners.forEach {
                it.onInternetCallObtained(bizId)
            }
        } else if (internetCallHolder!!.first == bizId || checkCompatibleCSRN(internetCallHolder!!.first, bizId)) {
            internetCall = internetCallHolder!!.second
        }

        return if (internetCall != null) InternetCallObtainResult.Success(internetCall)
        else InternetCallObtainResult.Error(-1)
    }

    @Synchronized
    internal fun release(internetCall: InternetCall) {
        if (internetCallHolder?.first == internetCall.bizId) {
            val bizId = internetCallHolder!!.first
            internetCallStateChangeListeners.forEach {
                it.onInternetCallReleased(bizId)
            }
            internetCallHolder = null
        }
    }

    fun registerInternetCallStateChangeListener(listener: InternetCallStateChangeListener) {
        internetCallStateChangeListeners.add(listener)
    }

    fun unregisterInternetCallStateChangeListener(listener: InternetCallStateChangeListener) {
        internetCallStateChangeListeners.remove(listener)
    }

    private fun checkCompatibleCSRN(bizIdA: Int, bizIdB: Int): Boolean {
        return (isBizCSTeam(bizIdA)) && (isBizCSTeam(bizIdB))
    }

    private fun isBizCSTeam(bizId: Int): Boolean {
        return bizId == 2
            || bizId == 0
    }

    private fun checkInitialized() {
        if (this.factory == null) {
            throw IllegalStateException("InternetCall need to initialized first")
        }
    }
}
