/*
 * LogParams handed out by LogNoop; its one overridden member is the name.
 */
package com.dalveren.apm.base.api.log

import com.dalveren.react_lib.core.LogParams

// 其余参数沿用接口默认实现
class NoopLogParams: LogParams {
    override fun name(): String = "LogNoop"
}
