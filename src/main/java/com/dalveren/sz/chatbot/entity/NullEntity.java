/*
 * A JsonUtils subclass that adds no fields or methods.
 */
package com.dalveren.sz.chatbot.entity;

import com.dalveren.react_lib.core.JsonUtils;

public class NullEntity extends JsonUtils {
}
