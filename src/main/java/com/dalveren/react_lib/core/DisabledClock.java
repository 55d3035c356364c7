/*
 * Quota that is never available: isAvailable returns false, and tryConsume throws
 * UnsupportedOperationException for any token count.
 */
package com.dalveren.react_lib.core;

public final class DisabledClock implements Quota {

   @Override
   public boolean isAvailable() {
      return false;
   }

   @Override
   public long tryConsume(long tokens) {
      throw new UnsupportedOperationException();
   }
}
