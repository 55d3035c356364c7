package com.dalveren.react_lib.core

/**
 * The IO monitor module.
 */
interface MonitorProvider
