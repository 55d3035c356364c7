package com.dalveren.react_lib.core

import android.view.View

/**
 * One entry of the APM debug window: its title and what a click on it does.
 */
class DebugItem(val name: String, val onClick: (View) -> Unit)
