/*
 * Wraps a Logger6 and forwards each logging call to it, catching any Throwable the delegate throws
 * and printing its stack trace, so a failing log backend does not break the caller. withTag tags
 * through the delegate and wraps the result again, keeping the same guard. NoOpSafeLogger supplies
 * a delegate whose methods are all empty, giving a logger that discards everything.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SafeLogger extends AbstractLogger {
  
  /**
   * The target of every forwarded call. It is public and not final, so it can be replaced after
   * construction.
   */
  @NonNull
  public Logger6 logger;
  
  public SafeLogger(@NonNull Logger6 logger) {
    this.logger = logger;
  }
  
  @Override
  public void error(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... objects) {
    try {
      logger.error(throwable, message, objects);
    } catch (Throwable e) {
      // Printing to standard error is the only trace of a delegate failure; the logging call
      // itself returns normally.
      e.printStackTrace();
    }
  }
  
  @Override
  public void verbose(@NonNull String message, @Nullable Object... objects) {
    try {
      logger.verbose(message, objects);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void wtf(@Nullable String s) {
    try {
      logger.wtf(s);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void fatal(@NonNull String message, @Nullable Object... objects) {
    try {
      logger.fatal(message, objects);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void info(@NonNull String message, @Nullable Object... objects) {
    try {
      logger.info(message, objects);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void trace(@NonNull String message, @Nullable Object... objects) {
    try {
      logger.trace(message, objects);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void setTag(@Nullable String tag) {
    try {
      logger.setTag(tag);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void flush() {
    try {
      logger.flush();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void json(@Nullable Object o) {
    try {
      logger.json(o);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void debug(@NonNull String message, @Nullable Object... objects) {
    try {
      logger.debug(message, objects);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void log(int i, @Nullable String s, @Nullable String s1, @Nullable Throwable throwable) {
    try {
      logger.log(i, s, s1, throwable);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void warn(@NonNull String message, @Nullable Object... objects) {
    try {
      logger.warn(message, objects);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void addAdapter(@NonNull LogSink logSink) {
    // Unlike the other forwards this has no try block, so an exception from the delegate
    // propagates to the caller.
    logger.addAdapter(logSink);
  }
  
  @Override
  public SafeLogger withTag(@Nullable String tag) {
    // On a NoOpSafeLogger this returns a plain SafeLogger around the same no-op delegate, because
    // that delegate's withTag returns itself.
    return new SafeLogger(logger.withTag(tag));
  }
  
  /**
   * Every method of the anonymous delegate has an empty body, so messages are dropped and setTag
   * or addAdapter have no effect.
   */
  public static class NoOpSafeLogger extends SafeLogger {
    public NoOpSafeLogger() {
      super(new Logger6() {
        @Override
        public void error(@Nullable Throwable throwable, @NonNull String s, @Nullable Object... objects) {
          // no-op
        }
  
        @Override
        public void verbose(@NonNull String message, @Nullable Object... objects) {
          // no-op
        }
  
        @Override
        public void wtf(@Nullable String message) {
          // no-op
        }
  
        @Override
        public void fatal(@NonNull String message, @Nullable Object... objects) {
  
        }
  
        @Override
        public void info(@NonNull String message, @Nullable Object... objects) {
  
        }
  
        @Override
        public void trace(@NonNull String message, @Nullable Object... objects) {
  
        }
  
        @Override
        public void setTag(@Nullable String s) {
  
        }
  
        @Override
        public void flush() {
  
        }
  
        @Override
        public void json(@Nullable Object o) {
  
        }
  
        @Override
        public void debug(@NonNull String message, @Nullable Object... objects) {
  
        }
  
        @Override
        public void log(int i, @Nullable String s, @Nullable String s1, @Nullable Throwable throwable) {
  
        }
  
        @Override
        public void warn(@NonNull String message, @Nullable Object... objects) {
  
        }
  
        @Override
        public void addAdapter(@NonNull LogSink logSink) {
  
        }
  
        @Nullable
        @Override
        public Logger6 withTag(@Nullable String s) {
          // Returning itself means tagging never creates a new delegate, though the outer withTag
          // still allocates a new wrapper on each call.
          return this;
        }
      });
    }
  }
}
