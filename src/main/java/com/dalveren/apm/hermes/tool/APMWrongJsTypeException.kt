package com.dalveren.apm.hermes.tool

import androidx.annotation.Keep

/**
 * caused by the evaluate js return wrong type.
 */
@Keep
class APMWrongJsTypeException(msg: String) : APMJsException(msg)
