package com.dalveren.react_lib.core;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps logging calls. It also provides {@link LoggerProvider} for getting the logger instance.
 */
public interface AppLogger {
  /**
   * Log message with the log level.
   *
   * @param level log level
   * @param msg Message to be logged
   */
  void log(Level level, String msg);

  /**
   * Log message and exception details with the log level.
   *
   * @param logLevel log level
   * @param msg Message to be logged
   * @param throwable The exception to be logged
   */
  void logWithThrowable(Level logLevel, String msg, Throwable throwable);

  /**
   * JavaUtil Logger Wrapper.
   *
   * <p>It uses the underlying java.util.logging implementation.
   */
  class JavaUtilLogger implements AppLogger {

    public final Logger logger;

    public JavaUtilLogger(String tag) {
      // java.util.logging returns the same logger for the same name, so instances with the same
      // tag share level and handlers.
      logger = Logger.getLogger(tag);
    }

    @Override
    public void log(Level level, String msg) {
      logger.log(level, msg);
    }

    @Override
    public void logWithThrowable(Level level, String msg, Throwable throwable) {
      // Level, message and throwable are passed through unchanged.
      logger.log(level, msg, throwable);
    }
  }

  /** Logger that prints to {@link System#out}. */
  class ConsoleLogger implements AppLogger {
    @Override
    public void logWithThrowable(Level level, String msg, Throwable throwable) {
      // Prints "[LEVEL] msg", e.g. "[INFO] started", and then the stack trace.
      System.out.println("[" + level  + "]" + " " + msg);
      // A null throwable throws NullPointerException after the message has been printed.
      throwable.printStackTrace(System.out);
    }

    @Override
    public void log(Level level, String msg) {
      System.out.println("[" + level  + "]" + " " + msg);
    }
  }

  /**
   * The Provider that returns an {@link AppLogger} instance.
   *
   * <p>It returns the logger held by {@link SharedHolder} when available, otherwise a new
   * {@link ConsoleLogger}.
   */
  class LoggerProvider {

    /**
     * When SharedHolder is unavailable, each call returns a fresh ConsoleLogger and no instance is
     * reused.
     */
    public static AppLogger getLogger() {
      if (SharedHolder.isAvailable()) {
        return SharedHolder.getInstance().logger;
      }
      // Default implementation to print logs to the console.
      return new ConsoleLogger();
    }
  }
}
