/*
 * Contract for asking whether a feature, given by name, is turned on.
 */
package com.dalveren.react_lib.core

interface FeatureSwitch {
    fun isFeatureEnabled(featureName: String): Boolean
}
