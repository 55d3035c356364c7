/*
 * Builds a PeriodicEventPackage around a PeriodicEventProvider made from the enable flag and
 * module config.
 */
package com.dalveren.react_lib.core

import com.dalveren.addon.periodicevent.impl.PeriodicEventProvider

class PeriodicEventContainer(
    isPeriodicEventEnabled: Boolean,
    baseContext: ModuleConfig
) : PeriodicEventPackage(PeriodicEventProvider(isPeriodicEventEnabled, baseContext))
