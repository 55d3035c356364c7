/*
 * Holds three chat-state string constants; the annotation itself is discarded after compiling.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChatStatus {

  String QUEUE = "queue";
  String LIVE_CHAT = "live_chat";
  String END = "end";
}
