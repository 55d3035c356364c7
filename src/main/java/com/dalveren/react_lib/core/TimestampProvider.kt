/*
 * Exposes one read-only Long value for implementers to supply.
 */
package com.dalveren.react_lib.core

interface TimestampProvider {
    val value: Long
}
