/*
 * Tracks the device's cellular signal level and ASU reading by registering one lazily built
 * StrengthListener with the system TelephonyManager, which writes each reading back into level and
 * asuLevel. startListening registers only when a SIM appears present, and stopListening
 * unregisters that same instance. Both switch to the main dispatcher first. Both values stay at -1
 * until the first callback arrives.
 */
package com.dalveren.apm.netquality.strength

import android.Manifest
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.PermissionChecker
import kotlinx.coroutines.launch

class SignalStrengthManager {

    // signal level. (only for api level >= 23)
    var level: Int = -1
        internal set

    // asu level
    var asuLevel: Int = -1
        internal set

    /**
     * Built on first use, which happens inside the main-dispatched coroutines below, so the
     * PhoneStateListener is constructed on the main thread's looper. Reusing this one instance
     * lets LISTEN_NONE remove exactly what was registered.
     */
    private val listener: Lazy<StrengthListener> = LazyFactory.create {
        StrengthListener(this)
    }

    fun hasSimCard(): Boolean {
        // A missing telephony service counts as no SIM; below, any state other than absent or
        // unknown, such as a locked SIM, counts as present.
        val telephonyManager = getTelephonyManager() ?: return false

        return when (telephonyManager.simState) {
            TelephonyManager.SIM_STATE_ABSENT,
            TelephonyManager.SIM_STATE_UNKNOWN -> false
            else -> true
        }
    }

    private fun getListener(): StrengthListener {
        return listener.value
    }

    fun startListening() {
        if (hasSimCard()) {
            ApmScopes.global.launch(ApmDispatchers.mainScheduler.immediate) {
                getTelephonyManager()?.listen(getListener(), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
            }
        }
    }

    fun stopListening() {
        ApmScopes.global.launch(ApmDispatchers.mainScheduler.immediate) {
            // Runs without the SIM check, so it may be the call that first creates the listener.
            getTelephonyManager()?.listen(getListener(), PhoneStateListener.LISTEN_NONE)
        }
    }

    internal fun hasReadPhoneStatePermission(): Boolean {
        return PermissionChecker.hasAppPermission(Manifest.permission.READ_PHONE_STATE)
    }

    fun getTelephonyManager(): TelephonyManager? {
        return ApmGlobal.appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
