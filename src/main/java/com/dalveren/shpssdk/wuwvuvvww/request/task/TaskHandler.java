/*
 * Declares a tagged task that accepts string headers, yields a result of type T, and can be reset.
 */
package com.dalveren.shpssdk.wuwvuvvww.request.task;

import java.util.HashMap;

public interface TaskHandler<T> {
  String getTag();

  void setHeaders(HashMap<String, String> map);

  T getResult();

  void reset();
}
