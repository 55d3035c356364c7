package com.dalveren.react_lib.core

/**
 * Groups one model with its common info. The config may be null.
 */
class ScanBundle(
    val data: BaseModel,
    val common: CommonInfo,
    val config: ReportConfig?,
)
