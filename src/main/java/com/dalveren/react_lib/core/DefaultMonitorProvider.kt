package com.dalveren.react_lib.core

/**
 * Default implementation of [MonitorProvider].
 *
 * @see MonitorProvider
 */
@KeepMarker
class DefaultMonitorProvider : MonitorProvider
