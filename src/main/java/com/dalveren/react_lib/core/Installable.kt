package com.dalveren.react_lib.core

/**
 * A monitoring module ApmSpearCollector installs: install() sets it up, taskFactory() gives the
 * task TaskManager runs for it.
 */
interface Installable {
    fun install() {}
    fun taskFactory(): ConfigProvider3
}
