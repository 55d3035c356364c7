/*
 * Callback interface that receives an Android Bundle when one arrives.
 */
package com.dalveren.react_lib.core

import android.os.Bundle

interface BundleListener {
    fun onBundleReceived(bundle: Bundle)
}
