/*
 * Maps each JS event kind to its string name on the JS side.
 */
package com.dalveren.apm.react.js

enum class JSEventType(val jsName: String) {
    Performance("performance"),
    Exception("exception")
}
