package com.dalveren.react_lib.core

/** orientation 1 lets the user rotate; disableReload 1 turns pull-to-refresh off. */
class OrientationConfig(val orientation: Int = 0, val disableReload: Int = 0)
