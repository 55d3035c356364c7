/*
 * Extension that exposes a KClassInfo's qualifiedName as a possibly null displayValue.
 */
package com.dalveren.react_lib.core

val KClassInfo<*>.displayValue: String?
    get() = this.qualifiedName
