/*
 * Null-tolerant hash: gives obj.hashCode(), or 0 when obj is null.
 */
package com.dalveren.react_lib.core;

public final class ObjectUtils2 {
   @kotlin.SinceKotlin(version = "1.3")
   @kotlin.internal.InlineOnly
   public static final int hashCodeOrZero(Object obj) {
      return obj != null ? obj.hashCode() : 0;
   }
}
