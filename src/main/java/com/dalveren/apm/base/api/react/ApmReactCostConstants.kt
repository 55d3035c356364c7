/*
 * Three constants that name intervals, two of which end when content appears.
 */
package com.dalveren.apm.base.api.react

enum class ApmReactCostConstants {
    RUN_JS_BUNDLE,
    START_REACT_APPLICATION_TO_CONTENT_APPEARED,
    ON_HOST_RESUME_TO_CONTENT_APPEARED
}
