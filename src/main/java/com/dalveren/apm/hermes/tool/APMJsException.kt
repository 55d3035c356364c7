/*
 * Open unchecked exception, kept by @Keep, that APMWrongJsTypeException extends.
 */
package com.dalveren.apm.hermes.tool

import androidx.annotation.Keep

@Keep
open class APMJsException(msg: String) : RuntimeException(msg) {

}
