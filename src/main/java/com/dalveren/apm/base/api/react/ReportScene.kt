/*
 * The three scenes that reportReactBlockInfo takes as an argument.
 */
package com.dalveren.apm.base.api.react

enum class ReportScene {
    JS,
    PROXY,
    LOCAL,
}
