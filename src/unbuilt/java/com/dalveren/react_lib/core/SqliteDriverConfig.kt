package com.dalveren.react_lib.core

/**
 * BaseModel receives the fixed tag sqlite; both fields default to empty strings.
 */
class SqliteDriverConfig() : BaseModel("sqlite") {
    var databaseName = ""
    var databasePath = ""
}
