/*
 * Maps exception classes to integer message ids registered by the caller, then resolves an id for
 * a thrown exception by walking its cause chain. At each link it prefers an exact class match,
 * otherwise the most specific registered supertype. register returns the mapper so registrations
 * chain; a failed lookup logs at FINE and returns null.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

public class ExceptionMessageMapper {
  public final Map<Class<? extends Throwable>, Integer> messageIds = new HashMap();

  public ExceptionMessageMapper() {
  }

  public Integer getMessageId(Throwable e) {
    // The walk stops after 20 links, at the chain's end, or when it returns to the original
    // exception, so a cyclic cause chain cannot loop forever.
    int limit = 20;
    Throwable current = e;
    do {
      Integer res = this.findMessageId(current);
      if (res != null) {
        return res;
      }

      Throwable cause = current.getCause();
      current = cause;
    } while(--limit > 0 && current != e && current != null);

    AppLogger.LoggerProvider.getLogger().log(Level.FINE, "No specific message resource ID found for " + e);
    return null;
  }

  public Integer findMessageId(Throwable e) {
    Class<?> clazz = e.getClass();
    Integer id = (Integer)this.messageIds.get(clazz);
    if (id == null) {
      Class<?> bestMatchClass = null;
      Iterator<Map.Entry<Class<? extends Throwable>, Integer>> iterator = this.messageIds.entrySet().iterator();

      while(iterator.hasNext()) {
        Map.Entry<Class<? extends Throwable>, Integer> entry = iterator.next();
        Class<?> candidate = (Class)entry.getKey();
        // A later match replaces the best only if it is a subclass of it; with IOException and
        // Exception registered, FileNotFoundException resolves to the IOException id.
        if (candidate.isAssignableFrom(clazz) && (bestMatchClass == null || bestMatchClass.isAssignableFrom(candidate))) {
          id = (Integer)entry.getValue();
          bestMatchClass = candidate;
        }
      }
    }

    return id;
  }

  public ExceptionMessageMapper register(Class<? extends Throwable> clazz, int messageId) {
    this.messageIds.put(clazz, messageId);
    return this;
  }
}
