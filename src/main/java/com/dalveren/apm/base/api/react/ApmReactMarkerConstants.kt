/*
 * Three marker points, annotated with @Keep so that minification keeps them.
 */
package com.dalveren.apm.base.api.react

import androidx.annotation.Keep

@Keep
enum class ApmReactMarkerConstants {
    START_REACT_APPLICATION,
    ON_HOST_RESUME,
    CONTENT_APPEARED
}
