package com.dalveren.apm.base.api.fps

import com.dalveren.react_lib.core.BaseModuleApi

/**
 * The frame-rate module's settings.
 */
interface FpsApi : BaseModuleApi
