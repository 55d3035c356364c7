package com.dalveren.react_lib.core

/**
 * The APM switch config: whether APM is on, the bit mask of enabled categories
 * (PerfCategoryFlags) and each category's report config.
 */
class ApmConfig2(
    var enabled: Boolean = false,
    var enabledMask: Long = 0L,
    var reportConfigs: HashMap<String, ReportConfig> = HashMap(),
) {
    var forceEnabled: Boolean = false
    var anrEnabled: Boolean = false
    var crashEnabled: Boolean = false
    var isDisabled: Boolean = false
    var isLooperMonitorEnabled: Boolean = false
    var timing: Timing = Timing()
    var params: Params = Params()

    /**
     * Offset of the server clock from the device clock, in milliseconds.
     */
    class Timing(var offset: Long = 0L)

    /**
     * Start-up settings: the time after process start within which a launch counts, in ms.
     */
    class Params(var launchTimeout: Long = 10000L)
}
