package com.dalveren.apm.base.api.startup

/**
 * Launch kinds the start-up monitors record as an int value. The cold kinds stand below
 * WARM_LAUNCH (the reporter treats anything below warm as a cold launch); INIT is the state
 * after the app went to the background.
 */
enum class LaunchMode(val value: Int) {
    INIT(-1),
    COLD_LAUNCH(1),
    FIRST_COLD_LAUNCH_AFTER_INSTALLATION(2),
    FIRST_COLD_LAUNCH_AFTER_UPDATE(3),
    WARM_LAUNCH(4),
    HOT_LAUNCH(5),
    NON_FIRST_LAUNCH(10),
    FIRST_LAUNCH_AFTER_INSTALLATION(11),
    FIRST_LAUNCH_AFTER_UPDATE(12)
}
