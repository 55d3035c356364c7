package com.dalveren.react_lib.core

/**
 * Base of the live-chat entities: a JSON-carried object (see JsonUtils).
 */
open class BaseEntity : JsonUtils()
