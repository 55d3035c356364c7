package com.dalveren.apm.base.api.module

/**
 * Where a monitoring task runs; IDLE tasks run when the main thread is idle.
 */
enum class DispatchType {
    MAIN,
    IO,
    COMPUTE,
    SINGLE,
    IDLE
}
