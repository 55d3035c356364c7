package com.dalveren.react_lib.core

/** Part of the device data-point payload; nothing fills it yet. */
class EventLog
