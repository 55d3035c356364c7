/*
 * Receives signal strength callbacks from the telephony service and copies them into the owning
 * SignalStrengthManager's level and asuLevel.
 */
package com.dalveren.apm.netquality.strength

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength

internal class StrengthListener(private val manager: SignalStrengthManager) : PhoneStateListener() {

    override fun onSignalStrengthsChanged(signalStrengthArg: SignalStrength) {
        super.onSignalStrengthsChanged(signalStrengthArg)

        // Without READ_PHONE_STATE the update is dropped, so both fields keep their previous
        // values, which are -1 if never set.
        if (!manager.hasReadPhoneStatePermission()) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.level = signalStrengthArg.level
        }

        // Below Q, the stored value is the GSM ASU reading. For example, a GSM reading of 10 gives
        // 10.
        val asuStrength: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val strengths = signalStrengthArg.cellSignalStrengths
                // Only the first cell's ASU is used; an empty list stores 0 rather than leaving
                // -1.
                strengths.firstOrNull()?.asuLevel ?: 0
            } else {
                // ASU
                signalStrengthArg.gsmSignalStrength
            }

        manager.asuLevel = asuStrength
    }
}
