package com.dalveren.react_lib.core

import android.content.Context

/** Holds the live chat page's context for its bridge package. */
class ContextProviderHolder(val context: Context)
