package com.dalveren.react_lib.core

/**
 * Marks a callback the framework delivers only on newer Android versions (the pre/post pause
 * callbacks of ActivityLifecycleListener), so implementers know older devices never call it.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class RequiresNewerApi
