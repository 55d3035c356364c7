/*
 * Lazily created process-wide holder of a two-thread fixed pool, built with double-checked locking
 * on the volatile instance field.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared fixed-size thread pool.
 */
public class TaskExecutor2 {

  public ExecutorService executor;

  public static volatile TaskExecutor2 instance;

  public TaskExecutor2() {
    executor = Executors.newFixedThreadPool(2);
  }

  public static TaskExecutor2 getInstance() {
    if (instance == null) {
      synchronized (TaskExecutor2.class) {
        if (instance == null) {
          instance = new TaskExecutor2();
        }
      }
    }
    return instance;
  }

  public Executor getExecutor() {
    return executor;
  }

  /**
   * The singleton keeps this shut-down pool, so tasks submitted later through getExecutor are
   * rejected.
   */
  public void shutdown() {
    executor.shutdown();
  }
}
