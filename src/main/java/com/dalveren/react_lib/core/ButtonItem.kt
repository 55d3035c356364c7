package com.dalveren.react_lib.core

import android.view.View

/**
 * A button of the APM debug window: its label and what a click does (written from its callers, DebugToolView and
 * DebugViewApiImpl).
 */
class ButtonItem(val label: String, val clickListener: View.OnClickListener)
