/*
 * Target for outgoing messages: takes a four-string message plus named headers and parameters.
 */
package com.dalveren.react_lib.core;

public interface MessageSink {
   void sendMessage(String type, String key, String value, String extra);

   void addHeader(String name, String value);

   void addParam(String name, String value);
}
