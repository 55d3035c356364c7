/*
 * Contract for a single on/off flag read through isEnabled.
 */
package com.dalveren.react_lib.core

interface FeatureToggle {

    @Annotation2
    fun isEnabled(): Boolean
}
