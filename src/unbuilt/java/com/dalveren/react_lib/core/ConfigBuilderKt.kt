package com.dalveren.react_lib.core

@ConfigDsl
@InlineOnly
@SinceVersion(version = "1.3")
@ExperimentalContracts
inline fun configure(builder: ConfigBuilder.() -> Unit) {
    // The builder is never invoked at runtime.
}
