package com.dalveren.apm.base.api.react

/**
 * Whether React pages are tracked from React markers (AUTO) or by the host's calls (MANUAL).
 */
enum class ReactMonitorStrategy {
    AUTO,
    MANUAL
}
