package com.dalveren.react_lib.core

/** One named entry of the JS side's config event: its value's snapshot holds report configs by task name. */
class ConfigItem(var name: String? = null, var value: Value? = null) {
    class Value(var snapshot: Snapshot? = null)
    class Snapshot(var params: Map<String, ReportConfig> = emptyMap())
}
