/*
 * Keeps the latest battery percentage in the shared batteryLevel, which reads 100 until a
 * battery-changed broadcast reaches the receiver that registerBatteryReceiver installs on the
 * given context.
 */
package com.dalveren.react_lib.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import com.dalveren.apm.base.activity.LaunchTracker

object BatteryMonitor {
    var batteryLevel = 100

    class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            LaunchTracker.recordLaunchSource(this, "onReceive")
            try {
                if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                    // Example: level 37 with scale 50 gives 3700 / 50f = 74; a missing scale
                    // counts as 100 and a missing level as 0.
                    batteryLevel =
                        ((intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(
                            BatteryManager.EXTRA_SCALE, 100).toFloat()).toInt())
                }
            } catch (th: Throwable) {
                //出错直接忽略
            }
        }
    }

    fun registerBatteryReceiver(context: Context) {
        context.registerReceiver(BatteryReceiver(),
            IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }
}
