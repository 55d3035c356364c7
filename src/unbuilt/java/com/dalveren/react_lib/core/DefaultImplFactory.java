/*
 * Creates an ImplBase. It tries PrimaryImpl first, then FallbackImpl if that constructor throws
 * anything, then NoopImpl if FallbackImpl also throws.
 */
package com.dalveren.react_lib.core;

public final class DefaultImplFactory {

   public static ImplBase create() {
      try {
         return new PrimaryImpl();
      } catch (Throwable ignored) {
         try {
            return new FallbackImpl();
         } catch (Throwable e) {
            return new NoopImpl();
         }
      }
   }
}
