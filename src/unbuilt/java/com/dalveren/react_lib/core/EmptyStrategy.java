/*
 * Supplies a shared Task2 instance that reports priority -1 and takes its name from the Task2
 * defaults. It answers every execute call with a new DefaultPipeline, ignoring the task list.
 */
package com.dalveren.react_lib.core;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@KotlinMetadata
public final class EmptyStrategy implements Task2 {
   @NotNull
   public static final EmptyStrategy INSTANCE = new EmptyStrategy();

   @Override
   public int getPriority() {
      return -1;
   }

   @Override
   @Nullable2
   public String getName() {
      return Task2.Defaults.defaultName(this);
   }

   @Override
   @NotNull
   public Pipeline execute(@NotNull List<? extends Task2> tasks) {
      return new DefaultPipeline(null, null, 2, null);
   }
}
