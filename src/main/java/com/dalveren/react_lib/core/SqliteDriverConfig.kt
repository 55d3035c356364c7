package com.dalveren.react_lib.core

/**
 * TraceTask receives the fixed tag sqlite; both fields default to empty strings.
 */
class SqliteDriverConfig() : TraceTask("sqlite") {
    var databaseName = ""
    var databasePath = ""
}
