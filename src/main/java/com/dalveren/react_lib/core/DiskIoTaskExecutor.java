/*
 * Keeps DefaultTaskExecutor behaviour but hands disk-IO work to ThreadUtils2.executeDefault.
 */
package com.dalveren.react_lib.core;

import androidx.arch.core.executor.DefaultTaskExecutor;

public class DiskIoTaskExecutor extends DefaultTaskExecutor {
   @Override
   public void executeOnDiskIO(Runnable runnable) {
      ThreadUtils2.executeDefault(runnable);
   }
}
